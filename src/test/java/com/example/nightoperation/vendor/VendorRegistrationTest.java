/*
 * Drives vendor registration from the launcher. The first test fills the form, where the city and
 * unit lists depend on the chosen state, attaches four documents, and goes through the OTP dialog
 * with a wrong, a resent and a correct code. It then checks the stored vendor row and that the new
 * vendor can log in and view the uploaded photo in KYC. The second test covers the validation
 * order, the server's refusal of values already registered, and back navigation.
 */
package com.example.nightoperation.vendor;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;


import com.example.nightoperation.R;
import com.example.nightoperation.Selectusertype;
import com.example.nightoperation.custom.BetterSpinner;
import com.example.nightoperation.vendor.view.KycActivity;
import com.example.nightoperation.vendor.view.VendorDashboardActivity;
import com.example.nightoperation.vendor.view.VendorLoginActivity;
import com.example.nightoperation.vendor.view.VendorRegistrationActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import standin.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VendorRegistrationTest extends VendorTest {

    private static final String MOBILE = "9800000399";

    /**
     * Set afresh by openFromTheLauncher before each test.
     */
    private VendorRegistrationActivity screen;

    @Before
    public void openFromTheLauncher() {
        Selectusertype launcher = Robolectric.buildActivity(Selectusertype.class).setup().get();
        launcher.findViewById(R.id.btnVendorRegistration).performClick();
        screen = next(launcher, VendorRegistrationActivity.class);
        // State, bank and address-proof lists are fetched when the screen opens; picking from them
        // before their adapters exist would find no items.
        waitFor(() -> spinner(R.id.spnState).getAdapter() != null && spinner(R.id.spnBankName).getAdapter() != null
                && spinner(R.id.spnSelectAddressProofType).getAdapter() != null);
    }

    @Test
    public void vendorRegistersWithDocumentsAndOtpThenLogsIn() throws IOException {
        pick(spinner(R.id.spnTitle), "Mr.");
        type(R.id.edt_first_name, "ANIL");
        type(R.id.edt_last_name, "VERMA");
        type(R.id.edt_Contact_Number, MOBILE);
        type(R.id.edt_Email_ID, "anil.verma@vendor.example");
        type(R.id.edt_address_line_1, "7 LAKE ROAD");
        pick(spinner(R.id.spnState), "Gujarat");
        // City and unit lists load only after a state is picked, so the picks wait until both
        // lists offer the wanted items.
        waitFor(() -> offers(R.id.spnCity, "Surat") && offers(R.id.spnUnit, "Ahmedabad Unit"));
        pick(spinner(R.id.spnCity), "Surat");
        pick(spinner(R.id.spnUnit), "Ahmedabad Unit");
        // another state drops the city and unit picked for the first
        pick(spinner(R.id.spnState), "Madhya Pradesh");
        // The state change cleared the city and unit picked before it, so validation now stops at
        // the city, with a toast shown at once.
        screen.findViewById(R.id.btn_generate_otp).performClick();
        assertEquals("Please Select City", lastToast());
        waitFor(() -> offers(R.id.spnCity, "Indore") && offers(R.id.spnUnit, "Bhopal Unit"));
        pick(spinner(R.id.spnCity), "Indore");
        pick(spinner(R.id.spnUnit), "Bhopal Unit");
        type(R.id.edt_Districts, "INDORE");
        type(R.id.edt_pin_code, "452001");
        type(R.id.edt_firm_name, "VERMA TRAVELS");
        type(R.id.edt_firm_address_line_1, "9 RING ROAD");
        pick(spinner(R.id.spnStateFirm), "Gujarat");
        // The firm's city list loads for the firm's state, apart from the vendor's own state and
        // city.
        waitFor(() -> spinner(R.id.spnCityFirm).getAdapter() != null);
        pick(spinner(R.id.spnCityFirm), "Surat");
        type(R.id.edt_DistrictsFirm, "SURAT");
        type(R.id.edt_pin_code_firm, "395003");
        type(R.id.edt_existing_business, "TAXI");
        // The holder-name option is matched exactly, both spaces included.
        pick(spinner(R.id.spnPANHolderName), "ANIL  VERMA");
        type(R.id.edt_PAN_number, "ABCPV9999C");
        pick(spinner(R.id.spnBankName), "Union Bank");
        type(R.id.edt_branch_address, "MG ROAD");
        type(R.id.edt_account_number, "39900000399");
        type(R.id.edt_IFSC_code, "UBIN0000399");
        type(R.id.edt_branch_name, "MG ROAD");
        type(R.id.edt_bank_city, "SURAT");
        pick(spinner(R.id.spnAccountHolderName), "VERMA TRAVELS");
        pick(spinner(R.id.spnSelectAddressProofType), "Voter ID");
        // attach() returns the file it attached; the proof and the photo are kept to compare with
        // what the server stored and serves.
        File proof = attach(screen, R.id.edt_address_proof, "proof.jpg");
        attach(screen, R.id.edt_upload_pan, "pan.jpg");
        File photo = attach(screen, R.id.edt_Upload_Photo, "photo.jpg");
        attach(screen, R.id.edt_Bank_passbook_Canceled_cheque, "cheque.jpg");

        screen.findViewById(R.id.btn_generate_otp).performClick();
        // The OTP dialog appears only after the server has accepted the form.
        waitFor(() -> otpDialog() != null);
        Dialog dialog = otpDialog();
        EditText otp = ((TextInputLayout) dialog.findViewById(R.id.textinputlayoutOTP)).getEditText();
        // Same choice as at login: the code that differs from the issued OTP, so this attempt is
        // refused and the dialog stays open.
        otp.setText(otp(MOBILE, "register").equals("0000") ? "1111" : "0000");
        dialog.findViewById(R.id.verify_otp).performClick();
        waitFor(() -> "Invalid OTP".equals(lastToast()));
        assertTrue(dialog.isShowing());
        int toasts = ShadowToast.shownToastCount();
        dialog.findViewById(R.id.txt_resend).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("OTP sent again to " + MOBILE, lastToast());
        otp.setText(otp(MOBILE, "register"));
        dialog.findViewById(R.id.verify_otp).performClick();

        // Successful registration leads to the login screen, not straight to the dashboard.
        waitNext(screen, VendorLoginActivity.class);
        JsonObject vendor = server.store.find("vendors", "contact_number", MOBILE);
        assertEquals("ANIL", Store.text(vendor, "first_name"));
        // Vendor city and firm city are stored separately, so the two different picks give two
        // different values.
        assertEquals("301", Store.text(vendor, "vendor_city"));
        assertEquals("303", Store.text(vendor, "firm_city"));
        assertEquals("SURAT", Store.text(vendor, "bank_city"));
        assertEquals("Voter ID", Store.text(vendor, "identity_type"));
        // identity_proof stores the name of the attached file.
        assertEquals(proof.getName(), Store.text(vendor, "identity_proof"));

        VendorDashboardActivity home = login(MOBILE);
        assertEquals("ANIL VERMA", ((TextView) home.findViewById(R.id.txt_name)).getText().toString());
        // KYC (V9) shows the uploaded photo, served as it was sent
        home.findViewById(R.id.lin_kyc).performClick();
        KycActivity kyc = next(home, KycActivity.class);
        waitFor(() -> ((TextView) kyc.findViewById(R.id.first_name)).length() > 0);
        kyc.findViewById(R.id.txt_upload_photo).performClick();
        // The photo is served byte for byte as it was attached.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), served(loaded(), "image/jpeg"));
    }

    @Test
    public void registrationRefusesAnEmptyFormAndTakenValuesAndBackLeadsToTheLauncher() {
        screen.findViewById(R.id.btn_generate_otp).performClick();
        // With an empty form, the title is the first field checked.
        assertEquals("Please Select Title", lastToast());

        // Each taken value is refused by the server while the form is being filled, before any OTP
        // is requested.
        refused(R.id.edt_Contact_Number, "9800000300", "Mobile number is already registered");
        refused(R.id.edt_Email_ID, "ravi.kumar@vendor.example", "Email ID is already registered");
        refused(R.id.edt_gst_number, "23ABCPK1234A1Z5", "GST number is already registered");
        refused(R.id.edt_PAN_number, "ABCPK1234A", "PAN number is already registered");
        // A bank is picked before the account number is typed, as the check below is made with one
        // chosen.
        pick(spinner(R.id.spnBankName), "State Bank");
        refused(R.id.edt_account_number, "30000000300", "Account number is already registered");

        screen.onBackPressed();
        // Back from registration leads to the launcher.
        next(screen, Selectusertype.class);
    }

    private void refused(int field, String taken, String message) {
        type(field, taken);
        waitFor(() -> message.equals(lastToast()));
        // The refused value is cleared from its field.
        assertEquals("", ((EditText) screen.findViewById(field)).getText().toString());
    }

    private boolean offers(int spinner, String item) {
        ListAdapter adapter = spinner(spinner).getAdapter();
        // A spinner whose list hasn't loaded has no adapter, and the loop condition stops at once,
        // returning false.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (item.equals(adapter.getItem(i))) {
                return true;
            }
        }
        return false;
    }

    private BetterSpinner spinner(int id) {
        return screen.findViewById(id);
    }

    private void type(int id, String text) {
        type((EditText) screen.findViewById(id), text);
    }

    private static Dialog otpDialog() {
        // All shown dialogs are scanned instead of taking the latest, and the one returned must
        // still be showing and hold the verify button.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.verify_otp) != null) {
                return dialog;
            }
        }
        return null;
    }
}
