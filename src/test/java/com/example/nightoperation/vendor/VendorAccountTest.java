/*
 * Drives the vendor account screens through Robolectric against a test server seeded for one
 * vendor. It covers the mispunch summary, each route's calendar and the regularisation dialog, the
 * invoice list, the bill screen, the bill PDF download and the KYC documents. Each test logs in,
 * taps a dashboard card, drives the screen that opens, and checks both the views and the rows the
 * server stored. The screens load asynchronously, so the helpers wait either for a view to be laid
 * out or for the RecyclerView's adapter to be replaced, which marks a finished reload. Tests
 * change `server.store` or answer through `server.on` part-way through to reach refusal and error
 * paths.
 */
package com.example.nightoperation.vendor;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.R;
import com.example.nightoperation.vendor.view.BillViewActivity;
import com.example.nightoperation.vendor.view.InvoiceActivity;
import com.example.nightoperation.vendor.view.KycActivity;
import com.example.nightoperation.vendor.view.MispunchActivity;
import com.example.nightoperation.vendor.view.MispunchCalanderActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The seeded vendor 600's mispunch summary and calendar, invoices, bill, bill PDF and KYC (seed/vendor-account.json). */
public class VendorAccountTest extends VendorTest {

    /**
     * Login number of the seeded vendor; open() logs in with it before every screen it opens.
     */
    private static final String MOBILE = "9800000600";

    @Test
    public void mispunchSummaryOfTheChosenMonthPerRoute() {
        MispunchActivity screen = open(R.id.lin_mispunch, MispunchActivity.class);
        // search() returns only after the March 2025 reload, so the count below is for that month
        // and not the current month the screen loads on start.
        RecyclerView list = search(screen, "March", "2025");
        assertEquals(2, list.getAdapter().getItemCount());
        // Worked numbers for route 600: 3 dispatch days × 2 drop points = 6 punches required. The
        // 3 punched are both drops on the 3rd and one on the 4th, the missed drop is the 4th's
        // other drop, and the absent day is the 5th, as the calendar test shows cell by cell.
        View row = row(list, 0);
        row.findViewById(R.id.img_arrow).performClick();
        // route 600 ran 3 days (its April 1 dispatch is April's) with 2 drops: 3 punched, 1 missed, 1 absent
        assertEquals(Arrays.asList("Plant - Rajwada", "R600", "March", "2025", "Indore Printing Plant", "Main", "City", "2",
                "6", "3", "0", "1", "1"), values(row, R.id.txt_rout_name, R.id.txt_rout_code, R.id.txt_month, R.id.txt_year,
                R.id.txt_plant_name, R.id.txt_route_type, R.id.txt_city_upc, R.id.txt_drop_point, R.id.txt_total_punched_required,
                R.id.txt_punched_till_date, R.id.txt_miss_dispatch, R.id.txt_miss_drop_point, R.id.txt_absent));
        // route 601: its second day was dispatched afterwards (a missed dispatch)
        assertEquals(Arrays.asList("R601", "2", "2", "1", "0", "0"), values(row(list, 1), R.id.txt_rout_code,
                R.id.txt_total_punched_required, R.id.txt_punched_till_date, R.id.txt_miss_dispatch, R.id.txt_miss_drop_point,
                R.id.txt_absent));

        ((EditText) screen.findViewById(R.id.edt_search)).setText("dewas");
        // Lower-case "dewas" still matches the route named "Plant - Dewas", so the search box
        // filters the loaded rows without regard to case. The wait ends when only R601 is left.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("R601", values(row(list, 0), R.id.txt_rout_code).get(0));
    }

