package com.example.nightoperation.noi;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.MainActivity;
import com.example.nightoperation.R;
import com.example.nightoperation.Selectusertype;
import com.example.nightoperation.StandInTest;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Base of the NOI employee's tests: login through the launcher, the side menu, the shown screen. */
public abstract class NoiTest extends StandInTest {

    /** Logs in through the launcher's NOI Employee choice; returns the launcher. */
    protected Selectusertype login(String username, String password) {
        Selectusertype launcher = Robolectric.buildActivity(Selectusertype.class).setup().get();
        launcher.findViewById(R.id.btnNoiEmployee).performClick();
        ((EditText) launcher.findViewById(R.id.etNoiUserName)).setText(username);
        ((EditText) launcher.findViewById(R.id.etNoiPassword)).setText(password);
        launcher.findViewById(R.id.btnNoiLogin).performClick();
        return launcher;
    }

    /** Logs in and starts the MainActivity that the launcher opens. */
    protected MainActivity loginToMain(String username, String password) {
        Selectusertype launcher = login(username, password);
        waitFor(launcher::isFinishing);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** The seeded plant in-charge of plant 1, logged in. */
    protected MainActivity openMain() {
        return loginToMain("noi.incharge", "night@101");
    }

    /** Taps the side-menu entry with this label and returns the screen it shows. */
    protected static Fragment openMenu(MainActivity main, String label) {
        RecyclerView list = main.findViewById(R.id.menuList);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View entry = row(list, i);
            if (label.equals(((TextView) entry.findViewById(R.id.name)).getText().toString())) {
                entry.findViewById(R.id.openpanel).performClick();
                waitFor(() -> true);
                return shown(main);
            }
        }
        throw new AssertionError("no menu entry " + label);
    }

    /** The screen shown in MainActivity's frame. */
    protected static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    /** A list's row, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The texts of every row of a list. */
    protected static List<List<String>> rows(RecyclerView list) {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(texts(row(list, i)));
        }
        return rows;
    }

    protected static boolean opened(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(screen.getName());
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
