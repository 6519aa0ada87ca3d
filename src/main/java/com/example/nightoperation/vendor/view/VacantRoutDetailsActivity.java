/*
 * Shows the details of one vacant route quote and lets the vendor open the bid screen for it.
 * onCreate reads the quote id and a type flag from the intent, then init binds every view and
 * calls getRoutData. The type flag picks both the response model class and the request code.
 * ApiProcess passes the parsed object back to successResponse, which fills the labels and the
 * dropping-point list for that response shape. It also stores the quote id, route id and total
 * distance in fields, and the bid button forwards those fields to ApplyBidActivity.
 */
package com.example.nightoperation.vendor.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.DriverModule.App;
import com.example.nightoperation.R;
import com.example.nightoperation.vendor.adpter.VacantRoutDropingPointAdapter;
import com.example.nightoperation.vendor.custom_view.CustomActivity;
import com.example.nightoperation.vendor.model.DropingPointModel;
import com.example.nightoperation.vendor.model.VacantRoutNewTaxiDetailsModel;
import com.example.nightoperation.vendor.model.VacantRoutVRDetailsModel;
import com.example.nightoperation.vendor.network.ApiProcess;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;

public class VacantRoutDetailsActivity extends CustomActivity {

    ImageView img_back;
    RecyclerView recycler;

    TextView txt_state_name, txt_unit_name, txt_plant_name, txt_route_name, txt_total_trips,
            txt_contact_period_start_from, txt_contact_period_to, txt_contact_duration, txt_capacity_of_taxi, txt_prefred_taxi_type,
            txt_going_km, txt_route_code, txt_route_name_route_details, txt_route_type, txt_distance_going, txt_no_of_dropping_point,
            txt_copies_approx;
    Button btn_click_to_open;

