/*
 * Tests the vendor's vacant-route screens from the dashboard onward. These are the two requisition
 * lists (new-taxi rows in recycler, vacant-route rows in recycler1), the requisition details,
 * placing and editing a bid in ApplyBidActivity, and viewing a submitted bid. Tests log in through
 * the inherited login, reach the list with openList, and find rows by their route code with row,
 * which scrolls each position into view so the layout manager has bound it. Form helpers type into
 * fields, set dates through the DatePickerDialog the field opens, and wait for progress dialogs to
 * close with settled. Results are checked both on screen and in the server store's
 * requisition_bids rows, through bid and values.
 */
package com.example.nightoperation.vendor;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.R;
import com.example.nightoperation.custom.BetterSpinner;
import com.example.nightoperation.vendor.view.ApplyBidActivity;
import com.example.nightoperation.vendor.view.BidDetailsViewActivity;
import com.example.nightoperation.vendor.view.VacantRoutActivity;
import com.example.nightoperation.vendor.view.VacantRoutDetailsActivity;
import com.example.nightoperation.vendor.view.VendorDashboardActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import standin.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** V10-V14: the vacant-route requisitions and the vendor's bids, from the dashboard. */
public class VacantRouteTest extends VendorTest {

    /**
     * Mobile number the vendor tests log in with; another vendor logs in with 9800000301 to
     * compare statuses.
     */
    private static final String RAVI = "9800000300";
    /**
     * Keeps validity dates in the future whatever year the tests run; run in 2025 it is 2026, so
     * the licence expiry typed later is 31-1-2028.
     */
    private static final int NEXT_YEAR = Calendar.getInstance().get(Calendar.YEAR) + 1;

