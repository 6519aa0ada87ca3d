/*
 * Shows one monthly taxi bill for the logged-in vendor as read-only text. onCreate takes a
 * contract id and date from the intent extras, init binds the views and requests the invoice, and
 * successResponse fills the fields from the InvoiceViewModel reply. Contractor, route and amount
 * fields come from the billing record and are set only when it is present. The miss-punch and
 * casual-taxi deduction fields come from the top level of the reply and are set either way. The
 * bill number and net amount are built on the device.
 */
package com.example.nightoperation.vendor.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.nightoperation.DriverModule.App;
import com.example.nightoperation.R;
import com.example.nightoperation.vendor.custom_view.CustomActivity;
import com.example.nightoperation.vendor.model.InvoiceViewModel;
import com.example.nightoperation.vendor.network.ApiProcess;
import com.google.gson.JsonObject;

import retrofit2.Call;

public class BillViewActivity extends CustomActivity {

    TextView txt_name_of_contract,txt_pan_no,txt_sap_code,txt_gst_no,txt_contact_no,txt_email_id,txt_address_1,
    txt_taxi_no,txt_address_2,txt_taxi_type,txt_city_state,txt_independent_shared;

    TextView txt_bill_no,txt_date,txt_bill_month_of,txt_route_code,txt_route_description,txt_contract_type,
    txt_contract_amount,txt_kms_per_day,txt_no_of_days,txt_gross_mount,txt_late_arrival_days,txt_late_arrival_amount,
    txt_mispunch_days,txt_mispunch_amount,txt_casual_taxi_days,txt_casual_taxi_amount,txt_total_deduction_days,
    txt_total_deduction_amount,txt_net_bill_for_the_month_of_tds;

    ImageView img_back;

    /**
     * Passed with the vendor id to getInvoiceView; both stay empty strings if the activity was
     * started without extras.
     */
    private String contract_id ="";
    private String contractdate ="";

