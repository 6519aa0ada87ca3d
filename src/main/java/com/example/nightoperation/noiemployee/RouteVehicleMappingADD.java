/*
 * onCreateView wires two drop-downs to the vehicle and route option lists. It then reads the plant
 * and employee ids from the stored user JSON and starts both list requests, each filled by its own
 * OptionsCallback. Picking an option stores its id in vehicleId or routeId and shows its
 * description. The save button checks that both ids are set, and then saveData posts the pair
 * together with the plant and creator ids.
 */
package com.example.nightoperation.noiemployee;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.example.nightoperation.ModelClasses.DroupDownModel;
import com.example.nightoperation.R;
import com.example.nightoperation.SharedpreferenceDataClass.UserSharedpreference;
import com.example.nightoperation.helper.InternetConnection;
import com.example.nightoperation.helper.RestClient;
import com.example.nightoperation.helper.Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Maps a vehicle of the plant (plant/vehicleMasterList) on a route of the plant
 * (routes/routeMasterList) with plant/routeVehicleMappingADD, then goes back to the mapping list.
 */
public class RouteVehicleMappingADD extends Fragment {
    private Context mContext;
    /**
     * These lists are final and shared with OptionsCallback, which appends to them when a reply
     * arrives. A drop-down opened earlier gets the list as it stands at that moment.
     */
    private final ArrayList<DroupDownModel> vehicleList = new ArrayList<>();
    private final ArrayList<DroupDownModel> routeList = new ArrayList<>();
    /**
     * An empty string means nothing has been chosen yet, and saveBtn relies on this to block the
     * save.
     */
    private String plantId, empId, vehicleId = "", routeId = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.routevehiclemapadd, container, false);
        Objects.requireNonNull(getActivity()).setTitle("Vehicle Route Map Add");
        TextView selectVehicle = view.findViewById(R.id.selectVehicle);
        TextView selectRoute = view.findViewById(R.id.selectRoute);
        selectVehicle.setOnClickListener(v -> Util.showDropDown(vehicleList, "Select Vehicle", mContext, bean -> {
            // Only the option's id is sent; the description is for display.
            vehicleId = bean.getId();
            selectVehicle.setText(bean.getDescription());
            Util.hideDropDown();
        }));
        selectRoute.setOnClickListener(v -> Util.showDropDown(routeList, "Select Route", mContext, bean -> {
            routeId = bean.getId();
            selectRoute.setText(bean.getDescription());
            Util.hideDropDown();
        }));
        view.findViewById(R.id.saveBtn).setOnClickListener(v -> {
            // The vehicle is checked first, so with neither chosen only the vehicle message shows.
            if (vehicleId.isEmpty()) {
                Util.show(mContext, "Please Select Vehicle");
            } else if (routeId.isEmpty()) {
                Util.show(mContext, "Please Select Route");
            } else {
                saveData();
            }
        });
        try {
            JSONObject user = new JSONObject(new UserSharedpreference(mContext).getData().get(UserSharedpreference.MENU_LIST_KEY))
                    .getJSONObject("data").getJSONObject("USERDATA");
            plantId = user.getString("plant_id");
            empId = user.getString("emp_id");
            Map<String, String> params = new HashMap<>();
            params.put("PlantId", plantId);
            // The two requests run in parallel and may finish in either order. Each callback
            // writes only to its own list.
            if (InternetConnection.checkConnection(mContext)) {
                // Vehicle options take VECHILEID as the id and VECHILEUMBER as the text, using the
                // keys as the server sends them.
                RestClient.post().getVehicleMasterList("YOUR_API_KEY", params).enqueue(new OptionsCallback(vehicleList, "VECHILEID", "VECHILEUMBER"));
                // Route options use id and route_code.
                RestClient.post().routeVehicleList("YOUR_API_KEY", params).enqueue(new OptionsCallback(routeList, "id", "route_code"));
            } else {
                Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return view;
    }

    /** Fills a drop-down list from a list reply: data.VECHILELIST for vehicles, data for routes. */
    private class OptionsCallback implements Callback<String> {
        /**
         * This is the fragment's own list, filled in place. The keys choose which reply fields
         * become the id and the description.
         */
        private final ArrayList<DroupDownModel> options;
        private final String idKey, descriptionKey;

        OptionsCallback(ArrayList<DroupDownModel> options, String idKey, String descriptionKey) {
            this.options = options;
            this.idKey = idKey;
            this.descriptionKey = descriptionKey;
        }

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            try {
                JSONObject jsonObject = new JSONObject(response.body());
                if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                    Object data = jsonObject.get("data");
                    // A data object means the vehicle reply, whose rows sit under VECHILELIST.
                    // Anything else is cast to an array, and a non-array throws
                    // ClassCastException, which is caught below.
                    JSONArray jsonArray = data instanceof JSONObject ? ((JSONObject) data).getJSONArray("VECHILELIST") : (JSONArray) data;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        DroupDownModel option = new DroupDownModel();
                        option.setId(object.getString(idKey));
                        option.setDescription(object.getString(descriptionKey));
                        // Name is set to the empty string; only the id and the description come
                        // from the reply.
                        option.setName("");
                        options.add(option);
                    }
                } else {
                    // A non-success reply adds nothing, and the list keeps what it already had.
                    Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            Log.e("Constraints", "list failed!", t);
            Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
        }
    }

    private void saveData() {
        // Checked again here because the connection may have dropped since the lists loaded.
        if (!InternetConnection.checkConnection(mContext)) {
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
            return;
        }
        Util.showDialog("Please Wait ..", mContext);
        Map<String, String> params = new HashMap<>();
        params.put("PlantId", plantId);
        params.put("RouteId", routeId);
        params.put("VehicleId", vehicleId);
        params.put("CREATEDBY", empId);
        // The reply goes to the callback that Util.saveThenGoBack builds for this fragment,
        // labelled "mapping add".
        RestClient.post().addrouteVehicleMappingADD("YOUR_API_KEY", params).enqueue(Util.saveThenGoBack(this, "mapping add"));
    }
}