    @Test
    public void vacantRouteListShowsBothKindsWithTheVendorsBidStatus() {
        VacantRoutActivity list = openList(RAVI);
        // Both list headings must be visible, one for each kind of requisition.
        assertTrue(list.findViewById(R.id.txt_new).isShown());
        assertTrue(list.findViewById(R.id.txt_vr).isShown());

        // Each row reads route name, route code, the vendor's bid status and the action label, in
        // that order.
        assertEquals(Arrays.asList("Bhopal - Sehore", "BPL-N01", "Not Applied", "View Requisition"), texts(row(list, R.id.recycler, "BPL-N01")));
        assertEquals(Arrays.asList("Bhopal - Vidisha", "BPL-N03", "You are Selected", "View Requisition Bid"), texts(row(list, R.id.recycler, "BPL-N03")));
        assertEquals(Arrays.asList("Kolar Road", "BPL-C07", "Not Applied", "View Requisition"), texts(row(list, R.id.recycler1, "BPL-C07")));
        // Only a row the vendor has applied to shows the extra Edit action.
        assertEquals(Arrays.asList("Hoshangabad Road", "BPL-C08", "Applied", "View Requisition Bid", "Edit"), texts(row(list, R.id.recycler1, "BPL-C08")));

        View closed = row(list, R.id.recycler, "BPL-N02");
        assertEquals(Arrays.asList("Bhopal - Raisen", "BPL-N02", "Not Applied", "Closed"), texts(closed));
        // A closed requisition shows Closed and its action cannot be pressed.
        assertFalse(closed.findViewById(R.id.txt_action).isEnabled());
        // The arrow expands the row to show its location details under the same row view.
        closed.findViewById(R.id.img_arrow).performClick();
        assertTrue(texts(closed).containsAll(Arrays.asList("Madhya Pradesh", "Bhopal Unit", "Bhopal Plant", "UPC", "1")));

        row(list, R.id.recycler1, "BPL-C07").findViewById(R.id.txt_action).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(VacantRoutDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("702", details.getStringExtra("taxiquoteid"));
        // Rows from the vacant-route list open details with type 2 and the requisition's quote id.
        assertEquals("2", details.getStringExtra("type"));
    }

    @Test
    public void listRowsFollowTheVendorsOwnBidAndARecycledRowKeepsNoButtonState() {
        VacantRoutActivity list = openList(RAVI);
        RecyclerView newTaxi = list.findViewById(R.id.recycler);
        RecyclerView.ViewHolder closed = newTaxi.getChildViewHolder(row(list, R.id.recycler, "BPL-N02"));
        int open = newTaxi.getChildAdapterPosition(row(list, R.id.recycler, "BPL-N01"));
        // Rebinds the closed row's holder to an open requisition's position. The action must come
        // back enabled, so binding has to reset the enabled state each time rather than only
        // disabling it.
        newTaxi.getAdapter().bindViewHolder(closed, open);
        assertTrue(closed.itemView.findViewById(R.id.txt_action).isEnabled());
        RecyclerView vr = list.findViewById(R.id.recycler1);
        RecyclerView.ViewHolder bid = vr.getChildViewHolder(row(list, R.id.recycler1, "BPL-C08"));
        // Likewise a holder that showed an applied bid, rebound to unbid BPL-C07, must lose its
        // Applied status and Edit label.
        vr.getAdapter().bindViewHolder(bid, vr.getChildAdapterPosition(row(list, R.id.recycler1, "BPL-C07")));
        assertEquals(Arrays.asList("Kolar Road", "BPL-C07", "Not Applied", "View Requisition"), texts(bid.itemView));

        VacantRoutActivity other = openList("9800000301");
        // Statuses follow the logged-in vendor's own bid: the other vendor is Not Selected on
        // BPL-N03 and has not applied to BPL-C08.
        assertEquals("You are Not Selected", ((TextView) row(other, R.id.recycler, "BPL-N03").findViewById(R.id.txt_applied_status)).getText().toString());
        assertEquals(Arrays.asList("Hoshangabad Road", "BPL-C08", "Not Applied", "View Requisition"), texts(row(other, R.id.recycler1, "BPL-C08")));
    }

    @Test
    public void requisitionDetailsOfBothKinds() {
        VacantRoutActivity list = openList(RAVI);
        VacantRoutDetailsActivity newTaxi = details(list, R.id.recycler, "BPL-N01");
        assertEquals("Bhopal - Sehore", text(newTaxi, R.id.txt_route_name));
        assertEquals("Plant - Sehore Bus Stand", text(newTaxi, R.id.txt_route_name_route_details));
        assertEquals("Main", text(newTaxi, R.id.txt_route_type));
        // The requisition asks for a capacity of 800 copies; the bid form later refuses anything
        // below this.
        assertEquals("800", text(newTaxi, R.id.txt_capacity_of_taxi));
        assertEquals("Pickup", text(newTaxi, R.id.txt_prefred_taxi_type));
        assertEquals("1200", text(newTaxi, R.id.txt_copies_approx));
        // Each stop row reads sequence, place, distance and time; listRow scrolls the position
        // into view first.
        assertEquals(Arrays.asList("1", "Phanda", "20", "02:10"), texts(listRow(newTaxi.findViewById(R.id.recycler), 0)));
        assertEquals(Arrays.asList("2", "Sehore Bus Stand", "18", "02:45"), texts(listRow(newTaxi.findViewById(R.id.recycler), 1)));
        assertTrue(newTaxi.findViewById(R.id.btn_click_to_open).isShown());

        VacantRoutDetailsActivity vr = details(list, R.id.recycler1, "BPL-C07");
        assertEquals("Kolar Road", text(vr, R.id.txt_route_name));
        assertEquals("Link", text(vr, R.id.txt_route_type));
        assertEquals("3", text(vr, R.id.txt_no_of_dropping_point));
        assertEquals("950", text(vr, R.id.txt_copies_approx));
        assertEquals(Arrays.asList("3", "Chuna Bhatti", "4", "02:35"), texts(listRow(vr.findViewById(R.id.recycler), 2)));
        vr.findViewById(R.id.btn_click_to_open).performClick();
        Intent bid = shadowOf(vr).getNextStartedActivity();
        assertEquals(ApplyBidActivity.class.getName(), bid.getComponent().getClassName());
        // The same id 702 goes out as quote, vacant-route and route id; distance 24 later becomes
        // the bid's distance_going.
        assertEquals(Arrays.asList("702", "702", "702", "24", "1"), Arrays.asList(bid.getStringExtra("taxiquoteid"),
                bid.getStringExtra("vacantrouteid"), bid.getStringExtra("route_id"), bid.getStringExtra("distance_total"),
                bid.getStringExtra("add_update")));
    }

    @Test
    public void vendorPlacesABidOnAVacantRouteAndItShowsAsBid() throws IOException {
        VacantRoutDetailsActivity details = details(openList(RAVI), R.id.recycler1, "BPL-C07");
        // The open-form button is pressed only once shown, after the details have loaded.
        waitFor(() -> details.findViewById(R.id.btn_click_to_open).isShown());
        details.findViewById(R.id.btn_click_to_open).performClick();
        ApplyBidActivity form = next(details, ApplyBidActivity.class);
        // The taxi-type and fuel spinners must have their adapters set before pick can choose from
        // them.
        waitFor(() -> spinner(form, R.id.spnTaxiType).getAdapter() != null && spinner(form, R.id.tvFuelType).getAdapter() != null);

        type(form, R.id.edt_taxi_ragistration_number, "MP04TX7020");
        // Month is given 1 to 12; the form saves this date as 10-5-2022, with no zero padding.
        date(form, R.id.edt_taxi_ragistration_date, 2022, 5, 10);
        pick(spinner(form, R.id.spnTaxiType), "Van");
        type(form, R.id.edt_capacity_in_copies, "650");
        pick(spinner(form, R.id.tvFuelType), "CNG");
        type(form, R.id.edt_make_year, "2021");
        type(form, R.id.edt_milage_litre, "15");
        pick(spinner(form, R.id.spnApplyAs), "Individual/Firm/Proprietorship");
        check(form, R.id.radioShared);
        check(form, R.id.radioOtherVendor);
        // Choosing Other Vendor changes the competitor field's hint; the typed name is then saved
        // as other_vendor_name while competitor_name stays empty.
        assertEquals("Other Vendor Name", ((EditText) form.findViewById(R.id.edt_competitor)).getHint().toString());
        type(form, R.id.edt_competitor, "RAJ TRAVELS");
        check(form, R.id.radioYes);
        check(form, R.id.radioPerKm);
        type(form, R.id.edt_cost, "22");
        type(form, R.id.edt_DriverName, "KISHORE");
        type(form, R.id.edt_DriverContactNo, "9800000702");
        type(form, R.id.edt_LicenceNo, "MP0420210702");
        date(form, R.id.edt_ExpiryDate, NEXT_YEAR + 2, 1, 31);
        type(form, R.id.edt_PUCNo, "PUC702");
        type(form, R.id.edt_InsuranceNo, "INS702");
        date(form, R.id.edt_InsuranceValiditystartDate, 2025, 4, 1);
        date(form, R.id.edt_InsuranceValidityEnddate, NEXT_YEAR, 3, 31);
        File licence = attach(form, R.id.edt_upload_licence_copy, "licence.jpg");
        attach(form, R.id.edt_vehicle_rc_copy, "rc.jpg");

        form.findViewById(R.id.txt_english).performClick();
        waitFor(() -> shown(R.id.webview) != null);
        // The terms open in a dialog whose WebView is given HTML data; the last loaded data is
        // checked for the heading.
        String terms = shadowOf((WebView) shown(R.id.webview).findViewById(R.id.webview)).getLastLoadData().data;
        assertTrue(terms.contains("Terms and Conditions"));
        shown(R.id.webview).findViewById(R.id.img_close).performClick();
        check(form, R.id.chk_terms_condi);
        // Waits out any progress dialog before submitting, so the submit click is not made while a
        // request is pending.
        settled();

        form.findViewById(R.id.submit).performClick();
        // Submitting without the insurance copy is refused with a toast, and no bid row is written
        // for requisition 702 and vendor 300.
        assertEquals("Please upload vehicle insurance copy", lastToast());
        assertNull(bid("702", "300"));
        attach(form, R.id.edt_vehicle_insurance_copy, "insurance.jpg");
        form.findViewById(R.id.submit).performClick();

        VendorDashboardActivity home = waitNext(form, VendorDashboardActivity.class);
        assertEquals("Bid submitted successfully", lastToast());
        JsonObject bid = bid("702", "300");
        List<String> fields = Arrays.asList("taxi_registation_no", "taxi_registation_date", "taxi_type", "fule_type",
                "capicity_in_copies", "apply_as", "taxi_hire_type", "competitor", "competitor_name", "other_vendor_name",
                "vechile_cost", "basic_cost", "distance_going", "route_id", "expiry_date", "d_licence_copy", "puc_copy");
        // Expected order matches fields. puc_copy is empty because no PUC copy was attached, and
        // d_licence_copy keeps the uploaded file's own name.
        assertEquals(Arrays.asList("MP04TX7020", "10-5-2022", "720", "732", "650", "2", "Shared", "Other Vendor", "",
                "RAJ TRAVELS", "Per Km", "22", "24", "702", "31-1-" + (NEXT_YEAR + 2), licence.getName(), ""), values(bid, fields));

        home.findViewById(R.id.lin_vacant_rout).performClick();
        VacantRoutActivity list = next(home, VacantRoutActivity.class);
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.recycler1)).getAdapter() != null);
        assertEquals(Arrays.asList("Kolar Road", "BPL-C07", "Applied", "View Requisition Bid", "Edit"), texts(row(list, R.id.recycler1, "BPL-C07")));
        // the bid's view (V14) shows the uploaded licence as it was sent
        bidView(list, R.id.recycler1, "BPL-C07").findViewById(R.id.txt_upload_licence_copy).performClick();
        // Opening the licence from the bid view must serve back the exact bytes that were
        // uploaded, as a JPEG.
        assertArrayEquals(Files.readAllBytes(licence.toPath()), served(loaded(), "image/jpeg"));
    }

    @Test
    public void bidFormRefusesARunningTaxiTooSmallACapacityAndALateMakeYear() {
        VacantRoutDetailsActivity details = details(openList(RAVI), R.id.recycler, "BPL-N01");
        details.findViewById(R.id.btn_click_to_open).performClick();
        ApplyBidActivity form = next(details, ApplyBidActivity.class);
        settled();

        // Any vehicle with status 1 in the store counts as already running; its number must be
        // refused.
        String running = Store.text(server.store.where("vehicles", "status", "1").get(0), "vehicle_number");
        refused(form, R.id.edt_taxi_ragistration_number, running, "This taxi is already running on a route");
        // 500 is below the requisition's 800 copies, so the field is refused and emptied.
        refused(form, R.id.edt_capacity_in_copies, "500", "Capacity must be at least 800 copies");
        date(form, R.id.edt_taxi_ragistration_date, 2020, 8, 1);
        // Registration year 2020 is set first, so make year 2023 falls after it and is refused.
        refused(form, R.id.edt_make_year, "2023", "Make year must not be after the registration year");
    }

    @Test
    public void vendorEditsABidAndTheBidViewShowsTheNewValues() throws IOException {
        VacantRoutActivity list = openList(RAVI);
        row(list, R.id.recycler1, "BPL-C08").findViewById(R.id.txt_edit).performClick();
        ApplyBidActivity form = next(list, ApplyBidActivity.class);
        // The edit form loads the existing bid; its registration number appearing shows the fields
        // have been filled.
        waitFor(() -> text(form, R.id.edt_taxi_ragistration_number).equals("MP04TX7500"));
        assertTrue(((RadioButton) form.findViewById(R.id.radioShared)).isChecked());
        assertTrue(((RadioButton) form.findViewById(R.id.radioCompetitor)).isChecked());
        assertEquals(Arrays.asList("CITY NEWS", "Pickup", "Diesel", "Company"), Arrays.asList(text(form, R.id.edt_competitor),
                text(form, R.id.spnTaxiType), text(form, R.id.tvFuelType), text(form, R.id.spnApplyAs)));
        // A view link is shown only for a copy the bid already holds: the RC copy has one, the PUC
        // copy does not.
        assertTrue(form.findViewById(R.id.edt_vehicle_rc_copy_view).isShown());
        assertFalse(form.findViewById(R.id.edt_puc_copy_view).isShown());
        form.findViewById(R.id.edt_upload_licence_copy_view).performClick();
        // Viewing the stored licence loads it from the server under the bid's upload folder.
        assertEquals(server.url() + "uploads/bids/750/licence_750.jpg", loaded());
        served(loaded(), "image/jpeg");
        shown(R.id.webview).findViewById(R.id.img_close).performClick();

        type(form, R.id.edt_capacity_in_copies, "1000");
        // Waits for any progress dialog raised after the capacity entry before typing the cost.
        settled();
        type(form, R.id.edt_cost, "23500");
        check(form, R.id.chk_terms_condi);
        File puc = attach(form, R.id.edt_puc_copy, "puc.jpg");
        form.findViewById(R.id.submit).performClick();

        VendorDashboardActivity home = waitNext(form, VendorDashboardActivity.class);
        assertEquals("Bid updated successfully", lastToast());
        // Only capacity, cost and the PUC copy change; the RC copy keeps its stored name because
        // nothing new was attached.
        assertEquals(Arrays.asList("1000", "23500", "30", "Competitor", puc.getName(), "rc_750.jpg"), values(bid("703", "300"),
                Arrays.asList("capicity_in_copies", "basic_cost", "distance_going", "competitor", "puc_copy", "v_rc_copy")));

        home.findViewById(R.id.lin_vacant_rout).performClick();
        BidDetailsViewActivity view = bidView(next(home, VacantRoutActivity.class), R.id.recycler1, "BPL-C08");
        assertEquals("1000", text(view, R.id.txt_capacity_of_taxi));
        assertEquals("23500", text(view, R.id.txt_basic_cost));
        // With this hire type the total equals the basic cost.
        assertEquals("23500", text(view, R.id.txt_total_cost));
        // a fixed monthly cost is the quoted cost itself
        assertEquals("23500", text(view, R.id.txt_quoted_cost));
        view.findViewById(R.id.txt_puc_copy).performClick();
        assertArrayEquals(Files.readAllBytes(puc.toPath()), served(loaded(), "image/jpeg"));
    }

    @Test
    public void vendorViewsASubmittedBid() throws IOException {
        BidDetailsViewActivity view = bidView(openList(RAVI), R.id.recycler, "BPL-N03");
        assertEquals(Arrays.asList("Bhopal - Vidisha", "BPL-N03", "UPC", "MP04TX7510", "Pickup", "CNG", "1200", "Independent",
                "Per Km", "24", "SURESH PAL", "1-6-2031"), Arrays.asList(text(view, R.id.txt_route_name), text(view, R.id.txt_route_code),
                text(view, R.id.txt_city_upc), text(view, R.id.txt_taxi_registration_number), text(view, R.id.txt_taxi_type),
                text(view, R.id.txt_fuel_type), text(view, R.id.txt_capacity_of_taxi), text(view, R.id.txt_taxi_hire_type),
                text(view, R.id.txt_cost), text(view, R.id.txt_total_cost), text(view, R.id.txt_driver_name), text(view, R.id.txt_expiry_date)));

        // 24 a km over the route's 112 km
        assertEquals("2688", text(view, R.id.txt_quoted_cost));

        view.findViewById(R.id.txt_upload_licence_copy).performClick();
        Dialog document = shown(R.id.webview);
        // The document dialog is titled for the copy that was tapped.
        assertEquals("Licence Copy", ((TextView) document.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(server.url() + "uploads/bids/751/licence_751.jpg", loaded());
        served(loaded(), "image/jpeg");
    }

    /** From the login to the dashboard's vacant-route list, loaded. */
    private VacantRoutActivity openList(String mobile) {
        VendorDashboardActivity home = login(mobile);
        home.findViewById(R.id.lin_vacant_rout).performClick();
        VacantRoutActivity list = next(home, VacantRoutActivity.class);
        // Only recycler1's adapter is awaited here; bidView waits again for whichever list it
        // reads.
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.recycler1)).getAdapter() != null);
        return list;
    }

    /** The row of the list whose route code is the given one. */
    private static View row(Activity screen, int list, String routeCode) {
        RecyclerView recycler = screen.findViewById(list);
        // Walks every adapter position, scrolling each into view, since only laid-out rows can be
        // searched.
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            View row = listRow(recycler, i);
            if (routeCode.equals(((TextView) row.findViewById(R.id.txt_route_code)).getText().toString())) {
                return row;
            }
        }
        // Fails the test naming the missing route code rather than returning null.
        throw new AssertionError("no row " + routeCode);
    }

    private static View listRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // findViewByPosition returns null until the scroll has been laid out, so the test waits
        // for it.
        waitFor(() -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Taps the row's "View Requisition" and waits for the details. */
    private static VacantRoutDetailsActivity details(VacantRoutActivity list, int recycler, String routeCode) {
        row(list, recycler, routeCode).findViewById(R.id.txt_action).performClick();
        VacantRoutDetailsActivity details = next(list, VacantRoutDetailsActivity.class);
        // The details count as loaded only once they show the same route code as the tapped row.
        waitFor(() -> text(details, R.id.txt_route_code).equals(routeCode));
        return details;
    }

    /** Taps the row's "View Requisition Bid" and waits for the bid. */
    private static BidDetailsViewActivity bidView(VacantRoutActivity list, int recycler, String routeCode) {
        // Guards against being called before the list's adapter exists, as after a fresh return
        // from the dashboard.
        waitFor(() -> ((RecyclerView) list.findViewById(recycler)).getAdapter() != null);
        row(list, recycler, routeCode).findViewById(R.id.txt_action).performClick();
        BidDetailsViewActivity view = next(list, BidDetailsViewActivity.class);
        waitFor(() -> text(view, R.id.txt_route_code).equals(routeCode));
        return view;
    }

    private JsonObject bid(String requisition, String vendor) {
        // Filters the bids by requisition, then matches the vendor; returns null when the vendor
        // has none, which tests use to assert nothing was saved.
        for (JsonObject bid : server.store.where("requisition_bids", "taxi_requisition_id", requisition)) {
            if (Store.text(bid, "vendor_id").equals(vendor)) {
                return bid;
            }
        }
        return null;
    }

    private static List<String> values(JsonObject row, List<String> fields) {
        // Keeps the order of fields so the result compares directly with an expected list.
        return Arrays.asList(fields.stream().map(field -> Store.text(row, field)).toArray(String[]::new));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static BetterSpinner spinner(Activity screen, int id) {
        return screen.findViewById(id);
    }

    private static void type(Activity screen, int id, String text) {
        type((EditText) screen.findViewById(id), text);
    }

    private static void check(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** Types a value that the field's check refuses: the message shows and the field is emptied. */
    private static void refused(Activity screen, int id, String value, String message) {
        type(screen, id, value);
        // Both conditions must hold: the refusal toast shows and the field has been emptied.
        waitFor(() -> message.equals(lastToast()) && text(screen, id).isEmpty());
    }

    /** Opens the field's date picker, sets the date (month 1-12) and presses OK. */
    private static void date(Activity screen, int field, int year, int month, int day) {
        screen.findViewById(field).performClick();
        // The picker is taken as the latest dialog, the one the field's click just opened.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, hence month minus 1; for example 5 becomes 4 for May.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper's pending work so the date listener fills the field before the
        // caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the screen's requests are answered (its progress dialog is gone). */
    private static void settled() {
        // The progress dialog is recognised by its img_main view; settled waits until no showing
        // dialog holds one.
        waitFor(() -> shown(R.id.img_main) == null);
    }

    /** The showing dialog that holds the view, or null. */
    private static Dialog shown(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // A dialog counts only while still showing and holding the view, so dismissed dialogs
            // left in the list are skipped.
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }
}
