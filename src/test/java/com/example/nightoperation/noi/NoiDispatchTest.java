/*
 * Drives the dispatch screens end to end against the test server, then checks both what the
 * screens show and what the server's store holds afterwards. Each test seeds today's attendance
 * with attend and opens the main activity. It then reaches a City, UPC or Linked route tab, opens
 * one vehicle's dispatch screen and saves it. The private helpers wait until a list shows its
 * reply or a dispatch screen finishes loading. They also read a shown text or a dashboard counter,
 * and flatten a stored dispatch into strings that compare as a list. Tests that depend on the time
 * of night set the clock before the activity opens.
 */
package com.example.nightoperation.noi;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.MainActivity;
import com.example.nightoperation.R;
import com.example.nightoperation.noiemployee.AddDepoDispatch;
import com.example.nightoperation.noiemployee.AddDepoDispatchLinkedRoute;
import com.example.nightoperation.noiemployee.AddDepoDispatchUpc;
import com.example.nightoperation.noiemployee.Cityfragment;
import com.example.nightoperation.noiemployee.HomeDashboard;
import com.example.nightoperation.noiemployee.LinkRoutefragment;
import com.example.nightoperation.noiemployee.RouteActiveListData;
import com.example.nightoperation.noiemployee.Upcfragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs N11 and N12: today's dispatch lists (City / UPC / Linked route) and the dispatch of a vehicle. */
public class NoiDispatchTest extends OperationTest {

    /** The dispatch list's screen once its reply is shown. */
    private static <T extends Fragment> T loaded(MainActivity main, Class<T> screen) {
        T shown = showing(main, screen);
        RecyclerView list = shown.requireView().findViewById(R.id.listView);
        // Waits on both the adapter and the attendanceId view going GONE, so rows are read only
        // once this tab's reply is on screen.
        waitFor(() -> list.getAdapter() != null && shown.requireView().findViewById(R.id.attendanceId).getVisibility() == View.GONE);
        return shown;
    }

    /** Opens the dispatch screen of the listed vehicle; returns it once its depot and saved rows have loaded. */
    private static <T extends Fragment> T dispatch(MainActivity main, Fragment list, String vehicle, Class<T> screen) {
        // The button is looked up inside the vehicle's own row, so the click opens that vehicle
        // and not whichever row comes first.
        rowWith(list, vehicle).findViewById(R.id.dispatchBtn).performClick();
        T shown = showing(main, screen);
        // the wait layout shows from the depot request until the saved rows' reply
        waitFor(() -> shown.requireView().findViewById(R.id.pleaseWaitlayout).getVisibility() == View.GONE);
        return shown;
    }

    private static String shownText(Fragment screen, int id) {
        // Reads the current text of a TextView in the screen's view; it throws if the id belongs
        // to another kind of view.
        return ((TextView) screen.requireView().findViewById(id)).getText().toString();
    }

