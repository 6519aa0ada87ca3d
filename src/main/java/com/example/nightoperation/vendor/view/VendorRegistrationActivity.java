/*
 * Collects a vendor's personal, business, bank and document details on one form, checks some
 * fields with the server as the user leaves them, and registers the vendor once an OTP sent to the
 * contact number is confirmed. Every server call goes through ApiProcess.callWebApi with a numeric
 * request code, and successResponse dispatches on that code to fill spinners, clear refused fields
 * or move the flow on. Submission runs sendDataDetails, then sendOTP, then the OTP dialog, then
 * otpValidate, and only a true flag from that last reply leads to submitData. Spinner picks are
 * kept as list positions into the fetched models, and picked files as local paths plus content
 * uris.
 */
package com.example.nightoperation.vendor.view;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.nightoperation.DriverModule.App;
import com.example.nightoperation.R;
import com.example.nightoperation.Selectusertype;
import com.example.nightoperation.custom.BetterSpinner;
import com.example.nightoperation.vendor.custom_view.CustomActivity;
import com.example.nightoperation.vendor.custom_view.CustomDialogNew;
import com.example.nightoperation.vendor.model.AddressProofTypeListModel;
import com.example.nightoperation.vendor.model.BankListModel;
import com.example.nightoperation.vendor.model.CityModel;
import com.example.nightoperation.vendor.model.CommanModel;
import com.example.nightoperation.vendor.model.OtpRecieveModel;
import com.example.nightoperation.vendor.model.StateModel;
import com.example.nightoperation.vendor.model.UnitModel;
import com.example.nightoperation.vendor.network.ApiProcess;
import com.example.nightoperation.vendor.uti.PathUtilNew;
import com.example.nightoperation.vendor.uti.RequestPermission;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import gun0912.tedbottompicker.TedBottomPicker;
import gun0912.tedbottompicker.TedBottomSheetDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * State lives in fields shared between the view listeners and successResponse, so a value written
 * by a click is read later when a server reply arrives.
 */
public class VendorRegistrationActivity extends CustomActivity {

    ImageView img_back;
    BetterSpinner spnTitle;
    EditText edt_first_name, edt_middle_name, edt_last_name, edt_Contact_Number, edt_alternet_contact_number, edt_Email_ID, edt_address_line_1, edt_address_line_2, edt_Districts, edt_pin_code;
    EditText edt_firm_name, edt_firm_address_line_1, edt_firm_address_line_2, edt_DistrictsFirm, edt_pin_code_firm,
            edt_gst_number, edt_existing_business,
            edt_PAN_number, edt_branch_address, edt_account_number, edt_IFSC_code,edt_branch_name, edt_bank_city;

    BetterSpinner spnState, spnCity, spnUnit, spnStateFirm, spnCityFirm, spnPANHolderName, spnBankName, spnAccountHolderName, spnSelectAddressProofType;
    MaterialButton btn_generate_otp;
    AppCompatCheckBox chk_if_business_address;
    AppCompatTextView edt_address_proof, edt_upload_pan, edt_Upload_Photo, edt_GST_certificate, edt_Bank_passbook_Canceled_cheque;
    ImageView img_address_proof,img_upload_pan,img_Upload_Photo,img_GST_certificate,img_Bank_passbook_Canceled_cheque;
    private Dialog webviewDialog,vendorOTPDialog;

    /**
     * Latest lists returned by the server. The selected* positions below index into these, so a
     * model and the position that points into it belong together. After the business-address
     * checkbox is ticked, cityModelFirm refers to the same object as cityModel.
     */
    StateModel stateModel;
    CityModel cityModel, cityModelFirm;
    UnitModel unitModel;
    /**
     * A value of -1 means nothing picked. Any other value is the position clicked in the matching
     * spinner, used in the OTP-success branch as an index into stateModel, cityModel,
     * cityModelFirm or unitModel. sendDataDetails compares only the personal state, city and unit
     * with -1.
     */
    int selectedState = -1, selectedStateFirm = -1, selectedCity = -1, selectedCityFirm = -1,selectedUnit = -1;
    /**
     * Names of the last bank and address proof type clicked. submitData takes these two values
     * from the spinner text instead.
     */
    String selectedBank = "",selectedAddressProofType = "";


    /**
     * Remote addresses for previewing each document. webviewDialogDocView uses them only when the
     * matching uri is null.
     */
    String address_proof_url  = "",
            upload_pan_url  = "",
            Upload_Photo_url  = "",
            GST_certificate_url  = "",
            Bank_passbook_Canceled_cheque_url  = "";

    /**
     * Content uris returned by the picker, one per document slot. A non-null value makes the
     * preview dialog show the local image instead of loading a page.
     */
    Uri address_proof_uri  = null,
            upload_pan_uri  = null,
            Upload_Photo_uri  = null,
            GST_certificate_uri  = null,
            Bank_passbook_Canceled_cheque_uri  = null;

    /**
     * Local file paths resolved by PathUtilNew from the picked uris. An empty string means not
     * picked. sendDataDetails refuses to continue while four of them are empty, and getPart sends
     * no part for any empty one, so the GST certificate may be left out.
     */
    String     str_address_proof  = "",
                str_upload_pan  = "",
                str_Upload_Photo  = "",
                str_GST_certificate  = "",
                str_Bank_passbook_Canceled_cheque = "";






