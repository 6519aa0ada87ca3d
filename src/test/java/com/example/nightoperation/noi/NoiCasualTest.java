/*
 * Robolectric tests for the casual and extra taxi screens, the regularization of missed drop
 * punches and the previous-date dispatch form, each opened from MainActivity's menu. Helpers fill
 * drop-downs, forms and depot rows the way a user would, waiting for data loaded by asynchronous
 * requests before each pick. Each test then checks the toasts, the rows the screens show and the
 * records the server's store holds. Some tests change the server first, by inserting an attendance
 * row or by making the taxi save request throw, to reach the app's refusal and error paths.
 */
package com.example.nightoperation.noi;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.MainActivity;
import com.example.nightoperation.R;
import com.example.nightoperation.custom.BetterSpinner;
import com.example.nightoperation.noiemployee.AddTaxiVendorFragment;
import com.example.nightoperation.noiemployee.AddTaxiVendorListFragment;
import com.example.nightoperation.noiemployee.CasusalExtraAttendenceList;
import com.example.nightoperation.noiemployee.PreviousFragmentDispatch;
import com.example.nightoperation.noiemployee.PunchDetailScreen;
import com.example.nightoperation.noiemployee.RegularVehicleAttendenceList;
import com.example.nightoperation.noiemployee.RegularizationFragment;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs N21-N24: casual/extra taxi vendors and taxis, regularization of drop punches, previous-date dispatch. */
public class NoiCasualTest extends OperationTest {

    /**
     * Request path of the taxi save; a test registers a throwing handler on it to make the app get
     * an error reply.
     */
    private static final String SAVE = "night-incharge-api-v2/casualextrataxi/casulextrataxi_save";

    /** Opens the drop-down once it offers the item, and picks it. */
    private static void choose(View form, int id, String item) {
        // The wait covers drop-downs whose adapters are filled by requests: it ends once an
        // adapter exists and offers the item. setText with false skips the filtering that a typed
        // text would start. The item click listener is then called directly with the item's index
        // as both position and id, and with null for parent and view, so the screen's selection
        // handler runs as it would for a tap.
        BetterSpinner spinner = form.findViewById(id);
        waitFor(() -> spinner.getAdapter() != null && offers(spinner, item) >= 0);
        spinner.performClick();
        int at = offers(spinner, item);
        spinner.setText(item, false);
        spinner.dismissDropDown();
        spinner.getOnItemClickListener().onItemClick(null, null, at, at);
    }

