/*
 * Shows one vendor bid on a taxi route quote as read-only text and lets the user open its attached
 * documents in a dialog. onCreate reads the quote and bid ids from the intent extras. init binds
 * the views and starts the request, and successResponse fills the detail fields once the reply is
 * parsed into a bidDetailsViewModel. The four document links read that stored model when tapped
 * and pass a file URL to webviewDialog. Its WebView uses myWebClient to keep navigation inside the
 * dialog and to show and hide the inherited progress dialog.
 */
package com.example.nightoperation.vendor.view;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.nightoperation.DriverModule.App;
import com.example.nightoperation.R;
import com.example.nightoperation.vendor.custom_view.CustomActivity;
import com.example.nightoperation.vendor.custom_view.CustomDialogNew;
import com.example.nightoperation.vendor.model.bidDetailsViewModel;
import com.example.nightoperation.vendor.network.ApiProcess;
import com.google.gson.JsonObject;

import retrofit2.Call;

public class BidDetailsViewActivity extends CustomActivity {

    TextView txt_state_name,txt_unit_name,txt_route_name,txt_route_code,txt_plant_name,txt_city_upc,
            txt_no_of_dropping_point,txt_taxi_registration_number,txt_taxi_type,txt_capacity_of_taxi,
            txt_fuel_type,txt_make_year,txt_milage_litre,txt_taxi_hire_type,txt_android_phone;
    TextView txt_cost,txt_basic_cost,txt_total_cost,txt_quoted_cost;
    TextView txt_driver_name,txt_driver_contact_no,txt_licence_no,txt_expiry_date;
    TextView txt_puc_no,txt_insurance_no,txt_insurance_validity_start_date,txt_insurance_validity_end_date;
    TextView txt_upload_licence_copy,txt_vehicle_rc_copy,txt_vehicle_insurance_copy,txt_puc_copy;
    ImageView img_back;

    /**
     * Sent with the vendor id in getRouteBidView; both stay empty strings if the activity starts
     * with no extras.
     */
    private String taxiquoteid="";
    private String taxiquotebidid="";

    /**
     * Parsed reply, set only in successResponse; the document link listeners read it when tapped,
     * so they depend on the response having arrived first.
     */
    bidDetailsViewModel model;

