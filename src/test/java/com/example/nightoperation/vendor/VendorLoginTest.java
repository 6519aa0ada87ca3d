/*
 * Checks vendor login by mobile number and OTP: a wrong OTP is refused, a resend is confirmed, and
 * the current OTP leads to the dashboard. The second test covers the empty number, which is
 * refused on the device, the unregistered number, which the server refuses, and the OTP screen's
 * way back to change the number.
 */
package com.example.nightoperation.vendor;

import android.widget.EditText;
import android.widget.TextView;

import com.example.nightoperation.R;
import com.example.nightoperation.Selectusertype;
import com.example.nightoperation.vendor.view.VendorDashboardActivity;
import com.example.nightoperation.vendor.view.VendorLoginActivity;
import com.example.nightoperation.vendor.view.VendorOtpVerifyActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class VendorLoginTest extends VendorTest {

    private static final String MOBILE = "9800000300";

    @Test
    public void vendorLogsInWithMobileAndOtp() {
        VendorOtpVerifyActivity otpScreen = openOtpScreen(MOBILE);
        EditText otp = ((TextInputLayout) otpScreen.findViewById(R.id.textinputlayoutOTP)).getEditText();

        // Picks whichever of "0000" and "1111" differs from the OTP issued for this number, so
        // this first attempt is wrong whatever code was issued.
        type(otp, otp(MOBILE, "login").equals("0000") ? "1111" : "0000");
        otpScreen.findViewById(R.id.verify_otp).performClick();
        waitFor(() -> "Invalid OTP".equals(lastToast()));
        assertNull(shadowOf(otpScreen).getNextStartedActivity());
        assertFalse(otpScreen.isFinishing());

        // Counting toasts before the resend lets the wait notice a new toast even when its text
        // repeats an earlier one.
        int toasts = ShadowToast.shownToastCount();
        otpScreen.findViewById(R.id.txt_resend).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("OTP sent to " + MOBILE, lastToast());
        // The OTP is read again after the resend, so the value typed is the current one.
        type(otp, otp(MOBILE, "login"));
        otpScreen.findViewById(R.id.verify_otp).performClick();

        VendorDashboardActivity home = waitNext(otpScreen, VendorDashboardActivity.class);
        assertEquals("RAVI KUMAR", ((TextView) home.findViewById(R.id.txt_name)).getText().toString());
    }

    @Test
    public void loginRefusesAnEmptyOrUnknownNumberAndTheNumberCanBeChanged() {
        Selectusertype launcher = Robolectric.buildActivity(Selectusertype.class).setup().get();
        launcher.findViewById(R.id.btnVendorLogin).performClick();
        VendorLoginActivity login = next(launcher, VendorLoginActivity.class);
        login.findViewById(R.id.send_otp).performClick();
        // The empty number is refused without a request, so the toast is checked right after the
        // click.
        assertEquals("Please Enter mobile number", lastToast());

        type(((TextInputLayout) login.findViewById(R.id.textinputlayoutMobile)).getEditText(), "9800000398");
        login.findViewById(R.id.send_otp).performClick();
        // The server refuses this number, and the login screen starts nothing.
        waitFor(() -> "Mobile number is not registered".equals(lastToast()));
        assertNull(shadowOf(login).getNextStartedActivity());

        VendorOtpVerifyActivity otpScreen = openOtpScreen(MOBILE);
        // Changing the number leads back to the login screen.
        otpScreen.findViewById(R.id.txt_change_number).performClick();
        next(otpScreen, VendorLoginActivity.class);
    }
}
