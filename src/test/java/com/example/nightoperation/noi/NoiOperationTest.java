/*
 * Covers the side-menu screens for the route master, route-vehicle mapping, print delay and taxi
 * attendance, each reached through openMenu on a freshly opened main activity. Each test works the
 * screen as a user would, then checks the shown rows and the records in the server's store. rows
 * is a short form of the store's where lookup. Refused saves are checked two ways: by the toast
 * text, and by the store staying unchanged. The attendance test ends by showing that the vehicles
 * marked arrived are the ones the City dispatch list offers.
 */
package com.example.nightoperation.noi;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.example.nightoperation.MainActivity;
import com.example.nightoperation.R;
import com.example.nightoperation.noiemployee.CasusalExtraAttendenceList;
import com.example.nightoperation.noiemployee.Cityfragment;
import com.example.nightoperation.noiemployee.HomeDashboard;
import com.example.nightoperation.noiemployee.PrintDelayAddFragment;
import com.example.nightoperation.noiemployee.RegularVehicleAttendenceList;
import com.example.nightoperation.noiemployee.RoutePlantList;
import com.example.nightoperation.noiemployee.RouteVehicleMappingADD;
import com.example.nightoperation.noiemployee.RouteVehicleMappingEdit;
import com.example.nightoperation.noiemployee.RouteVehicleMappingList;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs N7-N10: route master, route-vehicle mapping, print delay and taxi attendance, from the side menu. */
public class NoiOperationTest extends OperationTest {

    private List<JsonObject> rows(String table, String field, String value) {
        // Returns the records of a table whose field equals the given value, or an empty list when
        // none match.
        return server.store.where(table, field, value);
    }

    @Test
    public void routeMasterListsPlantRoutesAndSearchFiltersThem() {
        MainActivity main = openMain();
        openMenu(main, "Route Master");
        RoutePlantList routes = showing(main, RoutePlantList.class);
        View row = rowWith(routes, "R403");
        // The whole row is compared, so an added or reordered text in the row fails this check.
        assertEquals(List.of("R403", "Plant - Station Link", "Central Printing Plant"), texts(row));
        int all = listed(routes).size();

        // The lower-case search "fort hills" narrows the list to the single route R404, whose
        // first text is its code.
        type(routes.requireView(), R.id.search, "fort hills");
        waitFor(() -> listed(routes).size() == 1);
        assertEquals("R404", listed(routes).get(0).get(0));
        type(routes.requireView(), R.id.search, "");
        // Clearing the search brings back every row counted before it.
        waitFor(() -> listed(routes).size() == all);
    }

    @Test
    public void routeVehicleMappingAddAndEditShowInTheList() {
        MainActivity main = openMain();
        openMenu(main, "Route Vehicle Mapping");
        RouteVehicleMappingList list = showing(main, RouteVehicleMappingList.class);
        // The seeded mapping for R401 lists the vehicle, driver, phone and an Edit label.
        assertEquals(List.of("R401", "MP04TB4001", "Kishore Das", "9700004001", "Edit"), texts(rowWith(list, "R401")));

        list.requireView().findViewById(R.id.addBtn).performClick();
        RouteVehicleMappingADD add = showing(main, RouteVehicleMappingADD.class);
        pick(add.requireView().findViewById(R.id.selectVehicle), "MP04TB4004");
        pick(add.requireView().findViewById(R.id.selectRoute), "R404");
        add.requireView().findViewById(R.id.saveBtn).performClick();
        RouteVehicleMappingList added = showing(main, RouteVehicleMappingList.class);
        // The new row is listed under R404 with the picked vehicle and that vehicle's driver and
        // phone.
        assertEquals(List.of("R404", "MP04TB4004", "Salim Shaikh", "9700004004", "Edit"), texts(rowWith(added, "R404")));
        // The stored mapping is found by route, and its vehicle_id of 404 matches the picked
        // MP04TB4004.
        JsonObject map = server.store.select("route_vehicle_map", m -> "404".equals(Store.text(m, "route_id"))).get(0);
        assertEquals("404", Store.text(map, "vehicle_id"));

        // the edit icon opens the mapping's edit screen; another vehicle goes on the route
        rowWith(added, "R404").findViewById(R.id.imgEdit).performClick();
        RouteVehicleMappingEdit edit = showing(main, RouteVehicleMappingEdit.class);
        // The edit screen opens filled from the mapping it was opened from.
        assertTrue(texts(edit.requireView()).containsAll(List.of("MP04TB4004", "R404", "Salim Shaikh")));
        pick(edit.requireView().findViewById(R.id.sVehicle), "MP04TC4005");
        // The picked vehicle shows on the edit screen at once, before any save.
        assertTrue(texts(edit.requireView()).contains("MP04TC4005"));
        edit.requireView().findViewById(R.id.saveBtn).performClick();
        RouteVehicleMappingList edited = showing(main, RouteVehicleMappingList.class);
        assertEquals(List.of("R404", "MP04TC4005", "Ramesh Yadav", "9700004005", "Edit"), texts(rowWith(edited, "R404")));
        // map is the record read before the edit. Reading 405 from it shows that the edit changed
        // that record rather than adding another.
        assertEquals("405", Store.text(map, "vehicle_id"));
    }

