package com.example.nightoperation;

import android.content.Intent;

import com.example.nightoperation.DriverModule.App;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SelectusertypeTest extends StandInTest {

    @Test
    public void launcherOffersTheFourKindsOfUser() {
        // Robolectric builds the Application class declared in the manifest, so this checks that
        // the declaration is App.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Compares the launcher component's class name, so renaming Selectusertype or moving the
        // launcher entry fails here.
        assertEquals(Selectusertype.class.getName(), launch.getComponent().getClassName());

        Selectusertype screen = Robolectric.buildActivity(Selectusertype.class, launch).setup().get();

        List<String> shown = texts(screen);
        // containsAll ignores order and extra texts. The failure message prints the whole shown
        // list.
        assertTrue(shown.toString(), shown.containsAll(List.of(
                "NOI Employee", "NOI Plant User", "Vendor Login", "Vendor Registration", "Driver")));
    }
}
