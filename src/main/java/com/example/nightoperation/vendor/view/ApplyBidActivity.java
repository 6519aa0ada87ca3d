/*
 * Lets a vendor enter a taxi bid on a vacant route, either as a new bid (add_update "1") or as an
 * edit of an existing one (add_update "2"), and sends it to the server as a multipart request.
 * onCreate reads the intent extras, and init binds the views and wires every listener. A chain of
 * requests then runs: vehicle types, then fuel types, then, in edit mode only, the saved bid,
 * which pre-fills the form. Each request passes an integer flag to ApiProcess.callWebApi, and
 * successResponse branches on that flag; the same method also handles the field checks run when a
 * field loses focus, the terms text and the final submit result. Shared state ties the steps
 * together: the two type models and the selected indices into them, the picked file paths used for
 * upload, and the server URLs and picked URIs used for document previews.
 */
package com.example.nightoperation.vendor.view;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.nightoperation.DriverModule.App;
import com.example.nightoperation.R;
import com.example.nightoperation.custom.BetterSpinner;
import com.example.nightoperation.vendor.custom_view.CustomActivity;
import com.example.nightoperation.vendor.custom_view.CustomDialogNew;
import com.example.nightoperation.vendor.model.BidEditViewModel;
import com.example.nightoperation.vendor.model.CommanModel;
import com.example.nightoperation.vendor.model.FuleTypeModel;
import com.example.nightoperation.vendor.model.TermsConModel;
import com.example.nightoperation.vendor.model.VehicleTypeModel;
import com.example.nightoperation.vendor.network.ApiProcess;
import com.example.nightoperation.vendor.uti.PathUtilNew;
import com.example.nightoperation.vendor.uti.RequestPermission;
import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonObject;

import gun0912.tedbottompicker.TedBottomPicker;
import gun0912.tedbottompicker.TedBottomSheetDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * m_ProgressDialog, m_RequestPermission and CURRENT_USER are used here but not declared in this
 * class, so they are inherited; every request shows the single m_ProgressDialog and
 * successResponse hides it.
 */
public class ApplyBidActivity extends CustomActivity {


    /**
     * add_update "1" means a new bid and "2" means an edit; any other value loads no bid, and on
     * submit it takes the edit request path. vacantrouteid and distance_total are read only in add
     * mode, so in edit mode they stay "". route_id and taxiquoteid are overwritten once the saved
     * bid arrives under flag 107.
     */
    private String taxiquoteid = "", vacantrouteid = "", route_id = "", distance_total = "", add_update = "";
    /**
     * Plain input fields, bound in init. Their texts are checked for emptiness in sendBidDetails
     * and passed to sendData as they are.
     */
    EditText edt_taxi_ragistration_number, edt_capacity_in_copies, edt_make_year, edt_milage_litre, edt_competitor,
            edt_cost, edt_DriverName, edt_DriverContactNo, edt_LicenceNo, edt_InsuranceNo, edt_PUCNo;

    /**
     * Text views used as tap targets rather than typed input. The date fields open calanderOpen
     * and receive the chosen date as text; the copy fields open the image picker through
     * openFileManager.
     */
    AppCompatTextView edt_taxi_ragistration_date, edt_puc_copy, edt_vehicle_insurance_copy, edt_vehicle_rc_copy, edt_ExpiryDate, edt_InsuranceValiditystartDate, edt_InsuranceValidityEnddate, edt_upload_licence_copy;
    /**
     * spnTaxiType and spnFuelType are filled from the server lists under flags 100 and 101.
     * spnApplyAs holds two fixed labels, and its selection is read back from its text, not from a
     * position.
     */
    BetterSpinner spnTaxiType, spnFuelType, spnApplyAs;
    /**
     * Set by the flag-100 handler; position i in its data list matches position i in the taxi
     * spinner, which is what selectedTaxiType indexes.
     */
    VehicleTypeModel modelTaxiType;
    /**
     * Set by the flag-101 handler; selectedFuletype indexes its data list the same way.
     */
    FuleTypeModel fuleTypeModel;
    RadioButton radioIndependent, radioShared, radioCompetitor, radioOtherVendor, radioYes, radioNo, radioFixedMonthly, radioPerKm, radioPerDay;
    RadioGroup radioGroupTaxiHireType, radioGroupCompetitor, radioGroupAndroidPhone, radioGroupCost;
    AppCompatCheckBox chk_terms_condi;
    TextView txt_english, txt_hindi, txt_gujrati, txt_no_android_phone;
    LinearLayout lin_competitor, lin_driver_taxi_details;
    private MaterialButton btn_submit_data;
    private Dialog webviewDialog;
    ImageView img_back, edt_upload_licence_copy_view, edt_vehicle_rc_copy_view, edt_vehicle_insurance_copy_view, edt_puc_copy_view;
    /**
     * Local file paths of the picked document images, filled by openFileManager. An empty path
     * means nothing was picked in this session, and getPart then returns null instead of a file
     * part.
     */
    String str_licence_copy = "", str_vehicle_rc_copy = "", str_vehicle_insurance_copy = "", str_puc_copy = "";
    /**
     * -1 means no type has been chosen, and sendBidDetails refuses to submit while either value is
     * -1. Otherwise each is a position in the matching model's data list.
     */
    int selectedTaxiType = -1, selectedFuletype = -1;

