/*
 * Checks the plant's PO screens: the totals by edition, depot and route, the depot report, the
 * supplement PO revise and the PO booked ahead of a vehicle's dispatch. Each test reaches its
 * screen from the side menu, waits for the list with loaded, acts on the rows, then compares the
 * shown texts and the records in the server's store. A booking made before dispatch is checked
 * three ways: its report card turns green, the stored advance booking holds its rows, and the
 * vehicle's later dispatch screen starts from those rows. loaded here takes the wait layout's id,
 * and this fillRow fills edition, PO and bundles with no in/ih part.
 */
package com.example.nightoperation.noi;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.MainActivity;
import com.example.nightoperation.R;
import com.example.nightoperation.noiemployee.AddDepoDispatch;
import com.example.nightoperation.noiemployee.ChangeSupplementPoFragment;
import com.example.nightoperation.noiemployee.Cityfragment;
import com.example.nightoperation.noiemployee.Depowisefragment;
import com.example.nightoperation.noiemployee.Editwisefragment;
import com.example.nightoperation.noiemployee.POBeforeAddDepoDispatch;
import com.example.nightoperation.noiemployee.POBeforeEditDepoDispatch;
import com.example.nightoperation.noiemployee.PlantDepotReportList;
import com.example.nightoperation.noiemployee.PoBeforeDispatchReport;
import com.example.nightoperation.noiemployee.RouteFragment;
import com.example.nightoperation.noiemployee.SupplementPO_new_two;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs N13, N14, N15 and N20: the plant's PO by edition/depot/route, the depot report, the PO revise and the PO booked before dispatch. */
public class NoiPoTest extends OperationTest {

    /** The screen once its list has an adapter and its wait layout (when it has one) is gone. */
    private static <T extends Fragment> T loaded(MainActivity main, Class<T> screen, int waitLayout) {
        T shown = showing(main, screen);
        RecyclerView list = shown.requireView().findViewById(R.id.listView);
        // The wait layout's id is passed in because these screens use different ones: attendanceId
        // on the PO lists, and pleaseWaitlayout on the supplement and booking screens.
        waitFor(() -> list.getAdapter() != null && shown.requireView().findViewById(waitLayout).getVisibility() == View.GONE);
        return shown;
    }

