/*
 * Shows the logged-in vendor's KYC details read-only and lets the user open each uploaded document
 * in a dialog. On creation it binds the text views and requests the details; successResponse, for
 * request type 100, fills the text fields, keeps the response in model and hides the link of any
 * document that has no URL. Each document link opens webviewDialog with that document's URL, which
 * loads PDFs through an embedded Google Drive viewer and other files directly, while myWebClient
 * shows the progress dialog during page loads.
 */
package com.example.nightoperation.vendor.view;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.nightoperation.DriverModule.App;
import com.example.nightoperation.R;
import com.example.nightoperation.vendor.custom_view.CustomActivity;
import com.example.nightoperation.vendor.custom_view.CustomDialogNew;
import com.example.nightoperation.vendor.model.KycModel;
import com.example.nightoperation.vendor.network.ApiProcess;
import com.google.gson.JsonObject;

import retrofit2.Call;

public class KycActivity extends CustomActivity {
    TextView first_name,txt_middle_name,txt_last_name,txt_contact_number,txt_email,txt_address_line_1,txt_address_line_2,txt_vendor_pin_code,txt_vendor_distt,
            txt_pan_holder_name,txt_pan_number,txt_branch_name,txt_bank_name,txt_ac_ho_name,txt_bank_branch_address,txt_account_number,txt_ifsc_code,txt_identity_type,
    txt_identity_proof,txt_pan,txt_gst_certificate,txt_upload_photo,txt_passbook_cancel_cheque;
    /**
     * Null until the details arrive; every link handler checks it, so a tap before then does
     * nothing.
     */
    KycModel model;
    /**
     * The document dialog currently open, if any; it is replaced when another opens and cleared
     * when the close icon is tapped.
     */
    private Dialog webviewDialog;