    @Test
    public void calendarShowsTheRouteMonthAndAMissedDropIsSentForRegularisation() {
        // calendar() opens route 600 for March 2025, so the grid has one cell per day, 31 in all,
        // and a day sits at position day − 1.
        MispunchCalanderActivity calendar = calendar();
        RecyclerView grid = calendar.findViewById(R.id.recycler);
        assertEquals("March 2025", text(calendar, R.id.txt_name));
        assertEquals("R600 Plant - Rajwada", text(calendar, R.id.txt_route_name));
        assertEquals(31, grid.getAdapter().getItemCount());
        assertEquals(Arrays.asList("01"), texts(row(grid, 0)));
        // Each cell yields its day number followed by the text of its chips. Day 1 has no chip at
        // all, while the 4th shows one of two drops punched plus an "M" chip for the missed drop.
        assertEquals(Arrays.asList("03", "P (2/2)"), texts(row(grid, 2)));
        assertEquals(Arrays.asList("04", "P (1/2)", "M"), texts(row(grid, 3)));
        assertEquals(Arrays.asList("05", "A"), texts(row(grid, 4)));

        // Day 4 is grid position 3, and its first chip is the "M" one, so the dialog opens for
        // that missed drop and names its drop point.
        Dialog dialog = regularise(grid, 4);
        assertEquals("Palasia Depot", ((TextView) dialog.findViewById(R.id.txt_droping_name)).getText().toString());
        ((RadioButton) dialog.findViewById(R.id.radioPunch)).setChecked(true);
        pick(dialog.findViewById(R.id.tvReasonType), "Mobile network not available");
        ((EditText) dialog.findViewById(R.id.edt_remarks)).setText("Delivered, no network at the depot");
        // Submitting reloads the calendar with a new adapter instance; keeping the old one lets
        // the wait below detect that the reload has finished.
        RecyclerView.Adapter<?> before = grid.getAdapter();
        dialog.findViewById(R.id.submit).performClick();

        waitFor(() -> grid.getAdapter() != before);
        assertEquals("Regularisation request submitted", lastToast());
        assertFalse(dialog.isShowing());
        // After the reload, the missed chip of the 4th reads "MP" instead of "M" because a request
        // now exists for that drop.
        assertEquals(Arrays.asList("04", "P (1/2)", "MP"), texts(row(grid, 3)));
        // The request is stored under missed_id "601-601", matching the dispatch_id and drop_id
        // the next test punches. The chosen radio is saved as "P", and the reason is saved as "1"
        // rather than as its label.
        JsonObject request = server.store.find("vendor_misspunch_requests", "missed_id", "601-601");
        assertEquals(Arrays.asList("P", "1", "Delivered, no network at the depot", "Palasia Depot", "0"),
                Arrays.asList(Store.text(request, "punch"), Store.text(request, "reason"), Store.text(request, "remark"),
                        Store.text(request, "drop_to"), Store.text(request, "status")));
    }

    @Test
    public void regularisationNeedsPunchReasonAndRemarkAndIsRefusedOnceTheDropIsPunched() {
        MispunchCalanderActivity calendar = calendar();
        RecyclerView grid = calendar.findViewById(R.id.recycler);
        Dialog dialog = regularise(grid, 4);
        View submit = dialog.findViewById(R.id.submit);
        // These checks run on the device before any request is sent, so each toast is read right
        // after the click without waiting. The order is punch choice, then reason, then remark.
        submit.performClick();
        assertEquals("Please Select Punch Or Miss Punch", lastToast());
        ((RadioButton) dialog.findViewById(R.id.radioMissPunch)).setChecked(true);
        submit.performClick();
        assertEquals("Please Select Reason", lastToast());
        pick(dialog.findViewById(R.id.tvReasonType), "Driver forgot to punch");
        submit.performClick();
        assertEquals("Please Enter Remark", lastToast());

        // meanwhile the plant in-charge regularised the drop with a punch
        JsonObject punch = new JsonObject();
        punch.addProperty("dispatch_id", "601");
        punch.addProperty("drop_id", "601");
        // The drop_punches row is added after the client checks have passed, so only the server
        // can see that the drop is now punched when the request arrives.
        server.store.insert("drop_punches", punch);
        ((EditText) dialog.findViewById(R.id.edt_remarks)).setText("Driver forgot");
        RecyclerView.Adapter<?> before = grid.getAdapter();
        // All three fields are filled at this point, so this click is the one that reaches the
        // server.
        submit.performClick();
        waitFor(() -> grid.getAdapter() != before);
        assertEquals("Drop point already punched", lastToast());
        // On refusal the dialog stays open for the user, but the calendar still reloads. Day 4 now
        // counts 2 of 2 drops with no "M" chip, and no request row was stored.
        assertTrue(dialog.isShowing());
        assertEquals(Arrays.asList("04", "P (2/2)"), texts(row(grid, 3)));
        assertNull(server.store.find("vendor_misspunch_requests", "missed_id", "601-601"));
    }

