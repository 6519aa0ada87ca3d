package com.example.nightoperation.noi;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.MainActivity;
import com.example.nightoperation.R;
import com.example.nightoperation.custom.BetterSpinner;
import com.example.nightoperation.noiemployee.AddDriver;
import com.example.nightoperation.noiemployee.DriverListData;
import com.example.nightoperation.noiemployee.PlantVehicleAddFragmemt;
import com.example.nightoperation.noiemployee.VehicleDetails;
import com.example.nightoperation.noiemployee.VehiclePlantList;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.Store;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


/** Jobs N2-N6 from the side menu's Vehicle Master: list, search, toggle, edit, drivers, add. */
public class VehicleMasterTest extends NoiTest {

    /**
     * The request path whose reply the last test replaces through server.on.
     */
    private static final String TYPES = "night-incharge-api-v2/casualextrataxi/taxiType";

    /** The vehicle list of the shown VehiclePlantList, once the row with this number is loaded. */
    private static RecyclerView list(MainActivity main, String number) {
        // Both waits are needed. The fragment can be attached before its view exists, and the list
        // fills only after the vehicle reply is bound, so a row with the plate marks a loaded
        // list.
        waitFor(() -> shown(main) instanceof VehiclePlantList && shown(main).getView() != null);
        RecyclerView list = shown(main).getView().findViewById(R.id.listView);
        waitFor(() -> list.isShown() && find(list, number) != null);
        return list;
    }