     /**
      * The views must be bound by init before the four fetches run, because their replies set
      * adapters on the spinners found there. Each fetch shows the shared progress dialog and
      * successResponse hides it on any reply, so the first of these parallel replies hides it
      * while the others may still be pending.
      */
     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_registration);
        init();
        getState();
         getTitlePre();
         getBankList();
          getAddressProofType();
    }

    /**
     * Binds every view and wires all listeners. It has to run once, right after setContentView,
     * since every other method reads the fields filled here.
     */
    public void init() {
        img_back = findViewById(R.id.img_back);
        spnTitle = findViewById(R.id.spnTitle);
        edt_first_name = findViewById(R.id.edt_first_name);
        edt_middle_name = findViewById(R.id.edt_middle_name);
        edt_last_name = findViewById(R.id.edt_last_name);
        edt_Contact_Number = findViewById(R.id.edt_Contact_Number);
        edt_alternet_contact_number = findViewById(R.id.edt_alternet_contact_number);
        edt_Email_ID = findViewById(R.id.edt_Email_ID);
        edt_address_line_1 = findViewById(R.id.edt_address_line_1);
        edt_address_line_2 = findViewById(R.id.edt_address_line_2);
        spnState = findViewById(R.id.spnState);
        spnCity = findViewById(R.id.spnCity);
        spnUnit = findViewById(R.id.spnUnit);
        edt_Districts = findViewById(R.id.edt_Districts);
        edt_pin_code = findViewById(R.id.edt_pin_code);
        chk_if_business_address = findViewById(R.id.chk_if_business_address);
        edt_firm_name = findViewById(R.id.edt_firm_name);
        edt_firm_address_line_1 = findViewById(R.id.edt_firm_address_line_1);
        edt_firm_address_line_2 = findViewById(R.id.edt_firm_address_line_2);
        spnStateFirm = findViewById(R.id.spnStateFirm);
        spnCityFirm = findViewById(R.id.spnCityFirm);
        edt_DistrictsFirm = findViewById(R.id.edt_DistrictsFirm);
        edt_pin_code_firm = findViewById(R.id.edt_pin_code_firm);
        edt_gst_number = findViewById(R.id.edt_gst_number);
        edt_existing_business = findViewById(R.id.edt_existing_business);
        spnPANHolderName = findViewById(R.id.spnPANHolderName);
        edt_PAN_number = findViewById(R.id.edt_PAN_number);
        spnBankName = findViewById(R.id.spnBankName);
        edt_branch_address = findViewById(R.id.edt_branch_address);
        edt_account_number = findViewById(R.id.edt_account_number);
        edt_IFSC_code = findViewById(R.id.edt_IFSC_code);
        edt_branch_name = findViewById(R.id.edt_branch_name);
        edt_bank_city = findViewById(R.id.edt_bank_city);
        spnAccountHolderName = findViewById(R.id.spnAccountHolderName);
        spnSelectAddressProofType = findViewById(R.id.spnSelectAddressProofType);
        edt_address_proof = findViewById(R.id.edt_address_proof);
        edt_upload_pan = findViewById(R.id.edt_upload_pan);
        edt_Upload_Photo = findViewById(R.id.edt_Upload_Photo);
        edt_GST_certificate = findViewById(R.id.edt_GST_certificate);
        edt_Bank_passbook_Canceled_cheque = findViewById(R.id.edt_Bank_passbook_Canceled_cheque);
        img_address_proof = findViewById(R.id.img_address_proof);
        img_upload_pan = findViewById(R.id.img_upload_pan);
        img_Upload_Photo = findViewById(R.id.img_Upload_Photo);
        img_GST_certificate = findViewById(R.id.img_GST_certificate);
        img_Bank_passbook_Canceled_cheque = findViewById(R.id.img_Bank_passbook_Canceled_cheque);
        btn_generate_otp = findViewById(R.id.btn_generate_otp);

        // Starts submission. Validation runs first and, if it passes, only an OTP is requested;
        // the registration request itself waits until that OTP is confirmed.
        btn_generate_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendDataDetails();

            }
        });

        // Each upload field opens the picker with a slot number from 1 to 5. openFileManager maps
        // that number to the path, uri and preview icon it fills.
        edt_address_proof.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFileManager(1);
            }
        });

        edt_upload_pan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFileManager(2);
            }
        });

        edt_Upload_Photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFileManager(3);
            }
        });

        edt_GST_certificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFileManager(4);
            }
        });

        edt_Bank_passbook_Canceled_cheque.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFileManager(5);
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // Preview icons are made visible only by openFileManager after a pick. By the time one is
        // tapped its uri is set, so the local image branch of the preview is the one shown.
        img_address_proof.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webviewDialogDocView(address_proof_url,"Address Proof",address_proof_uri);
            }
        });


        img_upload_pan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webviewDialogDocView(upload_pan_url,"Upload PAN",upload_pan_uri);
            }
        });


        img_Upload_Photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webviewDialogDocView(Upload_Photo_url,"Upload Photo",Upload_Photo_uri);
            }
        });

        img_GST_certificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webviewDialogDocView(GST_certificate_url,"GST certificate",GST_certificate_uri);
            }
        });

        img_Bank_passbook_Canceled_cheque.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webviewDialogDocView(Bank_passbook_Canceled_cheque_url,"Bank passbook/Canceled cheque",Bank_passbook_Canceled_cheque_uri);
            }
        });



        // Leaving any of the three name fields, or the firm name below, rebuilds the holder-name
        // choices, so both holder spinners follow the latest names typed.
        edt_first_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    setName();
                }
            }
        });

        edt_middle_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    setName();
                }
            }
        });


        edt_last_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    setName();
                }
            }
        });

        edt_firm_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    setName();
                }
            }
        });


        chk_if_business_address.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Copy the personal details into the business fields, or clear them
                if (isChecked){
                    // Parts are joined with single spaces even when one is empty, so a missing
                    // middle name gives two spaces between first and last name.
                    String name = edt_first_name.getText().toString() + " " + edt_middle_name.getText().toString() + " " + edt_last_name.getText().toString();
                    edt_firm_name.setText(name);
                    edt_firm_address_line_1.setText(edt_address_line_1.getText().toString());
                    edt_firm_address_line_2.setText(edt_address_line_2.getText().toString());
                    edt_DistrictsFirm.setText(edt_Districts.getText().toString());
                    edt_pin_code_firm.setText(edt_pin_code.getText().toString());
                    spnStateFirm.setText(spnState.getText().toString());
                    spnCityFirm.setText(spnCity.getText().toString());
                    // The business side takes over the personal state and city positions and the
                    // personal city list. The OTP-success branch then resolves the business state
                    // and city ids from these copies.
                    selectedStateFirm = selectedState;
                    selectedCityFirm = selectedCity;
                    cityModelFirm = cityModel;
                }else {
                    edt_firm_name.setText("");
                    edt_firm_address_line_1.setText("");
                    edt_firm_address_line_2.setText("");
                    edt_DistrictsFirm.setText("");
                    edt_pin_code_firm.setText("");
                    spnStateFirm.setText("");
                    spnCityFirm.setText("");
                    // Unchecking clears the business text and positions but leaves cityModelFirm
                    // as it was; a new business state pick replaces it when its cities arrive.
                    selectedStateFirm = -1;
                    selectedCityFirm = -1;
                }
            }
        });


        // setFilters replaces the field's whole filter array, so any other input filter for these
        // fields has to go into the same array. AllCaps converts letters as they are typed, and
        // that upper-case text is what gets sent.
        edt_first_name.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        edt_middle_name.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        edt_last_name.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        edt_address_line_1.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        edt_address_line_2.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        edt_Districts.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        edt_firm_name.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        edt_firm_address_line_1.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        edt_firm_address_line_2.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        edt_DistrictsFirm.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        edt_gst_number.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        edt_existing_business.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        edt_PAN_number.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        edt_branch_address.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        edt_IFSC_code.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        edt_branch_name.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        edt_bank_city.setFilters(new InputFilter[] {new InputFilter.AllCaps()});

        // Leaving the contact number asks the server whether it can be used; a false flag in the
        // reply (code 102) clears the field. A request goes out on every focus loss, whether or
        // not the text changed, and also when it is empty.
        edt_Contact_Number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    checkMobile(edt_Contact_Number.getText().toString());
                }
            }
        });


        // Same pattern for the email address, reply code 103.
        edt_Email_ID.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    checkMail(edt_Email_ID.getText().toString());
                }
            }
        });

        // Same pattern for the GST number, reply code 104.
        edt_gst_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    checkGST(edt_gst_number.getText().toString());
                }
            }
        });

        // Same pattern for the PAN number, reply code 105.
        edt_PAN_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    checkpan(edt_PAN_number.getText().toString());
                }
            }
        });


        // The account check also sends the bank spinner's current text, which is empty until a
        // bank is picked, so the reply (code 107) depends on picking the bank first.
        edt_account_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    checkacNo(edt_account_number.getText().toString(),spnBankName.getText().toString()  );
                }
            }
        });


    }

    /**
     * Fills the title spinner from a fixed local list; no request is made. Its click listener does
     * nothing, so the chosen title is read later only from the spinner text.
     */
    private void getTitlePre() {
        List<String> list = new ArrayList<>();
        list.add("Mr.");
        list.add("Mrs.");
        list.add("Miss.");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.item_spinner_view, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spnTitle.setAdapter(dataAdapter);
        spnTitle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int i, long arg3) {

            }
        });

    }

    /**
     * Builds the holder-name choices from the joined personal name and, when different, the firm
     * name. Example: first RAM, middle empty, last DAS and firm RAM TRADERS give two entries, "RAM
     * DAS" (two spaces) and "RAM TRADERS".
     */
    private void setName() {
        String name = edt_first_name.getText().toString() + " " + edt_middle_name.getText().toString() + " " + edt_last_name.getText().toString();
        List<String> list = new ArrayList<>();
        if (!name.equals(""))
            list.add(name);
        // The firm name is added only when it is non-empty and differs from the joined personal
        // name. After the checkbox copies the personal name into the firm name, the two are equal
        // and the list holds one entry.
        if (!name.equals(edt_firm_name.getText().toString()) && !edt_firm_name.getText().toString().equals(""))
            list.add(edt_firm_name.getText().toString());
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.item_spinner_view, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // One adapter instance backs both holder spinners, so they always offer the same choices.
        spnPANHolderName.setAdapter(dataAdapter);
        spnPANHolderName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int i, long arg3) {

            }
        });

        spnAccountHolderName.setAdapter(dataAdapter);
        spnAccountHolderName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int i, long arg3) {

            }
        });
    }

    /**
     * Request code 100; the reply builds both state spinners and keeps stateModel for later id
     * lookups.
     */
    private void getState() {
        m_ProgressDialog.show();
        Call<JsonObject> getStatelist = App.getWebService().getState();
        ApiProcess.callWebApi(getApplication(), getStatelist, this, StateModel.class, true, 100);
    }

    /**
     * Request code 113; the reply sets unitModel and fills the unit spinner.
     */
    private void getUnit(String state_id) {
        m_ProgressDialog.show();
        Call<JsonObject> getUnitlist = App.getWebService().getUnit(state_id);
        ApiProcess.callWebApi(getApplication(), getUnitlist, this, UnitModel.class, true, 113);
    }


    /**
     * Both city spinners share request code 101, so the target is stored in curruntSelectionCity
     * before the call and read when the reply arrives. A tag of "city" routes the list to the
     * personal spinner; any other value routes it to the business one.
     */
    private void getCity(String state_id, String City) {
        curruntSelectionCity = City ;
        m_ProgressDialog.show();
        Call<JsonObject> getCity = App.getWebService().getCity(state_id);
        ApiProcess.callWebApi(getApplication(), getCity, this, CityModel.class, true, 101);
    }



    /**
     * Routing tag for city replies, written by getCity and read in the code 101 branch of
     * successResponse.
     */
    private String  curruntSelectionCity = "";




    /**
     * Each check below shows the progress dialog, sends one request and leaves all handling to
     * successResponse; only a false flag in the reply changes anything on screen.
     */
    private void checkMobile(String mobile) {
        m_ProgressDialog.show();
        Call<JsonObject> checkMobile = App.getWebService().checkMobile(mobile);
        ApiProcess.callWebApi(getApplication(), checkMobile, this, CommanModel.class, true, 102);
    }

    private void checkMail(String mail) {
        m_ProgressDialog.show();
        Call<JsonObject> checkMail = App.getWebService().checkMail(mail);
        ApiProcess.callWebApi(getApplication(), checkMail, this, CommanModel.class, true, 103);
    }

    private void checkGST(String gst) {
        m_ProgressDialog.show();
        Call<JsonObject> checkGST = App.getWebService().checkGST(gst);
        ApiProcess.callWebApi(getApplication(), checkGST, this, CommanModel.class, true, 104);
    }


    private void checkpan(String pan) {
        m_ProgressDialog.show();
        Call<JsonObject> checkpan = App.getWebService().checkpan(pan);
        ApiProcess.callWebApi(getApplication(), checkpan, this, CommanModel.class, true, 105);
    }

    /**
     * Request code 106; the reply fills the bank spinner.
     */
    private void getBankList() {
        m_ProgressDialog.show();
        Call<JsonObject> getBankList = App.getWebService().getBankList();
        ApiProcess.callWebApi(getApplication(), getBankList, this, BankListModel.class, true, 106);
    }
    /**
     * Request code 107; both the account number and the bank name text are sent.
     */
    private void checkacNo(String acNo , String bank_name) {
        m_ProgressDialog.show();
        Call<JsonObject> checkacNo = App.getWebService().checkacNo(acNo,bank_name);
        ApiProcess.callWebApi(getApplication(), checkacNo, this, CommanModel.class, true, 107);
    }

    /**
     * Request code 108; the reply fills the address proof type spinner.
     */
    private void getAddressProofType() {
        m_ProgressDialog.show();
        Call<JsonObject> getAddressProofType = App.getWebService().getAddressProofType();
        ApiProcess.callWebApi(getApplication(), getAddressProofType, this, AddressProofTypeListModel.class, true, 108);
    }

    /**
     * Request code 110. A true flag in the reply opens the OTP dialog for the contact number as
     * the field reads at that moment.
     */
    private void sendOTP(String number) {
        m_ProgressDialog.show();
        Call<JsonObject> otp_service = App.getWebService().genrateRegOTP(number);
        ApiProcess.callWebApi(getApplication(), otp_service, this, OtpRecieveModel.class, true, 110);
    }

    /**
     * Request code 111; the reply only shows its message, and the open OTP dialog stays as it is.
     */
    private void reSendOTP(String number) {
        m_ProgressDialog.show();
        Call<JsonObject> reOtp_service = App.getWebService().genrateRegResendOTP(number);
        ApiProcess.callWebApi(getApplication(), reOtp_service, this, OtpRecieveModel.class, true, 111);
    }

    /**
     * Request code 112. A true flag closes the OTP dialog and calls submitData with the current
     * form values.
     */
    private void otpValidate(String number , String otp) {
        m_ProgressDialog.show();
        Call<JsonObject> otOtpValidatep_service = App.getWebService().otpValidate(number , otp);
        ApiProcess.callWebApi(getApplication(), otOtpValidatep_service, this, CommanModel.class, true, 112);
    }


    /**
     * Checks required inputs in a fixed order and shows a toast for the first one that fails, so
     * one problem is reported per tap. Personal state, city and unit are checked by position, the
     * business state and city only by spinner text. Middle and last name, alternate number, second
     * address lines, GST number and GST certificate are not required here.
     */
    public void sendDataDetails(){
        if (spnTitle.getText().toString().equals("")){
            Toast.makeText(getApplicationContext(),"Please Select Title",Toast.LENGTH_LONG).show();
        }else if (edt_first_name.getText().toString().equals("")){
            Toast.makeText(getApplicationContext(),"Please Enter First Name",Toast.LENGTH_LONG).show();
        }else if (edt_Contact_Number.getText().toString().equals("")){
            Toast.makeText(getApplicationContext(),"Please Enter Contact Number",Toast.LENGTH_LONG).show();
        }else if (edt_Email_ID.getText().toString().equals("")){
            Toast.makeText(getApplicationContext(),"Please Enter Email ID",Toast.LENGTH_LONG).show();
        }else if (edt_address_line_1.getText().toString().equals("")){
            Toast.makeText(getApplicationContext(),"Please Enter Address 1",Toast.LENGTH_LONG).show();
        }else if (selectedState==-1){
            Toast.makeText(getApplicationContext(),"Please Select State",Toast.LENGTH_LONG).show();
        }else if (selectedCity==-1){
            Toast.makeText(getApplicationContext(),"Please Select City",Toast.LENGTH_LONG).show();
        }else if (selectedUnit==-1){
            Toast.makeText(getApplicationContext(),"Please Select Unit",Toast.LENGTH_LONG).show();
        }else if (edt_Districts.getText().toString().equals("")){
            Toast.makeText(getApplicationContext(),"Please Enter Districts",Toast.LENGTH_LONG).show();
        }else if (edt_pin_code.getText().toString().equals("")){
            Toast.makeText(getApplicationContext(),"Please Enter Pin Code",Toast.LENGTH_LONG).show();
        }else if (edt_firm_name.getText().toString().equals("")){
            Toast.makeText(getApplicationContext(),"Please Enter Firm Name",Toast.LENGTH_LONG).show();
        }else if (edt_firm_address_line_1.getText().toString().equals("")){
            Toast.makeText(getApplicationContext(),"Please Enter Firm Address 1",Toast.LENGTH_LONG).show();

        }else if (spnStateFirm.getText().toString().equals("")){
            Toast.makeText(getApplicationContext(),"Please Select Business State",Toast.LENGTH_LONG).show();
        }else if (spnCityFirm.getText().toString().equals("")){
            Toast.makeText(getApplicationContext(),"Please Select Business City",Toast.LENGTH_LONG).show();

        }else if (edt_DistrictsFirm.getText().toString().equals("")){
            Toast.makeText(getApplicationContext(),"Please Enter Business Districts",Toast.LENGTH_LONG).show();

        }else if (edt_pin_code_firm.getText().toString().equals("")){
            Toast.makeText(getApplicationContext(),"Please Enter Business Pin Code",Toast.LENGTH_LONG).show();
        }else if (edt_existing_business.getText().toString().equals("")){
            Toast.makeText(getApplicationContext(),"Please Enter Existing Business",Toast.LENGTH_LONG).show();
        }else if (spnPANHolderName.getText().toString().equals("")){
            Toast.makeText(getApplicationContext(),"Please Enter PAN Holder Name",Toast.LENGTH_LONG).show();
        }else if (edt_PAN_number.getText().toString().equals("")){
            Toast.makeText(getApplicationContext(),"Please Enter PAN Number",Toast.LENGTH_LONG).show();
        }else if (spnBankName.getText().toString().equals("")){
            Toast.makeText(getApplicationContext(),"Please Select Bank Name",Toast.LENGTH_LONG).show();
        }else if (edt_branch_address.getText().toString().equals("")){
            Toast.makeText(getApplicationContext(),"Please Enter Bank Address",Toast.LENGTH_LONG).show();
        }else if (edt_account_number.getText().toString().equals("")){
            Toast.makeText(getApplicationContext(),"Please Enter Bank Account Number",Toast.LENGTH_LONG).show();
        }else if (edt_IFSC_code.getText().toString().equals("")){
            Toast.makeText(getApplicationContext(),"Please Enter IFSC Code",Toast.LENGTH_LONG).show();

        }else if (edt_branch_name.getText().toString().equals("")){
            Toast.makeText(getApplicationContext(),"Please Enter Branch Name",Toast.LENGTH_LONG).show();

        }else if (edt_bank_city.getText().toString().equals("")){
            Toast.makeText(getApplicationContext(),"Please Enter Bank City",Toast.LENGTH_LONG).show();
        }else if (spnAccountHolderName.getText().toString().equals("")){
            Toast.makeText(getApplicationContext(),"Please Select Account Holder Name",Toast.LENGTH_LONG).show();
        }else if (spnSelectAddressProofType.getText().toString().equals("")){
            Toast.makeText(getApplicationContext(),"Please Select Address Proof Type",Toast.LENGTH_LONG).show();
        }else if (str_address_proof.equals("")){
            Toast.makeText(getApplicationContext(),"Please upload address proof",Toast.LENGTH_LONG).show();
        }else if (str_upload_pan.equals("")){
            Toast.makeText(getApplicationContext(),"Please upload PAN",Toast.LENGTH_LONG).show();
        }else if (str_Upload_Photo.equals("")){
            Toast.makeText(getApplicationContext(),"Please upload Photo",Toast.LENGTH_LONG).show();
        }else if (str_Bank_passbook_Canceled_cheque.equals("")){
            Toast.makeText(getApplicationContext(),"Please upload Bank passbook/Canceled cheque",Toast.LENGTH_LONG).show();
        }else {
            // All checks passed: only an OTP is requested here, and submitData runs after that OTP
            // validates (reply codes 110, then 112).
            sendOTP(edt_Contact_Number.getText().toString());

        }




    }



    /**
     * Wraps a plain string as a form value with media type multipart/form-data, for the text
     * fields of the registration request.
     */
    public RequestBody getBody(String val) {
        RequestBody reqBod = RequestBody.create(MediaType.parse("multipart/form-data"), val);
        return reqBod;
    }

    public MultipartBody.Part getPart(String Path, String pName) {

        MultipartBody.Part fileToUpload = null;

        if (!Path.equals("")) {
            File file = new File(Path);
            RequestBody filePart = RequestBody.create(MediaType.parse("image/*"), file);
            fileToUpload =
                    MultipartBody.Part.createFormData(pName, file.getName(), filePart);
        } else {
            fileToUpload = null;
        }
        return fileToUpload;
    }




    /**
     * Receives server ids for state, city and unit rather than spinner positions, wraps every
     * value as a form part and sends the registration; the reply arrives as code 109.
     */
    public void submitData(String title,
                           String firstName,
                           String middleName,
                           String lastName,
                           String contactNumber,
                           String altConNumber,
                           String emailID,
                           String Address1,
                           String Address2,
                           String State,
                           String City,
                           String Unit,
                           String Districts,
                           String pinCode,
                           String firmName,
                           String FirmAddress1,
                           String FirmAddress2,
                           String FirmState,
                           String FirmCity,
                           String FirmDistricts,
                           String FirmpinCode,
                           String gstNo,
                           String ExistingBusiness,
                           String PANHolderName,
                           String PANNumber,
                           String BankName,
                           String BankAddress,
                           String bankAccountNumber,
                           String IFSCCode,
                           String branchName,
                           String BankCity,
                           String AccountHolderName,
                           String AddressProofType,
                           String str_address_proof,
                           String str_upload_pan,
                           String str_Upload_Photo,
                           String str_GST_certificate,
                           String str_Bank_passbook_Canceled_cheque){
        m_ProgressDialog.show();
        // Arguments are positional and follow vendorRegistration's parameter order, which differs
        // from this method's own: city and unit come before state, the PAN number follows the pin
        // code, and the PAN holder name sits near the end. Any change here must match that
        // signature.
        Call<JsonObject> VendorRegistration = App.getWebService().vendorRegistration(
                getBody(title),
                getBody(firstName) ,
                getBody(middleName) ,
                getBody(lastName) ,
                getBody(contactNumber) ,
                getBody(altConNumber) ,
                getBody(emailID) ,
                getBody(Address1) ,
                getBody(Address2) ,
                getBody(City) ,
                getBody(Unit) ,
                getBody(Districts) ,
                getBody(State) ,
                getBody(pinCode) ,
                getBody(PANNumber),
                getBody(firmName) ,
                getBody(FirmAddress1) ,
                getBody(FirmAddress2) ,
                getBody(FirmCity) ,
                getBody(FirmDistricts) ,
                getBody(FirmState) ,
                getBody(FirmpinCode) ,
                getBody(gstNo) ,
                getBody(ExistingBusiness) ,
                getBody(BankName) ,
                getBody(BankAddress) ,
                getBody(bankAccountNumber) ,
                getBody(IFSCCode) ,
                getBody(AccountHolderName) ,
                getBody(AddressProofType) ,
                getBody("123456") ,
                getBody(PANHolderName) ,
                getBody(branchName),
                getBody(BankCity),
                getPart(str_address_proof,"identity_proof"),
                getPart(str_upload_pan,"upload_pan"),
                getPart(str_Upload_Photo,"upload_photo"),
                getPart(str_GST_certificate,"gst_certificate"),
                getPart(str_Bank_passbook_Canceled_cheque,"passbook_cancel_cheque"));

        ApiProcess.callWebApi(getApplication(), VendorRegistration, this, CommanModel.class, true, 109);
    }


    /**
     * Single callback for every request, told apart by reqType. The base class runs first, then
     * the shared progress dialog is hidden for every code.
     */
    @Override
    public void successResponse(Object result, int reqType) {
        super.successResponse(result, reqType);
        m_ProgressDialog.hide();
        if (reqType == 100) {
            stateModel = (StateModel) result;
            List<String> list = new ArrayList<>();

            // State names keep the server's order, so a click at position i maps straight back to
            // getStates().get(i).
            for (int i = 0; i < stateModel.getData().getStates().size(); i++) {
                list.add(stateModel.getData().getStates().get(i).getStateName());
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.item_spinner_view, list);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spnState.setAdapter(dataAdapter);
            spnState.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int i, long arg3) {
                    // Picking a personal state makes the old city and unit invalid, so both are
                    // cleared before the new lists are fetched. getCity and getUnit reply
                    // separately, as codes 101 and 113.
                    spnCity.setText("");
                    selectedCity = -1;
                    spnUnit.setText("");
                    selectedUnit = -1;
                    selectedState = i;

                    getCity(stateModel.getData().getStates().get(selectedState).getStateId(),"city");
                    getUnit(stateModel.getData().getStates().get(selectedState).getStateId());
                }
            });


            // The business spinner gets its own adapter over the same list, so its positions match
            // stateModel just as the personal spinner's do.
            ArrayAdapter<String> dataAdapterFirm = new ArrayAdapter<String>(getApplicationContext(), R.layout.item_spinner_view, list);
            spnStateFirm.setAdapter(dataAdapterFirm);
            spnStateFirm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int i, long arg3) {
                    // Clears the business city text and fetches cities tagged "cityFirm", which
                    // routes the reply to spnCityFirm.
                    spnCityFirm.setText("");
                    selectedStateFirm = i;

                    getCity(stateModel.getData().getStates().get(selectedStateFirm).getStateId(),"cityFirm");
                }
            });


        }else if(reqType == 101) {
            // This local name hides the cityModel field; the field is assigned only in the
            // personal branch below.
            CityModel cityModel = (CityModel) result;
            List<String> list = new ArrayList<>();

            for (int i = 0; i < cityModel.getData().getCity().size(); i++) {
                list.add(cityModel.getData().getCity().get(i).getCity_name());
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.item_spinner_view, list);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // The tag set by the last getCity call decides which spinner and which model field
            // take this list.
            if (curruntSelectionCity.equals("city") ) {
                this.cityModel = cityModel;
                spnCity.setAdapter(dataAdapter);
                spnCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int i, long arg3) {
                        selectedCity = i;
                    }
                });
            }else {
                cityModelFirm = cityModel;
                spnCityFirm.setAdapter(dataAdapter);
                spnCityFirm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int i, long arg3) {
                        selectedCityFirm = i;
                    }
                });
            }
        }else if(reqType == 102){
            // For codes 102 to 105 and 107, a reply flag of "false" means the value was refused:
            // the server message is shown and the field emptied, so sendDataDetails stops at that
            // field until it is filled again. Any other flag leaves the field untouched.
            CommanModel commanModel = (CommanModel) result;
            if (commanModel.getData().getFlag().equals("false")){
                Toast.makeText(getApplicationContext(),commanModel.getMessage(),Toast.LENGTH_LONG).show();
                edt_Contact_Number.setText("");
            }
        }else if(reqType == 103){
            CommanModel commanModel = (CommanModel) result;
            if (commanModel.getData().getFlag().equals("false")){
                Toast.makeText(getApplicationContext(),commanModel.getMessage(),Toast.LENGTH_LONG).show();
                edt_Email_ID.setText("");
            }
        } else if(reqType == 104){
            CommanModel commanModel = (CommanModel) result;
            if (commanModel.getData().getFlag().equals("false")){
                Toast.makeText(getApplicationContext(),commanModel.getMessage(),Toast.LENGTH_LONG).show();
                edt_gst_number.setText("");
            }
        } else if(reqType == 105){
            CommanModel commanModel = (CommanModel) result;
            if (commanModel.getData().getFlag().equals("false")){
                Toast.makeText(getApplicationContext(),commanModel.getMessage(),Toast.LENGTH_LONG).show();
                edt_PAN_number.setText("");
            }
        } else if(reqType == 106){
            BankListModel bankListModel = (BankListModel) result;
            List<String> list = new ArrayList<>();

            for (int i = 0; i < bankListModel.getData().getBanks().size(); i++) {
                list.add(bankListModel.getData().getBanks().get(i).getBank_name());
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.item_spinner_view, list);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spnBankName.setAdapter(dataAdapter);
            spnBankName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int i, long arg3) {
                    // Takes the name from the model by position, which matches because the list
                    // was built in the same order.
                    selectedBank = bankListModel.getData().getBanks().get(i).getBank_name();
                }
            });

        }else if(reqType == 107){
            CommanModel commanModel = (CommanModel) result;
            if (commanModel.getData().getFlag().equals("false")) {
                Toast.makeText(getApplicationContext(), commanModel.getMessage(), Toast.LENGTH_LONG).show();
                edt_account_number.setText("");
            }
        } else if(reqType == 108){
            AddressProofTypeListModel addressProofTypeListModel = (AddressProofTypeListModel) result;
            List<String> list = new ArrayList<>();

            // Proof types arrive as plain strings, so each entry is both the shown label and the
            // stored value.
            for (int i = 0; i < addressProofTypeListModel.getData().getProoftye().size(); i++) {
                list.add(addressProofTypeListModel.getData().getProoftye().get(i));
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.item_spinner_view, list);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spnSelectAddressProofType.setAdapter(dataAdapter);
            spnSelectAddressProofType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int i, long arg3) {
                    selectedAddressProofType = addressProofTypeListModel.getData().getProoftye().get(i);
                }
            });
        }else if(reqType == 109){
            // The server message is always shown. Any flag other than "false" counts as success:
            // the login screen opens and finishAffinity closes this task's activities, so back
            // does not return to the form.
            CommanModel commanModel = (CommanModel) result;
            Toast.makeText(getApplicationContext(),commanModel.getMessage(),Toast.LENGTH_LONG).show();
            if (!commanModel.getData().getFlag().equals("false")) {
                startActivity(new Intent(getApplicationContext(), VendorLoginActivity.class));
                finish();
                finishAffinity();
            }
        }else if(reqType == 110){
            OtpRecieveModel otpRecieveModel = (OtpRecieveModel) result;
            Toast.makeText(getApplicationContext(),otpRecieveModel.getMessage(),Toast.LENGTH_LONG).show();
            // Only the exact flag "true" opens the dialog; the number shown and later validated is
            // the field's current text.
            if (otpRecieveModel.getData().getFlag().equals("true")){
                vendorOTPVerify(edt_Contact_Number.getText().toString());
            }
        }else if(reqType == 111){
            OtpRecieveModel otpRecieveModel = (OtpRecieveModel) result;
            // A resend reply only shows its message; the dialog and its entered text stay
            // unchanged.
            Toast.makeText(getApplicationContext(),otpRecieveModel.getMessage(),Toast.LENGTH_LONG).show();
        }else if(reqType == 112){
            CommanModel commanModel = (CommanModel) result;
            Toast.makeText(getApplicationContext(),commanModel.getMessage(),Toast.LENGTH_LONG).show();
            if (commanModel.getData().getFlag().equals("true")){
                // The dialog is dismissed and the reference dropped before submitting, matching
                // the null check vendorOTPVerify makes before opening a new one.
                if (vendorOTPDialog != null) {
                    vendorOTPDialog.dismiss();
                    vendorOTPDialog = null;
                }
                // Spinner positions become server ids here by indexing the models, so every
                // selected* value read must be a valid position in its model. The business state
                // and city come from the business spinners or from the checkbox copy of the
                // personal ones.
                submitData(spnTitle.getText().toString(),
                        edt_first_name.getText().toString(),
                        edt_middle_name.getText().toString(),
                        edt_last_name.getText().toString(),
                        edt_Contact_Number.getText().toString(),
                        edt_alternet_contact_number.getText().toString(),
                        edt_Email_ID.getText().toString(),
                        edt_address_line_1.getText().toString(),
                        edt_address_line_2.getText().toString(),
                        stateModel.getData().getStates().get(selectedState).getStateId(),
                        cityModel.getData().getCity().get(selectedCity).getId(),
                        unitModel.getData().getUnit().get(selectedUnit).getUnit_id(),
                        edt_Districts.getText().toString(),
                        edt_pin_code.getText().toString(),
                        edt_firm_name.getText().toString(),
                        edt_firm_address_line_1.getText().toString(),
                        edt_firm_address_line_2.getText().toString(),
                        stateModel.getData().getStates().get(selectedStateFirm).getStateId(),
                        cityModelFirm.getData().getCity().get(selectedCityFirm).getId(),
                        edt_DistrictsFirm.getText().toString(),
                        edt_pin_code_firm.getText().toString(),
                        edt_gst_number.getText().toString(),
                        edt_existing_business.getText().toString(),
                        spnPANHolderName.getText().toString(),
                        edt_PAN_number.getText().toString(),
                        spnBankName.getText().toString(),
                        edt_branch_address.getText().toString(),
                        edt_account_number.getText().toString(),
                        edt_IFSC_code.getText().toString(),
                        edt_branch_name.getText().toString(),
                        edt_bank_city.getText().toString(),
                        spnAccountHolderName.getText().toString(),
                        spnSelectAddressProofType.getText().toString(),
                        str_address_proof,
                        str_upload_pan,
                        str_Upload_Photo,
                        str_GST_certificate,
                        str_Bank_passbook_Canceled_cheque);
            }
        }else if(reqType == 113){
            unitModel = (UnitModel) result;
            List<String> list = new ArrayList<>();

            // Units are shown by full name; a click keeps only the position, and submitData later
            // sends getUnit_id for it.
            for (int i = 0; i < unitModel.getData().getUnit().size(); i++) {
                list.add(unitModel.getData().getUnit().get(i).getUnit_full_name());
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.item_spinner_view, list);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            spnUnit.setAdapter(dataAdapter);
            spnUnit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int i, long arg3) {
                    selectedUnit = i;
                }
            });
        }
    }


    /**
     * Replaces any open preview with a new non-cancelable dialog that only the close icon
     * dismisses. A non-null uri shows the local image; otherwise the url is loaded in the WebView.
     */
    public void webviewDialogDocView(String url,String title,Uri uri) {
        if (webviewDialog != null) {
            webviewDialog.dismiss();
            webviewDialog = null;
        }
        webviewDialog = (CustomDialogNew.webviewDialog(this));
        webviewDialog.show();
        webviewDialog.setCancelable(false);


        WebView webView = webviewDialog.findViewById(R.id.webview);
        ImageView closeImage = webviewDialog.findViewById(R.id.img_close);
        TextView txt_title = webviewDialog.findViewById(R.id.txt_title);
        ImageView imgViewMain = webviewDialog.findViewById(R.id.img_view_main);

        txt_title.setText(title);

        webView.setWebViewClient(new myWebClient());
        // JavaScript and DOM storage are turned on for every page this dialog loads, including the
        // document viewer page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDomStorageEnabled(true);

        if (uri == null) {
            imgViewMain.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            // The extension is everything from the last dot; for example a url ending in file.pdf
            // gives ".pdf" and goes through the viewer, while ".jpg" loads directly. The
            // comparison is case-sensitive, so ".PDF" loads directly.
            String str = url.substring(url.lastIndexOf("."));
            if (str != null) {
                if (str.equals(".pdf")) {
                    // PDFs are shown through the Google Drive viewer
                    webView.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url="+url);

                } else {
                    webView.loadUrl(url);
                }
            } else {
                webView.loadUrl(url);
            }
        } else {
            webView.setVisibility(View.GONE);
            imgViewMain.setVisibility(View.VISIBLE);
            imgViewMain.setImageURI(uri);
        }


        // Closing also clears the reference, so the next preview starts without an old dialog to
        // dismiss.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webviewDialog != null) {
                    webviewDialog.dismiss();
                    webviewDialog = null;
                }
            }
        });
    }

    /**
     * Shows the activity's progress dialog while pages load and keeps every link inside the same
     * WebView.
     */
    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            m_ProgressDialog.show();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            m_ProgressDialog.show();
            // Loading the url here and returning true keeps navigation inside the dialog instead
            // of handing the link to another app.
            view.loadUrl(url);

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the shared progress dialog, the same one the server calls use, once the page
            // is done.
            m_ProgressDialog.hide();
            super.onPageFinished(view, url);
        }
    }

    /**
     * flag selects the document slot: 1 address proof, 2 PAN, 3 photo, 4 GST certificate, 5 bank
     * passbook or cancelled cheque. The camera and both storage permissions must all be granted
     * before the picker opens.
     */
    private  void  openFileManager(int flag){

        if(m_RequestPermission.checkPermission("android.permission.CAMERA")
                && m_RequestPermission.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE")&& m_RequestPermission.checkPermission("android.permission.READ_EXTERNAL_STORAGE")){
            TedBottomPicker.with(this)
                    .setCameraTile(R.drawable.ic_cam_img_text)
                    .setGalleryTile(R.drawable.ic_gallery_img_text)
                    .setCameraTileBackgroundResId(R.color.white)
                    .setGalleryTileBackgroundResId(R.color.white)
                    .setCompleteButtonText("Done")
                    .show(new TedBottomSheetDialogFragment.OnImageSelectedListener() {


                        @Override
                        public void onImageSelected(Uri uri) {
                            // Each slot stores the resolved path for upload and the uri for
                            // preview, and reveals its preview icon. A later pick for the same
                            // slot overwrites both; a flag outside 1 to 5 changes nothing.
                            if(flag == 1){
                                str_address_proof = PathUtilNew.getPath(getApplicationContext(),uri);
                                img_address_proof.setVisibility(View.VISIBLE);
                                address_proof_uri = uri;

                            }else if(flag == 2){
                                str_upload_pan = PathUtilNew.getPath(getApplicationContext(),uri);
                                img_upload_pan.setVisibility(View.VISIBLE);
                                upload_pan_uri = uri;

                            }else if(flag == 3){
                                str_Upload_Photo = PathUtilNew.getPath(getApplicationContext(),uri);
                                img_Upload_Photo.setVisibility(View.VISIBLE);
                                Upload_Photo_uri = uri;

                            }  else if(flag == 4){
                                str_GST_certificate = PathUtilNew.getPath(getApplicationContext(),uri);
                                img_GST_certificate.setVisibility(View.VISIBLE);
                                GST_certificate_uri = uri;

                            }else if(flag == 5){

                                str_Bank_passbook_Canceled_cheque = PathUtilNew.getPath(getApplicationContext(),uri);
                                img_Bank_passbook_Canceled_cheque.setVisibility(View.VISIBLE);
                                Bank_passbook_Canceled_cheque_uri = uri;

                            }

                        }
                    });

        }else {
            // Asks for all three permissions at once and, only if every one is granted, calls this
            // method again with the same slot so the picker opens without another tap. Any refusal
            // simply ends here.
            m_RequestPermission.permissionRequestShow(new RequestPermission.PermissionCallBack() {
                        @Override
                        public void callBack(boolean grantAllPermission, boolean aDeniedAllPermission, List<Boolean> permissionResultList) {
                            if (grantAllPermission) {
                                openFileManager(flag);
                            }

                        }
                    }
                    , "android.permission.CAMERA"
                    , "android.permission.WRITE_EXTERNAL_STORAGE"
                    , "android.permission.READ_EXTERNAL_STORAGE");

        }


    }

    /**
     * Opens a fresh non-cancelable OTP dialog for mobileNo, first dismissing any earlier one.
     * Verify sends the entered code (reply 112, which submits on success); resend asks for a new
     * code (reply 111).
     */
    public void vendorOTPVerify(String mobileNo) {

        if(vendorOTPDialog !=null){
            vendorOTPDialog.dismiss();
            vendorOTPDialog = null;
        }

        vendorOTPDialog = CustomDialogNew.vendorOTPVerify(this);
        vendorOTPDialog.show();
        vendorOTPDialog.setCancelable(false);

        TextView txt_number = vendorOTPDialog.findViewById(R.id.txt_number);
        TextView txt_resend = vendorOTPDialog.findViewById(R.id.txt_resend);
        TextInputLayout textinputlayoutOTP = vendorOTPDialog.findViewById(R.id.textinputlayoutOTP);
        MaterialButton verify_otp = vendorOTPDialog.findViewById(R.id.verify_otp);

        // The resource text is joined directly to the number, with no separator added here.
        txt_number.setText(getResources().getString(R.string.enter_the_4_digit) + mobileNo);


        verify_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only an empty entry is rejected locally; length and digits are left to the
                // server's check.
                if (textinputlayoutOTP.getEditText().getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please Enter OTP", Toast.LENGTH_LONG).show();
                } else {
                    otpValidate(mobileNo, textinputlayoutOTP.getEditText().getText().toString());
                }

            }
        });

        txt_resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number captured when the dialog opened is used, not the field's current
                // text.
                reSendOTP(mobileNo);
            }
        });



    }



    @Override
    public void onBackPressed() {
        // Opens the user type screen and finishes this one; the back icon in the header reaches
        // this same path through onBackPressed.
        startActivity(new Intent(VendorRegistrationActivity.this, Selectusertype.class));
        finish();
        super.onBackPressed();
    }
}
