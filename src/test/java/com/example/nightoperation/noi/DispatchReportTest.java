/*
 * Robolectric tests that drive the dispatch screens from MainActivity's menu and check both the
 * rows each screen shows and the dispatch records the server's store holds afterwards. The first
 * test creates a dispatch for vehicle 900 through the city list and the add-depot form, then
 * follows it through the report, the read-only details and the cancel list's edit screen. The
 * other tests work on the seeded dispatches, whose departures 23:40:00 and 23:35:00 identify their
 * rows. The cancel and edit tests change the store, so their assertions compare the store's state
 * before and after each tap.
 */
package com.example.nightoperation.noi;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.nightoperation.MainActivity;
import com.example.nightoperation.R;
import com.example.nightoperation.noiemployee.AddDepoDispatch;
import com.example.nightoperation.noiemployee.CancelDisptachEditDepo;
import com.example.nightoperation.noiemployee.Cityfragment;
import com.example.nightoperation.noiemployee.DispatchReport;
import com.example.nightoperation.noiemployee.DispatchReportCancel;
import com.example.nightoperation.noiemployee.DisptachReportEditDepo;
import com.example.nightoperation.noiemployee.DriverDispatchDetailList;
import com.example.nightoperation.noiemployee.DriverDispatchSummery;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs N16-N19: the dispatch report and its details, the driver trip, the cancel and the edit of a dispatch (seed/reports.json). */
public class DispatchReportTest extends OperationTest {

    /** The depot rows of a screen once its wait layout has gone and its rows show. */
    private static <T extends Fragment> T depotScreen(MainActivity main, Class<T> screen, String row) {
        // rowWith is called only for its wait, so the screen is returned once the given depot row
        // exists and callers can read its rows at once.
        T shown = showing(main, screen);
        rowWith(shown, row);
        return shown;
    }

    /**
     * requireView throws if the fragment has no view yet, so this is meant only for a screen that
     * is already showing.
     */
    private static String shownText(Fragment screen, int id) {
        return ((TextView) screen.requireView().findViewById(id)).getText().toString();
    }

    /**
     * Flattens the stored dispatch's depots array, in stored order, into "name/edition/po/bundles"
     * strings such as "City Depot/CEN1/300/6", so one list comparison checks the whole saved
     * state.
     */
    private List<String> depots(String dispatchId) {
        List<String> depots = new ArrayList<>();
        for (JsonElement depot : server.store.find("dispatches", "id", dispatchId).getAsJsonArray("depots")) {
            JsonObject d = depot.getAsJsonObject();
            depots.add(String.join("/", Store.text(d, "depot_name"), Store.text(d, "edtn_code"), Store.text(d, "po"),
                    Store.text(d, "no_of_bundle")));
        }
        return depots;
    }