    /**
     * Linear search of the adapter with equals; returns -1 when the item is absent, which the
     * waitFor condition in choose tests with >= 0.
     */
    private static int offers(BetterSpinner spinner, String item) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (item.equals(spinner.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    private static String shown(View form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    /**
     * Opens the vendor list, taps its add button and returns the form fragment that is then
     * showing.
     */
    private static AddTaxiVendorFragment taxiForm(MainActivity main) {
        openMenu(main, "Add C/E Taxi Vendor");
        showing(main, AddTaxiVendorListFragment.class).requireView().findViewById(R.id.addBtn).performClick();
        return showing(main, AddTaxiVendorFragment.class);
    }

    /**
     * Fills the taxi form on route R1000 with the contracted vendor of this label, or with a new
     * one-time vendor where it is null: the route's details sheet sets the times; returns the texts
     * the sheet showed.
     */
    private static List<String> fillTaxi(View form, String plate, String vendor) {
        // Picking the route shows a dialog; the wait for it to close makes sure the dialog taken
        // after the details tap is the details sheet.
        choose(form, R.id.spnRoute, "Plant - Casual Road");
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        form.findViewById(R.id.tvGetDetails).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's texts are collected before it is dismissed, since its views are read from
        // its window.
        List<String> details = texts(sheet.getWindow().getDecorView());
        sheet.dismiss();
        // A null vendor chooses the one-time type, whose name, contact and address are typed in by
        // hand; the contracted type instead takes them from the picked vendor.
        if (vendor == null) {
            choose(form, R.id.spnTaxivendorType, "One Time Vendor");
            type(form, R.id.edname, "SURESH PAL");
            type(form, R.id.edContact, "9800001077");
            type(form, R.id.edAddressOne, "9 MILL ROAD");
        } else {
            choose(form, R.id.spnTaxivendorType, "Running Contracted Vendor");
            choose(form, R.id.spnVendorName, vendor);
        }
        // The plate is split across four boxes, e.g. "MP04TE1050" gives "MP", "04", "TE" and
        // "1050"; the last box takes the rest, so a plate must have at least six characters.
        type(form, R.id.otp1, plate.substring(0, 2));
        type(form, R.id.otp2, plate.substring(2, 4));
        type(form, R.id.otp3, plate.substring(4, 6));
        type(form, R.id.otp4, plate.substring(6));
        choose(form, R.id.spnVehicleType, "Casual");
        type(form, R.id.edCapacity, "300");
        type(form, R.id.edVehicleChalanNumber, "ch77");
        type(form, R.id.edNegotiatedAmount, "1500");
        type(form, R.id.edNameOfStaffAndDesignation, "R VERMA NOI");
        type(form, R.id.edDriverName, "Deepak Sahu");
        type(form, R.id.edDriverNumber, "9700001050");
        return details;
    }

    @Test
    public void taxiVendorListShowsThePlantVehiclesAndSearches() {
        MainActivity main = openMain();
        openMenu(main, "Add C/E Taxi Vendor");
        AddTaxiVendorListFragment list = showing(main, AddTaxiVendorListFragment.class);
        assertEquals(List.of("MP04TD1000", "Sedan", "450", "23:10:00", "Gopal Meena", "9700001000"),
                texts(rowWith(list, "MP04TD1000")).subList(0, 6));
        // The row count before the search lets the wait detect that the filter has run.
        int all = listed(list).size();
        type(list.requireView(), R.id.search, "meena");
        waitFor(() -> listed(list).size() < all);
        // The search ignores case: the lowercase "meena" matches rows showing "Meena".
        for (List<String> row : listed(list)) {
            assertTrue(row.toString(), row.toString().toLowerCase().contains("meena"));
        }
        assertTrue(listed(list).stream().anyMatch(row -> row.get(0).equals("MP04TD1000")));
    }

    @Test
    public void registeredExtraTaxiShowsInTheVendorAndCasualAttendanceLists() {
        MainActivity main = openMain();
        View form = taxiForm(main).requireView();
        choose(form, R.id.spnTaxiType, "Extra");
        choose(form, R.id.spnReason, "EDITION DELAY");
        List<String> details = fillTaxi(form, "MP04TE1050", "MAHESH KUMAR YADAV (V1000)");
        assertTrue(details.toString(), details.containsAll(List.of("R1000", "MAHESH KUMAR YADAV", "V1000", "Sedan", "450",
                "36000", "1200", "23:10:00", "23:50:00")));
        // the route's scheduled times go into the form, the vendor's details from the plant's vendors
        assertEquals(List.of("23:10:00", "23:50:00", "MAHESH KUMAR YADAV", "9800001000", "ABCPY1000M"), List.of(
                shown(form, R.id.tvArrivalTime), shown(form, R.id.tvDepartureTime), shown(form, R.id.edname),
                shown(form, R.id.edContact), shown(form, R.id.edPan)));
        form.findViewById(R.id.btnSave).performClick();

        AddTaxiVendorListFragment list = showing(main, AddTaxiVendorListFragment.class);
        // The list shows the driver name in capitals, though the form took "Deepak Sahu".
        assertTrue(texts(rowWith(list, "MP04TE1050")).containsAll(List.of("Casual", "300", "23:10:00", "DEEPAK SAHU", "9700001050")));
        JsonObject taxi = server.store.find("casual_taxis", "VehicleNumber", "MP04TE1050");
        // The stored taxi keeps the route's departure time, the challan in capitals ("ch77"
        // becomes "CH77") and the logged-in employee as creator.
        assertEquals(List.of("Extra", "EDITION DELAY", "1000", "23:50:00", "CH77", "E1001", "1000"), List.of(
                Store.text(taxi, "TaxiType"), Store.text(taxi, "TaxiTypeReason"), Store.text(taxi, "VendorId"),
                Store.text(taxi, "TaxiDepartureTime"), Store.text(taxi, "TaxiChalanNo"), Store.text(taxi, "CreatedBy"),
                Store.text(taxi, "route_id")));
        JsonObject attendance = server.store.find("attendance", "id", Store.text(taxi, "attendance_id"));
        // Saving a taxi also creates today's attendance row with status "0", which the casual list
        // shows as "Not Arrived".
        assertEquals(List.of(LocalDate.now().toString(), "Extra", "0"), List.of(Store.text(attendance, "arrival_date"),
                Store.text(attendance, "taxi_running_type"), Store.text(attendance, "status")));

        openMenu(main, "Taxi Attendance");
        // The casual and extra list is reached through a button on the regular attendance list.
        showing(main, RegularVehicleAttendenceList.class).requireView().findViewById(R.id.btnCausal).performClick();
        CasusalExtraAttendenceList casual = showing(main, CasusalExtraAttendenceList.class);
        assertTrue(texts(rowWith(casual, "MP04TE1050")).containsAll(List.of("Extra", "DEEPAK SAHU", "9700001050", "Not Arrived")));

        // a one-time vendor's taxi; afterwards the contracted-vendor list still offers every vendor of the unit
        View again = taxiForm(main).requireView();
        // the reason picked for Extra is not sent once the type is Casual
        choose(again, R.id.spnTaxiType, "Extra");
        choose(again, R.id.spnReason, "EDITION DELAY");
        choose(again, R.id.spnTaxiType, "Casual");
        fillTaxi(again, "MP04TE1051", null);
        again.findViewById(R.id.btnSave).performClick();
        rowWith(showing(main, AddTaxiVendorListFragment.class), "MP04TE1051");
        // The stored reason is empty because the type was switched to Casual after the reason was
        // picked.
        assertEquals("", Store.text(server.store.find("casual_taxis", "VehicleNumber", "MP04TE1051"), "TaxiTypeReason"));
        View third = taxiForm(main).requireView();
        // The one-time vendor saved before is now offered among contracted vendors as "SURESH PAL
        // ()", and picking it fills its contact.
        fillTaxi(third, "MP04TE1052", "SURESH PAL   ()");
        assertEquals("9800001077", shown(third, R.id.edContact));
        choose(third, R.id.spnVendorName, "MAHESH KUMAR YADAV (V1000)");
    }

    @Test
    public void taxiSaveChecksTheFormAndKeepsItWhenRefused() {
        // An attendance row for vehicle 1000 on route 1000 today makes the server refuse the
        // contracted vehicle MP04TD1000 later in this test.
        JsonObject attended = new JsonObject();
        attended.addProperty("plant_id", "1");
        attended.addProperty("vehicle_id", "1000");
        attended.addProperty("route_id", "1000");
        attended.addProperty("arrival_date", LocalDate.now().toString());
        attended.addProperty("status", "1");
        attended.addProperty("taxi_running_type", "Regular");
        server.store.insert("attendance", attended);
        MainActivity main = openMain();
        AddTaxiVendorFragment add = taxiForm(main);
        View form = add.requireView();
        // The form checks the taxi type first, then, for Extra only, the reason.
        form.findViewById(R.id.btnSave).performClick();
        assertEquals("Please Select a taxi Type!!", lastToast());
        choose(form, R.id.spnTaxiType, "Extra");
        form.findViewById(R.id.btnSave).performClick();
        assertEquals("Please Select a reason!!", lastToast());

        // the contracted vehicle is already in today's attendance: the server refuses it
        choose(form, R.id.spnTaxiType, "Casual");
        fillTaxi(form, "MP04TD1000", "MAHESH KUMAR YADAV (V1000)");
        form.findViewById(R.id.btnSave).performClick();
        waitFor(() -> lastToast().startsWith("Vehicle is already in the attendance"));
        // A refused save stores no taxi.
        assertTrue(server.store.table("casual_taxis").isEmpty());
        // a reply without a body (server error) leaves the form as it is
        server.on(SAVE, r -> {
            throw new IllegalStateException("down");
        });
        // A new last box makes the plate MP04TD1051, which the inserted attendance row does not
        // block.
        type(form, R.id.otp4, "1051");
        form.findViewById(R.id.btnSave).performClick();
        waitFor(() -> "Something went wrong".equals(lastToast()));
        // After the error the form stays shown with its values.
        assertTrue(shown(main) instanceof AddTaxiVendorFragment);
        assertEquals("MAHESH KUMAR YADAV", shown(form, R.id.edname));
    }

    @Test
    public void regularizationListsDispatchPunchesAndRegularizesAMissedDrop() {
        MainActivity main = openMain();
        openMenu(main, "Regularization");
        RegularizationFragment list = showing(main, RegularizationFragment.class);
        View card = rowWith(list, "R1000");
        assertEquals(List.of("R1000", "MP04TD1000", "3", "1", "1"), texts(card));
        card.findViewById(R.id.cardViewClick).performClick();
        assertTrue(opened(main, PunchDetailScreen.class));

        // Robolectric does not launch an activity started with an intent, so the test builds
        // PunchDetailScreen from the intent that MainActivity started.
        PunchDetailScreen punches = Robolectric.buildActivity(PunchDetailScreen.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView drops = punches.findViewById(R.id.listView);
        waitFor(() -> drops.getAdapter().getItemCount() > 0);
        // Missed drops show "Miss Punch" with a Regularize button; punched drops show their punch
        // time.
        assertEquals(List.of(List.of("Casual Road Depot", "Miss Punch", "Regularize"), List.of("Bus Stand", "23:58:00"),
                List.of("Old Mill Gate", "Miss Punch", "Regularize")), rows(drops));
        // The reason is picked from the first row's Regularize button, which regularizes that
        // drop.
        pick(row(drops, 0).findViewById(R.id.btnRegularize), "Driver forgot to punch");
        waitFor(() -> !rows(drops).get(0).contains("Miss Punch"));
        assertEquals("Punch successfully regularized", lastToast());
        List<JsonObject> saved = server.store.select("drop_punches", p -> "1000".equals(Store.text(p, "dispatch_id"))
                && "1000".equals(Store.text(p, "drop_id")));
        // The stored punch holds the picked reason's id and the logged-in employee as creator.
        assertEquals(List.of("2", "E1001"), List.of(Store.text(saved.get(0), "reason_id"), Store.text(saved.get(0), "created_by")));
        // The row now shows the dropping time the server stored.
        assertEquals(List.of("Casual Road Depot", Store.text(saved.get(0), "dropping_time")), rows(drops).get(0));
    }

    /** Menu 61, once its depot and saved-row requests are answered. */
    private static PreviousFragmentDispatch previous(MainActivity main) {
        // The wait ends once the wait layout is gone, so the drop-downs have their data.
        openMenu(main, "Previous Date Dispatch");
        PreviousFragmentDispatch screen = showing(main, PreviousFragmentDispatch.class);
        waitFor(() -> screen.requireView().findViewById(R.id.pleaseWaitlayout).getVisibility() == View.GONE);
        return screen;
    }

    /**
     * A new depot row is found by its placeholder "Select Deponame", and by the depot's name once
     * that is picked.
     */
    private static void addDepot(Fragment screen, String depot, String edition, String po, String bundles) {
        screen.requireView().findViewById(R.id.dispatchBtn).performClick();
        pick(rowWith(screen, "Select Deponame").findViewById(R.id.tvDepo), depot);
        pick(rowWith(screen, depot).findViewById(R.id.tvEdn), edition);
        type(rowWith(screen, depot), R.id.totalPo, po);
        type(rowWith(screen, depot), R.id.vehicleBundleId, bundles);
    }

    /**
     * Excludes the seeded dispatch 1000, so only dispatches saved by the test are returned.
     */
    private List<JsonObject> previousDispatches() {
        return server.store.select("dispatches", d -> "1000".equals(Store.text(d, "vehicle_id")) && !"1000".equals(Store.text(d, "id")));
    }

    /**
     * Unlike the other depot lists, these strings end with in_ih, which is empty here and leaves a
     * trailing slash, e.g. "City Depot/CEN1/500/10/".
     */
    private static List<String> depots(JsonObject dispatch) {
        List<String> depots = new ArrayList<>();
        for (JsonElement depot : dispatch.getAsJsonArray("depots")) {
            JsonObject d = depot.getAsJsonObject();
            depots.add(String.join("/", Store.text(d, "depot_name"), Store.text(d, "edtn_code"), Store.text(d, "po"),
                    Store.text(d, "no_of_bundle"), Store.text(d, "in_ih")));
        }
        return depots;
    }

    /** Taps Ok on the saved message; returns the fresh screen that follows. */
    private static PreviousFragmentDispatch confirmSaved(MainActivity main, PreviousFragmentDispatch screen) {
        // The check for an AlertDialog keeps a wait dialog that is still open from being taken for
        // the saved message.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog saved = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(saved.getWindow().getDecorView()).contains("Dispatch Regualarization details has been Saved."));
        saved.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        PreviousFragmentDispatch next = showing(main, PreviousFragmentDispatch.class);
        // The wait ends once MainActivity shows a fragment instance other than the old screen.
        waitFor(() -> shown(main) != screen);
        return next;
    }

    @Test
    public void previousDateDispatchNeedsADepotThenIsStored() {
        MainActivity main = openMain();
        PreviousFragmentDispatch screen = previous(main);
        View form = screen.requireView();
        // On this screen spnTaxiType offers the vehicles.
        choose(form, R.id.spnTaxiType, "MP04TD1000");
        choose(form, R.id.spnRoute, "Plant - Casual Road");
        choose(form, R.id.spnTrip, "2");
        String yesterday = LocalDate.now().minusDays(1).toString();
        // The date defaults to the day before today.
        assertEquals(yesterday, shown(form, R.id.txtDate));
        assertTrue(form.findViewById(R.id.selectReason).isShown());
        pick(form.findViewById(R.id.selectReason), "EDITION DELAY");
        type(form, R.id.remarktxt, "Plates late");
        pick(form.findViewById(R.id.spnUnitVendor), "Ramesh Travels (V1001)");
        form.findViewById(R.id.submit).performClick();
        // Without a depot row the save is refused locally and no dispatch is stored.
        assertEquals("Please Add Depo", lastToast());
        assertTrue(previousDispatches().isEmpty());

        addDepot(screen, "City Depot", "CEN1", "500", "10");
        form.findViewById(R.id.submit).performClick();
        assertNotSame(screen, confirmSaved(main, screen));
        JsonObject stored = previousDispatches().get(0);
        // A dispatch saved without marking absent has status "3"; the vendor code V1001 comes from
        // the picked label.
        assertEquals(List.of("3", yesterday, "1000", "2", "1", "Plates late", "V1001", "City", "E1001"), List.of(
                Store.text(stored, "status"), Store.text(stored, "publ_date"), Store.text(stored, "route_id"),
                Store.text(stored, "taxi_trip"), Store.text(stored, "delay_reason_id"), Store.text(stored, "delay_remark"),
                Store.text(stored, "vendor_sap_code"), Store.text(stored, "city_upc"), Store.text(stored, "created_by")));
        assertEquals(List.of("City Depot/CEN1/500/10/"), depots(stored));
    }

    @Test
    public void previousDateDispatchNeedsReasonVendorAndVehicleAndCanMarkAbsent() {
        MainActivity main = openMain();
        PreviousFragmentDispatch screen = previous(main);
        View form = screen.requireView();
        addDepot(screen, "Lake Depot", "CEN2", "80", "2");
        form.findViewById(R.id.submit).performClick();
        // The form checks the reason first, then the vendor; the depot row was added so that check
        // passes.
        assertEquals("Enter Reason ", lastToast());
        pick(form.findViewById(R.id.selectReason), "OTHER, PLEASE SPECIFY");
        form.findViewById(R.id.submit).performClick();
        assertEquals("Please Select Vendor", lastToast());
        // the screen sends no vehicle, route or trip unless picked: the server refuses the save
        pick(form.findViewById(R.id.spnUnitVendor), "Sita Carriers (V1002)");
        form.findViewById(R.id.submit).performClick();
        // The server refuses the save because the vehicle, route and trip are missing, and no
        // dispatch is stored.
        waitFor(() -> "Please select vehicle, route and trip".equals(lastToast()));
        assertTrue(previousDispatches().isEmpty());

        choose(form, R.id.spnTaxiType, "MP04TD1000");
        choose(form, R.id.spnRoute, "Plant - Casual Road");
        choose(form, R.id.spnTrip, "1");
        // Ticking the mark-absent box stores status "4" in place of "3".
        form.findViewById(R.id.chk_mark_abs).performClick();
        form.findViewById(R.id.submit).performClick();
        confirmSaved(main, screen);
        JsonObject stored = previousDispatches().get(0);
        // "OTHER, PLEASE SPECIFY" is stored as reason id "3".
        assertEquals(List.of("4", "3", "1", "V1002"), List.of(Store.text(stored, "status"), Store.text(stored, "delay_reason_id"),
                Store.text(stored, "taxi_trip"), Store.text(stored, "vendor_sap_code")));
        assertEquals(List.of("Lake Depot/CEN2/80/2/"), depots(stored));
    }
}