    @Test
    public void aMonthWithoutRecordsShowsTheEmptyImage() {
        MispunchActivity mispunch = open(R.id.lin_mispunch, MispunchActivity.class);
        search(mispunch, "January", "2023");
        assertTrue(empty(mispunch));
        // The invoice screen is built directly rather than through the dashboard; search() still
        // waits for its first load before choosing February 2025.
        InvoiceActivity invoices = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        search(invoices, "February", "2025");
        assertTrue(empty(invoices));
        // The calendar takes route, month and year only from intent extras, with the month as two
        // digits, so it can be started for February 2025 without going through the summary.
        MispunchCalanderActivity calendar = Robolectric.buildActivity(MispunchCalanderActivity.class, new Intent()
                .putExtra("route_id", "600").putExtra("month", "02").putExtra("year", "2025")).setup().get();
        // Polled rather than asserted at once, because the calendar's load finishes only after
        // setup returns.
        waitFor(() -> empty(calendar));
    }

    @Test
    public void invoiceListOfTheChosenMonth() {
        InvoiceActivity screen = open(R.id.lin_invoice, InvoiceActivity.class);
        RecyclerView list = search(screen, "March", "2025");
        assertEquals(2, list.getAdapter().getItemCount());
        View row = row(list, 0);
        row.findViewById(R.id.lin_main).performClick();
        assertEquals(Arrays.asList("Plant - Rajwada", "R600", "March", "2025"),
                values(row, R.id.txt_rout_name, R.id.txt_rout_code, R.id.txt_month, R.id.txt_year));
        assertEquals("R601", values(row(list, 1), R.id.txt_rout_code).get(0));

        ((EditText) screen.findViewById(R.id.edt_search)).setText("r601");
        // "r601" in lower case matches the code R601, so the same filter also searches route
        // codes.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Plant - Dewas", values(row(list, 0), R.id.txt_rout_name).get(0));
    }

    @Test
    public void billShowsItsLinesAndTheNetAmount() {
        InvoiceActivity screen = open(R.id.lin_invoice, InvoiceActivity.class);
        RecyclerView list = search(screen, "March", "2025");
        // txt_view on a row opens the bill screen for that row's invoice.
        row(list, 0).findViewById(R.id.txt_view).performClick();
        BillViewActivity bill = next(screen, BillViewActivity.class);
        // A filled contract name marks the bill data as loaded. Worked numbers: deductions 500
        // (mispunch) + 967.74 (casual taxi, which equals 30000 / 31 for one day) = 1467.74. The
        // net is 30000 − 1467.74 = 28532.26, shown as 28532.
        waitFor(() -> !text(bill, R.id.txt_name_of_contract).isEmpty());
        assertEquals(Arrays.asList("MANOJ YADAV", "ABCPY6000D", "V600", "MP09TA0600", "Indore,Madhya Pradesh", "Independent",
                        "DB/FY2024-25/03-2025/600", "03-2025", "R600", "Fixed Monthly", "30000", "31", "30000", "1", "500", "1",
                        "967.74", "1467.74", "28532"),
                values(bill.getWindow().getDecorView(), R.id.txt_name_of_contract, R.id.txt_pan_no, R.id.txt_sap_code,
                        R.id.txt_taxi_no, R.id.txt_city_state, R.id.txt_independent_shared, R.id.txt_bill_no,
                        R.id.txt_bill_month_of, R.id.txt_route_code, R.id.txt_contract_type, R.id.txt_contract_amount,
                        R.id.txt_no_of_days, R.id.txt_gross_mount, R.id.txt_mispunch_days, R.id.txt_mispunch_amount,
                        R.id.txt_casual_taxi_days, R.id.txt_casual_taxi_amount, R.id.txt_total_deduction_amount,
                        R.id.txt_net_bill_for_the_month_of_tds));

        // a gross amount that is no plain decimal leaves the net amount out
        server.on("api/vendor/invoiceview", r -> JsonParser.parseString("{\"status\": \"Success\", \"message\": \"\", \"data\":"
                + " {\"BillingData\": {\"gross_amount\": \"30,000\", \"total_deduction\": \"1467.74\"}}}"));
        // Requests after this point get the replaced invoiceview answer, whose gross "30,000" has
        // a comma and so is not a plain decimal.
        row(list, 0).findViewById(R.id.txt_view).performClick();
        BillViewActivity unparsed = next(screen, BillViewActivity.class);
        // Waiting for the gross text shows that the new bill has loaded, so the empty net below is
        // a result and not a view that hasn't been filled yet.
        waitFor(() -> "30,000".equals(text(unparsed, R.id.txt_gross_mount)));
        assertEquals("", text(unparsed, R.id.txt_net_bill_for_the_month_of_tds));
    }

