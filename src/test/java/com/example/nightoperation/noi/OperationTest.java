package com.example.nightoperation.noi;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.MainActivity;
import com.example.nightoperation.R;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.List;
import java.util.TimeZone;

import standin.Store;

/** Helpers of the night-operation tests (N7-N12): screens, list rows, drop-down picks, attendance rows. */
public abstract class OperationTest extends NoiTest {

    private TimeZone zone;

    @Before
    public void keepZone() {
        zone = TimeZone.getDefault();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Moves the default time zone (app and stand-in) so that the local time is now this time, to the minute. */
    protected static void clockAt(LocalTime time) {
        long minutes = Math.floorMod(Duration.between(LocalTime.now(ZoneOffset.UTC), time).toMinutes(), 24 * 60);
        minutes = minutes > 12 * 60 ? minutes - 24 * 60 : minutes;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", minutes < 0 ? "-" : "+",
                Math.abs(minutes) / 60, Math.abs(minutes) % 60)));
    }

    /** Waits until MainActivity shows a screen of this class (pass-through screens hand on) and returns it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T showing(MainActivity main, Class<T> screen) {
        waitFor(() -> screen.isInstance(shown(main)) && shown(main).getView() != null);
        return (T) shown(main);
    }

    /** The screen's list, once it holds a row showing this text; returns that row. */
    protected static View rowWith(Fragment screen, String text) {
        RecyclerView list = screen.requireView().findViewById(R.id.listView);
        View[] found = new View[1];
        waitFor(() -> {
            found[0] = null;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount() && found[0] == null; i++) {
                View row = row(list, i);
                found[0] = texts(row).contains(text) ? row : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The texts of every row of the screen's list. */
    protected static List<List<String>> listed(Fragment screen) {
        return rows(screen.requireView().findViewById(R.id.listView));
    }

    /** The shown view with exactly this text under root, scrolling its lists through, or null. */
    protected static View find(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null) {
            RecyclerView list = (RecyclerView) root;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                View found = find(row(list, i), text);
                if (found != null) {
                    return found;
                }
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens a picker with this view and taps the option in the dialog it shows, opening it again until the option has loaded. */
    protected static void pick(View opener, String option) {
        waitFor(() -> {
            opener.performClick();
            waitFor(() -> true);
            Dialog dialog = ShadowDialog.getLatestDialog();
            View found = dialog == null ? null : find(dialog.getWindow().getDecorView(), option);
            if (found == null) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                return false;
            }
            found.performClick();
            waitFor(() -> true);
            return true;
        });
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Fills the depot row that still shows its placeholder. */
    protected static void fillRow(Fragment screen, String placeholder, int picker, String choice, String edition, String po, String bundles) {
        pick(rowWith(screen, placeholder).findViewById(picker), choice);
        pick(rowWith(screen, choice).findViewById(R.id.tvEdn), edition);
        View row = rowWith(screen, choice);
        type(row, R.id.totalPo, po);
        type(row, R.id.vehicleBundleId, bundles);
    }

    /** Today's attendance row of a seeded route-vehicle mapping, with this status. */
    protected JsonObject attend(String mapId, String status) {
        JsonObject map = server.store.find("route_vehicle_map", "id", mapId);
        JsonObject row = new JsonObject();
        row.addProperty("plant_id", "1");
        row.addProperty("map_id", mapId);
        row.addProperty("vehicle_id", Store.text(map, "vehicle_id"));
        row.addProperty("route_id", Store.text(map, "route_id"));
        row.addProperty("arrival_date", LocalDate.now().toString());
        row.addProperty("arrival_time", "22:40:00");
        row.addProperty("status", status);
        row.addProperty("taxi_running_type", "Regular");
        return server.store.insert("attendance", row);
    }
}
