/*
 * Collects a vendor's mobile number and asks the server to send an OTP to it. onCreate inflates
 * the layout, then init binds the views, shows the app version name and an address resolved from
 * the base activity's coordinates, and wires up the button. A tap checks the entry, then sendOTP
 * shows the progress dialog and starts the call tagged with id 100. successResponse hides the
 * dialog and, on a Success status, passes the number to VendorOtpVerifyActivity and closes this
 * screen.
 */
package com.example.nightoperation.vendor.view;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nightoperation.DriverModule.App;
import com.example.nightoperation.R;
import com.example.nightoperation.Selectusertype;
import com.example.nightoperation.vendor.custom_view.CustomActivity;
import com.example.nightoperation.vendor.network.ApiProcess;
import com.example.nightoperation.vendor.uti.Helper;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import retrofit2.Call;

public class VendorLoginActivity extends CustomActivity {
    TextView version,tvcurrentLocation;
    /**
     * Stays empty if the package lookup fails, so the label then shows only the prefix and the
     * version string resource.
     */
    String CurrentVersion = "";
    MaterialButton send_otp;
    TextInputLayout textinputlayoutMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_login);
        init();
    }

    public void init() {
        tvcurrentLocation = findViewById(R.id.tvcurrentLocation);
        version = findViewById(R.id.version);
        send_otp = findViewById(R.id.send_otp);
        textinputlayoutMobile = findViewById(R.id.textinputlayoutMobile);

        try {
            // Flag 0 asks for no extra package details; only versionName is read.
            PackageInfo Version = getPackageManager().getPackageInfo(this.getPackageName(), 0);
            CurrentVersion = Version.versionName;
            Log.e("Verison",CurrentVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        version = findViewById(R.id.version);
        version.setText("( LIVE )" + getString(R.string.version) + CurrentVersion);

        // Shows the address that Helper resolves from the latitude and longitude held by the base
        // activity.
        tvcurrentLocation.setText(Helper.getAddress(getApplicationContext(),Double.valueOf(latitudeS),Double.valueOf(longitudeS)));

        send_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is checked first, so a blank field gets its own message rather than
                // the length error.
                if (textinputlayoutMobile.getEditText().getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please Enter mobile number", Toast.LENGTH_LONG).show();
                } else if (!(textinputlayoutMobile.getEditText().getText().length() == 10)) {
                    Toast.makeText(getApplicationContext(), "Please Enter correct mobile number", Toast.LENGTH_LONG).show();
                } else {
                    sendOTP();
                }
            }
        });

    }


    private void sendOTP() {
        // The dialog stays up until successResponse hides it.
        m_ProgressDialog.show();
        Call<JsonObject> call = App.getWebService().sendVendorOtp(textinputlayoutMobile.getEditText().getText().toString());
        // 100 is the request id handed back to successResponse, which handles only that id; the
        // reply is parsed as a raw JsonObject.
        ApiProcess.callWebApi(getApplication(), call, this, JsonObject.class, true, 100);
    }

    @Override
    public void successResponse(Object resp, int id) {
        super.successResponse(resp, id);
        m_ProgressDialog.hide();
        if (id == 100) {
            JsonObject otpResponce = (JsonObject) resp;
            // Gson's toString keeps the JSON quotes, so "\"Success\"" becomes Success after
            // stripping and matches case-insensitively; any other status only shows the message.
            if (otpResponce.get("status").toString().replaceAll("\"", "").equalsIgnoreCase("Success")) {
                Toast.makeText(getApplicationContext(), otpResponce.get("message").toString().replaceAll("\"", ""), Toast.LENGTH_LONG).show();

                Intent intent = new Intent(getApplicationContext(), VendorOtpVerifyActivity.class);
                // The OTP screen reads this "mobile" extra to know which number to verify and to
                // resend to.
                intent.putExtra("mobile", textinputlayoutMobile.getEditText().getText().toString());
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(getApplicationContext(), otpResponce.get("message").toString().replaceAll("\"", ""), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens the user-type chooser and closes this screen instead of returning to whatever
        // came before.
        startActivity(new Intent(this, Selectusertype.class));
        finish();
        super.onBackPressed();
    }
}
