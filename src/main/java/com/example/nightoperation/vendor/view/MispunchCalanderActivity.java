/*
 * Shows one route's month as a seven-column day grid and lets the vendor regularize a missed punch
 * from it. onCreate reads route_id, month and year from the launching intent, where
 * MispunchActivity sends the month as a two-digit code, and getCalenderView sends request 100 with
 * them. successResponse handles two request codes: 100 builds the grid, and 101, the reply to
 * updateMisPunch, shows the server message and reloads the calendar. A tap on a grid cell opens
 * regDialog, which collects a punch type, a reason and a remark and passes them to updateMisPunch.
 * The open dialog is held in reguDialog, which is set back to null whenever the dialog is
 * dismissed.
 */
package com.example.nightoperation.vendor.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.DriverModule.App;
import com.example.nightoperation.R;
import com.example.nightoperation.custom.BetterSpinner;
import com.example.nightoperation.vendor.adpter.MispunchCalanderAdapter;
import com.example.nightoperation.vendor.custom_view.CustomActivity;
import com.example.nightoperation.vendor.custom_view.CustomDialogNew;
import com.example.nightoperation.vendor.model.MisPunshCalanderModel;
import com.example.nightoperation.vendor.model.UpdateMisPunchModel;
import com.example.nightoperation.vendor.network.ApiProcess;
import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MispunchCalanderActivity extends CustomActivity {

    /**
     * The single regularization dialog that may be open; null when none is showing.
     */
    private Dialog reguDialog;
    ImageView img_back, img_empty;
    RecyclerView recycler;
    MispunchCalanderAdapter mAdapter;
    TextView txt_name, txt_route_name;
    /**
     * These stay empty strings when the intent has no extras, and they are sent to the server
     * unchanged.
     */
    String route_id = "";
    String month = "";
    String year = "";

    LinearLayout lin_main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mispunch_calander);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            route_id = extras.getString("route_id");
            month = extras.getString("month");
            year = extras.getString("year");
        }
        init();
    }


    public void init() {
        img_back = findViewById(R.id.img_back);
        img_empty = findViewById(R.id.img_empty);
        recycler = findViewById(R.id.recycler);
        lin_main = findViewById(R.id.lin_main);
        txt_name = findViewById(R.id.txt_name);
        txt_route_name = findViewById(R.id.txt_route_name);


        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        getCalenderView();
    }

    private void getCalenderView() {
        m_ProgressDialog.show();
        // Also called after every update reply, so the same route, month and year are loaded again
        // each time.
        Call<JsonObject> callapi = App.getWebService().getCalenderView(CURRENT_USER.getData().getVendorDetails().getId(), route_id, month, year);
        ApiProcess.callWebApi(
                getApplication(),
                callapi,
                MispunchCalanderActivity.this,
                MisPunshCalanderModel.class,
                true,
                100);
    }

    @Override
    public void successResponse(Object response, int req) {
        super.successResponse(response, req);
        m_ProgressDialog.hide();
        if (req == 100) {
            MisPunshCalanderModel model = (MisPunshCalanderModel) response;

            // A null data block shows the empty-state image and returns before any adapter is
            // built, so an earlier grid, if there is one, stays attached but hidden.
            if (model.getData() != null) {
                txt_name.setText(model.getData().getMonth_year());
                txt_route_name.setText(model.getData().getRoute_name());
                lin_main.setVisibility(View.VISIBLE);
                img_empty.setVisibility(View.GONE);
            } else {
                lin_main.setVisibility(View.GONE);
                img_empty.setVisibility(View.VISIBLE);
                return;
            }

            // one entry per day of the month
            ArrayList<String> numbers = new ArrayList<>();
            // The day count arrives as a string and is parsed on every pass; for "30" the list
            // holds "0" to "29", thirty cells. A non-numeric value throws NumberFormatException
            // here.
            for (int i = 0; i < Integer.valueOf(model.getData().getMonth_day_count()); i++) {
                numbers.add(String.valueOf(i));
            }

            // The anonymous subclass captures this response's model, so the dialog always offers
            // the reasons from the latest load.
            mAdapter = new MispunchCalanderAdapter(numbers, model.getData(), getApplicationContext()) {

                @Override
                public void reguliClick(String missed_id, String misDataDropName) {
                    super.reguliClick(missed_id, misDataDropName);
                    regDialog(missed_id, misDataDropName, model.getData().getReasonmaster_data());
                }
            };
            // Seven columns give rows one week wide: thirty cells fill four rows of seven and
            // leave two cells in a fifth row.
            RecyclerView.LayoutManager recyce = new GridLayoutManager(getApplicationContext(), 7);
            recycler.setLayoutManager(recyce);
            recycler.setItemAnimator(new DefaultItemAnimator());

            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recycler.getContext(), DividerItemDecoration.HORIZONTAL);
            DividerItemDecoration dividerItemDecoration1 = new DividerItemDecoration(recycler.getContext(), DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.line_devider));
            dividerItemDecoration1.setDrawable(getResources().getDrawable(R.drawable.line_devider));
            // getCalenderView runs again after every update, and this check keeps the two dividers
            // from being added again on each reload.
            if (recycler.getItemDecorationCount() == 0) {
                recycler.addItemDecoration(dividerItemDecoration);
                recycler.addItemDecoration(dividerItemDecoration1);
            }

            recycler.setAdapter(mAdapter);

        } else if (req == 101) {
            UpdateMisPunchModel model = (UpdateMisPunchModel) response;
            Toast.makeText(getApplicationContext(), model.getMessage(), Toast.LENGTH_LONG).show();
            if(model.getStatus().equals("Success")){
                if (reguDialog != null) {
                    reguDialog.dismiss();
                    reguDialog = null;
                }
            }
            getCalenderView();

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * Any dialog that is already open is dismissed first, so reguDialog always refers to the one
     * being shown. It cannot be cancelled, so only the close icon or a "Success" reply closes it.
     */
    public void regDialog(String id, String droping_name, ArrayList<MisPunshCalanderModel.Data.reasonmaster_data> reasonmaster_data) {
        if (reguDialog != null) {
            reguDialog.dismiss();
            reguDialog = null;
        }
        reguDialog = CustomDialogNew.attandanceRegulizationDialog(MispunchCalanderActivity.this);
        reguDialog.show();
        reguDialog.setCancelable(false);
        // One-element arrays let the anonymous listeners below change these values, because
        // captured locals must be effectively final; "" and -1 mean nothing has been chosen yet.
        String punchId[] = {""};
        final int[] selectedReasonPos = {-1};
        ImageView imgClose = reguDialog.findViewById(R.id.img_close);
        TextView txtDropingName = reguDialog.findViewById(R.id.txt_droping_name);
        RadioGroup radioGroupPunch = reguDialog.findViewById(R.id.radioGroupPunch);
        RadioButton radioPunch = reguDialog.findViewById(R.id.radioPunch);
        RadioButton radioMissPunch = reguDialog.findViewById(R.id.radioMissPunch);
        BetterSpinner tvReasonType = reguDialog.findViewById(R.id.tvReasonType);
        AppCompatEditText edt_remarks = reguDialog.findViewById(R.id.edt_remarks);
        MaterialButton submit = reguDialog.findViewById(R.id.submit);
        txtDropingName.setText(droping_name);
        // Names are added in the same order as reasonmaster_data, so a spinner position is also
        // the index used on submit to fetch the reason id.
        List<String> spinner = new ArrayList();
        for (int i = 0; i < reasonmaster_data.size(); i++) {
            spinner.add(reasonmaster_data.get(i).getAttenReason());

        }
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.item_spinner_view, spinner);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        tvReasonType.setAdapter(spinnerArrayAdapter);
        tvReasonType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
                selectedReasonPos[0] = position;
            }
        });

        radioGroupPunch.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The two radio buttons map to the codes "P" and "M", which are sent as the punch
                // value.
                switch (checkedId) {
                    case R.id.radioPunch:
                        punchId[0] = "P";
                        break;

                    case R.id.radioMissPunch:
                        punchId[0] = "M";
                        break;
                }
            }

        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reguDialog != null) {
                    reguDialog.dismiss();
                    reguDialog = null;
                }
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order and report only the first failure: punch type, then
                // reason, then a remark that is not exactly empty, so a remark of spaces alone
                // passes.
                if (punchId[0].equals("")) {
                    Toast.makeText(getApplicationContext(), "Please Select Punch Or Miss Punch", Toast.LENGTH_LONG).show();
                } else if (selectedReasonPos[0] == -1) {
                    Toast.makeText(getApplicationContext(), "Please Select Reason", Toast.LENGTH_LONG).show();
                } else if (edt_remarks.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please Enter Remark", Toast.LENGTH_LONG).show();
                } else {
                    // The route name shown in the dialog is passed on as drop_to.
                    updateMisPunch(id, droping_name, punchId[0], reasonmaster_data.get(selectedReasonPos[0]).getId(), edt_remarks.getText().toString());
                }
            }
        });


    }

    /**
     * Tagged 101 so that successResponse can tell this reply from the calendar load; the progress
     * dialog shown here is hidden there.
     */
    private void updateMisPunch(String missed_id, String drop_to, String punch, String reason, String remark) {
        m_ProgressDialog.show();
        Call<JsonObject> call = App.getWebService().venderUpdateMisspunch(CURRENT_USER.getData().getVendorDetails().getId(),
                missed_id,
                drop_to,
                punch,
                reason,
                remark);
        ApiProcess.callWebApi(getApplication(), call, MispunchCalanderActivity.this, UpdateMisPunchModel.class, true, 101);
    }
}
