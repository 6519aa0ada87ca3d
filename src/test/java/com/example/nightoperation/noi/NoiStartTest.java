package com.example.nightoperation.noi;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.MainActivity;
import com.example.nightoperation.R;
import com.example.nightoperation.Selectusertype;
import com.example.nightoperation.SharedpreferenceDataClass.UserSharedpreference;
import com.example.nightoperation.helpDesk;
import com.example.nightoperation.noiemployee.HomeDashboard;
import com.example.nightoperation.service.AddressIntentService;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs S2-S5 and N1: the NOI employee's login, main screen, version check, geofence, help desk, dashboard. */
public class NoiStartTest extends NoiTest {

    /** The side menu's entries, scrolled through one by one. */
    private static List<String> menu(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.menuList);
        List<String> names = new ArrayList<>();
        // Each position goes through row, which first scrolls it into view, because the
        // RecyclerView only lays out visible rows and a later entry such as Logout would otherwise
        // have no view to read.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(list, i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    @Test
    public void noiLoginOpensMainWithServerMenuAndDashboard() {
        // The ISO form of today's date, given to every row inserted below so they are the day's
        // rows the dashboard is expected to count.
        String today = LocalDate.now().toString();
        JsonObject dispatch = new JsonObject();
        dispatch.addProperty("plant_id", "1");
        dispatch.addProperty("dispatch_date", today);
        dispatch.addProperty("status", "1");
        // The two depot POs, 300 and 200, add up to the 500 the test later expects at R.id.podist.
        JsonArray depots = new JsonArray();
        for (String po : new String[]{"300", "200"}) {
            JsonObject depot = new JsonObject();
            depot.addProperty("po", po);
            depots.add(depot);
        }
        dispatch.add("depots", depots);
        server.store.insert("dispatches", dispatch);
        // Three attendance rows with statuses 1, 2 and 0; the expected 2 at R.id.vehicleArrive
        // means one of the three is left out of that figure.
        for (String status : new String[]{"1", "2", "0"}) {
            JsonObject attendance = new JsonObject();
            attendance.addProperty("plant_id", "1");
            attendance.addProperty("arrival_date", today);
            attendance.addProperty("status", status);
            server.store.insert("attendance", attendance);
        }

        MainActivity main = loginToMain("noi.incharge", "night@101");
        // the session keeps the user, not the password
        assertFalse(new UserSharedpreference(main).getData().containsValue("night@101"));

        assertEquals("Ravi Verma", text(main, R.id.userName));
        List<String> expected = new ArrayList<>();
        // The expected menu follows the store's menus table in order, except that the row with id
        // 55 is expected under the label Add C/E Taxi Vendor instead of its module_name; Logout is
        // then appended as the fixed last entry.
        for (JsonObject row : server.store.table("menus")) {
            expected.add(Store.text(row, "id").equals("55") ? "Add C/E Taxi Vendor" : Store.text(row, "module_name"));
        }
        expected.add("Logout");
        assertEquals(expected, menu(main));
        // N1: the dashboard is the first screen, its figures from plantHomeScreen
        waitFor(() -> texts(main).contains("Central Printing Plant"));
        assertTrue(texts(main).contains("P101"));
        // The expected total sums every plant-1 po_value and formats it with the default locale's
        // grouping, so 1234567 would be expected as 1,234,567 under an English locale.
        long total = 0;
        for (JsonObject po : server.store.where("pos", "plant_id", "1")) {
            total += Long.parseLong(Store.text(po, "po_value"));
        }
        assertEquals(String.format(Locale.getDefault(), "%,d", total), text(main, R.id.totalPo));
        assertEquals("500", text(main, R.id.podist));
        assertEquals("1", text(main, R.id.vehicleDispatch));
        assertEquals("2", text(main, R.id.vehicleArrive));

        // the stored session takes the launcher straight to MainActivity
        Selectusertype again = Robolectric.buildActivity(Selectusertype.class).setup().get();
        assertTrue(again.isFinishing());
        assertTrue(opened(again, MainActivity.class));
    }

    /**
     * A refused login is expected to show the server's message as a toast, keep the launcher open
     * and start nothing; clearing the password then exercises the empty-field check, after which
     * no session may be stored.
     */
    @Test
    public void wrongOrMissingLoginShowsReplyMessageAndStays() {
        Selectusertype launcher = login("noi.incharge", "wrong");
        waitFor(() -> "Invalid user name or password".equals(lastToast()));
        assertFalse(launcher.isFinishing());
        // peekNextStartedActivity is null only when the launcher has started no activity at all.
        assertNull(shadowOf(launcher).peekNextStartedActivity());

        ((EditText) launcher.findViewById(R.id.etNoiPassword)).setText("");
        launcher.findViewById(R.id.btnNoiLogin).performClick();
        waitFor(() -> "Please enter user name and password".equals(lastToast()));
        assertFalse(launcher.isFinishing());
        assertFalse(new UserSharedpreference(launcher).isLogin());
    }