    private static String shownText(View root, int id) {
        // Reads a TextView under any root view, so it works on a single row as well as on a whole
        // screen.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A PO-before-dispatch row is booked when its card is green. */
    private static boolean booked(View row) {
        // Only the default-state color of the card's background is compared with the app's green
        // resource; any other color counts as not booked.
        return ((MaterialCardView) row.findViewById(R.id.openpanel)).getCardBackgroundColor().getDefaultColor()
                == row.getContext().getColor(R.color.green);
    }

    private JsonObject bookingOf(String vehicleId) {
        List<JsonObject> found = server.store.where("advance_bookings", "vehicle_id", vehicleId);
        // More than one booking for a vehicle fails here, so an edit that added a second booking
        // instead of updating the first would be caught.
        assertTrue(found.size() <= 1);
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<String> depots(JsonObject booking) {
        List<String> depots = new ArrayList<>();
        for (JsonElement depot : booking.getAsJsonArray("depots")) {
            JsonObject d = depot.getAsJsonObject();
            // Uses the same joining as a dispatch's rows but without in_ih, giving
            // name/edition/PO/bundles.
            depots.add(String.join("/", Store.text(d, "depot_name"), Store.text(d, "edtn_code"), Store.text(d, "po"),
                    Store.text(d, "no_of_bundle")));
        }
        return depots;
    }

    /** Fills the row that still shows "Select Deponame": depot (none when null), edition, PO and bundles. */
    private static void fillRow(Fragment screen, String depot, String edition, String po, String bundles) {
        // The target is the row that still shows the placeholder. When depot is null, the row
        // keeps that text up to the edition pick.
        View row = rowWith(screen, "Select Deponame");
        if (depot != null) {
            pick(row.findViewById(R.id.tvDepo), depot);
            // After each pick the row is found again by the text it now shows, since the
            // placeholder no longer matches it.
            row = rowWith(screen, depot);
        }
        pick(row.findViewById(R.id.tvEdn), edition);
        row = rowWith(screen, edition);
        type(row, R.id.totalPo, po);
        type(row, R.id.vehicleBundleId, bundles);
    }

    @Test
    public void poDetailsSumThePlantsPoByEditionDepotAndRoute() {
        MainActivity main = openMain();
        openMenu(main, "PO Details");
        Editwisefragment editions = loaded(main, Editwisefragment.class, R.id.attendanceId);
        // E801 totals 500 and E802 totals 150, 650 in all. The depot totals (450 + 200) and the
        // route totals (450 + 200) below add up to the same 650.
        assertEquals(List.of("E801", "500"), texts(rowWith(editions, "E801")));
        assertEquals(List.of("E802", "150"), texts(rowWith(editions, "E802")));
        assertFalse(listed(editions).toString().contains("NOR1"));

        editions.requireView().findViewById(R.id.idDepoWise).performClick();
        Depowisefragment depots = loaded(main, Depowisefragment.class, R.id.attendanceId);
        assertEquals(List.of("Hill Depot", "450"), texts(rowWith(depots, "Hill Depot")));
        assertEquals(List.of("Port Depot", "200"), texts(rowWith(depots, "Port Depot")));
        assertFalse(listed(depots).toString().contains("Fort Depot"));

        depots.requireView().findViewById(R.id.idRouteWise).performClick();
        RouteFragment routes = loaded(main, RouteFragment.class, R.id.attendanceId);
        assertEquals(List.of("R801", "450"), texts(rowWith(routes, "R801")));
        assertEquals(List.of("R802", "200"), texts(rowWith(routes, "R802")));
    }

    @Test
    public void depotReportCountsTodaysDispatchedPoAndSearchesByDepot() {
        // today's dispatch of 100 copies to Hill Depot; an absent vehicle's rows are not dispatched
        for (String status : new String[]{"1", "4"}) {
            JsonObject dispatch = new JsonObject();
            dispatch.addProperty("plant_id", "1");
            dispatch.addProperty("dispatch_date", LocalDate.now().toString());
            // Two dispatches of 100 each go to Hill Depot, one with status 1 and one with status
            // 4.
            dispatch.addProperty("status", status);
            JsonObject depot = new JsonObject();
            depot.addProperty("depot_id", "801");
            depot.addProperty("depot_name", "Hill Depot");
            depot.addProperty("po", "100");
            JsonArray rows = new JsonArray();
            rows.add(depot);
            dispatch.add("depots", rows);
            server.store.insert("dispatches", dispatch);
        }
        MainActivity main = openMain();
        openMenu(main, "Plant Depot Report");
        PlantDepotReportList report = showing(main, PlantDepotReportList.class);
        // Hill Depot: a PO of 450 less the 100 dispatched leaves 350. Only the status 1 dispatch
        // is counted; counting both would give 200 dispatched and a balance of 250.
        assertEquals(List.of("Hill Depot", "PO : 450", "Dispatched PO : 100", "Depot Balance PO : 350", "Sold NPS : 120"),
                texts(rowWith(report, "Hill Depot")).subList(0, 5));
        // Port Depot has no dispatch, so its balance equals its PO of 200.
        assertEquals(List.of("Port Depot", "PO : 200", "Dispatched PO : 0", "Depot Balance PO : 200", "Sold NPS : 60"),
                texts(rowWith(report, "Port Depot")).subList(0, 5));

        // The lower-case, partial search still finds Port Depot alone.
        type(report.requireView(), R.id.search, "port");
        waitFor(() -> listed(report).size() == 1);
        assertEquals("Port Depot", listed(report).get(0).get(0));
    }

    @Test
    public void supplementPoRowRevisesItsPoAndTheListShowsIt() {
        MainActivity main = openMain();
        openMenu(main, "Supplement PO");
        SupplementPO_new_two list = loaded(main, SupplementPO_new_two.class, R.id.pleaseWaitlayout);
        // Searching by edition E802 narrows the list to the single R801 row before it is opened.
        type(list.requireView(), R.id.search, "E802");
        waitFor(() -> listed(list).size() == 1);
        rowWith(list, "R801").findViewById(R.id.openpanel).performClick();

        ChangeSupplementPoFragment change = showing(main, ChangeSupplementPoFragment.class);
        // The change screen shows the route with its name, the edition, tomorrow's date and the
        // current PO of 150.
        assertEquals(List.of("R801 - Plant - Hill Road", "E802", LocalDate.now().plusDays(1).toString(), "150"),
                texts(change.requireView()).subList(0, 4));
        // An empty revise is refused, and the stored po_value of record 803 stays at 150.
        change.requireView().findViewById(R.id.saveBtn).performClick();
        assertEquals("Please Enter PO", lastToast());
        assertEquals("150", Store.text(server.store.find("pos", "id", "803"), "po_value"));
        type(change.requireView(), R.id.revisePo, "180");
        change.requireView().findViewById(R.id.saveBtn).performClick();

        // The toast follows the server's reply, hence the wait.
        waitFor(() -> "PO successfully revised".equals(lastToast()));
        // The save returns to the list, which is loaded again and shows the revised 180 once
        // searched.
        SupplementPO_new_two back = loaded(main, SupplementPO_new_two.class, R.id.pleaseWaitlayout);
        assertEquals("180", Store.text(server.store.find("pos", "id", "803"), "po_value"));
        type(back.requireView(), R.id.search, "E802");
        waitFor(() -> listed(back).size() == 1);
        assertTrue(texts(rowWith(back, "R801")).contains("SMD PO.= 180"));
    }

    @Test
    public void supplementPoStepsTheRevisedValueUpToTheSmdPo() {
        MainActivity main = openMain();
        openMenu(main, "Supplement PO");
        SupplementPO_new_two list = loaded(main, SupplementPO_new_two.class, R.id.pleaseWaitlayout);
        type(list.requireView(), R.id.search, "E802");
        waitFor(() -> listed(list).size() == 1);
        View row = rowWith(list, "R801");
        // a tap with no step typed changes nothing
        type(row, R.id.IncresDecres, "");
        row.findViewById(R.id.plus).performClick();
        assertEquals("150", shownText(row, R.id.revisePo));
        // A step of 20 on the plus button takes 150 to 170.
        type(row, R.id.IncresDecres, "20");
        row.findViewById(R.id.plus).performClick();
        // The check reads a freshly found row, since the earlier row view may not show the list's
        // current text.
        waitFor(() -> "170".equals(shownText(rowWith(list, "R801"), R.id.revisePo)));
        row = rowWith(list, "R801");
        // A step of 200 would give 370, above the row's SMD PO, so it is refused and 170 stays.
        type(row, R.id.IncresDecres, "200");
        row.findViewById(R.id.plus).performClick();
        assertEquals("Number Should not greater  then SMD PO", lastToast());
        assertEquals("170", shownText(row, R.id.revisePo));
        type(row, R.id.IncresDecres, "50");
        // The sub button takes the step off: 170 - 50 = 120.
        row.findViewById(R.id.sub).performClick();
        waitFor(() -> "120".equals(shownText(rowWith(list, "R801"), R.id.revisePo)));
        // the steps change the screen only; the PO is revised through the row's own screen
        assertEquals("150", Store.text(server.store.find("pos", "id", "803"), "po_value"));
    }

    @Test
    public void poBookedBeforeDispatchTurnsBookedIsEditedAndComesBackInTheDispatchScreen() {
        MainActivity main = openMain();
        openMenu(main, "PO Before Dispatch");
        PoBeforeDispatchReport list = showing(main, PoBeforeDispatchReport.class);
        View row = rowWith(list, "MP04TH8001");
        // An unbooked vehicle's card is not green.
        assertFalse(booked(row));
        row.findViewById(R.id.openpanel).performClick();

        POBeforeAddDepoDispatch add = loaded(main, POBeforeAddDepoDispatch.class, R.id.pleaseWaitlayout);
        assertEquals("R801", shownText(add.requireView(), R.id.tvRouteCode));
        waitFor(() -> "V1001".equals(shownText(add.requireView(), R.id.txtSelectVenSap)));
        // Fills the empty row with Hill Depot, edition E801, a PO of 120 and 3 bundles.
        fillRow(add, "Hill Depot", "E801", "120", "3");
        add.requireView().findViewById(R.id.saveData).performClick();

        PoBeforeDispatchReport again = showing(main, PoBeforeDispatchReport.class);
        // The card turns green only after the report's reply, so the test waits for it.
        waitFor(() -> booked(rowWith(again, "MP04TH8001")));
        JsonObject booking = bookingOf("801");
        assertEquals(List.of("Hill Depot/E801/120/3"), depots(booking));
        assertEquals(List.of("801", "City", "V1001"), List.of(Store.text(booking, "route_id"), Store.text(booking, "city_upc"),
                Store.text(booking, "vendor_sap_code")));
        // The saved depot row's id is kept to check later that the edit updates this row in place.
        String rowId = Store.text(booking.getAsJsonArray("depots").get(0).getAsJsonObject(), "id");

        // the booked row opens the edit screen with its saved rows; the save updates the booking
        rowWith(again, "MP04TH8001").findViewById(R.id.openpanel).performClick();
        POBeforeEditDepoDispatch edit = showing(main, POBeforeEditDepoDispatch.class);
        // The saved Hill Depot row is edited from 120 to 140, then a second row is added for Port
        // Depot.
        type(rowWith(edit, "Hill Depot"), R.id.totalPo, "140");
        edit.requireView().findViewById(R.id.dispatchBtn).performClick();
        fillRow(edit, "Port Depot", "E802", "60", "1");
        // The save waits until the vendor code has loaded on the edit screen.
        waitFor(() -> "V1001".equals(shownText(edit.requireView(), R.id.txtSelectVenSap)));
        edit.requireView().findViewById(R.id.saveData).performClick();
        PoBeforeDispatchReport last = showing(main, PoBeforeDispatchReport.class);
        waitFor(() -> booked(rowWith(last, "MP04TH8001")));
        booking = bookingOf("801");
        assertEquals(List.of("Hill Depot/E801/140/3", "Port Depot/E802/60/1"), depots(booking));
        // The first row keeps its id, so the edit updated it rather than replacing it.
        assertEquals(rowId, Store.text(booking.getAsJsonArray("depots").get(0).getAsJsonObject(), "id"));

        // the vehicle arrives: its dispatch screen starts from the booked rows
        attend("801", "1");
        openMenu(main, "Vehicle Dispatch");
        Cityfragment city = showing(main, Cityfragment.class);
        rowWith(city, "MP04TH8001").findViewById(R.id.dispatchBtn).performClick();
        AddDepoDispatch dispatch = loaded(main, AddDepoDispatch.class, R.id.pleaseWaitlayout);
        // The dispatch screen opens with both booked rows, including the edited PO of 140.
        assertTrue(texts(rowWith(dispatch, "Hill Depot")).containsAll(List.of("E801", "140", "3")));
        assertTrue(texts(rowWith(dispatch, "Port Depot")).containsAll(List.of("E802", "60", "1")));
    }

    @Test
    public void poBeforeDispatchNeedsFilledRowsAVendorAndAPickedDepot() {
        // Clearing vehicle 802's vendor code leaves its screen with no vendor chosen, so the
        // vendor check can be reached.
        server.store.find("vehicles", "id", "802").addProperty("vendor_sap_code", "");
        MainActivity main = openMain();
        openMenu(main, "PO Before Dispatch");
        rowWith(showing(main, PoBeforeDispatchReport.class), "MP04TH8002").findViewById(R.id.openpanel).performClick();
        POBeforeAddDepoDispatch add = loaded(main, POBeforeAddDepoDispatch.class, R.id.pleaseWaitlayout);
        // Waits for the empty row before it is saved unfilled.
        rowWith(add, "Select Deponame");
        add.requireView().findViewById(R.id.saveData).performClick();
        assertEquals("please fill all field", lastToast());

        // a row without its depot passes the screen's checks; the server refuses it
        fillRow(add, null, "E801", "80", "2");
        add.requireView().findViewById(R.id.saveData).performClick();
        // After the field checks pass, the save stops on the missing vendor.
        assertEquals("Please Select Vendor", lastToast());
        pick(add.requireView().findViewById(R.id.spnUnitVendor), "Sita Carriers (V1002)");
        add.requireView().findViewById(R.id.saveData).performClick();
        // The server's refusal arrives after its reply, and no booking is stored.
        waitFor(() -> "Please select depot and enter a valid PO and bundle".equals(lastToast()));
        assertNull(bookingOf("802"));

        // Picking the missing depot on the same row lets the save go through.
        pick(rowWith(add, "Select Deponame").findViewById(R.id.tvDepo), "Port Depot");
        add.requireView().findViewById(R.id.saveData).performClick();
        waitFor(() -> booked(rowWith(showing(main, PoBeforeDispatchReport.class), "MP04TH8002")));
        assertEquals(List.of("Port Depot/E801/80/2"), depots(bookingOf("802")));
        // This vehicle's booking is stored as UPC, unlike the City booking for 801.
        assertEquals("UPC", Store.text(bookingOf("802"), "city_upc"));
    }
}