    /**
     * The document dialog currently open, or null; webviewDialog and the close icon both dismiss
     * it and clear this reference.
     */
    private Dialog webviewDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_details_view);

        // Bundle.getString returns null for a missing key, so if extras exist but lack a key, null
        // replaces the empty default.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            taxiquoteid = extras.getString("taxiquoteid");
            taxiquotebidid = extras.getString("taxiquotebidid");
        }


        init();

    }

    public void init()
    {
        img_back = findViewById(R.id.img_back);
        txt_state_name = findViewById(R.id.txt_state_name);
        txt_unit_name = findViewById(R.id.txt_unit_name);
        txt_route_name = findViewById(R.id.txt_route_name);
        txt_route_code = findViewById(R.id.txt_route_code);
        txt_plant_name = findViewById(R.id.txt_plant_name);
        txt_city_upc = findViewById(R.id.txt_city_upc);
        txt_no_of_dropping_point = findViewById(R.id.txt_no_of_dropping_point);
        txt_taxi_registration_number = findViewById(R.id.txt_taxi_registration_number);
        txt_taxi_type = findViewById(R.id.txt_taxi_type);
        txt_capacity_of_taxi = findViewById(R.id.txt_capacity_of_taxi);
        txt_fuel_type = findViewById(R.id.txt_fuel_type);
        txt_make_year = findViewById(R.id.txt_make_year);
        txt_milage_litre = findViewById(R.id.txt_milage_litre);
        txt_taxi_hire_type = findViewById(R.id.txt_taxi_hire_type);
        txt_android_phone = findViewById(R.id.txt_android_phone);

        txt_cost = findViewById(R.id.txt_cost);
        txt_basic_cost = findViewById(R.id.txt_basic_cost);
        txt_total_cost = findViewById(R.id.txt_total_cost);
        txt_quoted_cost = findViewById(R.id.txt_quoted_cost);

        txt_driver_name = findViewById(R.id.txt_driver_name);
        txt_driver_contact_no = findViewById(R.id.txt_driver_contact_no);
        txt_licence_no = findViewById(R.id.txt_licence_no);
        txt_expiry_date = findViewById(R.id.txt_expiry_date);
        txt_puc_no = findViewById(R.id.txt_puc_no);
        txt_insurance_no = findViewById(R.id.txt_insurance_no);
        txt_insurance_validity_start_date = findViewById(R.id.txt_insurance_validity_start_date);
        txt_insurance_validity_end_date = findViewById(R.id.txt_insurance_validity_end_date);

        txt_upload_licence_copy = findViewById(R.id.txt_upload_licence_copy);
        txt_vehicle_rc_copy = findViewById(R.id.txt_vehicle_rc_copy);
        txt_vehicle_insurance_copy = findViewById(R.id.txt_vehicle_insurance_copy);
        txt_puc_copy = findViewById(R.id.txt_puc_copy);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The request starts only after every view is bound, because successResponse writes into
        // them.
        getRouteBidView();

        // Each document link passes its file URL from the loaded bid details plus a title shown in
        // the dialog header.
        txt_upload_licence_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webviewDialog(model.getData().getTaxiQuoteBidDetails().getdLicenceCopy(),"Licence Copy");
            }
        });
        txt_vehicle_rc_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webviewDialog(model.getData().getTaxiQuoteBidDetails().getvRcCopy(),"Vehicle RC Copy");

            }
        });
        txt_vehicle_insurance_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webviewDialog(model.getData().getTaxiQuoteBidDetails().getvInsuranceCopy(),"Vehicle Insurance Copy");

            }
        });
        txt_puc_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webviewDialog(model.getData().getTaxiQuoteBidDetails().getPucCopy(),"PUC Copy");
            }
        });

    }

    /**
     * Opens a dialog that shows the document at url in a WebView, with document as its title. Any
     * dialog already open is dismissed first, so at most one exists at a time.
     */
    public void webviewDialog(String url,String document)
    {
        if (webviewDialog != null) {
            webviewDialog.dismiss();
            webviewDialog = null;
        }
        webviewDialog = CustomDialogNew.webviewDialog(this);
        webviewDialog.show();
        // Back presses and outside taps are ignored; only the close icon set up below dismisses
        // the dialog.
        webviewDialog.setCancelable(false);

        WebView simpleWebView = webviewDialog.findViewById(R.id.webview);
        final ImageView img_close = webviewDialog.findViewById(R.id.img_close);
        TextView txt_title = webviewDialog.findViewById(R.id.txt_title);

        txt_title.setText(document);

        // Takes everything from the last dot onward, dot included, so a URL ending in "/rc.pdf"
        // yields ".pdf" and one ending in "/rc.jpg" yields ".jpg".
        String fileExtenstion = url.substring(url.lastIndexOf("."));

        simpleWebView.setWebViewClient(new BidDetailsViewActivity.myWebClient());
        // These settings enable JavaScript and DOM storage, fit wide pages to the screen on first
        // load and allow pinch zoom with visible scrollbars.
        simpleWebView.getSettings().setJavaScriptEnabled(true);
        simpleWebView.getSettings().setLoadWithOverviewMode(true);
        simpleWebView.getSettings().setUseWideViewPort(true);
        simpleWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_INSET);
        simpleWebView.setScrollbarFadingEnabled(false);
        simpleWebView.getSettings().setBuiltInZoomControls(true);
        simpleWebView.getSettings().setSupportZoom(true);
        simpleWebView.getSettings().setDomStorageEnabled(true);

        // PDF files are shown through the embedded Google Drive viewer
        if (fileExtenstion != null) {
            // The match is case-sensitive, so ".PDF" is loaded directly; for ".pdf" the raw
            // document URL is appended as the viewer's url parameter.
            if (fileExtenstion.equals(".pdf"))
                simpleWebView.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + url);
            else
                simpleWebView.loadUrl(url);
        }
        else
            simpleWebView.loadUrl(url);

        img_close.setOnClickListener(new View.OnClickListener() {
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
     * Keeps every link inside the dialog's WebView and shows the activity's progress dialog while
     * a page loads.
     */
    public class myWebClient extends WebViewClient
    {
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
            // hide rather than dismiss keeps the same progress dialog usable for the next page and
            // for later requests.
            m_ProgressDialog.hide();

            super.onPageFinished(view, url);
        }
    }

    /**
     * Requests this bid using the logged-in vendor's id and the two ids from the intent. Request
     * code 100 is how successResponse recognises the reply.
     */
    private void getRouteBidView()
    {
        m_ProgressDialog.show();
        Call<JsonObject> callApi = App.getWebService().getRouteBidView(CURRENT_USER.getData().getVendorDetails().getId(),taxiquoteid,taxiquotebidid);
        ApiProcess.callWebApi(getApplication(), callApi, this, bidDetailsViewModel.class, true,100);
    }

    @Override
    public void successResponse(Object model, int requestType) {
        super.successResponse(model, requestType);
        m_ProgressDialog.hide();
        if(requestType == 100)
        {

            // Kept in the field so the document link listeners can read the file URLs later.
            this.model = (bidDetailsViewModel)model;

            txt_state_name.setText(this.model.getData().getTaxiQuoteBidDetails().getStateName());
            txt_unit_name.setText(this.model.getData().getTaxiQuoteBidDetails().getUnitName());
            txt_route_name.setText(this.model.getData().getTaxiQuoteBidDetails().getRouteName());
            txt_route_code.setText(this.model.getData().getTaxiQuoteBidDetails().getRouteCode());
            txt_plant_name.setText(this.model.getData().getTaxiQuoteBidDetails().getPlantName());

            // Server code "1" shows City; any other value shows UPC.
            if(this.model.getData().getTaxiQuoteBidDetails().getCityupc().equals("1"))
            {
                txt_city_upc.setText("City");
            }
            else
            {
                txt_city_upc.setText("UPC");
            }

            txt_no_of_dropping_point.setText(this.model.getData().getTaxiQuoteBidDetails().getNoOfDP());
            txt_taxi_registration_number.setText(this.model.getData().getTaxiQuoteBidDetails().getTaxiRegistationNo());
            txt_taxi_type.setText(this.model.getData().getTaxiQuoteBidDetails().getVehicleType());
            txt_capacity_of_taxi.setText(this.model.getData().getTaxiQuoteBidDetails().getCapicityInCopies());
            txt_fuel_type.setText(this.model.getData().getTaxiQuoteBidDetails().getFuleTypee());
            txt_make_year.setText(this.model.getData().getTaxiQuoteBidDetails().getMakeYear());
            txt_milage_litre.setText(this.model.getData().getTaxiQuoteBidDetails().getMilage());
            txt_taxi_hire_type.setText(this.model.getData().getTaxiQuoteBidDetails().getTaxiHireType());
            txt_android_phone.setText(this.model.getData().getTaxiQuoteBidDetails().getDriverPhoneAndroid());

            txt_cost.setText(this.model.getData().getTaxiQuoteBidDetails().getVechileCost());
            txt_basic_cost.setText(this.model.getData().getTaxiQuoteBidDetails().getBasicCost());
            txt_quoted_cost.setText(this.model.getData().getTaxiQuoteBidDetails().getQuoted_cost());

            // Total is basic cost plus toll tax as whole numbers, so "1200" and "150" give 1350.
            // If either is null the basic cost is shown alone, and String.valueOf turns a null
            // basic cost into the text "null".
            if(this.model.getData().getTaxiQuoteBidDetails().getBasicCost()!=null && this.model.getData().getTaxiQuoteBidDetails().getTollTax()!=null)
            {
                int cost = Integer.parseInt(this.model.getData().getTaxiQuoteBidDetails().getBasicCost())+Integer.parseInt(this.model.getData().getTaxiQuoteBidDetails().getTollTax());
                txt_total_cost.setText(String.valueOf(cost));
            }
            else
            {
                txt_total_cost.setText(String.valueOf(this.model.getData().getTaxiQuoteBidDetails().getBasicCost()));
            }

            txt_driver_name.setText(this.model.getData().getTaxiQuoteBidDetails().getDriverName());
            txt_driver_contact_no.setText(this.model.getData().getTaxiQuoteBidDetails().getDriverContactNo());
            txt_licence_no.setText(this.model.getData().getTaxiQuoteBidDetails().getLicenceNo());
            txt_expiry_date.setText(this.model.getData().getTaxiQuoteBidDetails().getExpiryDate());
            txt_puc_no.setText(this.model.getData().getTaxiQuoteBidDetails().getPucNo());
            txt_insurance_no.setText(this.model.getData().getTaxiQuoteBidDetails().getvInsuranceNo());
            txt_insurance_validity_start_date.setText(this.model.getData().getTaxiQuoteBidDetails().getInsValidityStartDate());
            txt_insurance_validity_end_date.setText(this.model.getData().getTaxiQuoteBidDetails().getInsValidityEndDate());

        }
    }
}
