package com.example.nightoperation;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.nightoperation.DriverModule.DriverActivity;
import com.example.nightoperation.SharedpreferenceDataClass.UserSharedpreference;
import com.example.nightoperation.helper.RestClient;
import com.example.nightoperation.helper.Util;
import com.example.nightoperation.vendor.custom_view.CustomDialogNew;
import com.example.nightoperation.vendor.view.VendorLoginActivity;
import com.example.nightoperation.vendor.view.VendorRegistrationActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The launcher: offers the four kinds of user (NOI employee, NOI plant user, vendor, driver) and
 * leads to each one's login.
 */
public class Selectusertype extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectusertype);
        findViewById(R.id.btnVendorLogin).setOnClickListener(v -> startActivity(new Intent(this, VendorLoginActivity.class)));
        findViewById(R.id.btnVendorRegistration).setOnClickListener(v -> startActivity(new Intent(this, VendorRegistrationActivity.class)));
        driverChoice();
    }

    /**
     * Driver: a stored driver session opens DriverActivity at once; else the Driver button shows
     * the login by mobile number on this device (driver2//login/checkudid, then login; a number
     * bound to another device is moved here with an OTP: devicerelease, deviceotpverify).
     */
    private void driverChoice() {
        UserSharedpreference session = new UserSharedpreference(this);
        if (session.isLogin() && "DRIVER".equals(session.isUserType())) {
            startActivity(new Intent(this, DriverActivity.class));
            finish();
            return;
        }
        findViewById(R.id.btnDriver).setOnClickListener(v -> findViewById(R.id.driverLoginBlock).setVisibility(View.VISIBLE));
        findViewById(R.id.btnDriverLogin).setOnClickListener(v -> driverCheckDevice());
    }

    private Map<String, String> driverFields() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile_no", ((EditText) findViewById(R.id.edtDriverMobile)).getText().toString().trim());
        map.put("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        return map;
    }

    private void driverCheckDevice() {
        Map<String, String> map = driverFields();
        if (map.get("mobile_no").isEmpty()) {
            Util.show(this, getString(R.string.driver_enter_mobile));
            return;
        }
        Util.showDialog(getString(R.string.please_wait), this);
        RestClient.post().oneLoginCheck(map).enqueue(new DriverActivity.Reply(this) {
            @Override
            public void onSuccess(JSONObject reply) throws JSONException {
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
                    dialog.dismiss();
                    driverVerifyOtp(otp.getText().toString().trim());
                });
                dialog.show();
            }
        });
    }

    private void driverVerifyOtp(String otp) {
        Map<String, String> map = driverFields();
        map.put("otp", otp);
        Util.showDialog(getString(R.string.please_wait), this);
        RestClient.post().otpVerify(map).enqueue(new DriverActivity.Reply(this) {
            @Override
            public void onSuccess(JSONObject reply) {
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
                new UserSharedpreference(Selectusertype.this).loginDriver(data.getString("plant_lat"), data.getString("plant_long"),
                        "DRIVER", data.getString("driver_name"), data.getString("driver_number"), data.getString("plant_id"),
                        data.getString("vehicle_number"), data.getString("driver_id"), data.getString("vehicle_id"));
                startActivity(new Intent(Selectusertype.this, DriverActivity.class));
                finish();
            }
        });
    }
}