    private JsonObject dispatchOf(JsonObject attendance) {
        // Finds the dispatch saved for an attendance by its id and returns the first match, or
        // null when nothing was stored. The refusal checks assert that null before a valid save.
        List<JsonObject> found = server.store.where("dispatches", "attendance_id", Store.text(attendance, "id"));
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<String> depots(JsonObject dispatch) {
        List<String> depots = new ArrayList<>();
        for (JsonElement depot : dispatch.getAsJsonArray("depots")) {
            JsonObject d = depot.getAsJsonObject();
            // Joins each stored depot row as name/edition/PO/bundles/in_ih, so a whole dispatch
            // compares as one list. The expected strings show an empty segment where a row has no
            // value, as in "City Depot/CEN1/150/3/" or "/CEN1/40/1/IH".
            depots.add(String.join("/", Store.text(d, "depot_name"), Store.text(d, "edtn_code"), Store.text(d, "po"),
                    Store.text(d, "no_of_bundle"), Store.text(d, "in_ih")));
        }
        return depots;
    }

    private static long counter(MainActivity main, int id) {
        // Keeps only the digits of a dashboard text, so "PO: 1,250" reads as 1250. It returns -1
        // when there are no digits, so a counter not yet filled never equals a real count.
        String digits = text(main, id).replaceAll("\\D", "");
        return digits.isEmpty() ? -1 : Long.parseLong(digits);
    }

    @Test
    public void dispatchTabsListTodaysArrivedVehiclesAndEditRouteMovesOne() {
        // Vehicles 401, 402 and 403 are seeded as arrived today. The asserts below find them on
        // the City, UPC and Linked tabs in that order, and each appears on its own tab only.
        JsonObject city = attend("401", "1");
        attend("402", "1");
        attend("403", "1");
        MainActivity main = openMain();
        // the dashboard's dispatch card opens the City tab
        showing(main, HomeDashboard.class).requireView().findViewById(R.id.vdispatch).performClick();
        Cityfragment cityTab = loaded(main, Cityfragment.class);
        // Only the first eight texts of the row are compared, so texts after them can change
        // without failing this check.
        assertEquals(List.of("R401", "Regular (Main)", "Plant - River Side", "MP04TB4001", "Kishore Das", "9700004001", "22:40:00",
                "00:00:00"), texts(rowWith(cityTab, "MP04TB4001")).subList(0, 8));
        assertFalse(listed(cityTab).toString().contains("MP04TB4002"));
        assertFalse(listed(cityTab).toString().contains("MP04TB4003"));
        // the search filters the rows, and an empty search shows them all again
        int all = listed(cityTab).size();
        type(cityTab.requireView(), R.id.search, "no such vehicle");
        waitFor(() -> listed(cityTab).isEmpty());
        type(cityTab.requireView(), R.id.search, "");
        waitFor(() -> listed(cityTab).size() == all);

        // Each tab switch waits again with loaded, since the new tab's rows come from its own
        // reply.
        cityTab.requireView().findViewById(R.id.idUpcWise).performClick();
        Upcfragment upc = loaded(main, Upcfragment.class);
        assertTrue(texts(rowWith(upc, "MP04TB4002")).contains("R402"));
        assertFalse(listed(upc).toString().contains("MP04TB4001"));
        upc.requireView().findViewById(R.id.idLinkRoute).performClick();
        LinkRoutefragment linked = loaded(main, LinkRoutefragment.class);
        assertTrue(texts(rowWith(linked, "MP04TB4003")).contains("Regular (Linked)"));
        assertFalse(listed(linked).toString().contains("MP04TB4002"));

        // menu 39; edit route puts today's vehicle on another route, which is a UPC one
        openMenu(main, "Vehicle Dispatch");
        Cityfragment again = loaded(main, Cityfragment.class);
        // The edit-route icon in this row opens the list of active routes, where R404 is chosen
        // for today's vehicle.
        rowWith(again, "MP04TB4001").findViewById(R.id.editRoute).performClick();
        RouteActiveListData routes = showing(main, RouteActiveListData.class);
        rowWith(routes, "R404").findViewById(R.id.btnActive).performClick();
        Cityfragment back = loaded(main, Cityfragment.class);
        assertFalse(listed(back).toString().contains("MP04TB4001"));
        // city is the attendance seeded for 401, and its route_id now reads 404. The edit
        // therefore changed today's attendance record, and the vehicle moved to the UPC tab under
        // R404.
        assertEquals("404", Store.text(city, "route_id"));
        back.requireView().findViewById(R.id.idUpcWise).performClick();
        assertTrue(texts(rowWith(loaded(main, Upcfragment.class), "MP04TB4001")).contains("R404"));
    }

    @Test
    public void cityDispatchAsksDelayReasonWhenLateThenIsStoredAndCounted() {
        // just past midnight, for a vehicle due before it
        clockAt(LocalTime.of(0, 10));
        // An STD of 23:50 with the clock at 00:10 puts the save twenty minutes past STD across
        // midnight, which the save below treats as late.
        server.store.find("vehicles", "id", "401").addProperty("std", "23:50:00");
        JsonObject attendance = attend("401", "1");
        MainActivity main = openMain();
        HomeDashboard home = showing(main, HomeDashboard.class);
        waitFor(() -> texts(home.requireView()).contains("Central Printing Plant"));
        // Both counters are read before dispatch, so the later checks work by difference and not
        // by the seeded totals.
        long vehicles = counter(main, R.id.vehicleDispatch);
        long po = counter(main, R.id.podist);

        home.requireView().findViewById(R.id.vdispatch).performClick();
        AddDepoDispatch add = dispatch(main, loaded(main, Cityfragment.class), "MP04TB4001", AddDepoDispatch.class);
        assertEquals("MP04TB4001 (Regular)", shownText(add, R.id.vehicleNumber));
        assertEquals("R401", shownText(add, R.id.tvRouteCode));
        // the vehicle's previous vendor is preselected and its unit vehicle shown
        waitFor(() -> "V1001".equals(shownText(add, R.id.txtSelectVenSap)));
        assertEquals("Ramesh Travels V1001", shownText(add, R.id.spnUnitVendor));
        waitFor(() -> "MP04TB4001".equals(shownText(add, R.id.spnUnitVehicle)));
        // the row saved before dispatch, and a depot row added with the pickers
        assertTrue(texts(rowWith(add, "City Depot")).containsAll(List.of("CEN1", "150", "3")));
        // On this screen dispatchBtn adds an empty depot row that shows "Select Deponame".
        add.requireView().findViewById(R.id.dispatchBtn).performClick();
        // a second quick tap on a row's close icon, before the list is laid out again, removes nothing more
        View close = rowWith(add, "Select Deponame").findViewById(R.id.closeView);
        close.performClick();
        close.performClick();
        // After the single removal, a fresh empty row is added and filled as Lake Depot.
        add.requireView().findViewById(R.id.dispatchBtn).performClick();
        fillRow(add, "Select Deponame", R.id.tvDepo, "Lake Depot", "CEN2", "200", "4");

        // past the vehicle's STD the save asks for a delay reason first
        add.requireView().findViewById(R.id.saveData).performClick();
        assertTrue(lastToast().startsWith("Please Add delay STD Time=23:50:00"));
        assertEquals(View.VISIBLE, add.requireView().findViewById(R.id.addRemarkLayout).getVisibility());
        // A second save without a reason is refused again and stores nothing.
        add.requireView().findViewById(R.id.saveData).performClick();
        assertEquals("Enter Reason ", lastToast());
        assertNull(dispatchOf(attendance));
        pick(add.requireView().findViewById(R.id.selectReason), "EDITION DELAY");
        type(add.requireView(), R.id.remarktxt, "Plates late");
        add.requireView().findViewById(R.id.saveData).performClick();

        // A successful save returns to the City list, and the dispatched vehicle is gone from it.
        Cityfragment list = loaded(main, Cityfragment.class);
        assertFalse(listed(list).toString().contains("MP04TB4001"));
        JsonObject stored = dispatchOf(attendance);
        // Both rows are stored in screen order, and the removed empty row leaves no trace.
        assertEquals(List.of("City Depot/CEN1/150/3/", "Lake Depot/CEN2/200/4/"), depots(stored));
        // The dispatch is stored with status 1, the picked reason id, the typed remark and the
        // preselected vendor, and city_upc reads City for this City-tab dispatch.
        assertEquals(List.of("1", "401", "401", "City", "1", "Plates late", "V1001"), List.of(Store.text(stored, "status"),
                Store.text(stored, "vehicle_id"), Store.text(stored, "route_id"), Store.text(stored, "city_upc"),
                Store.text(stored, "delay_reason_id"), Store.text(stored, "delay_remark"), Store.text(stored, "vendor_sap_code")));
        // On dispatch the attendance status moves from 1 to 2.
        assertEquals("2", Store.text(attendance, "status"));
        // the dashboard counts the dispatched vehicle and its PO
        openMenu(main, "Dashboard");
        waitFor(() -> counter(main, R.id.vehicleDispatch) == vehicles + 1);
        // The PO counter rises by the two stored rows' PO: 150 + 200 = 350.
        assertEquals(po + 350, counter(main, R.id.podist));
    }

    @Test
    public void upcDispatchNeedsFilledDepotRowsAndCanMarkAbsent() {
        clockAt(LocalTime.of(23, 0));
        JsonObject attendance = attend("402", "1");
        MainActivity main = openMain();
        openMenu(main, "Vehicle Dispatch");
        loaded(main, Cityfragment.class).requireView().findViewById(R.id.idUpcWise).performClick();
        AddDepoDispatchUpc add = dispatch(main, loaded(main, Upcfragment.class), "MP04TB4002", AddDepoDispatchUpc.class);
        waitFor(() -> "V1002".equals(shownText(add, R.id.txtSelectVenSap)));
        // With no rows at all, the save is refused before any field is checked.
        add.requireView().findViewById(R.id.saveData).performClick();
        assertEquals("Please Add Depo", lastToast());
        add.requireView().findViewById(R.id.dispatchBtn).performClick();
        // Looked up only to confirm the empty row is there before it is saved unfilled.
        rowWith(add, "Select Deponame");
        add.requireView().findViewById(R.id.saveData).performClick();
        assertEquals("please fill all field", lastToast());
        assertNull(dispatchOf(attendance));

        fillRow(add, "Select Deponame", R.id.tvDepo, "City Depot", "CEN1", "90", "2");
        // Marking the vehicle absent still saves the filled row, but the dispatch gets status 4
        // and the attendance goes back to 0.
        add.requireView().findViewById(R.id.chk_mark_abs).performClick();
        add.requireView().findViewById(R.id.saveData).performClick();
        Upcfragment list = loaded(main, Upcfragment.class);
        assertFalse(listed(list).toString().contains("MP04TB4002"));
        JsonObject stored = dispatchOf(attendance);
        assertEquals("4", Store.text(stored, "status"));
        assertEquals(List.of("City Depot/CEN1/90/2/"), depots(stored));
        assertEquals("0", Store.text(attendance, "status"));
    }

    @Test
    public void linkedRouteDispatchNeedsAVendorAndTakesInIhRows() {
        clockAt(LocalTime.of(23, 0));
        JsonObject attendance = attend("403", "1");
        MainActivity main = openMain();
        openMenu(main, "Vehicle Dispatch");
        loaded(main, Cityfragment.class).requireView().findViewById(R.id.idLinkRoute).performClick();
        AddDepoDispatchLinkedRoute add = dispatch(main, loaded(main, LinkRoutefragment.class), "MP04TB4003", AddDepoDispatchLinkedRoute.class);
        // addInIh adds a row that starts as "Select INIH" and has no depot. Its stored depot name
        // is therefore empty and its in_ih is IH.
        add.requireView().findViewById(R.id.addInIh).performClick();
        fillRow(add, "Select INIH", R.id.tvINIH, "IH", "CEN1", "40", "1");
        // The save stops on the vendor check, and nothing is stored.
        add.requireView().findViewById(R.id.saveData).performClick();
        assertEquals("Please Select Vendor", lastToast());
        assertNull(dispatchOf(attendance));

        // Picking a vendor fills its SAP code into txtSelectVenSap, and that code is what gets
        // stored.
        pick(add.requireView().findViewById(R.id.spnUnitVendor), "Sita Carriers (V1002)");
        assertEquals("V1002", shownText(add, R.id.txtSelectVenSap));
        add.requireView().findViewById(R.id.saveData).performClick();
        loaded(main, LinkRoutefragment.class);
        JsonObject stored = dispatchOf(attendance);
        assertEquals(List.of("/CEN1/40/1/IH"), depots(stored));
        assertEquals(List.of("1", "V1002", "Regular"), List.of(Store.text(stored, "status"), Store.text(stored, "vendor_sap_code"),
                Store.text(stored, "taxi_running_type")));
    }
}
