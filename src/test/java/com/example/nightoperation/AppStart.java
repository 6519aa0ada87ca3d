package com.example.nightoperation;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * The app's start (README): runs the stand-in server on 127.0.0.1, points the app at it, launches
 * the launcher activity under Robolectric with App as the Application and prints what it shows.
 */
public class AppStart {

    public static void main(String[] args) throws Exception {
        // Port 0 lets the server take any free port. The real address comes from server.url().
        StandInServer server = StandInServer.start(0);
        System.setProperty("nightoperation.base.url", server.url());
        System.out.println("stand-in server at " + server.url());
        // Runs only the Screen class. A failure is reported through the Result, not thrown.
        Result result = JUnitCore.runClasses(Screen.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // The server is stopped before System.exit, whether or not the test passed.
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Screen needs its own Robolectric runner because JUnitCore runs it directly.
     */
    @org.junit.runner.RunWith(org.robolectric.RobolectricTestRunner.class)
    public static class Screen {

        @Test
        public void show() {
            // The launch intent comes from the manifest's launcher entry, so the screen started is
            // the one the manifest declares.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // setup() runs create, start and resume, so the layout is shown and can be read.
            Selectusertype screen = Robolectric.buildActivity(Selectusertype.class, launch).setup().get();
            System.out.println(RuntimeEnvironment.getApplication().getClass().getName() + " started " + screen.getClass().getName() + ", which shows:");
            // StandInTest.texts lists only shown text views, in view-tree order.
            StandInTest.texts(screen).forEach(text -> System.out.println("  " + text));
        }
    }
}