    /**
     * Stored document URLs returned with a saved bid under flag 107, used only to preview the
     * server's copy.
     */
    String lice_url = "", rc_url = "", insurance_url = "", puc_url = "";
    /**
     * URIs of images picked in this session. A non-null URI makes the preview show the local image
     * instead of the stored URL.
     */
    Uri lice_uri = null, rc_uri = null, insurance_uri = null, puc_uri = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before init, because init looks up every view by id in it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_bid);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            add_update = extras.getString("add_update");
            taxiquoteid = extras.getString("taxiquoteid");
            // Only a new bid carries the vacant-route id, route id and distance as extras; an edit
            // takes its route id from the server reply instead.
            if (add_update.equals("1")) {
                vacantrouteid = extras.getString("vacantrouteid");
                route_id = extras.getString("route_id");
                distance_total = extras.getString("distance_total");
            }
        }
        // init runs before any request starts, because the response handlers write into the views
        // it binds.
        init();
        // Starts the request chain; vehicle types must be known before the saved bid's taxi-type
        // id can be matched to a spinner position.
        getVehicleType();
        // Fills the apply-as spinner locally, with no server call.
        getApplayAs();
        // The flag-107 handler maps the bid's taxi and fuel ids through modelTaxiType and
        // fuleTypeModel, so the fuel types are asked for once flag 100 is handled, and the bid
        // details once flag 101 is.
    }

    /**
     * Binds all views and attaches their listeners. It must run after setContentView and before
     * any response arrives, since the handlers use these fields without null checks.
     */
    public void init() {
        btn_submit_data = findViewById(R.id.submit);
        img_back = findViewById(R.id.img_back);
        edt_taxi_ragistration_number = findViewById(R.id.edt_taxi_ragistration_number);
        edt_capacity_in_copies = findViewById(R.id.edt_capacity_in_copies);
        edt_taxi_ragistration_date = findViewById(R.id.edt_taxi_ragistration_date);
        edt_make_year = findViewById(R.id.edt_make_year);
        edt_milage_litre = findViewById(R.id.edt_milage_litre);
        spnTaxiType = findViewById(R.id.spnTaxiType);
        spnFuelType = findViewById(R.id.tvFuelType);
        spnApplyAs = findViewById(R.id.spnApplyAs);
        radioGroupTaxiHireType = findViewById(R.id.radioGroupTaxiHireType);
        radioIndependent = findViewById(R.id.radioIndependent);
        radioShared = findViewById(R.id.radioShared);
        lin_competitor = findViewById(R.id.lin_competitor);
        radioGroupCompetitor = findViewById(R.id.radioGroupCompetitor);
        radioCompetitor = findViewById(R.id.radioCompetitor);
        radioOtherVendor = findViewById(R.id.radioOtherVendor);
        edt_competitor = findViewById(R.id.edt_competitor);
        radioGroupAndroidPhone = findViewById(R.id.radioGroupAndroidPhone);
        radioYes = findViewById(R.id.radioYes);
        radioNo = findViewById(R.id.radioNo);
        lin_driver_taxi_details = findViewById(R.id.lin_driver_taxi_details);
        radioGroupCost = findViewById(R.id.radioGroupCost);
        radioFixedMonthly = findViewById(R.id.radioFixedMonthly);
        radioPerKm = findViewById(R.id.radioPerKm);
        radioPerDay = findViewById(R.id.radioPerDay);
        edt_cost = findViewById(R.id.edt_cost);
        txt_english = findViewById(R.id.txt_english);
        txt_hindi = findViewById(R.id.txt_hindi);
        txt_gujrati = findViewById(R.id.txt_gujrati);
        txt_no_android_phone = findViewById(R.id.txt_no_android_phone);
        edt_upload_licence_copy = findViewById(R.id.edt_upload_licence_copy);
        edt_vehicle_rc_copy = findViewById(R.id.edt_vehicle_rc_copy);
        edt_vehicle_insurance_copy = findViewById(R.id.edt_vehicle_insurance_copy);
        edt_puc_copy = findViewById(R.id.edt_puc_copy);
        edt_DriverName = findViewById(R.id.edt_DriverName);
        edt_DriverContactNo = findViewById(R.id.edt_DriverContactNo);
        edt_LicenceNo = findViewById(R.id.edt_LicenceNo);
        edt_PUCNo = findViewById(R.id.edt_PUCNo);
        edt_InsuranceNo = findViewById(R.id.edt_InsuranceNo);
        edt_ExpiryDate = findViewById(R.id.edt_ExpiryDate);
        edt_InsuranceValiditystartDate = findViewById(R.id.edt_InsuranceValiditystartDate);
        edt_InsuranceValidityEnddate = findViewById(R.id.edt_InsuranceValidityEnddate);
        chk_terms_condi = findViewById(R.id.chk_terms_condi);
        edt_upload_licence_copy_view = findViewById(R.id.edt_upload_licence_copy_view);
        edt_vehicle_rc_copy_view = findViewById(R.id.edt_vehicle_rc_copy_view);
        edt_vehicle_insurance_copy_view = findViewById(R.id.edt_vehicle_insurance_copy_view);
        edt_puc_copy_view = findViewById(R.id.edt_puc_copy_view);


        // Submission runs only through sendBidDetails, which validates the form before any request
        // is sent.
        btn_submit_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendBidDetails();
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The three language links request the terms as "1", "2" or "3"; the reply comes back
        // under flag 105 and is shown in the HTML dialog.
        txt_english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               getTerms("1");
            }
        });
        txt_hindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getTerms("2");
            }
        });
        txt_gujrati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getTerms("3");
            }
        });

        // b is the new focus state, so the check fires only when focus leaves the field. If the
        // server answers "false", the flag-102 handler shows its message and clears the number.
        edt_taxi_ragistration_number.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b)
                    checkTaxiReagistration();
            }
        });

        // Same pattern for capacity: on focus loss it calls the server check, and a "false" answer
        // under flag 103 clears the field.
        edt_capacity_in_copies.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b)
                    checkCopyCapacity();
            }
        });
        // On focus loss the make year is checked together with the registration date text, which
        // may still be "" if no date has been picked; a "false" answer under flag 104 clears the
        // year.
        edt_make_year.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b)
                    checkMakeYear();
            }
        });
        // Only the Independent option hides the competitor section; any other checked id,
        // including Shared, shows it.
        radioGroupTaxiHireType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.radioIndependent) {
                    lin_competitor.setVisibility(View.GONE);
                } else {
                    lin_competitor.setVisibility(View.VISIBLE);
                }
            }
        });
        // One text field serves both choices; only its hint changes. sendBidDetails later splits
        // its text into a competitor name or an other-vendor name by the checked radio's text.
        radioGroupCompetitor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                edt_competitor.setVisibility(View.VISIBLE);
                if (i == R.id.radioCompetitor) {
                    edt_competitor.setHint("Competitor Name");
                } else {
                    edt_competitor.setHint("Other Vendor Name");
                }
            }
        });
        // Yes shows the driver and taxi details and hides the note; any other id does the reverse.
        // Hiding the section does not change sendBidDetails, which still checks the driver fields.
        radioGroupAndroidPhone.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.radioYes) {
                    lin_driver_taxi_details.setVisibility(View.VISIBLE);
                    txt_no_android_phone.setVisibility(View.GONE);
                } else {
                    lin_driver_taxi_details.setVisibility(View.GONE);
                    txt_no_android_phone.setVisibility(View.VISIBLE);
                }
            }
        });

        // Only the cost hint changes here; the checked radio's text itself is sent as the cost
        // type.
        radioGroupCost.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.radioFixedMonthly) {
                    edt_cost.setHint("Basic Cost (Per Month)");
                } else if (i == R.id.radioPerKm) {
                    edt_cost.setHint("Basic Cost (Per KM)");
                } else {
                    edt_cost.setHint("Basic Cost (Per Day)");
                }
            }
        });

        // Header codes 1 to 4 tell openFileManager which document the picked image belongs to:
        // licence, RC, insurance or PUC.
        edt_upload_licence_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFileManager(1);
            }
        });

        edt_vehicle_rc_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFileManager(2);
            }
        });

        edt_vehicle_insurance_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFileManager(3);
            }
        });
        edt_puc_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFileManager(4);
            }
        });

        // The registration date passes 1, so no future date can be picked.
        edt_taxi_ragistration_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calanderOpen(edt_taxi_ragistration_date, 1);
            }
        });
        // Licence expiry passes 2, so no past date can be picked.
        edt_ExpiryDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calanderOpen(edt_ExpiryDate, 2);
            }
        });
        // Insurance start passes 0, which matches neither limit, so any date can be chosen.
        edt_InsuranceValiditystartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calanderOpen(edt_InsuranceValiditystartDate, 0);
            }
        });
        // Insurance end passes 2, like the expiry date, so past dates are blocked.
        edt_InsuranceValidityEnddate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calanderOpen(edt_InsuranceValidityEnddate, 2);
            }
        });
        // Each preview button passes both the stored URL and the picked URI; webviewDialogDocView
        // prefers the URI when one exists.
        edt_upload_licence_copy_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webviewDialogDocView(lice_url, "Vehicle RC Copy", lice_uri);
            }
        });
        edt_vehicle_rc_copy_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webviewDialogDocView(rc_url, "Vehicle RC Copy", rc_uri);
            }
        });
        edt_vehicle_insurance_copy_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webviewDialogDocView(insurance_url, "Vehicle Insurance Copy", insurance_uri);
            }
        });
        edt_puc_copy_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webviewDialogDocView(puc_url, "PUC Copy", puc_uri);
            }
        });
    }

    /**
     * Fills the apply-as spinner with the two fixed labels. sendBidDetails maps the label
     * "Company" to "1" and anything else to "2", and flag 107 maps "1" back to "Company", so these
     * labels must stay in step with those comparisons.
     */
    private void getApplayAs() {
        List<String> applyType = new ArrayList<>();
        applyType.add("Company");
        applyType.add("Individual/Firm/Proprietorship");
        ArrayAdapter<String> cityArrayAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.item_spinner_view, applyType);
        cityArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnApplyAs.setAdapter(cityArrayAdapter);

        // No action on selection; the chosen value is read later from the spinner text.
        spnApplyAs.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
    }

    /**
     * First request in the load chain, handled under flag 100.
     */
    private void getVehicleType() {
        m_ProgressDialog.show();
        Call<JsonObject> vehicleType = App.getWebService().getVehicleType();
        ApiProcess.callWebApi(getApplication(), vehicleType, ApplyBidActivity.this, VehicleTypeModel.class, true, 100);
    }

    /**
     * Handled under flag 101. It is called only from the flag-100 handler, so modelTaxiType is
     * already set when the fuel list arrives.
     */
    private void getFuelType() {
        m_ProgressDialog.show();
        Call<JsonObject> fuelType = App.getWebService().getFuelType();
        ApiProcess.callWebApi(getApplication(), fuelType, ApplyBidActivity.this, FuleTypeModel.class, true, 101);
    }

    /**
     * Sends the typed registration number with taxiquoteid. In edit mode, after flag 107,
     * taxiquoteid holds the requisition id, not the bid id.
     */
    private void checkTaxiReagistration() {
        m_ProgressDialog.show();
        Call<JsonObject> call = App.getWebService().VendorVacantCheckTaxi(edt_taxi_ragistration_number.getText().toString(), taxiquoteid);
        ApiProcess.callWebApi(getApplication(), call, ApplyBidActivity.this, CommanModel.class, true, 102);
    }

    /**
     * Sends the typed capacity with taxiquoteid; the answer arrives under flag 103.
     */
    private void checkCopyCapacity() {
        m_ProgressDialog.show();
        Call<JsonObject> call = App.getWebService().VendorVacantCheckCopyCapacity(edt_capacity_in_copies.getText().toString(), taxiquoteid);
        ApiProcess.callWebApi(getApplication(), call, ApplyBidActivity.this, CommanModel.class, true, 103);
    }

    /**
     * Answer arrives under flag 104; only a "false" flag clears the make year.
     */
    private void checkMakeYear() {
        m_ProgressDialog.show();
        Call<JsonObject> call = App.getWebService().VendorVacantCheckMakeYear(edt_taxi_ragistration_date.getText().toString(), edt_make_year.getText().toString());
        ApiProcess.callWebApi(getApplication(), call, ApplyBidActivity.this, CommanModel.class, true, 104);
    }

    /**
     * langu is the language code set by the three terms links.
     */
    private void getTerms(String langu) {
        m_ProgressDialog.show();
        Call<JsonObject> termsCon = App.getWebService().getTermsCon(langu);
        ApiProcess.callWebApi(getApplication(), termsCon, ApplyBidActivity.this, TermsConModel.class, true, 105);
    }

    /**
     * Requests the saved bid for this vendor using the bid id from the intent. It is called before
     * flag 107 replaces taxiquoteid, so the original extra is what gets sent.
     */
    private void getBidViewEdit(String id) {
        m_ProgressDialog.show();
        Call<JsonObject> routeEditView = App.getWebService().getRouteEditView(CURRENT_USER.getData().getVendorDetails().getId(), id);
        ApiProcess.callWebApi(getApplication(), routeEditView, ApplyBidActivity.this, BidEditViewModel.class, true, 107);
    }

    /**
     * Single callback for every request; flag 100 is vehicle types, 101 fuel types, 102 to 104 the
     * field checks, 105 terms, 106 the submit result and 107 the saved bid. The progress dialog is
     * hidden for every flag before branching.
     */
    @Override
    public void successResponse(Object result, int flag) {
        super.successResponse(result, flag);
        m_ProgressDialog.hide();
        // The names are added in server order, so spinner position i stays aligned with
        // modelTaxiType.getData() index i.
        if (flag == 100) {
            modelTaxiType = (VehicleTypeModel) result;
            List<String> spnArr = new ArrayList<>();
            for (int i = 0; i < modelTaxiType.getData().size(); i++) {
                spnArr.add(modelTaxiType.getData().get(i).getVehicle_type());
            }
            ArrayAdapter<String> cityArrayAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.item_spinner_view, spnArr);
            cityArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnTaxiType.setAdapter(cityArrayAdapter);
            spnTaxiType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                }
            });

            // The tapped position is stored and later used as an index into
            // modelTaxiType.getData() in sendBidDetails.
            spnTaxiType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    selectedTaxiType = i;
                }
            });
            // Continues the chain only after the taxi list is stored.
            getFuelType();
        } else if (flag == 101) {
            // Built the same way as the taxi list, keeping spinner positions aligned with
            // fuleTypeModel.getData() indices.
            fuleTypeModel = (FuleTypeModel) result;
            List<String> spnArr = new ArrayList<>();
            for (int i = 0; i < fuleTypeModel.getData().size(); i++) {
                spnArr.add(fuleTypeModel.getData().get(i).getFule_type());
            }
            ArrayAdapter<String> cityArrayAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.item_spinner_view, spnArr);
            cityArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spnFuelType.setAdapter(cityArrayAdapter);
            spnFuelType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                }
            });

            // The stored position becomes the index into fuleTypeModel.getData() when the bid is
            // sent.
            spnFuelType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    selectedFuletype = i;
                }
            });
            // Only add_update "2" loads a saved bid, and only after both lists exist, so the
            // flag-107 loops can match ids against them.
            if (add_update.equals("2"))
                getBidViewEdit(taxiquoteid);
        } else if (flag == 102) {
            // Flags 102 to 104 act only on a data flag of exactly "false": they show the server's
            // message and clear the checked field. Any other value leaves the input as typed.
            CommanModel model = (CommanModel) result;
            if (model.getData().getFlag().equals("false")) {
                Toast.makeText(getApplicationContext(), model.getMessage(), Toast.LENGTH_LONG).show();
                edt_taxi_ragistration_number.setText("");
            }
        } else if (flag == 103) {
            CommanModel model = (CommanModel) result;
            if (model.getData().getFlag().equals("false")) {
                Toast.makeText(getApplicationContext(), model.getMessage(), Toast.LENGTH_LONG).show();
                edt_capacity_in_copies.setText("");
            }
        } else if (flag == 104) {
            CommanModel model = (CommanModel) result;
            if (model.getData().getFlag().equals("false")) {
                Toast.makeText(getApplicationContext(), model.getMessage(), Toast.LENGTH_LONG).show();
                edt_make_year.setText("");
            }
        } else if (flag == 105) {
            // Flag 105: the server's HTML is shown in the shared dialog.
            TermsConModel model = (TermsConModel) result;
            webviewDialog(model.getData().getHtml());
        } else if (flag == 106) {
            // Flag 106 acts only on "true": it opens the dashboard, then closes this screen, and
            // finishAffinity also closes the activities beneath it in the task that share its
            // affinity. Any other answer leaves the form open with nothing shown.
            CommanModel model = (CommanModel) result;
            if (model.getData().getFlag().equals("true")) {
                Toast.makeText(getApplicationContext(), model.getMessage(), Toast.LENGTH_LONG).show();
                startActivity(new Intent(getApplicationContext(), VendorDashboardActivity.class));
                finish();
                finishAffinity();
            }
        } else if (flag == 107) {
            // Flag 107 fills every field from the saved bid. The spinner texts are set directly
            // from the names, while the selected indices come from matching ids against the loaded
            // lists.
            BidEditViewModel model = (BidEditViewModel) result;
            edt_taxi_ragistration_number.setText(model.getData().getTaxiQuoteBidDetails().getTaxiRegistationNo());
            edt_taxi_ragistration_date.setText(model.getData().getTaxiQuoteBidDetails().getTaxiRegistationDate());
            // From here on, route_id is the bid's own id and is sent as the route id in the edit
            // request.
            route_id = model.getData().getTaxiQuoteBidDetails().getId();
            // The field checks take the requisition id; the extra held the bid id.
            taxiquoteid = model.getData().getTaxiQuoteBidDetails().getTaxiRequisitionId();
            spnTaxiType.setText(model.getData().getTaxiQuoteBidDetails().getVehicleType());
            spnFuelType.setText(model.getData().getTaxiQuoteBidDetails().getFuleTypee());

            // The last matching position wins. If no id matches, the index keeps its earlier
            // value, -1 unless the user already picked one. Example: taxi type id "3" equal to
            // data[2].getId() gives selectedTaxiType 2.
            for (int j = 0; j < modelTaxiType.getData().size(); j++) {
                if (model.getData().getTaxiQuoteBidDetails().getTaxiType().equals(modelTaxiType.getData().get(j).getId())) {
                    selectedTaxiType = j;
                }
            }
            for (int j = 0; j < fuleTypeModel.getData().size(); j++) {
                if (model.getData().getTaxiQuoteBidDetails().getFuleType().equals(fuleTypeModel.getData().get(j).getId())) {
                    selectedFuletype = j;
                }
            }
            // "1" maps to Company and any other value to the individual label, mirroring the
            // mapping in sendBidDetails.
            if(model.getData().getTaxiQuoteBidDetails().getApplyAs().equals("1")){
                spnApplyAs.setText("Company");
            }else{
                spnApplyAs.setText("Individual/Firm/Proprietorship");
            }

            edt_capacity_in_copies.setText(model.getData().getTaxiQuoteBidDetails().getCapicityInCopies());
            edt_make_year.setText(model.getData().getTaxiQuoteBidDetails().getMakeYear());
            edt_milage_litre.setText(model.getData().getTaxiQuoteBidDetails().getMilage());

            // Only the exact text "Independent" checks that option, and anything else checks
            // Shared. Checking a radio also runs the group listener, so the competitor section's
            // visibility follows.
            if(model.getData().getTaxiQuoteBidDetails().getTaxiHireType().equals("Independent")){
                radioIndependent.setChecked(true);
            }else{
                radioShared.setChecked(true);
            }
            // A non-empty competitor name takes priority; otherwise the other vendor name fills
            // the same shared text field. The radio that names it is checked with it.
            radioCompetitor.setChecked(!model.getData().getTaxiQuoteBidDetails().getCompetitorName().equals(""));
            radioOtherVendor.setChecked(!model.getData().getTaxiQuoteBidDetails().getOtherVendorName().equals(""));
            if(!model.getData().getTaxiQuoteBidDetails().getCompetitorName().equals("")){
                edt_competitor.setText(model.getData().getTaxiQuoteBidDetails().getCompetitorName());
            }else{
                edt_competitor.setText(model.getData().getTaxiQuoteBidDetails().getOtherVendorName());
            }

            // Only the exact text "Yes" checks radioYes; the group listener then shows or hides
            // the driver details.
            if(model.getData().getTaxiQuoteBidDetails().getDriverPhoneAndroid().equals("Yes")){
                radioYes.setChecked(true);
            }else{
                radioNo.setChecked(true);
            }

            // "Fixed Monthly" and "Per Km" are matched exactly and any other text checks Per Day;
            // the group listener updates the cost hint to match.
            if(model.getData().getTaxiQuoteBidDetails().getVechileCost().equals("Fixed Monthly")){
                radioFixedMonthly.setChecked(true);
            }else{
                if(model.getData().getTaxiQuoteBidDetails().getVechileCost().equals("Per Km")){
                    radioPerKm.setChecked(true);
                }else{
                    radioPerDay.setChecked(true);
                }
            }
            edt_cost.setText(model.getData().getTaxiQuoteBidDetails().getBasicCost());

            edt_DriverName.setText(model.getData().getTaxiQuoteBidDetails().getDriverName());
            edt_DriverContactNo.setText(model.getData().getTaxiQuoteBidDetails().getDriverContactNo());
            edt_LicenceNo.setText(model.getData().getTaxiQuoteBidDetails().getLicenceNo());
            edt_ExpiryDate.setText(model.getData().getTaxiQuoteBidDetails().getExpiryDate());
            edt_PUCNo.setText(model.getData().getTaxiQuoteBidDetails().getPucNo());
            edt_InsuranceNo.setText(model.getData().getTaxiQuoteBidDetails().getvInsuranceNo());
            edt_InsuranceValiditystartDate.setText(model.getData().getTaxiQuoteBidDetails().getInsValidityStartDate());
            edt_InsuranceValidityEnddate.setText(model.getData().getTaxiQuoteBidDetails().getInsValidityEndDate());
            // The stored URLs feed the preview icons only. The str_* upload paths stay "", so an
            // edit sends no file part for a document unless a new image is picked.
            lice_url = model.getData().getTaxiQuoteBidDetails().getdLicenceCopy();
            rc_url = model.getData().getTaxiQuoteBidDetails().getvRcCopy();
            insurance_url = model.getData().getTaxiQuoteBidDetails().getvInsuranceCopy();
            puc_url = model.getData().getTaxiQuoteBidDetails().getPucCopy();
            // The view icon appears only when the server holds a stored copy of that document
            // (null when it holds none).
            if(lice_url != null && !lice_url.equals(""))
                edt_upload_licence_copy_view.setVisibility(View.VISIBLE);
            if(rc_url != null && !rc_url.equals(""))
            edt_vehicle_rc_copy_view.setVisibility(View.VISIBLE);
            if(insurance_url != null && !insurance_url.equals(""))
            edt_vehicle_insurance_copy_view.setVisibility(View.VISIBLE);
            if(puc_url != null && !puc_url.equals(""))
            edt_puc_copy_view.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Closes any open document or terms dialog first, so webviewDialog only ever refers to one
     * dialog. setCancelable(false) leaves the close icon as the only way to dismiss it. A picked
     * URI is shown as an image; otherwise the stored URL is loaded in the WebView.
     */
    public void webviewDialogDocView(String strUrl, String strTitle, Uri uri) {
        if (webviewDialog != null) {
            webviewDialog.dismiss();
            webviewDialog = null;
        }
        webviewDialog = CustomDialogNew.webviewDialog(this);
        webviewDialog.show();
        webviewDialog.setCancelable(false);
        final WebView web_doc_view = webviewDialog.findViewById(R.id.webview);
        final ImageView img_close = webviewDialog.findViewById(R.id.img_close);
        final TextView txt_title = webviewDialog.findViewById(R.id.txt_title);
        final ImageView image_view = webviewDialog.findViewById(R.id.img_view_main);
        txt_title.setText(strTitle);
        // myWebClient ties page loads to the shared progress dialog and keeps link clicks inside
        // this WebView.
        web_doc_view.setWebViewClient(new myWebClient());
        web_doc_view.getSettings().setJavaScriptEnabled(true);
        web_doc_view.getSettings().setLoadWithOverviewMode(true);
        web_doc_view.getSettings().setUseWideViewPort(true);
        web_doc_view.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        web_doc_view.setScrollbarFadingEnabled(false);
        web_doc_view.getSettings().setBuiltInZoomControls(true);
        web_doc_view.getSettings().setSupportZoom(true);
        web_doc_view.getSettings().setDomStorageEnabled(true);
        if (uri == null) {
            image_view.setVisibility(View.GONE);
            web_doc_view.setVisibility(View.VISIBLE);
            // The extension is taken from the last dot onward, for example ".../lic.pdf" gives
            // ".pdf" and ".../rc.jpg" gives ".jpg". The comparison is case-sensitive, so ".PDF" is
            // loaded directly.
            String fileExt = strUrl.substring(strUrl.lastIndexOf("."));
            if (fileExt != null) {
                // PDFs are shown through the embedded Google Docs viewer
                if (fileExt.equals(".pdf")) {
                    web_doc_view.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + strUrl);
                } else {
                    web_doc_view.loadUrl(strUrl);
                }
            } else {
                web_doc_view.loadUrl(strUrl);
            }
        } else {
            // A picked local image is shown natively instead of in the WebView.
            web_doc_view.setVisibility(View.GONE);
            image_view.setVisibility(View.VISIBLE);
            image_view.setImageURI(uri);
        }

        // Clearing the field after dismissing means the next open finds no stale dialog to close.
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (webviewDialog != null) {
                    webviewDialog.dismiss();
                    webviewDialog = null;
                }
            }
        });
    }

    /**
     * Shows the terms HTML in the same dialog slot as the document preview, so opening one closes
     * the other.
     */
    public void webviewDialog(String strHtml) {
        if (webviewDialog != null) {
            webviewDialog.dismiss();
            webviewDialog = null;
        }
        webviewDialog = CustomDialogNew.webviewDialog(this);
        webviewDialog.show();
        webviewDialog.setCancelable(false);
        final WebView web_view = webviewDialog.findViewById(R.id.webview);
        final ImageView img_close = webviewDialog.findViewById(R.id.img_close);
        web_view.setWebViewClient(new myWebClient());
        // loadData takes the HTML string itself, not a URL, with the charset given so non-ASCII
        // terms text displays correctly.
        web_view.loadData(strHtml, "text/html; charset=utf-8", "UTF-8");

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (webviewDialog != null) {
                    webviewDialog.dismiss();
                    webviewDialog = null;
                }
            }
        });
    }

    /**
     * Shows the shared progress dialog while a page loads and hides it when the page finishes.
     * Returning true from shouldOverrideUrlLoading after loadUrl keeps every followed link inside
     * the same WebView instead of handing it to another app.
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
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            m_ProgressDialog.hide();
            super.onPageFinished(view, url);
        }
    }

    /**
     * Back, and the back icon through init, both end this screen; the explicit finish follows the
     * default handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * Opens a date picker preset to today and writes the choice into textView as day-month-year
     * with no zero padding. Month is 0-based, hence the +1: day 5 with month index 2 gives "5-3-"
     * followed by the year. The limits are applied to the shown dialog, and the minimum sits one
     * second before now so today stays selectable.
     */
    public void calanderOpen(final AppCompatTextView textView, int feture_dis) {
        Calendar mcurrentDate = Calendar.getInstance();
        int mYear = mcurrentDate.get(Calendar.YEAR);
        int mMonth = mcurrentDate.get(Calendar.MONTH);
        int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dialog;
        dialog = new DatePickerDialog(ApplyBidActivity.this, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedYear, int selectedMonth, int selectedDay) {
                Calendar c = Calendar.getInstance();
                c.set(selectedYear, selectedMonth, selectedDay);
                textView.setText(selectedDay + "-" + (selectedMonth + 1) + "-" + selectedYear);
            }
        }, mYear, mMonth, mDay);
        dialog.show();
        // 1: no future dates, 2: no past dates
        if (feture_dis == 1) {
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        } else if (feture_dis == 2) {
            dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        }
    }

    /**
     * Opens the camera or gallery picker only when camera, write-storage and read-storage
     * permission are all held. Otherwise it requests all three and, if they are granted, calls
     * itself again with the same headerCode; on refusal nothing happens. headerCode chooses which
     * path, URI and preview icon the picked image fills, and codes outside 1 to 4 are ignored.
     */
    private void openFileManager(int headerCode) {
        if (m_RequestPermission.checkPermission(Manifest.permission.CAMERA) &&
                m_RequestPermission.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                m_RequestPermission.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {// Check Multiple permission at one time
            TedBottomPicker.with(this)
                    .setCameraTile(R.drawable.ic_cam_img_text)
                    .setGalleryTile(R.drawable.ic_gallery_img_text)
                    .setCameraTileBackgroundResId(R.color.white)
                    .setGalleryTileBackgroundResId(R.color.white)
                    .setCompleteButtonText("Done")
                    .show(new TedBottomSheetDialogFragment.OnImageSelectedListener() {
                        @Override
                        public void onImageSelected(Uri uri) {
                            if (headerCode == 1) {
                                // PathUtilNew turns the content URI into a file path for the
                                // upload, while the URI itself is kept for the in-app preview.
                                str_licence_copy = PathUtilNew.getPath(getApplicationContext(), uri);
                                edt_upload_licence_copy_view.setVisibility(View.VISIBLE);
                                lice_uri = uri;
                            } else if (headerCode == 2) {
                                str_vehicle_rc_copy = PathUtilNew.getPath(getApplicationContext(), uri);
                                edt_vehicle_rc_copy_view.setVisibility(View.VISIBLE);
                                rc_uri = uri;
                            } else if (headerCode == 3) {
                                str_vehicle_insurance_copy = PathUtilNew.getPath(getApplicationContext(), uri);
                                edt_vehicle_insurance_copy_view.setVisibility(View.VISIBLE);
                                insurance_uri = uri;
                            } else if (headerCode == 4) {
                                str_puc_copy = PathUtilNew.getPath(getApplicationContext(), uri);
                                edt_puc_copy_view.setVisibility(View.VISIBLE);
                                puc_uri = uri;
                            }
                        }
                    });
        } else {// Request for multiple permission
            m_RequestPermission.permissionRequestShow(new RequestPermission.PermissionCallBack() {
                @Override
                public void callBack(boolean isPermissionSuccess, boolean isAnyDeniedClicked, List<Boolean> permissionResultList) {
                    if (isPermissionSuccess) {
                        openFileManager(headerCode);
                    }
                }
            }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Reads each radio group's checked button text, then validates in a fixed order, showing the
     * first failure as a toast and stopping. When a group has no checked button, its id is -1,
     * findViewById returns null and the value stays "". Make year, PUC number and the competitor
     * name text are not required here.
     */
    public void sendBidDetails() {
        String taxi_hire_type = "";
        String competitore = "";
        String driver_phone_and = "";
        String cost_type = "";
        String apply_as = "";
        int selectedId = radioGroupTaxiHireType.getCheckedRadioButtonId();

        // find the radiobutton by returned id
        RadioButton radioButton = findViewById(selectedId);
        if (radioButton != null) {
            taxi_hire_type = radioButton.getText().toString();
        }

        int selectedId_comp = radioGroupCompetitor.getCheckedRadioButtonId();

        // find the radiobutton by returned id
        RadioButton radioButton_comp = findViewById(selectedId_comp);
        if (radioButton_comp != null) {
            competitore = radioButton_comp.getText().toString();
        }

        int selectedId_phone = radioGroupAndroidPhone.getCheckedRadioButtonId();

        // find the radiobutton by returned id
        RadioButton radioButton_phone = findViewById(selectedId_phone);
        if (radioButton_phone != null) {
            driver_phone_and = radioButton_phone.getText().toString();
        }

        int selectedId_cost = radioGroupCost.getCheckedRadioButtonId();

        // find the radiobutton by returned id
        RadioButton radioButton_cost = findViewById(selectedId_cost);
        if (radioButton_cost != null) {
            cost_type = radioButton_cost.getText().toString();
        }


        // Each check uses exact emptiness, so a value of only spaces passes.
        if (edt_taxi_ragistration_number.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Please Enter Taxi Registration Number", Toast.LENGTH_LONG).show();
        } else if (edt_taxi_ragistration_date.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Please Select Taxi Registration Date", Toast.LENGTH_LONG).show();
        } else if (selectedTaxiType == -1) {
            Toast.makeText(getApplicationContext(), "Please Select Taxi Type", Toast.LENGTH_LONG).show();
        } else if (edt_capacity_in_copies.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Please Enter Capacity in Copies", Toast.LENGTH_LONG).show();
        } else if (selectedFuletype == -1) {
            Toast.makeText(getApplicationContext(), "Please Select Fuel Type", Toast.LENGTH_LONG).show();
        } else if (edt_milage_litre.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Please Enter milage", Toast.LENGTH_LONG).show();
        } else if (spnApplyAs.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Please Select apply as", Toast.LENGTH_LONG).show();
        } else if (taxi_hire_type.equals("")) {
            Toast.makeText(getApplicationContext(), "Please Select taxi hire type", Toast.LENGTH_LONG).show();
        } else if (driver_phone_and.equals("")) {
            Toast.makeText(getApplicationContext(), "Please Select Driver Have android Phone", Toast.LENGTH_LONG).show();
        } else if (cost_type.equals("")) {
            Toast.makeText(getApplicationContext(), "Please Select Cost type", Toast.LENGTH_LONG).show();
        } else if (edt_cost.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Please Enter cost", Toast.LENGTH_LONG).show();
        } else if (edt_DriverName.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Please Enter driver name", Toast.LENGTH_LONG).show();
        } else if (edt_DriverContactNo.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Please Enter driver contact number", Toast.LENGTH_LONG).show();
        } else if (edt_LicenceNo.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Please Enter licence number", Toast.LENGTH_LONG).show();
        } else if (edt_ExpiryDate.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Please select expiry date", Toast.LENGTH_LONG).show();
        } else if (edt_InsuranceNo.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Please Enter insurance number", Toast.LENGTH_LONG).show();
        } else if (edt_InsuranceValiditystartDate.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Please select insurance start date", Toast.LENGTH_LONG).show();
        } else if (edt_InsuranceValidityEnddate.getText().toString().equals("")) {
            Toast.makeText(getApplicationContext(), "Please select insurance end date", Toast.LENGTH_LONG).show();
        }  else if (!chk_terms_condi.isChecked()) {
            Toast.makeText(getApplicationContext(), "Please accept terms and condition", Toast.LENGTH_LONG).show();
        } else {
            // A new bid requires licence, RC and insurance images picked in this session, with PUC
            // optional. The edit branch below skips these checks, and empty paths simply send no
            // file part.
            if(add_update.equals("1")){
                if (str_licence_copy.equals("")) {
                Toast.makeText(getApplicationContext(), "Please upload licence copy", Toast.LENGTH_LONG).show();
            } else if (str_vehicle_rc_copy.equals("")) {
                Toast.makeText(getApplicationContext(), "Please upload vehicle rc copy", Toast.LENGTH_LONG).show();
            } else if (str_vehicle_insurance_copy.equals("")) {
                Toast.makeText(getApplicationContext(), "Please upload vehicle insurance copy", Toast.LENGTH_LONG).show();
            } else{
                // Shared hire requires a competitor-or-vendor choice. Independent skips this, and
                // then competitore is "" and the field text goes to other_vendor.
                if (taxi_hire_type.equals("Shared") && competitore.equals("")) {
                    Toast.makeText(getApplicationContext(), "Please Select competitor/Other Vendor", Toast.LENGTH_LONG).show();
                } else {
                    String competitor_name = "", other_vendor = "";
                    // Only the radio text "Competitor" routes the shared field's text into
                    // competitor_name; any other value, including "", routes it to other_vendor.
                    if (competitore.equals("Competitor")) {
                        competitor_name = edt_competitor.getText().toString();
                    } else {
                        other_vendor = edt_competitor.getText().toString();
                    }
                    // Only the exact label "Company" gives "1", and every other label gives "2".
                    if (spnApplyAs.getText().toString().equals("Company")){
                        apply_as = "1";
                    }else{
                        apply_as = "2";
                    }
                    // The type indices are safe to use here because -1 was rejected above. The
                    // terms flag is the literal "1", since the checkbox had to be checked to reach
                    // this point. distance_total is sent as the route distance and is "" in edit
                    // mode.
                    sendData(vacantrouteid, CURRENT_USER.getData().getVendorDetails().getId(), route_id, edt_taxi_ragistration_number.getText().toString(),
                            edt_taxi_ragistration_date.getText().toString(), (modelTaxiType.getData().get(selectedTaxiType).getId()),
                            edt_capacity_in_copies.getText().toString(), fuleTypeModel.getData().get(selectedFuletype).getId(), edt_make_year.getText().toString(),
                            edt_milage_litre.getText().toString(), apply_as, taxi_hire_type, competitore,
                            competitor_name, other_vendor, driver_phone_and, cost_type, distance_total,
                            edt_cost.getText().toString(), edt_DriverName.getText().toString(), edt_DriverContactNo.getText().toString(),
                            edt_LicenceNo.getText().toString(), edt_ExpiryDate.getText().toString(), edt_InsuranceNo.getText().toString(), edt_InsuranceValiditystartDate.getText().toString(), edt_InsuranceValidityEnddate.getText().toString(),
                            edt_PUCNo.getText().toString(), "1", str_licence_copy, str_vehicle_rc_copy, str_vehicle_insurance_copy, str_puc_copy);
                }
            }
            }else{
                // The edit path repeats the submission steps above without the upload checks.
                if (taxi_hire_type.equals("Shared") && competitore.equals("")) {
                    Toast.makeText(getApplicationContext(), "Please Select competitor/Other Vendor", Toast.LENGTH_LONG).show();
                } else {
                    String competitor_name = "", other_vendor = "";
                    if (competitore.equals("Competitor")) {
                        competitor_name = edt_competitor.getText().toString();
                    } else {
                        other_vendor = edt_competitor.getText().toString();
                    }

                    if (spnApplyAs.getText().toString().equals("Company")){
                        apply_as = "1";
                    }else{
                        apply_as = "2";
                    }

                    sendData(vacantrouteid, CURRENT_USER.getData().getVendorDetails().getId(), route_id, edt_taxi_ragistration_number.getText().toString(),
                            edt_taxi_ragistration_date.getText().toString(), (modelTaxiType.getData().get(selectedTaxiType).getId()),
                            edt_capacity_in_copies.getText().toString(), fuleTypeModel.getData().get(selectedFuletype).getId(), edt_make_year.getText().toString(),
                            edt_milage_litre.getText().toString(), apply_as, taxi_hire_type, competitore,
                            competitor_name, other_vendor, driver_phone_and, cost_type, distance_total,
                            edt_cost.getText().toString(), edt_DriverName.getText().toString(), edt_DriverContactNo.getText().toString(),
                            edt_LicenceNo.getText().toString(), edt_ExpiryDate.getText().toString(), edt_InsuranceNo.getText().toString(), edt_InsuranceValiditystartDate.getText().toString(), edt_InsuranceValidityEnddate.getText().toString(),
                            edt_PUCNo.getText().toString(), "1", str_licence_copy, str_vehicle_rc_copy, str_vehicle_insurance_copy, str_puc_copy);
                }
            }

        }
    }

    /**
     * Logs every field, shows the progress dialog and sends one multipart request. A new bid goes
     * to vacantRouteBid, which takes the vacant-route id first; an edit goes to vacantRouteEditBid
     * without it. Both replies are handled under flag 106. Text values become parts through
     * getBody; the four image paths go through getPart, which yields null for an empty path.
     */
    public void sendData(String sVacantRouteId, String sVendorId, String sRouteId, String sTaxiNo,
                         String sRegistDate, String sTaxiType, String sCapInCopy, String sFuleType,
                         String sMakeYear, String sLaterMilage, String sApplyAs, String sTaxiHireType,
                         String sCompetitor, String sCompetitorName, String sOrtherVendorName,
                         String sDriverPhoneandroid, String sVehicleCost, String sRoutePerKm,
                         String sBasicCost, String sDriverName, String sDriveContactNo, String sLicenceNo,
                         String sLicenserEndDate, String sInsuranceNo, String sIsuranceStartDate,
                         String sIsuranceEndDate, String sPucNo, String sChkIndemnity, String sImageDriveLic,
                         String sImageVRC, String sImageVinsurance, String sImagePuc) {

        Log.e("1_vacantrouteid", sVacantRouteId);
        Log.e("1_vedorid", sVendorId);
        Log.e("1_route_id", sRouteId);
        Log.e("1_v_rc_no", sTaxiNo);
        Log.e("1_taxi_registation_date", sRegistDate);
        Log.e("1_taxi_type", sTaxiType);
        Log.e("1_capicity_in_copies", sCapInCopy);
        Log.e("1_fule_type", sFuleType);
        Log.e("1_make_year", sMakeYear);
        Log.e("1_milage", sLaterMilage);
        Log.e("1_apply_as", sApplyAs);
        Log.e("1_taxi_hire_type", sTaxiHireType);
        Log.e("1_competitor", sCompetitor);
        Log.e("1_competitor_name", sCompetitorName);
        Log.e("1_other_vendor_name", sOrtherVendorName);
        Log.e("1_driver_phone_android", sDriverPhoneandroid);
        Log.e("1_vechile_cost", sVehicleCost);
        Log.e("1_distance_going", sRoutePerKm);
        Log.e("1_basic_cost", sBasicCost);
        Log.e("1_driver_name", sDriverName);
        Log.e("1_driver_contact_no", sDriveContactNo);
        Log.e("1_licence_no", sLicenceNo);
        Log.e("1_expiry_date", sLicenserEndDate);
        Log.e("1_v_insurance_no", sInsuranceNo);
        Log.e("1_ins_validi_start_date", sIsuranceStartDate);
        Log.e("1_ins_validity_end_date", sIsuranceEndDate);
        Log.e("1_puc_no", sPucNo);
        Log.e("1_checktnc", sChkIndemnity);
        Log.e("1_d_licence_copy", sImageDriveLic);
        Log.e("1_v_rc_copy", sImageVRC);
        Log.e("1_v_insurance_copy", sImageVinsurance);
        Log.e("1_puc_copy", sImagePuc);


        // The dialog is hidden again by successResponse when the flag-106 reply arrives.
        m_ProgressDialog.show();
        if(add_update.equals("1")){
            Call<JsonObject> call = App.getWebService().vacantRouteBid(getBody(sVacantRouteId),
                    getBody(sVendorId),
                    getBody(sRouteId),
                    getBody(sTaxiNo),
                    getBody(sRegistDate),
                    getBody(sTaxiType),
                    getBody(sCapInCopy),
                    getBody(sFuleType),
                    getBody(sMakeYear),
                    getBody(sLaterMilage),
                    getBody(sApplyAs),
                    getBody(sTaxiHireType),
                    getBody(sCompetitor),
                    getBody(sCompetitorName),
                    getBody(sOrtherVendorName),
                    getBody(sDriverPhoneandroid),
                    getBody(sVehicleCost),
                    getBody(sRoutePerKm),
                    getBody(sBasicCost),
                    getBody(sDriverName),
                    getBody(sDriveContactNo),
                    getBody(sLicenceNo),
                    getBody(sLicenserEndDate),
                    getBody(sInsuranceNo),
                    getBody(sIsuranceStartDate),
                    getBody(sIsuranceEndDate),
                    getBody(sPucNo),
                    getBody(sChkIndemnity),
                    getPart(sImageDriveLic, "d_licence_copy"),
                    getPart(sImageVRC, "v_rc_copy"),
                    getPart(sImageVinsurance, "v_insurance_copy"),
                    getPart(sImagePuc, "puc_copy")
            );
            ApiProcess.callWebApi(getApplication(), call, this, CommanModel.class, true, 106);
        }else{
            Call<JsonObject> call = App.getWebService().vacantRouteEditBid(getBody(sVendorId),
                    getBody(sRouteId),
                    getBody(sTaxiNo),
                    getBody(sRegistDate),
                    getBody(sTaxiType),
                    getBody(sCapInCopy),
                    getBody(sFuleType),
                    getBody(sMakeYear),
                    getBody(sLaterMilage),
                    getBody(sApplyAs),
                    getBody(sTaxiHireType),
                    getBody(sCompetitor),
                    getBody(sCompetitorName),
                    getBody(sOrtherVendorName),
                    getBody(sDriverPhoneandroid),
                    getBody(sVehicleCost),
                    getBody(sRoutePerKm),
                    getBody(sBasicCost),
                    getBody(sDriverName),
                    getBody(sDriveContactNo),
                    getBody(sLicenceNo),
                    getBody(sLicenserEndDate),
                    getBody(sInsuranceNo),
                    getBody(sIsuranceStartDate),
                    getBody(sIsuranceEndDate),
                    getBody(sPucNo),
                    getBody(sChkIndemnity),
                    getPart(sImageDriveLic, "d_licence_copy"),
                    getPart(sImageVRC, "v_rc_copy"),
                    getPart(sImageVinsurance, "v_insurance_copy"),
                    getPart(sImagePuc, "puc_copy")
            );
            ApiProcess.callWebApi(getApplication(), call, this, CommanModel.class, true, 106);

        }

    }

    //________________________Multipart body_________________________________

    public RequestBody getBody(String value) {
        // Wraps a text value as a form-data part body.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), value);
        return body;
    }

    public MultipartBody.Part getPart(String Path, String pName) {
        MultipartBody.Part imagePart = null;
        if (!Path.equals("")) {
            File mediaImage = new File(Path);
            RequestBody requestImageFile = RequestBody.create(MediaType.parse("image/*"), mediaImage);
            imagePart = MultipartBody.Part.createFormData(pName, mediaImage.getName(), requestImageFile);
        }
        return imagePart;
    }

}
