/*
 * Edits one existing route-vehicle mapping, where the only value that can change is the vehicle.
 * The fragment gets the mapping row through its arguments and fills the form from it. getSession
 * reads the plant id from the stored login JSON before getVehicle and saveData send it to the
 * server. getVehicle fills the vehicle drop-down, and onOptionClick stores the picked vehicle's
 * id. The save button checks that the form is complete, then saveData posts the map, plant, route
 * and vehicle ids, and on success pops the fragment back stack.
 */
package com.example.nightoperation.noiemployee;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.example.nightoperation.AdapterView.DroupdownMenuAdapter;
import com.example.nightoperation.ModelClasses.DroupDownModel;
import com.example.nightoperation.ModelClasses.RouteVehicleMappingListModelClass;
import com.example.nightoperation.ModelClasses.VehicleMasterPlanModelClass;
import com.example.nightoperation.R;
import com.example.nightoperation.SharedpreferenceDataClass.UserSharedpreference;
import com.example.nightoperation.custom.BetterSpinner;
import com.example.nightoperation.helper.InternetConnection;
import com.example.nightoperation.helper.RestClient;
import com.example.nightoperation.helper.Util;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the drop-down listener so that Util.showDropDown can report the chosen vehicle back
 * through onOptionClick.
 */
public class RouteVehicleMappingEdit extends Fragment implements DroupdownMenuAdapter.OnMeneuClickListnser {
    private Context mContext;
    /**
     * Drop-down entries filled by getVehicle; the list is empty until that request answers.
     */
    private ArrayList<DroupDownModel> vehicleDownModelslist ;
    /**
     * Mapping row read from the arguments; it supplies the form's starting values and the map and
     * route ids sent by saveData.
     */
    private RouteVehicleMappingListModelClass vehicleData;
    String jsonData;
    UserSharedpreference session;
    /**
     * Set by getSession from the stored login JSON; it stays null if that JSON cannot be parsed.
     */
    String plantId;
    /**
     * Vehicle id sent on save; it starts as the mapping's current vehicle and is replaced when the
     * user picks another.
     */
    String vehilcleId;
    BetterSpinner sVehicle;
    ArrayList<VehicleMasterPlanModelClass> vehicleList;
    String RouteId;
    /**
     * Stores the row under the "getData" key, which onCreateView reads back; the model goes
     * through putSerializable, so it must be Serializable.
     */
    static RouteVehicleMappingEdit getInstance(
            RouteVehicleMappingListModelClass getData) {
        RouteVehicleMappingEdit fragment =new RouteVehicleMappingEdit();
        Bundle bundle = new Bundle();
        bundle.putSerializable("getData", getData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the toasts, dialogs, drop-down and preferences used here and in the network
        // callbacks.
        this.mContext = context;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.routevehiclemappedit, container,false);
        Objects.requireNonNull(getActivity()).setTitle("Vehicle Route Map Edit");
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.vehicleData = (RouteVehicleMappingListModelClass) bundle.getSerializable("getData");
        }
        // Must run before getVehicle, because that request sends plantId.
        getSession();
        vehicleDownModelslist=new ArrayList();
        Button saveBtn=view.findViewById(R.id.saveBtn);
        sVehicle=view.findViewById(R.id.sVehicle);
        TextInputEditText routCode=view.findViewById(R.id.routeCode);
        TextInputEditText DriverName=view.findViewById(R.id.DriverName);
        TextInputEditText DriverNumber=view.findViewById(R.id.DriverNumber);
        // vehilcleId starts as the current vehicle, so saving without a new pick sends the same
        // vehicle again.
        vehilcleId=vehicleData.getVehicle_id();
        sVehicle.setText(vehicleData.getVehicle_number());
        routCode.setText(vehicleData.getRoute_code());
        DriverName.setText(vehicleData.getDriverName());
        DriverNumber.setText(vehicleData.getDrierNumber());
        // Fields are checked in order: vehicle, route code, driver name, driver number. Only the
        // first empty field's message is shown, and saveData runs only when all four have text. Of
        // these fields only the vehicle reaches the request, through vehilcleId.
        view.findViewById(R.id.saveBtn).setOnClickListener(v -> {
            String object=sVehicle.getText().toString()!=null?sVehicle.getText().toString():"";
            String object1=routCode.getText().toString() !=null? routCode.getText().toString():"";
            String object2=DriverName.getText().toString() !=null? DriverName.getText().toString():"";
            String object3=DriverNumber.getText().toString() !=null? DriverNumber.getText().toString():"";
            if (!object.equals("")) {
                if (!object1.equals("")) {
                    if (!object2.equals("")) {
                        if (!object3.equals("")){
                        saveData();
                    } else {
                        Util.show(mContext,"Please Enter Driver Number " );
                        }
                    } else {
                        Util.show(mContext,"Please Enter Driver Name "  );
                    }
                } else {
                    Util.show(mContext,"Please Enter vehicle Type");
                }
            } else {
                Util.show(mContext,"Please Enter vehicle Number");
            }
        });
        // Starts loading the drop-down as the view is created; a tap before the response arrives
        // opens an empty list.
        getVehicle();
        // Opens the drop-down with whatever vehicleDownModelslist holds at the moment of the tap;
        // the choice arrives in onOptionClick.
        sVehicle.setOnClickListener(view1 -> Util.showDropDown(vehicleDownModelslist,"Select Vehicle",mContext,RouteVehicleMappingEdit.this::onOptionClick));
        return view;
    }

    /**
     * Reads the MENU_LIST_KEY string from preferences and follows data, then USERDATA, then
     * plant_id. On a JSONException it only prints the stack trace, and plantId keeps its old
     * value.
     */
    private void getSession() {
        session = new UserSharedpreference(mContext);
        jsonData= (String) session.getData().get(UserSharedpreference.MENU_LIST_KEY);
        try {
            JSONObject obj = new JSONObject(jsonData);
            JSONObject dataObj = obj.getJSONObject("data");
            JSONObject useobj = dataObj.getJSONObject("USERDATA");
            Log.e("plant_id=>>",useobj.getString("plant_id"));
            plantId=useobj.getString("plant_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts PlantId and, on a case-insensitive "Success" status, reads data.VECHILELIST. Each
     * entry becomes a DroupDownModel with id VECHILEID, description VECHILEUMBER and an empty
     * name. A non-success status shows the server's message. An HTTP error or a failed call shows
     * a generic toast, and with no connection no request is sent.
     */
    public void getVehicle() {
        if (InternetConnection.checkConnection(mContext)) {
            final Map<String, String> params = new HashMap<>();
            params.put("PlantId", plantId);
            final Call<String> route_vehicle_mapping_list = RestClient.post().getVehicleMasterList("YOUR_API_KEY",params);
            route_vehicle_mapping_list.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        Log.e("VECHILELISTdata", response.body());
                        try {
                            final JSONObject jsonObject = new JSONObject(response.body());
                            final String status = jsonObject.getString("status");
                            final String message = jsonObject.getString("message");
                            if (status.equalsIgnoreCase("Success")) {
                                final JSONObject Object=jsonObject.getJSONObject("data");
                                JSONArray jsonArray = Object.getJSONArray("VECHILELIST");
                                // Entries are appended to the existing list, for example three
                                // vehicles in the response add three options after any already
                                // there.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    VehicleMasterPlanModelClass bean = new VehicleMasterPlanModelClass();
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    DroupDownModel objid = new DroupDownModel();
                                    objid.setId(object.getString("VECHILEID"));
                                    objid.setDescription(object.getString("VECHILEUMBER"));
                                    objid.setName("");
                                    vehicleDownModelslist.add(objid);
                                }
                            } else {
                                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onFailure(final Call<String> call, final Throwable t) {
                    Log.e("Constraints", "User registration failed!", t);
                    Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();  }
            });
        } else {
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();   }
    }
        /**
         * The wait dialog opens before the connection check, so every branch below, including the
         * offline one, must hide it; otherwise it stays on screen.
         */
        public void saveData() {
            Util.showDialog("Please Wait ..", mContext);
            if (InternetConnection.checkConnection(mContext)) {
                final Map<String, String> params = new HashMap<>();
                // MapId and RouteId come from the row being edited, so only the vehicle of this
                // mapping changes.
                params.put("MapId", vehicleData.getId());
                params.put("PlantId", plantId);
                params.put("RouteId", vehicleData.getRoute_id());
                params.put("VehicleId", vehilcleId);
                final Call<String> route_vehicle_mapping_list = RestClient.post().routeVehicleMappingEdit("YOUR_API_KEY",params);
                route_vehicle_mapping_list.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.isSuccessful()) {
                            Log.e("Constraints", response.body());
                            try {
                                final JSONObject jsonObject = new JSONObject(response.body());
                                final String status = jsonObject.getString("status");
                                final String message = jsonObject.getString("message");

                                // On success the dialog is hidden before the back stack is popped,
                                // which leaves this screen.
                                if (status.equalsIgnoreCase("Success")) {
                                    Toast.makeText(mContext, "Vehicle no successfully changed", Toast.LENGTH_SHORT).show();
                                    Util.hideDialog("Please Wait ..", mContext);
                                    Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack();
                                } else {
                                    Util.hideDialog("Please Wait ..", mContext);
                                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                Util.hideDialog("Please Wait ..", mContext);
                                e.printStackTrace();
                            }
                        } else {
                            Util.hideDialog("Please Wait ..", mContext);
                            Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onFailure(final Call<String> call, final Throwable t) {
                        Log.e("Constraints", "User registration failed!", t);
                        Util.hideDialog("Please Wait ..", mContext);
                        Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                Util.hideDialog("Please Wait ..", mContext);
                Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
            }
        }
    /**
     * Called by the drop-down adapter: stores the picked id for saveData, shows the vehicle number
     * in the field and closes the drop-down.
     */
    @Override
    public void onOptionClick(DroupDownModel bean) {
        vehilcleId=bean.getId();
        sVehicle.setText(bean.getDescription());
        Util.hideDropDown();
    }
}