    /** The row of a list whose texts hold the value, or null. */
    private static View find(RecyclerView list, String value) {
        // The adapter check lets the scan run, finding nothing, before the list has an adapter.
        // Each row is scrolled into view before its texts are read, and the match is fetched again
        // through row, so the returned view is the one at that position.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            if (texts(row(list, i)).contains(value)) {
                return row(list, i);
            }
        }
        return null;
    }

    /**
     * list has already waited for the row, so find does not return null here; the returned view is
     * the root view of the newly shown screen.
     */
    private static View open(MainActivity main, String number, int button, Class<?> screen) {
        find(list(main, number), number).findViewById(button).performClick();
        waitFor(() -> screen.isInstance(shown(main)) && shown(main).getView() != null);
        return shown(main).getView();
    }

    /**
     * The id names a TextInputLayout, and its inner EditText receives the text.
     */
    private static void type(View form, int layout, String text) {
        ((TextInputLayout) form.findViewById(layout)).getEditText().setText(text);
    }

    /**
     * The latest dialog is cast at once, so the click must open the TimePickerDialog
     * synchronously; the positive button then commits the time, which for 1 and 5 the list later
     * shows as 01:05:00.
     */
    private static void pickTime(View field, int hour, int minute) {
        field.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Picks "Exiting driver" (0, then the named driver from the plant's list) or "New driver" (1). */
    private static void chooseDriver(View form, int item, String name) {
        // Items 0 and 1 index the list in the AlertDialog that selectDvType opens. For an existing
        // driver, a second dialog follows whose driver list loads from the server, so the name is
        // waited for before its card is tapped.
        form.findViewById(R.id.selectDvType).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        if (name != null) {
            RecyclerView drivers = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
            waitFor(() -> find(drivers, name) != null);
            find(drivers, name).findViewById(R.id.cardViewClick).performClick();
        }
    }

    private JsonObject vehicle(String number) {
        return server.store.find("vehicles", "vehicle_number", number);
    }

    /**
     * The first vehicle_drivers link for this vehicle with status 1 counts as the active one, and
     * get(0) throws if there is none; the name comes from the drivers row the link points to.
     */
    private String activeDriver(String vehicleId) {
        JsonObject link = server.store.select("vehicle_drivers", l -> Store.text(l, "vehicle_id").equals(vehicleId)
                && Store.text(l, "status").equals("1")).get(0);
        return Store.text(server.store.find("drivers", "id", Store.text(link, "driver_id")), "driver_name");
    }

    /**
     * The lowercase search tb5001 is expected to narrow the list to the single MP04TB5001 row.
     * After the toggle, the list reloads with more than one row, the caption flips to Active and
     * the stored status becomes 0.
     */
    @Test
    public void vehicleListSearchesAndTogglesActive() {
        MainActivity main = openMain();
        openMenu(main, "Vehicle Master");
        RecyclerView list = list(main, "MP04TB5001");
        assertTrue(texts(find(list, "MP04TB5001")).containsAll(Arrays.asList(
                "Sedan", "500", "01:10:00", "Arjun Singh", "9700000500", "click to\nDeActive")));

        ((EditText) shown(main).getView().findViewById(R.id.search)).setText("tb5001");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.ActDeAct).performClick();

        waitFor(() -> list.isShown() && list.getAdapter().getItemCount() > 1);
        assertTrue(texts(find(list, "MP04TB5001")).contains("click to\nActive"));
        assertEquals("0", Store.text(vehicle("MP04TB5001"), "status"));
    }

    @Test
    public void editedVehicleShowsInList() {
        MainActivity main = openMain();
        openMenu(main, "Vehicle Master");
        View form = open(main, "MP04TB5001", R.id.openpanel, VehicleDetails.class);
        ((EditText) form.findViewById(R.id.VehicleNumber)).setText("MP04TB5009");
        ((EditText) form.findViewById(R.id.VehicleType)).setText("Van");
        ((EditText) form.findViewById(R.id.DriverNumber)).setText("9700000599");
        type(form, R.id.capCityId, "650");
        pickTime(form.findViewById(R.id.staId), 1, 5);
        pickTime(form.findViewById(R.id.stdId), 2, 40);
        form.findViewById(R.id.saveBtn).performClick();

        List<String> row = texts(find(list(main, "MP04TB5009"), "MP04TB5009"));
        assertTrue(row.toString(), row.containsAll(Arrays.asList("Van", "650", "01:05:00", "Arjun Singh", "9700000599")));
        assertEquals("02:40:00", Store.text(vehicle("MP04TB5009"), "std"));

        // back before the reply: the edit is saved and the list stays
        View again = open(main, "MP04TB5009", R.id.openpanel, VehicleDetails.class);
        type(again, R.id.capCityId, "660");
        pickTime(again.findViewById(R.id.staId), 1, 5);
        pickTime(again.findViewById(R.id.stdId), 2, 40);
        // The toast count is taken before saving, so the wait can spot the reply's toast even
        // after the back press has left the form; the store then holds capacity 660.
        int toasts = ShadowToast.shownToastCount();
        again.findViewById(R.id.saveBtn).performClick();
        main.onBackPressed();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("Plant successfully Edited", lastToast());
        assertEquals("660", Store.text(vehicle("MP04TB5009"), "vehicle_capacity"));
        list(main, "MP04TB5009");
    }

    @Test
    public void assignedDriverBecomesActive() {
        MainActivity main = openMain();
        openMenu(main, "Vehicle Master");
        View form = open(main, "MP04TB5001", R.id.addDriver, AddDriver.class);
        // The test waits until the latest dialog is no longer showing before it opens the driver
        // choice.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        chooseDriver(form, 0, "Imran Khan");
        form.findViewById(R.id.saveBtn).performClick();

        assertTrue(texts(find(list(main, "MP04TB5001"), "MP04TB5001")).contains("Imran Khan"));
        assertEquals("Imran Khan", activeDriver("500"));
    }

    @Test
    public void changedDriverBecomesActive() {
        MainActivity main = openMain();
        openMenu(main, "Vehicle Master");
        // The change-driver screen is expected to list exactly two drivers; tapping
        // vehicleDriverActive on the other one should make it the active link and show the toast
        // Driver Changed.
        View screen = open(main, "MP04TB5001", R.id.changDriver, DriverListData.class);
        RecyclerView drivers = screen.findViewById(R.id.listView);
        waitFor(() -> find(drivers, "Vikram Joshi") != null);
        assertEquals(2, drivers.getAdapter().getItemCount());
        find(drivers, "Vikram Joshi").findViewById(R.id.vehicleDriverActive).performClick();

        assertTrue(texts(find(list(main, "MP04TB5001"), "MP04TB5001")).contains("Vikram Joshi"));
        assertEquals("Driver Changed", lastToast());
        assertEquals("Vikram Joshi", activeDriver("500"));
    }

    @Test
    public void addedVehicleShowsInListAfterAMistake() {
        MainActivity main = openMain();
        openMenu(main, "Vehicle Master");
        list(main, "MP04TB5001");
        shown(main).getView().findViewById(R.id.addBtn).performClick();
        waitFor(() -> shown(main) instanceof PlantVehicleAddFragmemt && shown(main).getView() != null);
        View form = shown(main).getView();
        // the plate typed key by key where the focus goes, the last digit corrected
        form.findViewById(R.id.otp1).requestFocus();
        for (char key : "MP04TB5009\b2".toCharArray()) {
            EditText box = (EditText) form.findFocus();
            if (key == '\b') {
                box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            } else {
                box.append(String.valueOf(key));
            }
        }
        // The type spinner gets its adapter only from the taxi type reply, so picking item 0 waits
        // for it.
        BetterSpinner types = form.findViewById(R.id.spnVehicleType);
        waitFor(() -> types.getAdapter() != null);
        types.performClick();
        types.getOnItemClickListener().onItemClick(null, null, 0, 0);
        pickTime(form.findViewById(R.id.staId), 1, 5);
        pickTime(form.findViewById(R.id.stdId), 2, 45);
        // Item 1 chooses a new driver, whose typed name the list is expected to show in capitals.
        chooseDriver(form, 1, null);
        type(form, R.id.DriverName, "Kiran Das");
        type(form, R.id.DriverNumber, "9700000555");

        // Saving without a capacity is expected to be refused with a toast and to store no
        // MP04TB5002 row; capacity 700 then lets the next save through.
        form.findViewById(R.id.saveBtn).performClick();
        assertEquals("Please Enter Capacity", lastToast());
        assertNull(vehicle("MP04TB5002"));

        type(form, R.id.capCityId, "700");
        form.findViewById(R.id.saveBtn).performClick();
        List<String> row = texts(find(list(main, "MP04TB5002"), "MP04TB5002"));
        assertTrue(row.toString(), row.containsAll(Arrays.asList("R", "700", "01:05:00", "KIRAN DAS", "9700000555")));
        assertEquals("02:45:00", Store.text(vehicle("MP04TB5002"), "std"));

        // the form left before its type list arrives, then a type list that fails: the form stays usable
        int[] asked = {0};
        // The latch holds the type reply until after the back press, and asked, a one-element
        // array so the lambdas can change it, counts each hit on the path.
        CountDownLatch left = new CountDownLatch(1);
        server.on(TYPES, r -> {
            left.await();
            asked[0]++;
            return StandInServer.ok(Store.array(server.store.where("taxi_types", "status", "1")));
        });
        shown(main).getView().findViewById(R.id.addBtn).performClick();
        waitFor(() -> shown(main) instanceof PlantVehicleAddFragmemt && shown(main).getView() != null);
        main.onBackPressed();
        left.countDown();
        // After the held reply is counted, settle gives it time to reach the form that was already
        // left.
        waitFor(() -> asked[0] == 1);
        settle();
        // The second handler throws instead of replying; once it has been hit, the reopened form
        // is expected to have a type spinner with no adapter.
        server.on(TYPES, r -> {
            asked[0]++;
            throw new IllegalStateException("down");
        });
        list(main, "MP04TB5002");
        shown(main).getView().findViewById(R.id.addBtn).performClick();
        waitFor(() -> asked[0] == 2);
        settle();
        assertNull(((BetterSpinner) shown(main).getView().findViewById(R.id.spnVehicleType)).getAdapter());
    }

    /** Runs the main looper for half a second, for a reply that shows nothing. */
    private static void settle() {
        // The deadline is fixed before waiting, so every poll compares the wall clock with the
        // same end.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