    /** Taps a dispatch's cancel button and answers the confirm dialog with its button. */
    private static void cancel(Fragment screen, String departure, int answer) {
        // The row's cancel button opens a confirm dialog, which getLatestDialog then picks up;
        // answer is a button id inside that dialog (cancelId keeps the dispatch, deleteId cancels
        // it). Waiting for the dialog to close keeps the caller's next assertion from running
        // before the answer's request is handled.
        rowWith(screen, departure).findViewById(R.id.cancelId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(answer).performClick();
        waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void reportShowsTheVehicleDispatchedThroughN12AndItsDetails() {
        // The clock and the attendance record are set before openMain, so the screens read them
        // from the start.
        clockAt(LocalTime.of(23, 0));
        attend("900", "1");
        MainActivity main = openMain();
        openMenu(main, "Vehicle Dispatch");
        rowWith(showing(main, Cityfragment.class), "MP04TR9000").findViewById(R.id.dispatchBtn).performClick();
        AddDepoDispatch add = depotScreen(main, AddDepoDispatch.class, "Lake Depot");
        // The depot row is added and saved only after the vendor code has loaded into the form.
        waitFor(() -> "V1001".equals(shownText(add, R.id.txtSelectVenSap)));
        add.requireView().findViewById(R.id.dispatchBtn).performClick();
        fillRow(add, "Select Deponame", R.id.tvDepo, "City Depot", "CEN1", "20", "1");
        add.requireView().findViewById(R.id.saveData).performClick();
        // The save is asynchronous; the wait ends only when the store holds a dispatch for vehicle
        // 900.
        waitFor(() -> !server.store.select("dispatches", d -> "900".equals(Store.text(d, "vehicle_id"))).isEmpty());
        showing(main, Cityfragment.class);

        DispatchReport report = (DispatchReport) openMenu(main, "Dispatch Report");
        // The report row starts with route code, route name, plate, driver, phone and departure
        // time.
        assertEquals(List.of("R900", "Plant - Kolar Road", "MP04TR9000", "Deepak Verma", "9700009000", "22:40:00"),
                texts(rowWith(report, "MP04TR9000")).subList(0, 6));
        // The PO total adds the depot rows: 180 from Lake Depot plus 20 from City Depot gives 200.
        assertTrue(texts(rowWith(report, "MP04TR9000")).contains("PO : 200"));
        // the search takes the driver's number too; a vehicle's rows show its active driver
        type(report.requireView(), R.id.search, "9700009002");
        waitFor(() -> !listed(report).toString().contains("MP04TR9000"));
        assertEquals(2, listed(report).size());
        assertTrue(listed(report).stream().allMatch(r -> r.contains("Gopal Sharma") && r.contains("MP04TR9001")));
        // Clearing the search brings the full list back for the following rowWith.
        type(report.requireView(), R.id.search, "");

        rowWith(report, "MP04TR9000").performClick();
        DisptachReportEditDepo details = depotScreen(main, DisptachReportEditDepo.class, "Lake Depot");
        assertEquals("MP04TR9000", shownText(details, R.id.vehicleNumber));
        assertEquals("R900", shownText(details, R.id.tvRouteCode));
        assertEquals(List.of("Lake Depot", "CEN2", "180", "4"), texts(rowWith(details, "Lake Depot")));
        // the row added with "Add depot" is a depot row, in the details and in the edit (N19)
        assertEquals(List.of("City Depot", "CEN1", "20", "1"), texts(rowWith(details, "City Depot")));
        // The details screen is read-only, so its save button is gone.
        assertEquals(View.GONE, details.requireView().findViewById(R.id.saveData).getVisibility());
        DispatchReportCancel list = (DispatchReportCancel) openMenu(main, "Dispatch Cancel");
        rowWith(list, "MP04TR9000").findViewById(R.id.editData).performClick();
        assertEquals(List.of("City Depot", "CEN1", "20", "1"), texts(rowWith(depotScreen(main, CancelDisptachEditDepo.class, "City Depot"), "City Depot")));
    }

    @Test
    public void driverTripListsTheVehiclesDispatchesThenTheDropPunches() {
        MainActivity main = openMain();
        DispatchReport report = (DispatchReport) openMenu(main, "Dispatch Report");
        rowWith(report, "MP04TR9001").findViewById(R.id.driverDisBtn).performClick();
        DriverDispatchDetailList trips = showing(main, DriverDispatchDetailList.class);
        // latest first, each with its editions; the trip whose last drop is punched is completed
        View latest = rowWith(trips, "CEN1, CEN2");
        assertEquals(List.of("CEN1, CEN2", "2026-02-03", "450", "2026-02-02", "23:40:00"), texts(latest));
        // Only the older trip carries the sixth text "Completed"; the latest row has five texts.
        assertEquals(List.of("CEN1", "2026-02-02", "280", "2026-02-01", "23:35:00", "Completed"), texts(rowWith(trips, "280")));

        latest.performClick();
        DriverDispatchSummery summary = showing(main, DriverDispatchSummery.class);
        rowWith(summary, "Kolar Square");
        // The summary lists one leg per drop, each from the previous point to the next drop with
        // its punch date and time, starting at the plant.
        assertEquals(List.of(List.of("Central Printing Plant", "Kolar Square", "2026-02-03", "00:05:00"),
                List.of("Kolar Square", "Chuna Bhatti", "2026-02-03", "00:20:00")), listed(summary));
    }

    @Test
    public void cancelAfterConfirmTakesTheDispatchOffTheList() {
        MainActivity main = openMain();
        DispatchReportCancel screen = (DispatchReportCancel) openMenu(main, "Dispatch Cancel");
        assertEquals(List.of("R900", "Regular", "Plant - Kolar Road", "MP04TR9001", "Gopal Sharma"),
                texts(rowWith(screen, "23:40:00")).subList(0, 5));
        // "No" keeps it
        cancel(screen, "23:40:00", R.id.cancelId);
        // Answering "No" leaves the stored status at "1".
        assertEquals("1", Store.text(server.store.find("dispatches", "id", "900"), "status"));

        cancel(screen, "23:40:00", R.id.deleteId);
        waitFor(() -> "Dispatch successfully cancelled".equals(lastToast()));
        // Waiting for the 23:35:00 row lets the list finish reloading before the cancelled row's
        // absence is checked.
        rowWith(screen, "23:35:00");
        assertFalse(listed(screen).toString().contains("23:40:00"));
        assertNull(server.store.find("dispatches", "id", "900"));

        // a dispatch cancelled meanwhile elsewhere: the server's message, the list stays
        server.store.delete("dispatches", server.store.find("dispatches", "id", "901"));
        cancel(screen, "23:35:00", R.id.deleteId);
        waitFor(() -> "Dispatch not found".equals(lastToast()));
        // The 23:35:00 row is still listed after the server refuses the cancel.
        rowWith(screen, "23:35:00");
    }

    @Test
    public void editOfADispatchedPoNeedsEveryValueThenShowsInTheDetails() {
        MainActivity main = openMain();
        DispatchReportCancel list = (DispatchReportCancel) openMenu(main, "Dispatch Cancel");
        rowWith(list, "23:40:00").findViewById(R.id.editData).performClick();
        CancelDisptachEditDepo edit = depotScreen(main, CancelDisptachEditDepo.class, "Lake Depot");
        assertEquals("MP04TR9001", shownText(edit, R.id.vehicleNumber));
        assertEquals("R900", shownText(edit, R.id.tvRouteCode));

        // The City Depot PO is emptied, so the save is refused locally.
        type(rowWith(edit, "City Depot"), R.id.totalPo, "");
        edit.requireView().findViewById(R.id.saveData).performClick();
        assertEquals("Please fill all data ", lastToast());
        // The refused save leaves both stored depots as they were.
        assertEquals(List.of("City Depot/CEN1/300/6", "Lake Depot/CEN2/150/3"), depots("900"));

        type(rowWith(edit, "City Depot"), R.id.totalPo, "320");
        pick(rowWith(edit, "Lake Depot").findViewById(R.id.tvEdn), "CEN1");
        edit.requireView().findViewById(R.id.saveData).performClick();
        DispatchReportCancel back = showing(main, DispatchReportCancel.class);
        // The list's PO total follows the edit: 320 for City Depot plus 150 for Lake Depot gives
        // 470.
        waitFor(() -> texts(rowWith(back, "23:40:00")).contains("PO : 470"));
        assertEquals(List.of("City Depot/CEN1/320/6", "Lake Depot/CEN1/150/3"), depots("900"));

        DispatchReport report = (DispatchReport) openMenu(main, "Dispatch Report");
        rowWith(report, "23:40:00").performClick();
        DisptachReportEditDepo details = depotScreen(main, DisptachReportEditDepo.class, "Lake Depot");
        // The details screen reads the edited dispatch, so it shows the new edition CEN1 on Lake
        // Depot and the new PO 320 on City Depot.
        assertEquals(List.of("Lake Depot", "CEN1", "150", "3"), texts(rowWith(details, "Lake Depot")));
        assertTrue(texts(rowWith(details, "City Depot")).contains("320"));
    }
}