    @Test
    public void billPdfIsSavedUnderTheContractIdAndNotified() throws Exception {
        InvoiceActivity screen = open(R.id.lin_invoice, InvoiceActivity.class);
        RecyclerView list = search(screen, "March", "2025");
        // as on a device, the public Download folder lies in the external storage, FileProvider's
        // external-path root; FileProvider keeps its roots in a static cache, made in an earlier test
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // With external storage pointed at Download's parent, the Download folder lies under
        // FileProvider's external-path root, as it would on a device.
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath());
        // Clearing the private static sCache makes FileProvider rebuild its roots from the new
        // storage directory. A root cached by an earlier test could leave 601.pdf outside every
        // configured root, and getUriForFile throws in that case.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Row 1 is R601. Its print button fetches and saves the PDF in the background, and the
        // notification posted at the end marks completion.
        row(list, 1).findViewById(R.id.txt_print).performClick();
        NotificationManager notifications = screen.getSystemService(NotificationManager.class);
        waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty());

        File pdf = new File(downloads, "601.pdf");
        // ISO-8859-1 maps every byte to one char, so the PDF's binary parts can't break the read
        // and its text operators can be matched as strings.
        String content = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(content.startsWith("%PDF-1.4\n"));
        assertTrue(content.endsWith("%%EOF\n"));
        // Per Km: 12 x 40 km x 31 days
        assertTrue(content.contains("(Route: R601 Plant - Dewas) '"));
        // Text lines are written as PDF string operands followed by the ' operator, which moves to
        // the next line and shows the string.
        assertTrue(content.contains("(Net bill: 14880) '"));
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Bill has been download successfully!", notification.extras.getString(Notification.EXTRA_TITLE));
        // The content intent is created immutable.
        assertTrue(shadowOf(notification.contentIntent).isImmutable());
        // Tapping the notification views the file as application/pdf through a content URI from
        // the app's FileProvider authority, not as a file path.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        assertEquals("com.example.nightoperation.provider", open.getData().getAuthority());
        assertTrue(open.getData().getPath().endsWith("/601.pdf"));
    }

    @Test
    public void aPdfThatCantBeFetchedSavesNothingAndFreesTheScreen() {
        InvoiceActivity screen = open(R.id.lin_invoice, InvoiceActivity.class);
        RecyclerView list = search(screen, "March", "2025");
        // the bill withdrawn meanwhile: the stand-in answers a server error
        server.store.delete("vendor_bills", server.store.find("vendor_bills", "id", "600"));
        row(list, 0).findViewById(R.id.txt_print).performClick();
        waitFor(() -> screen.getString(R.string.string_some_thing_wrong).equals(lastToast()));
        // The latest dialog, the one shown while fetching, must be closed again on failure so the
        // screen is usable.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // no server answers
        System.setProperty("nightoperation.base.url", "http://127.0.0.1:1/");
        row(list, 1).findViewById(R.id.txt_print).performClick();
        waitFor(() -> screen.getString(R.string.string_internet_connection_not_available).equals(lastToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Neither failure left a file in Download or posted a notification.
        assertEquals(0, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).list().length);
        assertTrue(shadowOf(screen.getSystemService(NotificationManager.class)).getAllNotifications().isEmpty());
    }

    @Test
    public void kycListsTheUploadedDocumentsAndOneOpensInTheWebView() throws IOException {
        KycActivity kyc = open(R.id.lin_kyc, KycActivity.class);
        // A filled first name marks the KYC data as loaded.
        waitFor(() -> !text(kyc, R.id.first_name).isEmpty());
        assertEquals(Arrays.asList("MANOJ", "YADAV", "9800000600", "MANOJ YADAV", "ABCPY6000D", "State Bank", "Aadhaar Card"),
                values(kyc.getWindow().getDecorView(), R.id.first_name, R.id.txt_last_name, R.id.txt_contact_number,
                        R.id.txt_pan_holder_name, R.id.txt_pan_number, R.id.txt_bank_name, R.id.txt_identity_type));
        // no GST certificate was uploaded
        assertEquals(Arrays.asList("View Address Proof", "View PAN", "View Photo", "View Passbook / Cancelled Cheque"),
                texts(kyc).subList(texts(kyc).indexOf("View Address Proof"), texts(kyc).size()));

        // The photo link opens a viewer dialog titled after the document. loaded() reads back the
        // URL the viewer loaded, and served() reads back the bytes the test server serves for that
        // URL as a JPEG.
        kyc.findViewById(R.id.txt_upload_photo).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertEquals("Photo", ((TextView) viewer.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(server.url() + "uploads/vendors/600/photo-600.jpg", loaded());
        assertTrue(served(loaded(), "image/jpeg").length > 0);
    }

    /** The vendor logged in, the dashboard card tapped, the screen it opens. */
    private <T extends Activity> T open(int card, Class<T> screen) {
        Activity home = login(MOBILE);
        home.findViewById(card).performClick();
        // Returns the activity started by the card tap, typed as the requested screen.
        return next(home, screen);
    }

    /** Waits for the current month's list the screen loads at once, then searches the month and year. */
    private static RecyclerView search(Activity screen, String month, String year) {
        // The screen loads the current month as soon as it opens. Waiting for that first adapter
        // and keeping it makes the final wait see the searched month's reload, not the initial
        // one.
        RecyclerView list = screen.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter() != null);
        RecyclerView.Adapter<?> first = list.getAdapter();
        pick(screen.findViewById(R.id.spnMonth), month);
        pick(screen.findViewById(R.id.spnYear), year);
        screen.findViewById(R.id.btn_search).performClick();
        waitFor(() -> list.getAdapter() != first);
        return list;
    }

    /** Route 600's calendar of March 2025, opened from the mispunch summary. */
    private MispunchCalanderActivity calendar() {
        MispunchActivity screen = open(R.id.lin_mispunch, MispunchActivity.class);
        // In March 2025, row 0 is route 600, and tapping its main area opens that route's calendar
        // for the searched month.
        row(search(screen, "March", "2025"), 0).findViewById(R.id.lin_main).performClick();
        MispunchCalanderActivity calendar = next(screen, MispunchCalanderActivity.class);
        waitFor(() -> ((RecyclerView) calendar.findViewById(R.id.recycler)).getAdapter() != null);
        return calendar;
    }

    /** Taps the day's missed-punch chip and returns the regularisation dialog it opens. */
    private static Dialog regularise(RecyclerView grid, int day) {
        // day − 1 turns the day into its grid position. The cell's inner recycler holds its chips,
        // and chip 0 is tapped; for day 4 that is the "M" chip.
        row(row(grid, day - 1).findViewById(R.id.recycler), 0).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static boolean empty(Activity screen) {
        // isShown() is true only when the view and all its ancestors are visible, so this requires
        // the empty image to be showing and the list area to be hidden.
        return screen.findViewById(R.id.img_empty).isShown() && !screen.findViewById(R.id.lin_main).isShown();
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView lays out only positions near the screen. Scrolling brings the position
        // in, and findViewByPosition stays null until the next layout, hence the wait.
        list.scrollToPosition(position);
        waitFor(() -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static List<String> values(View root, int... ids) {
        String[] values = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // Values are read in the order of ids, and each id must name a TextView under root.
            values[i] = ((TextView) root.findViewById(ids[i])).getText().toString();
        }
        return Arrays.asList(values);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
