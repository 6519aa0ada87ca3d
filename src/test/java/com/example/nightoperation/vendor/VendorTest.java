package com.example.nightoperation.vendor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.example.nightoperation.R;
import com.example.nightoperation.Selectusertype;
import com.example.nightoperation.StandInTest;
import com.example.nightoperation.custom.BetterSpinner;
import com.example.nightoperation.vendor.custom_view.AppSharedPreferences;
import com.example.nightoperation.vendor.custom_view.CustomActivity;
import com.example.nightoperation.vendor.view.VendorDashboardActivity;
import com.example.nightoperation.vendor.view.VendorLoginActivity;
import com.example.nightoperation.vendor.view.VendorOtpVerifyActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the vendor tests share: a logged-out start, the login through the real screens, typing and picking. */
public abstract class VendorTest extends StandInTest {

    @Before
    public void loggedOutWithPermissions() {
        // granted, so that the screens' permission requests don't come between them and the next screen
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the session store keeps its preferences in static fields, which outlive a test
        AppSharedPreferences.getInstance(RuntimeEnvironment.getApplication()).removePreferences();
        CustomActivity.CURRENT_USER = null;
    }

    /** From the launcher's Vendor Login to the OTP screen of the number. */
    protected VendorOtpVerifyActivity openOtpScreen(String mobile) {
        Selectusertype launcher = Robolectric.buildActivity(Selectusertype.class).setup().get();
        launcher.findViewById(R.id.btnVendorLogin).performClick();
        VendorLoginActivity login = next(launcher, VendorLoginActivity.class);
        type(((TextInputLayout) login.findViewById(R.id.textinputlayoutMobile)).getEditText(), mobile);
        login.findViewById(R.id.send_otp).performClick();
        return waitNext(login, VendorOtpVerifyActivity.class);
    }

    protected VendorDashboardActivity login(String mobile) {
        VendorOtpVerifyActivity otp = openOtpScreen(mobile);
        type(((TextInputLayout) otp.findViewById(R.id.textinputlayoutOTP)).getEditText(), otp(mobile, "login"));
        otp.findViewById(R.id.verify_otp).performClick();
        return waitNext(otp, VendorDashboardActivity.class);
    }

    /** The OTP the stand-in made for the number. */
    protected String otp(String mobile, String purpose) {
        for (JsonObject row : server.store.where("vendor_otps", "mobile", mobile)) {
            if (Store.text(row, "purpose").equals(purpose)) {
                return Store.text(row, "otp");
            }
        }
        throw new AssertionError("no OTP for " + mobile);
    }

    /** The activity the screen started, launched as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T waitNext(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    /** Types into the field and leaves it, as the user moving on to the next field does. */
    protected static void type(EditText field, String text) {
        field.requestFocus();
        field.setText(text);
        field.clearFocus();
    }

    /** Opens the drop-down, which must offer the item, and picks it. */
    protected static void pick(BetterSpinner spinner, String item) {
        spinner.performClick();
        ListAdapter adapter = spinner.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (item.equals(adapter.getItem(i))) {
                spinner.setText(item, false);
                spinner.dismissDropDown();
                spinner.getOnItemClickListener().onItemClick(null, null, i, i);
                return;
            }
        }
        fail(item + " is not offered");
    }

    /** The address that the latest dialog's web view loaded. */
    protected static String loaded() {
        return shadowOf((WebView) ShadowDialog.getLatestDialog().findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** The bytes the address serves, which must come with this content type. */
    protected static byte[] served(String url, String type) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(url, 200, connection.getResponseCode());
        assertEquals(type, connection.getContentType());
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }

    /** Taps the upload field, then the picker's gallery tile, and hands back a file it made. */
    protected static File attach(AppCompatActivity screen, int field, String name) throws IOException {
        File file = new File(screen.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("image " + name).getBytes());
        }
        screen.findViewById(field).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("TedBottomPicker");
        ((ViewGroup) ((ViewGroup) sheet.getView()).getChildAt(0)).getChildAt(1).performClick();
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
        return file;
    }
}
