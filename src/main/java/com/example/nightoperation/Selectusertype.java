/*
 * onCreate wires the vendor buttons, then setupNoiLogin and driverChoice, which fill the homes map
 * as they attach their listeners. Only after that does it call openStoredSession, which looks up
 * the stored user type in that map; an earlier call would find no home and stay on this screen.
 * The NOI path records the chosen button in noiUserType and uses it both to store the session and
 * to pick the home after login_noi succeeds. The driver path runs a device check, an optional OTP
 * release and verify, then login, each step inside a DriverActivity.Reply callback. A successful
 * login stores the driver session and replaces this screen with DriverActivity.
 */
package com.example.nightoperation;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.nightoperation.DriverModule.DriverActivity;
import com.example.nightoperation.NoiPlantUser.NoiUserActivity;
import com.example.nightoperation.SharedpreferenceDataClass.UserSharedpreference;
import com.example.nightoperation.helper.InternetConnection;
import com.example.nightoperation.helper.RestClient;
import com.example.nightoperation.helper.Util;
import com.example.nightoperation.vendor.custom_view.CustomDialogNew;
import com.example.nightoperation.vendor.view.VendorLoginActivity;
import com.example.nightoperation.vendor.view.VendorRegistrationActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: offers the four kinds of user (NOI employee, NOI plant user, vendor, driver) and
 * leads to each one's login. With a stored session it opens that user type's home at once.
 */
public class Selectusertype extends AppCompatActivity {