    /**
     * Logout is checked by two routes, the card's logout view and the menu's last entry; the
     * second route needs a fresh login because the first MainActivity has finished and its session
     * is cleared.
     */
    @Test
    public void logoutFromCardAndMenuClearsSessionAndReturnsToLauncher() {
        MainActivity main = loginToMain("noi.incharge", "night@101");
        main.findViewById(R.id.logout).performClick();
        assertTrue(main.isFinishing());
        assertTrue(opened(main, Selectusertype.class));
        assertFalse(new UserSharedpreference(main).isLogin());

        MainActivity second = loginToMain("noi.incharge", "night@101");
        RecyclerView list = second.findViewById(R.id.menuList);
        // Logout is the last entry, at itemCount - 1; it is scrolled to and waited for, since
        // findViewByPosition returns null for a row not yet laid out.
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        waitFor(() -> list.getLayoutManager().findViewByPosition(last) != null);
        View logout = list.getLayoutManager().findViewByPosition(last);
        assertEquals("Logout", ((TextView) logout.findViewById(R.id.name)).getText().toString());
        // The tap goes to the row's openpanel child, the same view openMenu taps for the other
        // entries.
        logout.findViewById(R.id.openpanel).performClick();
        assertTrue(second.isFinishing());
        assertTrue(opened(second, Selectusertype.class));
        assertFalse(new UserSharedpreference(second).isLogin());
    }

    @Test
    public void newerServerVersionShowsUpdatePrompt() {
        // The first app_version row is raised to 2 before login, a value the test expects the app
        // to treat as newer than its own.
        server.store.table("app_version").get(0).addProperty("app_version", "2");
        MainActivity main = loginToMain("noi.incharge", "night@101");
        String update = main.getString(R.string.update);
        // The dialog appears only after the version reply, so the wait checks for null before it
        // reads the message and compares it with the app's update string.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && update.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /** Feeds the app's own LocationCallback one fix and runs the address service it starts. */
    private void fix(MainActivity main, double latitude, double longitude, String address) throws Exception {
        // locationCallback is private, so reflection reads the instance MainActivity holds;
        // calling its onLocationResult directly takes the place of an update from the fused
        // provider.
        Field callback = MainActivity.class.getDeclaredField("locationCallback");
        callback.setAccessible(true);
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        ((LocationCallback) callback.get(main)).onLocationResult(LocationResult.create(List.of(location)));

        // Robolectric records started services without running them, so the test takes the intent
        // the callback started from the application and checks that it names AddressIntentService.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AddressIntentService.class.getName(), started.getComponent().getClassName());
        // The service is built from that same intent and created, and then the shadow of its
        // private Geocoder is told to return the one address given.
        ServiceController<AddressIntentService> service = Robolectric.buildService(AddressIntentService.class, started).create();
        Field geocoder = AddressIntentService.class.getDeclaredField("geocoder");
        geocoder.setAccessible(true);
        Address found = new Address(Locale.getDefault());
        found.setAddressLine(0, address);
        shadowOf((Geocoder) geocoder.get(service.get())).setFromLocation(List.of(found));
        // startCommand delivers the captured intent with flags 0 and start id 1.
        service.startCommand(0, 1);
    }

    /**
     * The second fix lies 0.0199 degrees of latitude north of the first, about 2.2 km at 111 km
     * per degree. The test expects that distance to end the session and reopen the launcher, while
     * the first fix only shows its address.
     */
    @Test
    public void locationFixShowsAddressAndFarFixLogsOut() throws Exception {
        MainActivity main = loginToMain("noi.incharge", "night@101");
        fix(main, 23.2601, 77.4128, "Press Complex, Zone 1");
        waitFor(() -> "Press Complex, Zone 1".equals(text(main, R.id.currentLocationtvheader)));
        assertFalse(main.isFinishing());

        fix(main, 23.2800, 77.4126, "Lake Road");
        waitFor(main::isFinishing);
        assertTrue(opened(main, Selectusertype.class));
        assertFalse(new UserSharedpreference(main).isLogin());
    }

    @Test
    public void farFixKeepsSessionWhenPlantLoginStatusIsZero() throws Exception {
        // The other seeded account gets a fix several degrees away, yet the test expects the
        // address to show and the session to remain.
        MainActivity main = loginToMain("noi.north", "night@102");
        fix(main, 26.5000, 78.1828, "Far Highway");
        waitFor(() -> "Far Highway".equals(text(main, R.id.currentLocationtvheader)));
        assertFalse(main.isFinishing());
        assertTrue(new UserSharedpreference(main).isLogin());
    }

    /**
     * The first back press from a menu screen is expected to return to HomeDashboard and only the
     * second to finish MainActivity, with the dashboard still the shown fragment.
     */
    @Test
    public void backFromAMenuScreenShowsHomeThenCloses() {
        MainActivity main = loginToMain("noi.incharge", "night@101");
        openMenu(main, "Route Master");
        main.onBackPressed();
        assertTrue(shown(main) instanceof HomeDashboard);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertTrue(shown(main) instanceof HomeDashboard);
    }

    /**
     * The toolbar icon starts helpDesk; the test builds that activity from the captured intent and
     * expects the help text among its shown texts.
     */
    @Test
    public void helpDeskOpensFromToolbarIcon() {
        MainActivity main = loginToMain("noi.incharge", "night@101");
        main.findViewById(R.id.helpDesk).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(helpDesk.class.getName(), next.getComponent().getClassName());
        helpDesk screen = Robolectric.buildActivity(helpDesk.class, next).setup().get();
        assertTrue(texts(screen).contains(screen.getString(R.string.noiapp_help_desk_text)));
        assertNotNull(screen);
    }
}