    @Test
    public void mappingAddNeedsPicksAndAFreeRoute() {
        MainActivity main = openMain();
        openMenu(main, "Route Vehicle Mapping");
        showing(main, RouteVehicleMappingList.class).requireView().findViewById(R.id.addBtn).performClick();
        RouteVehicleMappingADD add = showing(main, RouteVehicleMappingADD.class);
        // The checks run in order, vehicle first and then route, so each toast isolates one
        // missing pick.
        add.requireView().findViewById(R.id.saveBtn).performClick();
        assertEquals("Please Select Vehicle", lastToast());
        pick(add.requireView().findViewById(R.id.selectVehicle), "MP04TB4004");
        add.requireView().findViewById(R.id.saveBtn).performClick();
        assertEquals("Please Select Route", lastToast());

        // The table size is recorded so the refused save can be shown to add nothing.
        int maps = server.store.table("route_vehicle_map").size();
        pick(add.requireView().findViewById(R.id.selectRoute), "R401");
        add.requireView().findViewById(R.id.saveBtn).performClick();
        // R401 already has a mapping, so the server refuses it. The wait is needed because the
        // toast follows that reply.
        waitFor(() -> "Route is already mapped".equals(lastToast()));
        // The add screen stays open after the refusal.
        assertTrue(shown(main) instanceof RouteVehicleMappingADD);
        assertEquals(maps, server.store.table("route_vehicle_map").size());
    }

    @Test
    public void printDelayChecksItsFieldsThenIsStored() {
        MainActivity main = openMain();
        openMenu(main, "Print Delay");
        PrintDelayAddFragment delay = showing(main, PrintDelayAddFragment.class);
        View form = delay.requireView();
        type(form, R.id.evduration, "25");
        type(form, R.id.remarktxt, "Plate change on press 2");
        pick(form.findViewById(R.id.selectReason), "EDITION DELAY");
        // Every field except the edition is filled, so this toast tests the edition check alone.
        form.findViewById(R.id.saveBtn).performClick();
        assertEquals("Please enter the edition", lastToast());
        assertTrue(rows("print_delays", "plant_id", "1").isEmpty());

        pick(form.findViewById(R.id.selectEdition), "CEN2");
        form.findViewById(R.id.saveBtn).performClick();
        // A stored delay returns to the dashboard.
        showing(main, HomeDashboard.class);
        assertEquals("Your Data is Saved", lastToast());
        JsonObject stored = rows("print_delays", "plant_id", "1").get(0);
        // reason_id 1 belongs to the picked EDITION DELAY reason, the same id the dispatch delay
        // stores.
        assertEquals(List.of("CEN2", "1", "25", "Plate change on press 2", "E1001"), List.of(Store.text(stored, "edtn_code"),
                Store.text(stored, "reason_id"), Store.text(stored, "delay_duration"), Store.text(stored, "remark"),
                Store.text(stored, "created_by")));
    }