    /** The home screen of each user type that logs in here, by the type stored with the session. */
    private final Map<String, Class<?>> homes = new HashMap<>();
    /**
     * Set by whichever NOI choice button was tapped last. noiLogin stores it as the session's user
     * type and looks up the home with it.
     */
    private String noiUserType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectusertype);
        findViewById(R.id.btnVendorLogin).setOnClickListener(v -> startActivity(new Intent(this, VendorLoginActivity.class)));
        findViewById(R.id.btnVendorRegistration).setOnClickListener(v -> startActivity(new Intent(this, VendorRegistrationActivity.class)));
        setupNoiLogin();
        driverChoice();
        openStoredSession();
    }

    /** Opens the home of the stored session's user type, when there is a session. */
    private void openStoredSession() {
        UserSharedpreference session = new UserSharedpreference(this);
        // A stored type with no entry in homes yields null, so this screen stays open even when
        // isLogin is true.
        Class<?> home = homes.get(session.isUserType());
        if (session.isLogin() && home != null) {
            startActivity(new Intent(this, home));
            // finish removes this screen, so Back from the home does not return to the chooser.
            finish();
        }
    }

    //NOI login=================================================================>>>>>>>>>>>>>>>>>>>>>>>>>

    /** The NOI users log in with login_noi; each choice names its user type and home. */
    private void setupNoiLogin() {
        noiLoginChoice(R.id.btnNoiEmployee, "NOI", MainActivity.class);
        noiLoginChoice(R.id.btnNoiPlantUser, "NOIUSER", NoiUserActivity.class);
        findViewById(R.id.btnNoiLogin).setOnClickListener(view -> noiLogin());
    }

    private void noiLoginChoice(int buttonId, String userType, Class<?> home) {
        // The home is registered at setup, not at click time, which is what lets openStoredSession
        // and noiLogin find it.
        homes.put(userType, home);
        findViewById(buttonId).setOnClickListener(view -> {
            // The last tapped choice wins, so tapping the other button switches the type before
            // login.
            noiUserType = userType;
            findViewById(R.id.noiLoginPanel).setVisibility(View.VISIBLE);
        });
    }

    /** Posts username and password; on Success stores the reply as the session and opens the home. */
    private void noiLogin() {
        // Both values are trimmed, so spaces around the password are dropped too.
        String username = ((EditText) findViewById(R.id.etNoiUserName)).getText().toString().trim();
        String password = ((EditText) findViewById(R.id.etNoiPassword)).getText().toString().trim();
        // Without a connection nothing is sent and no progress dialog appears.
        if (!InternetConnection.checkConnection(this)) {
            Toast.makeText(this, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        Util.showDialog(getString(R.string.please_wait), this);
        RestClient.post().loginNoi("YOUR_API_KEY", params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The progress dialog is hidden first in both callbacks, whatever the outcome.
                Util.hideDialog("", Selectusertype.this);
                try {
                    if (response.isSuccessful()) {
                        JSONObject jsonObject = new JSONObject(response.body());
                        // Success is matched ignoring case. Any other status shows the server's
                        // message instead.
                        if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                            // The whole reply body is stored with the typed username and password
                            // under the chosen user type.
                            new UserSharedpreference(Selectusertype.this).loginData(noiUserType, response.body(), username, password, "");
                            // Finds the home that setupNoiLogin registered for that type.
                            startActivity(new Intent(Selectusertype.this, homes.get(noiUserType)));
                            finish();
                        } else {
                            Toast.makeText(Selectusertype.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A non-2xx HTTP reply shows the generic message, not the server's.
                        Toast.makeText(Selectusertype.this, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or lacks status or message, lands here.
                    e.printStackTrace();
                    Toast.makeText(Selectusertype.this, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e("Constraints", "NOI login failed!", t);
                Util.hideDialog("", Selectusertype.this);
                Toast.makeText(Selectusertype.this, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Driver: DriverActivity is the driver's home; the Driver button shows
     * the login by mobile number on this device (driver2//login/checkudid, then login; a number
     * bound to another device is moved here with an OTP: devicerelease, deviceotpverify).
     */
    private void driverChoice() {
        // DRIVER is also the type driverLogin stores, so a saved driver session reopens
        // DriverActivity.
        homes.put("DRIVER", DriverActivity.class);
        findViewById(R.id.btnDriver).setOnClickListener(v -> findViewById(R.id.driverLoginBlock).setVisibility(View.VISIBLE));
        findViewById(R.id.btnDriverLogin).setOnClickListener(v -> driverCheckDevice());
    }

    private Map<String, String> driverFields() {
        // Rebuilt on every call, so each request sends the number currently typed and this
        // device's ANDROID_ID.
        Map<String, String> map = new HashMap<>();
        map.put("mobile_no", ((EditText) findViewById(R.id.edtDriverMobile)).getText().toString().trim());
        map.put("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        return map;
    }

    private void driverCheckDevice() {
        Map<String, String> map = driverFields();
        // An empty number stops here, before any request. The check runs on the trimmed text.
        if (map.get("mobile_no").isEmpty()) {
            Util.show(this, getString(R.string.driver_enter_mobile));
            return;
        }
        Util.showDialog(getString(R.string.please_wait), this);
        RestClient.post().oneLoginCheck(map).enqueue(new DriverActivity.Reply(this) {
            @Override
            public void onSuccess(JSONObject reply) throws JSONException {
                // A device_status of "1" lets login go ahead at once. Any other value starts the
                // device release, passing along the server's message.
                if (reply.getJSONObject("data").getString("device_status").equals("1")) {
                    driverLogin();
                } else {
                    driverReleaseDevice(reply.getString("message"));
                }
            }
        });
    }

    /** The number is bound to another device: devicerelease sends an OTP, which the dialog takes. */
    private void driverReleaseDevice(String message) {
        Util.showDialog(getString(R.string.please_wait), this);
        RestClient.post().sendOtpForRel(driverFields()).enqueue(new DriverActivity.Reply(this) {
            @Override
            public void onSuccess(JSONObject reply) throws JSONException {
                Dialog dialog = CustomDialogNew.deviceReleaseDialog(Selectusertype.this);
                ((TextView) dialog.findViewById(R.id.txtReleaseMessage)).setText(message + "\n" + reply.getString("message"));
                EditText otp = dialog.findViewById(R.id.edtReleaseOtp);
                dialog.findViewById(R.id.btnReleaseCancel).setOnClickListener(v -> dialog.dismiss());
                dialog.findViewById(R.id.btnReleaseVerify).setOnClickListener(v -> {
                    // The dialog closes before verification, and the OTP is trimmed; an empty OTP
                    // is still sent.
                    dialog.dismiss();
                    driverVerifyOtp(otp.getText().toString().trim());
                });
                dialog.show();
            }
        });
    }

    private void driverVerifyOtp(String otp) {
        Map<String, String> map = driverFields();
        // Added to the same mobile number and device id fields the other driver requests use.
        map.put("otp", otp);
        Util.showDialog(getString(R.string.please_wait), this);
        RestClient.post().otpVerify(map).enqueue(new DriverActivity.Reply(this) {
            @Override
            public void onSuccess(JSONObject reply) {
                // A verified OTP goes straight to login, which sends the same fields without the
                // OTP.
                driverLogin();
            }
        });
    }

    private void driverLogin() {
        Util.showDialog(getString(R.string.please_wait), this);
        RestClient.post().driverLogin("YOUR_API_KEY", driverFields()).enqueue(new DriverActivity.Reply(this) {
            @Override
            public void onSuccess(JSONObject reply) throws JSONException {
                JSONObject data = reply.getJSONObject("data");
                // Each listed field must be present in data; otherwise getString throws
                // JSONException before the session is stored or DriverActivity opens.
                new UserSharedpreference(Selectusertype.this).loginDriver(data.getString("plant_lat"), data.getString("plant_long"),
                        "DRIVER", data.getString("driver_name"), data.getString("driver_number"), data.getString("plant_id"),
                        data.getString("vehicle_number"), data.getString("driver_id"), data.getString("vehicle_id"));
                startActivity(new Intent(Selectusertype.this, DriverActivity.class));
                finish();
            }
        });
    }
}