    ImageView img_back;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kyc);
        init();
    }

    public void init() {
        img_back=findViewById(R.id.img_back);

        first_name=findViewById(R.id.first_name);
        txt_middle_name=findViewById(R.id.txt_middle_name);
        txt_last_name=findViewById(R.id.txt_last_name);
        txt_contact_number=findViewById(R.id.txt_contact_number);
        txt_email=findViewById(R.id.txt_email);
        txt_address_line_1=findViewById(R.id.txt_address_line_1);
        txt_address_line_2=findViewById(R.id.txt_address_line_2);
        txt_vendor_pin_code=findViewById(R.id.txt_vendor_pin_code);
        txt_vendor_distt=findViewById(R.id.txt_vendor_distt);
        txt_pan_holder_name=findViewById(R.id.txt_pan_holder_name);
        txt_pan_number=findViewById(R.id.txt_pan_number);
        txt_branch_name=findViewById(R.id.txt_branch_name);
        txt_bank_name=findViewById(R.id.txt_bank_name);
        txt_ac_ho_name=findViewById(R.id.txt_ac_ho_name);
        txt_bank_branch_address=findViewById(R.id.txt_bank_branch_address);
        txt_account_number=findViewById(R.id.txt_account_number);
        txt_ifsc_code=findViewById(R.id.txt_ifsc_code);
        txt_identity_proof=findViewById(R.id.txt_identity_proof);
        txt_identity_type=findViewById(R.id.txt_identity_type);
        txt_pan=findViewById(R.id.txt_pan);
        txt_gst_certificate=findViewById(R.id.txt_gst_certificate);
        txt_upload_photo=findViewById(R.id.txt_upload_photo);
        txt_passbook_cancel_cheque=findViewById(R.id.txt_passbook_cancel_cheque);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Requested before the document links get their listeners; those listeners read model,
        // which this request fills in.
        getkycDetails();
        txt_identity_proof.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (model == null) return;
                // Each link passes its own document URL and dialog title; the identity proof
                // document is titled "Address Proof".
                webviewDialog(model.getData().getKyc().getIdentityProof(),"Address Proof");
            }
        });
        txt_pan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (model == null) return;
                webviewDialog(model.getData().getKyc().getUploadPan(),"PAN");
            }
        });
        txt_gst_certificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (model == null) return;
                webviewDialog(model.getData().getKyc().getGstCertificate(),"GST Certificate");
            }
        });
        txt_upload_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (model == null) return;
                webviewDialog(model.getData().getKyc().getUploadPhoto(),"Photo");
            }
        });
        txt_passbook_cancel_cheque.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (model == null) return;
                webviewDialog(model.getData().getKyc().getPassbookCancelCheque(),"Passbook Or Cancel Cheque");
            }
        });
    }

    /**
     * Asks for the KYC record by the logged-in vendor id; tag 100 lets successResponse recognise
     * the result, and the progress dialog shown here is hidden there.
     */
    private void getkycDetails() {
        m_ProgressDialog.show();
        Call<JsonObject> call = App.getWebService().getKycList(CURRENT_USER.getData().getVendorDetails().getId());
        ApiProcess.callWebApi(getApplication(), call, this, KycModel.class, true, 100);
    }

    /**
     * Acts only on type 100. Text fields are set straight from the record, and a null value shows
     * as an empty field.
     */
    @Override
    public void successResponse(Object response, int type) {
        super.successResponse(response, type);
        m_ProgressDialog.hide();
       if (type == 100) {
            model = (KycModel) response;
            first_name.setText(model.getData().getKyc().getFirstName());
            txt_middle_name.setText(model.getData().getKyc().getMiddleName());
            txt_last_name.setText(model.getData().getKyc().getLastName());
            txt_contact_number.setText(model.getData().getKyc().getContactNumber());
            txt_email.setText(model.getData().getKyc().getEmail());
            txt_address_line_1.setText(model.getData().getKyc().getAddressLine1());
            txt_address_line_2.setText(model.getData().getKyc().getAddressLine2());
            txt_vendor_pin_code.setText(model.getData().getKyc().getVendorPinCode());
            txt_vendor_distt.setText(model.getData().getKyc().getVendorDistt());
            txt_pan_holder_name.setText(model.getData().getKyc().getPanHolderName());
            txt_pan_number.setText(model.getData().getKyc().getPanNumber());
            txt_ac_ho_name.setText(model.getData().getKyc().getAcHoName());
            txt_bank_branch_address.setText(model.getData().getKyc().getBankBranchAddress());
            txt_branch_name.setText(model.getData().getKyc().getBranchName());
            txt_bank_name.setText(model.getData().getKyc().getBankName());
            txt_account_number.setText(model.getData().getKyc().getAccountNumber());
            txt_ifsc_code.setText(model.getData().getKyc().getIfscCode());
            txt_identity_type.setText(model.getData().getKyc().getIdentityType());

            // A document with no URL (null or "") gets no link, so its viewer cannot be opened.
            if (TextUtils.isEmpty(model.getData().getKyc().getIdentityProof())){
                txt_identity_proof.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(model.getData().getKyc().getUploadPan())){
                txt_pan.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(model.getData().getKyc().getGstCertificate())){
                txt_gst_certificate.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(model.getData().getKyc().getUploadPhoto())){
                txt_upload_photo.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(model.getData().getKyc().getPassbookCancelCheque())){
                txt_passbook_cancel_cheque.setVisibility(View.GONE);
            }
        }
    }

    /**
     * finish() after the default back handling makes sure this screen closes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Opens a fresh dialog for one document, dismissing any earlier one first so only one is open
     * at a time. The title shows headname, and the file extension of the URL chooses how the
     * document is loaded.
     */
    public void webviewDialog(String doc,String headname) {
        if (webviewDialog != null) {
            webviewDialog.dismiss();
            webviewDialog = null;
        }

        // The dialog is shown before its views are looked up; its layout must contain webview,
        // img_close and txt_title.
        webviewDialog = CustomDialogNew.webviewDialog(this);
        webviewDialog.show();
        webviewDialog.setCancelable(true);
        WebView wb_privacy = webviewDialog.findViewById(R.id.webview);
        ImageView img_close = webviewDialog.findViewById(R.id.img_close);
        TextView txt_title = webviewDialog.findViewById(R.id.txt_title);
        txt_title.setText(headname);


        // Takes the text from the last dot on: for "docs/a.b/scan.pdf" it gives ".pdf", and the
        // earlier dot in the path does not count.
        String extension = doc.substring(doc.lastIndexOf("."));


        // This client keeps link navigation inside the dialog's WebView and ties the progress
        // dialog to page loads.
        wb_privacy.setWebViewClient(new myWebClient());

        // JavaScript and DOM storage are turned on, wide viewport with overview mode makes the
        // page open fitted to the dialog width, and zoom support lets the user enlarge a scan.
        wb_privacy.getSettings().setJavaScriptEnabled(true);
        wb_privacy.getSettings().setLoadWithOverviewMode(true);
        wb_privacy.getSettings().setUseWideViewPort(true);
        wb_privacy.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        wb_privacy.setScrollbarFadingEnabled(false);
        wb_privacy.getSettings().setBuiltInZoomControls(true);
        wb_privacy.getSettings().setSupportZoom(true);
        wb_privacy.getSettings().setDomStorageEnabled(true);

        // PDFs are shown through the embedded Google Drive viewer
        if (extension != null) {
            // The match ignores case, so ".PDF" also goes through the viewer.
            if (extension.equalsIgnoreCase(".pdf")) {
                // The document URL becomes the viewer's url parameter, so the Drive viewer fetches
                // and renders the PDF inside the page.
                wb_privacy.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + doc);
            } else {
                wb_privacy.loadUrl(doc);

            }
        } else {
            wb_privacy.loadUrl(doc);
        }

        // Closing also clears the field, so the next webviewDialog call has no stale dialog to
        // dismiss.
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webviewDialog != null) {
                    webviewDialog.dismiss();
                    webviewDialog = null;
                }

            }
        });


    }


    /**
     * Shows the activity's progress dialog from the start of each page load until it finishes, and
     * keeps every link clicked inside the WebView loading in that same view.
     */
    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            m_ProgressDialog.show();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the clicked URL in this same WebView and returns true so the WebView does not
            // hand it to another app.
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
}