    @Test
    public void taxiAttendanceMarksRegularAndCasualArrivedForDispatch() {
        JsonObject casual = new JsonObject();
        // A casual taxi's attendance is seeded for today with status 0 and an empty map_id. The
        // regular arrival, by contrast, is found below by its map_id.
        for (String[] field : new String[][]{{"plant_id", "1"}, {"map_id", ""}, {"vehicle_id", "405"}, {"route_id", "401"},
                {"arrival_date", LocalDate.now().toString()}, {"arrival_time", ""}, {"status", "0"}, {"taxi_running_type", "Casual"}}) {
            casual.addProperty(field[0], field[1]);
        }
        server.store.insert("attendance", casual);
        MainActivity main = openMain();
        // the dashboard's arrived card and menu 38 open the regular list: today's roster, not arrived
        showing(main, HomeDashboard.class).requireView().findViewById(R.id.arriveBtn).performClick();
        showing(main, RegularVehicleAttendenceList.class);
        openMenu(main, "Taxi Attendance");
        RegularVehicleAttendenceList regular = showing(main, RegularVehicleAttendenceList.class);
        rowWith(regular, "MP04TB4001");
        // The casual taxi does not appear in the regular list.
        assertFalse(listed(regular).toString().contains("MP04TC4005"));
        View row = rowWith(regular, "MP04TB4001");
        // Before the tap, the row's status reads Not Arrived.
        assertEquals(List.of("R401 (Main/City)", "Regular", "MP04TB4001", "Kishore Das", "9700004001", "00:00:00", "Not Arrived"), texts(row));

        row.findViewById(R.id.statusValue).performClick();
        waitFor(() -> texts(rowWith(regular, "MP04TB4001")).contains("Arrived"));
        // The regular arrival is found by map_id 401. Status 1 is the arrived value that the
        // dispatch tests also seed.
        JsonObject attended = server.store.select("attendance", a -> "401".equals(Store.text(a, "map_id"))).get(0);
        assertEquals("1", Store.text(attended, "status"));
        assertEquals("E1001", Store.text(attended, "created_by"));

        // the casual tab lists today's casual and extra taxis
        regular.requireView().findViewById(R.id.btnCausal).performClick();
        CasusalExtraAttendenceList casualList = showing(main, CasusalExtraAttendenceList.class);
        // Confirms the casual tab is its own screen and not another instance of the regular list
        // class.
        assertFalse(casualList instanceof RegularVehicleAttendenceList);
        View taxi = rowWith(casualList, "MP04TC4005");
        assertTrue(texts(taxi).containsAll(List.of("Casual", "Ramesh Yadav", "Not Arrived")));
        // a tap that the server refuses shows its message and the list again
        casual.addProperty("arrival_date", "2000-01-01");
        taxi.findViewById(R.id.statusValue).performClick();
        waitFor(() -> "No attendance of this vehicle today".equals(lastToast()));
        // The list is still shown after the refusal, not left behind a wait layout.
        assertTrue(casualList.requireView().findViewById(R.id.listView).isShown());
        casual.addProperty("arrival_date", LocalDate.now().toString());
        taxi.findViewById(R.id.statusValue).performClick();
        waitFor(() -> texts(rowWith(casualList, "MP04TC4005")).contains("Arrived"));
        assertEquals("1", Store.text(casual, "status"));

        // both arrived vehicles are in the city dispatch list
        openMenu(main, "Vehicle Dispatch");
        Fragment city = showing(main, Cityfragment.class);
        assertTrue(texts(rowWith(city, "MP04TB4001")).contains("Regular (Main)"));
        assertTrue(texts(rowWith(city, "MP04TC4005")).contains("Casual (Main)"));
    }
}