    /**
     * Quote id from the caller; it is sent with the details request and forwarded unchanged to the
     * bid screen.
     */
    private String taxiquoteid = "";
    /**
     * vacantrouteid, route_id and distance_total stay empty until successResponse fills them, so a
     * tap on the bid button before the response arrives forwards empty strings.
     */
    private String vacantrouteid = "";
    private String route_id = "";
    /**
     * Chooses the response shape in getRoutData: "1" parses as new-taxi details with request code
     * 100, and any other value parses as VR details with request code 101.
     */
    private String type = "";
    private String distance_total  = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vacant_rout_details);


        // Without extras both values stay empty, so getRoutData takes the VR branch with request
        // code 101.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            taxiquoteid = bundle.getString("taxiquoteid");
            type = bundle.getString("type");
        }

        init();
    }

    public void init() {
        img_back = findViewById(R.id.img_back);
        recycler = findViewById(R.id.recycler);

        txt_state_name = findViewById(R.id.txt_state_name);
        txt_unit_name = findViewById(R.id.txt_unit_name);
        txt_plant_name = findViewById(R.id.txt_plant_name);
        txt_route_name = findViewById(R.id.txt_route_name);
        txt_total_trips = findViewById(R.id.txt_total_trips);
        txt_contact_period_start_from = findViewById(R.id.txt_contact_period_start_from);
        txt_contact_period_to = findViewById(R.id.txt_contact_period_to);
        txt_contact_duration = findViewById(R.id.txt_contact_duration);
        txt_capacity_of_taxi = findViewById(R.id.txt_capacity_of_taxi);
        txt_prefred_taxi_type = findViewById(R.id.txt_prefred_taxi_type);
        txt_going_km = findViewById(R.id.txt_going_km);
        txt_route_code = findViewById(R.id.txt_route_code);
        txt_route_name_route_details = findViewById(R.id.txt_route_name_route_details);
        txt_route_type = findViewById(R.id.txt_route_type);
        txt_distance_going = findViewById(R.id.txt_distance_going);
        txt_no_of_dropping_point = findViewById(R.id.txt_no_of_dropping_point);
        txt_copies_approx = findViewById(R.id.txt_copies_approx);

        btn_click_to_open = findViewById(R.id.btn_click_to_open);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The request starts only after every view is bound, because successResponse writes
        // straight into these TextViews, the RecyclerView and the button.
        getRoutData();

        btn_click_to_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the three values taken from the details response together with add_update
                // "1".
                Intent intent = new Intent(getApplicationContext(), ApplyBidActivity.class);
                intent.putExtra("taxiquoteid", taxiquoteid);
                intent.putExtra("vacantrouteid", vacantrouteid);
                intent.putExtra("route_id", route_id);
                intent.putExtra("distance_total", distance_total);
                intent.putExtra("add_update", "1");
                startActivity(intent);
            }
        });
    }

    private void getRoutData() {

        // The dialog is hidden again in successResponse. Both types use the same endpoint and
        // arguments; only the parsing class and the request code differ.
        m_ProgressDialog.show();
        // The vendor id comes from CURRENT_USER, so a logged-in vendor with vendor details is
        // needed before this screen loads.
        Call<JsonObject> call = App.getWebService().VendorVacantRouteDetails(CURRENT_USER.getData().getVendorDetails().getId(), taxiquoteid);
        if (type.equals("1")) {
            // This request code is what successResponse switches on to know which model class the
            // object was parsed into, so each code must stay paired with its class.
            ApiProcess.callWebApi(getApplication(), call, this, VacantRoutNewTaxiDetailsModel.class, true, 100);
        } else {
            ApiProcess.callWebApi(getApplication(), call, this, VacantRoutVRDetailsModel.class, true, 101);
        }
    }

    @Override
    public void successResponse(Object object, int requestCode) {
        super.successResponse(object, requestCode);
        m_ProgressDialog.hide();

        // Request code 100 means the object is a VacantRoutNewTaxiDetailsModel, and 101 means a
        // VacantRoutVRDetailsModel, matching the pairs set in getRoutData.
        if (requestCode == 100) {
            VacantRoutNewTaxiDetailsModel user_details = (VacantRoutNewTaxiDetailsModel) object;
            // These three values are kept in fields rather than shown, because the bid button's
            // intent needs them.
            vacantrouteid = user_details.getData().getTaxiQuoteDetails().getId();
            route_id = user_details.getData().getTaxiQuoteDetails().getRouteId();
            distance_total = user_details.getData().getTaxiQuoteDetails().getDistanceTotal();
            txt_state_name.setText(user_details.getData().getTaxiQuoteDetails().getStateName());
            txt_unit_name.setText(user_details.getData().getTaxiQuoteDetails().getUnitName());
            txt_plant_name.setText(user_details.getData().getTaxiQuoteDetails().getPlantName());
            txt_route_name.setText(user_details.getData().getTaxiQuoteDetails().getRouteName());
            txt_total_trips.setText(user_details.getData().getTaxiQuoteDetails().getTotalTrips());

            txt_contact_period_start_from.setText(user_details.getData().getTaxiQuoteDetails().getContractStartDate());
            txt_contact_period_to.setText(user_details.getData().getTaxiQuoteDetails().getContractEndDate());
            txt_contact_duration.setText(user_details.getData().getTaxiQuoteDetails().getContractDuration());
            txt_capacity_of_taxi.setText(user_details.getData().getTaxiQuoteDetails().getCapacityOfTaxi());
            txt_prefred_taxi_type.setText(user_details.getData().getTaxiQuoteDetails().getVehicleType());
            txt_going_km.setText(user_details.getData().getTaxiQuoteDetails().getDistanceGoing());

            // Only the first route detail entry is read, so the response must carry at least one
            // entry for get(0) to succeed. The route type is shown as the server sends it.
            txt_route_code.setText(user_details.getData().getRoute_detail().get(0).getRouteCode());
            txt_route_name_route_details.setText(user_details.getData().getRoute_detail().get(0).getRouteDesc());
            txt_route_type.setText(user_details.getData().getRoute_detail().get(0).getMainLinkRoute());
            txt_distance_going.setText(user_details.getData().getRoute_detail().get(0).getDistanceGoing());
            txt_no_of_dropping_point.setText(user_details.getData().getRoute_detail().get(0).getNoDroppingPoints());
            txt_copies_approx.setText(user_details.getData().getRoute_detail().get(0).getTotalCopies());

            // When there are no dropping points, the RecyclerView gets no adapter or layout
            // manager, so the list area stays blank.
            if (user_details.getData().getRoute_doppings().size() > 0) {
                // Each server dropping point is copied into a DropingPointModel so that one
                // adapter serves both response shapes; in this branch the distance comes from
                // getDistancePrevious.
                ArrayList<DropingPointModel> dropingPointModelArrayList = new ArrayList<>();
                for (int i = 0; i < user_details.getData().getRoute_doppings().size(); i++) {
                    DropingPointModel model = new DropingPointModel();
                    model.setId(user_details.getData().getRoute_doppings().get(i).getId());
                    model.setDropingPointName(user_details.getData().getRoute_doppings().get(i).getDroppingPointName());
                    model.setDistanceFromPre(user_details.getData().getRoute_doppings().get(i).getDistancePrevious());
                    model.setStandardTimeTo(user_details.getData().getRoute_doppings().get(i).getSta());

                    dropingPointModelArrayList.add(model);
                }

                VacantRoutDropingPointAdapter adapter = new VacantRoutDropingPointAdapter(dropingPointModelArrayList, getApplicationContext());
                LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                recycler.setLayoutManager(layoutManager);
                recycler.setItemAnimator(new DefaultItemAnimator());
                recycler.setAdapter(adapter);
            }

            // Only an empty apply status shows the bid button; any other value hides it.
            if (user_details.getData().getTaxiQuotebidStatus().getApply_status().equals("")) {
                btn_click_to_open.setVisibility(View.VISIBLE);
            } else {
                btn_click_to_open.setVisibility(View.GONE);
            }
        } else if (requestCode == 101) {
            // This VR shape differs from the new-taxi one: route type arrives as a code, the
            // dropping-point count and copies come from getNumberOfDp and getProposedCopy, and the
            // distance from the previous point comes from getDisFrmLastDrop.
            VacantRoutVRDetailsModel user_details = (VacantRoutVRDetailsModel) object;
            vacantrouteid = user_details.getData().getTaxiQuoteDetails().getId();
            route_id = user_details.getData().getTaxiQuoteDetails().getRouteId();
            distance_total = user_details.getData().getTaxiQuoteDetails().getDistanceTotal();
            txt_state_name.setText(user_details.getData().getTaxiQuoteDetails().getStateName());
            txt_unit_name.setText(user_details.getData().getTaxiQuoteDetails().getUnitName());
            txt_plant_name.setText(user_details.getData().getTaxiQuoteDetails().getPlantName());
            txt_route_name.setText(user_details.getData().getTaxiQuoteDetails().getRouteName());
            txt_total_trips.setText(user_details.getData().getTaxiQuoteDetails().getTotalTrips());

            txt_contact_period_start_from.setText(user_details.getData().getTaxiQuoteDetails().getContractStartDate());
            txt_contact_period_to.setText(user_details.getData().getTaxiQuoteDetails().getContractEndDate());
            txt_contact_duration.setText(user_details.getData().getTaxiQuoteDetails().getContractDuration());
            txt_capacity_of_taxi.setText(user_details.getData().getTaxiQuoteDetails().getCapacityOfTaxi());
            txt_prefred_taxi_type.setText(user_details.getData().getTaxiQuoteDetails().getVehicleType());
            txt_going_km.setText(user_details.getData().getTaxiQuoteDetails().getDistanceGoing());

            txt_route_code.setText(user_details.getData().getRoute_detail().get(0).getRouteCode());
            txt_route_name_route_details.setText(user_details.getData().getRoute_detail().get(0).getRouteDesc());
            // Only the exact code "M" is shown as "Main"; every other value is shown as "Link".
            if (user_details.getData().getRoute_detail().get(0).getRouteType().equals("M")) {
                txt_route_type.setText("Main");
            } else {
                txt_route_type.setText("Link");
            }
            txt_distance_going.setText(user_details.getData().getRoute_detail().get(0).getDistanceGoing());
            txt_no_of_dropping_point.setText(user_details.getData().getRoute_detail().get(0).getNumberOfDp());
            txt_copies_approx.setText(user_details.getData().getRoute_detail().get(0).getProposedCopy());

            // Unlike branch 100, this branch sets the adapter even when the list is empty, which
            // shows no rows.
            ArrayList<DropingPointModel> dropingPointModelArrayList = new ArrayList<>();
            for (int i = 0; i < user_details.getData().getRoute_doppings().size(); i++) {
                DropingPointModel model = new DropingPointModel();
                model.setId(user_details.getData().getRoute_doppings().get(i).getId());
                model.setDropingPointName(user_details.getData().getRoute_doppings().get(i).getDroppingPointName());
                model.setDistanceFromPre(user_details.getData().getRoute_doppings().get(i).getDisFrmLastDrop());
                model.setStandardTimeTo(user_details.getData().getRoute_doppings().get(i).getSta());

                dropingPointModelArrayList.add(model);
            }

            VacantRoutDropingPointAdapter adapter = new VacantRoutDropingPointAdapter(dropingPointModelArrayList, getApplicationContext());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            recycler.setLayoutManager(layoutManager);
            recycler.setItemAnimator(new DefaultItemAnimator());
            recycler.setAdapter(adapter);


            // The same visibility rule as branch 100 applies: the bid button appears only when the
            // apply status is empty.
            if (user_details.getData().getTaxiQuotebidStatus().getApply_status().equals("")) {
                btn_click_to_open.setVisibility(View.VISIBLE);
            } else {
                btn_click_to_open.setVisibility(View.GONE);
            }
        }
    }
}