    /**
     * Parsed reply, set by successResponse.
     */
    InvoiceViewModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_view);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            contract_id = extras.getString("contract_id");
            contractdate = extras.getString("contractdate");
        }

        init();

    }

    public void init()
    {
        img_back =findViewById(R.id.img_back);

        txt_name_of_contract=findViewById(R.id.txt_name_of_contract);
        txt_pan_no=findViewById(R.id.txt_pan_no);
        txt_sap_code=findViewById(R.id.txt_sap_code);
        txt_gst_no=findViewById(R.id.txt_gst_no);
        txt_contact_no=findViewById(R.id.txt_contact_no);
        txt_email_id=findViewById(R.id.txt_email_id);
        txt_address_1=findViewById(R.id.txt_address_1);
        txt_taxi_no=findViewById(R.id.txt_taxi_no);
        txt_address_2=findViewById(R.id.txt_address_2);
        txt_taxi_type=findViewById(R.id.txt_taxi_type);
        txt_city_state=findViewById(R.id.txt_city_state);
        txt_independent_shared=findViewById(R.id.txt_independent_shared);
        txt_bill_no=findViewById(R.id.txt_bill_no);
        txt_date=findViewById(R.id.txt_date);
        txt_bill_month_of=findViewById(R.id.txt_bill_month_of);
        txt_route_code=findViewById(R.id.txt_route_code);
        txt_route_description=findViewById(R.id.txt_route_description);
        txt_contract_type=findViewById(R.id.txt_contract_type);
        txt_contract_amount=findViewById(R.id.txt_contract_amount);
        txt_kms_per_day=findViewById(R.id.txt_kms_per_day);
        txt_no_of_days=findViewById(R.id.txt_no_of_days);
        txt_gross_mount=findViewById(R.id.txt_gross_mount);
        txt_late_arrival_days=findViewById(R.id.txt_late_arrival_days);
        txt_late_arrival_amount=findViewById(R.id.txt_late_arrival_amount);
        txt_mispunch_days=findViewById(R.id.txt_mispunch_days);
        txt_mispunch_amount=findViewById(R.id.txt_mispunch_amount);
        txt_casual_taxi_days=findViewById(R.id.txt_casual_taxi_days);
        txt_casual_taxi_amount=findViewById(R.id.txt_casual_taxi_amount);
        txt_total_deduction_days=findViewById(R.id.txt_total_deduction_days);
        txt_total_deduction_amount=findViewById(R.id.txt_total_deduction_amount);
        txt_net_bill_for_the_month_of_tds=findViewById(R.id.txt_net_bill_for_the_month_of_tds);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Called last so every view field is bound before successResponse writes to it.
        getInvoiceView();
    }

    private void getInvoiceView()
    {
        m_ProgressDialog.show();
        // Request code 100 marks this call so successResponse can tell its reply apart.
        Call<JsonObject> callApi = App.getWebService().getInvoiceView(CURRENT_USER.getData().getVendorDetails().getId(),contract_id,contractdate);
        ApiProcess.callWebApi(getApplication(), callApi, this, InvoiceViewModel.class, true,100);
    }


    @Override
    public void successResponse(Object model, int requestType) {
        super.successResponse(model, requestType);
        // The progress dialog shown in getInvoiceView is hidden before the request code is
        // checked, so it closes for any reply.
        m_ProgressDialog.hide();

        if(requestType == 100)
        {
            this.model = (InvoiceViewModel)model;

            // With no billing record, the contractor, route and amount fields keep whatever the
            // layout gave them, but the deduction fields below are still set.
            if(this.model.getData().getBillingData()!=null)
            {
                txt_name_of_contract.setText(this.model.getData().getBillingData().getTaxiContractorName());
                txt_pan_no.setText(this.model.getData().getBillingData().getPanNo());
                txt_sap_code.setText(this.model.getData().getBillingData().getSapCode());
                txt_gst_no.setText(this.model.getData().getBillingData().getGstNo());
                txt_contact_no.setText(this.model.getData().getBillingData().getContactNo());
                txt_email_id.setText(this.model.getData().getBillingData().getEmail());
                txt_address_1.setText(this.model.getData().getBillingData().getAddress1());
                txt_taxi_no.setText(this.model.getData().getBillingData().getTaxiNumber());
                txt_address_2.setText(this.model.getData().getBillingData().getAddress2());
                txt_taxi_type.setText(this.model.getData().getBillingData().getTaxiType());
                // City and state are joined with a comma and no space, so "Pune" and "Maharashtra"
                // give "Pune,Maharashtra".
                txt_city_state.setText(this.model.getData().getBillingData().getCity()+","+this.model.getData().getBillingData().getState());
                txt_independent_shared.setText(this.model.getData().getBillingData().getTaxiHireType());
                // The bill number is "DB/FY" followed by the financial year, the bill month-year
                // and the billing record id, joined by slashes; the financial year comes from the
                // top level of the reply, not the billing record.
                txt_bill_no.setText("DB/FY"+this.model.getData().getFinencialbillYear()+"/"+this.model.getData().getBillingData().getTaxiBillMonthYear()+"/"+this.model.getData().getBillingData().getId());
                txt_date.setText(this.model.getData().getBillingData().getCreatedDate());
                txt_bill_month_of.setText(this.model.getData().getBillingData().getTaxiBillMonthYear());
                txt_route_code.setText(this.model.getData().getBillingData().getRouteCode());
                txt_route_description.setText(this.model.getData().getBillingData().getRouteDescription());
                txt_contract_type.setText(this.model.getData().getBillingData().getContractType());
                txt_contract_amount.setText(this.model.getData().getBillingData().getContractRate());
                txt_kms_per_day.setText(this.model.getData().getBillingData().getKmPerDay());
                txt_no_of_days.setText(this.model.getData().getBillingData().getNoOfDays());
                txt_gross_mount.setText(this.model.getData().getBillingData().getGrossAmount());
                txt_total_deduction_amount.setText(this.model.getData().getBillingData().getTotalDeduction());

                // Net bill is gross amount minus total deduction, rounded to the nearest whole
                // number: "10500.75" minus "300.5" is 10200.25, shown as 10200. It is computed
                // only when both strings are non-empty.
                if(!this.model.getData().getBillingData().getGrossAmount().equals("") && !this.model.getData().getBillingData().getTotalDeduction().equals(""))
                {
                    try {
                        // Math.round on a double returns a long, so the result is cast down to int
                        // before display.
                        int netmonthdeduction = (int) Math.round(Double.parseDouble(this.model.getData().getBillingData().getGrossAmount())-Double.parseDouble(this.model.getData().getBillingData().getTotalDeduction()));
                        txt_net_bill_for_the_month_of_tds.setText(String.valueOf(netmonthdeduction));
                    } catch (NumberFormatException ignored) {
                    }
                }
            }

            // Late-arrival days and amount and total deduction days are always cleared; no value
            // from the reply feeds them.
            txt_late_arrival_days.setText("");
            txt_late_arrival_amount.setText("");
            // These miss-punch and casual-taxi figures are read from the reply's top level,
            // outside the billing record.
            txt_mispunch_days.setText(this.model.getData().getMissPunchDays());
            txt_mispunch_amount.setText(this.model.getData().getMissPunchDedAmt());
            txt_casual_taxi_days.setText(this.model.getData().getCasusalDedDasys());
            txt_casual_taxi_amount.setText(this.model.getData().getCasusalDedAmt());
            txt_total_deduction_days.setText("");
        }
    }
}
