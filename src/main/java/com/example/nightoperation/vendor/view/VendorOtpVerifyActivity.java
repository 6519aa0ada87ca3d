/*
 * Checks the OTP sent to a vendor's mobile number and signs the vendor in. onCreate reads the
 * mobile extra from the login screen before init, because init shows it in the prompt and every
 * request uses it. Verify sends the entered code with request id 100 and a UserModel result;
 * resend asks for a new code with id 101 and a raw JsonObject. successResponse hides the progress
 * dialog and branches on that id: a verified user is stored in shared preferences and sent to the
 * dashboard, and both paths toast the server message.
 */
package com.example.nightoperation.vendor.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nightoperation.DriverModule.App;
import com.example.nightoperation.R;
import com.example.nightoperation.vendor.custom_view.AppSharedPreferences;
import com.example.nightoperation.vendor.custom_view.CustomActivity;
import com.example.nightoperation.vendor.model.UserModel;
import com.example.nightoperation.vendor.network.ApiProcess;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import retrofit2.Call;

public class VendorOtpVerifyActivity extends CustomActivity {
    MaterialButton verify_otp;
    TextInputLayout textinputlayoutOTP;
    /**
     * Stays null when the starting intent has no extras, since it is assigned nowhere else.
     */
    String mobile;
    TextView txt_resend,txt_change_number,txt_number;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_otp_verify);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mobile = extras.getString("mobile");
        }
        init();
    }

    public void init(){
        verify_otp=findViewById(R.id.verify_otp);
        txt_number=findViewById(R.id.txt_number);

        txt_resend=findViewById(R.id.txt_resend);
        txt_change_number=findViewById(R.id.txt_change_number);
        textinputlayoutOTP=findViewById(R.id.textinputlayoutOTP);

        txt_number.setText(getResources().getString(R.string.enter_the_4_digit)+mobile);

        verify_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here; the server judges the code's length and value.
                if (textinputlayoutOTP.getEditText().getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please Enter OTP", Toast.LENGTH_LONG).show();
                } else {
                    otpVerify(textinputlayoutOTP.getEditText().getText().toString(),mobile);

                }
            }
        });

        txt_change_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a fresh login screen and closes this one so the vendor can enter another
                // number.
                Intent intent = new Intent(getApplicationContext(), VendorLoginActivity.class);
                startActivity(intent);
                finish();
            }
        });

        txt_resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resends to the same number without leaving the screen; the reply comes back
                // under id 101.
                sendOTP();
            }
        });

    }


    private void sendOTP() {
        m_ProgressDialog.show();
        Call<JsonObject> call = App.getWebService().sendVendorOtp(mobile);
        // 101 marks a resend, so successResponse only toasts its message and does not treat it as
        // a verification.
        ApiProcess.callWebApi(getApplication(), call, this, JsonObject.class, true, 101);
    }
    private void otpVerify(String otp1,String mobile) {
        m_ProgressDialog.show();
        Call<JsonObject> call = App.getWebService().vendorOTPVerify(otp1,mobile);
        // Parsed into UserModel, unlike the resend, because the verify reply carries the user data
        // that gets stored.
        ApiProcess.callWebApi(getApplication(), call, this, UserModel.class, true, 100);
    }

    @Override
    public void successResponse(Object resp, int id) {
        super.successResponse(resp, id);
        m_ProgressDialog.hide();
        if (id == 100) {
            UserModel userResponse = (UserModel) resp;
            // Any flag other than the string "false" counts as verified; the details are stored
            // before the dashboard is opened.
            if(!userResponse.getData().getFlag().equals("false")){
                AppSharedPreferences.getInstance(this).storeUserDetails(userResponse);
                Intent intent = new Intent(getApplicationContext(), VendorDashboardActivity.class);
                startActivity(intent);
                finish();
            }
            // Shown on both outcomes, so after a wrong code the vendor stays here and sees the
            // server's reason.
            Toast.makeText(getApplicationContext(), userResponse.getMessage(), Toast.LENGTH_LONG).show();
        }else if (id == 101) {
            JsonObject otpResponce = (JsonObject) resp;
            // Strips the quotes that Gson's toString keeps around the string value.
            Toast.makeText(getApplicationContext(), otpResponce.get("message").toString().replaceAll("\"",""), Toast.LENGTH_LONG).show();

        }
    }
}
