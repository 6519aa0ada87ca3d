/*
 * Lists a vendor's vacant-route quotes in two lists and sends each tap to a details, bid-details
 * or apply-bid screen. init wires the views and immediately sends request 100 through getRoutData.
 * successResponse fills recycler with the new taxi quotes and recycler1 with the V_R quotes, each
 * through its own adapter. Each adapter reports a status string, leaf_stu, along with the tapped
 * item, and the overrides choose the next screen from that string.
 */
package com.example.nightoperation.vendor.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.DriverModule.App;
import com.example.nightoperation.R;
import com.example.nightoperation.vendor.adpter.VacantRoutNewTaxiQuoteAdapter;
import com.example.nightoperation.vendor.adpter.VacantRoutVRQuoteAdapter;
import com.example.nightoperation.vendor.custom_view.CustomActivity;
import com.example.nightoperation.vendor.model.VacantRoutModel;
import com.example.nightoperation.vendor.network.ApiProcess;
import com.google.gson.JsonObject;

import retrofit2.Call;

public class VacantRoutActivity extends CustomActivity {

    ImageView img_back;
    RecyclerView recycler, recycler1;
    /**
     * Section headers for the two lists; each is made visible only when its list has entries.
     */
    TextView txt_vr, txt_new;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vacant_rout);
        init();
    }

    public void init() {
        img_back = findViewById(R.id.img_back);
        recycler = findViewById(R.id.recycler);
        recycler1 = findViewById(R.id.recycler1);
        txt_vr = findViewById(R.id.txt_vr);
        txt_new = findViewById(R.id.txt_new);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        getRoutData();

    }

    private void getRoutData() {
        m_ProgressDialog.show();
        Call<JsonObject> call = App.getWebService().VendorVacantRoutelist(CURRENT_USER.getData().getVendorDetails().getId());
        // The progress dialog shown here is hidden in successResponse, which handles request code
        // 100.
        ApiProcess.callWebApi(getApplication(), call, VacantRoutActivity.this, VacantRoutModel.class, true, 100);
    }

    @Override
    public void successResponse(Object response, int req) {
        super.successResponse(response, req);
        m_ProgressDialog.hide();
        if (req == 100) {
            VacantRoutModel model = (VacantRoutModel) response;
            // Headers are only ever switched on here, so whether they start out hidden depends on
            // the layout.
            if (model.getData().getNewTaxiQuoteLists().size() > 0) {
                txt_new.setVisibility(View.VISIBLE);
            }
            if (model.getData().getV_R_QuoteList().size() > 0) {
                txt_vr.setVisibility(View.VISIBLE);
            }

            // For new taxi quotes, "1" opens route details with type "1", "3" opens the bid form,
            // and any other status opens the bid details.
            VacantRoutNewTaxiQuoteAdapter taxiQuoteAdapter = new VacantRoutNewTaxiQuoteAdapter(model.getData().getNewTaxiQuoteLists(), getApplicationContext()) {
                @Override
                public void clickItem(VacantRoutModel.Data.NewTaxiQuoteList newTaxiQuoteList, String leaf_stu) {
                    super.clickItem(newTaxiQuoteList, leaf_stu);
                    if (leaf_stu.equals("1")) {
                        Intent intent = new Intent(getApplicationContext(), VacantRoutDetailsActivity.class);
                        intent.putExtra("taxiquoteid", newTaxiQuoteList.getId());
                        intent.putExtra("type", "1");
                        startActivity(intent);
                    } else if (leaf_stu.equals("3")) {
                        // The apply-bid form receives the requisition bid id under "taxiquoteid",
                        // with empty route extras and add_update "2"; the VR list's "3" case sends
                        // the same extras.
                        Intent intent = new Intent(getApplicationContext(), ApplyBidActivity.class);
                        intent.putExtra("taxiquoteid", newTaxiQuoteList.getRequisitionBidId());
                        intent.putExtra("vacantrouteid", "");
                        intent.putExtra("route_id", "");
                        intent.putExtra("distance_total", "");
                        intent.putExtra("add_update", "2");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), BidDetailsViewActivity.class);
                        intent.putExtra("taxiquoteid", newTaxiQuoteList.getId());
                        intent.putExtra("taxiquotebidid", newTaxiQuoteList.getRequisitionBidId());
                        startActivity(intent);
                    }
                }
            };
            RecyclerView.LayoutManager recyce = new LinearLayoutManager(getApplicationContext());
            recycler.setLayoutManager(recyce);
            recycler.setItemAnimator(new DefaultItemAnimator());
            recycler.setAdapter(taxiQuoteAdapter);

            // For VR quotes, "1" opens route details with type "2", "2" opens the bid details and
            // "3" opens the bid form. Any other status does nothing, whereas the taxi list's last
            // branch catches every remaining status.
            VacantRoutVRQuoteAdapter vRQuoteAdapter = new VacantRoutVRQuoteAdapter(model.getData().getV_R_QuoteList(), getApplicationContext()) {

                @Override
                public void clickItem(VacantRoutModel.Data.V_R_QuoteList v_r_quoteList, String leaf_stu) {
                    super.clickItem(v_r_quoteList, leaf_stu);
                    if (leaf_stu.equals("1")) {
                        Intent intent = new Intent(getApplicationContext(), VacantRoutDetailsActivity.class);
                        intent.putExtra("taxiquoteid", v_r_quoteList.getId());
                        intent.putExtra("type", "2");
                        startActivity(intent);
                    } else if (leaf_stu.equals("2")) {
                        Intent intent = new Intent(getApplicationContext(), BidDetailsViewActivity.class);
                        intent.putExtra("taxiquoteid", v_r_quoteList.getId());
                        intent.putExtra("taxiquotebidid", v_r_quoteList.getRequisitionBidId());
                        startActivity(intent);
                    } else if (leaf_stu.equals("3")) {
                        Intent intent = new Intent(getApplicationContext(), ApplyBidActivity.class);
                        intent.putExtra("taxiquoteid", v_r_quoteList.getRequisitionBidId());
                        intent.putExtra("vacantrouteid", "");
                        intent.putExtra("route_id", "");
                        intent.putExtra("distance_total", "");
                        intent.putExtra("add_update", "2");
                        startActivity(intent);
                    }
                }
            };
            // Each list gets its own layout manager, because a RecyclerView LayoutManager can be
            // attached to only one RecyclerView.
            RecyclerView.LayoutManager recyce1 = new LinearLayoutManager(getApplicationContext());
            recycler1.setLayoutManager(recyce1);
            recycler1.setItemAnimator(new DefaultItemAnimator());
            recycler1.setAdapter(vRQuoteAdapter);
        }
    }
}
