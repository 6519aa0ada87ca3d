/*
 * getInstanceAttend packs the page type together with a dispatch record's vehicle id, current
 * route id and attendance id into the fragment arguments, which onCreateView unpacks. onCreateView
 * then reads the plant and employee ids from the stored user JSON and loads the route list. A
 * pull-down reloads that list, and the search box filters it through the adapter. Tapping a route
 * posts all of these ids, with both the old and the new route, and hands the reply to
 * Util.saveThenGoBack.
 */
package com.example.nightoperation.noiemployee;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.nightoperation.AdapterView.RouteListAdapter;
import com.example.nightoperation.ModelClasses.VehicleDispatchListModelClass;
import com.example.nightoperation.ModelClasses.vechileAllRouteListModelClass;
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
 * Lists the plant's routes with the vehicle each one has (plant/vechileAllRouteList); "Active" on a
 * route puts the vehicle being edited on it (plant/vechileRouteActivate). Opened with "VA" from
 * today's dispatch lists (today's attendance changes), then goes back.
 */
public class RouteActiveListData extends Fragment implements RouteListAdapter.OnRouteListClickListener {
    private Context mContext;
    /**
     * pageType, vehicleId, routeId and id come from the arguments, and plantId and empId come from
     * the stored user data. routeId is the vehicle's route before the change and is sent as
     * OldRouteId.
     */
    private String pageType, vehicleId, routeId, id, plantId, empId;
    private RecyclerView listView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Stays null until the first successful load, which is why the search watcher checks it before
     * filtering.
     */
    private RouteListAdapter routeListAdapter;

    public static RouteActiveListData getInstanceAttend(VehicleDispatchListModelClass attendance, String pageType) {
        // The record's vehicle id, route id and attendance id become vehicleId, routeId and id.
        return newInstance(pageType, attendance.getVechileId(), attendance.getRouteId(), attendance.getVECHILEATTENDENCEID());
    }

    private static RouteActiveListData newInstance(String pageType, String vehicleId, String routeId, String id) {
        // The values travel in a Bundle rather than in fields so they survive when the system
        // recreates the fragment, because arguments are restored with it.
        RouteActiveListData fragment = new RouteActiveListData();
        Bundle bundle = new Bundle();
        bundle.putString("pageType", pageType);
        bundle.putString("vehicleId", vehicleId);
        bundle.putString("routeId", routeId);
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pol_list_view_data, container, false);
        Objects.requireNonNull(getActivity()).setTitle("Route Active");
        // requireArguments throws IllegalStateException if the fragment was created without the
        // bundle that newInstance sets.
        Bundle bundle = requireArguments();
        pageType = bundle.getString("pageType");
        vehicleId = bundle.getString("vehicleId");
        routeId = bundle.getString("routeId");
        id = bundle.getString("id");
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        // A pull-down reruns the same request with the stored plant id.
        swipeRefreshLayout.setOnRefreshListener(this::getRouteList);
        EditText search = view.findViewById(R.id.search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (routeListAdapter != null) {
                    // Typing before the first load finishes filters nothing, because there is no
                    // adapter yet.
                    routeListAdapter.getFilter().filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        listView = view.findViewById(R.id.listView);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // If the stored JSON lacks any of these keys, the list is never loaded and there are no
        // rows to tap.
        try {
            JSONObject user = new JSONObject(new UserSharedpreference(mContext).getData().get(UserSharedpreference.MENU_LIST_KEY))
                    .getJSONObject("data").getJSONObject("USERDATA");
            plantId = user.getString("plant_id");
            empId = user.getString("emp_id");
            // Called only after plantId is set, because the request body needs it.
            getRouteList();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return view;
    }

    private void getRouteList() {
        if (!InternetConnection.checkConnection(mContext)) {
            // Clears a spinner the pull gesture may have started, since no callback will run to
            // clear it.
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
            return;
        }
        // Also shows the spinner for the first load, which is not started by a pull.
        swipeRefreshLayout.setRefreshing(true);
        Map<String, String> params = new HashMap<>();
        params.put("PlantId", plantId);
        RestClient.post().getVechileAllRouteList("YOUR_API_KEY", params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Stopped before parsing so that the spinner ends even when parsing throws.
                swipeRefreshLayout.setRefreshing(false);
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // On a non-success reply, the old adapter and its rows stay in place.
                    if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        ArrayList<vechileAllRouteListModelClass> routes = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            vechileAllRouteListModelClass route = new vechileAllRouteListModelClass();
                            route.setRoute_id(object.getString("route_id"));
                            route.setRoute_code(object.getString("route_code"));
                            route.setRoute_desc(object.getString("route_desc"));
                            route.setVehicle_number(object.getString("vehicle_number"));
                            routes.add(route);
                        }
                        // Each load creates a new adapter, with this fragment as its click
                        // listener. The search field filters whichever adapter is current.
                        routeListAdapter = new RouteListAdapter(routes, RouteActiveListData.this);
                        listView.setAdapter(routeListAdapter);
                    } else {
                        Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e("Constraints", "route list failed!", t);
                swipeRefreshLayout.setRefreshing(false);
                Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Puts the vehicle on the tapped route. */
    @Override
    public void onRouteMasterPlanListAdapterClick(vechileAllRouteListModelClass route) {
        if (!InternetConnection.checkConnection(mContext)) {
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
            return;
        }
        Util.showDialog("Please Wait ..", mContext);
        Map<String, String> params = new HashMap<>();
        params.put("PlantId", plantId);
        // Type carries the page type the caller passed to getInstanceAttend.
        params.put("Type", pageType);
        params.put("Id", id);
        params.put("VehicleId", vehicleId);
        // OldRouteId is the vehicle's route when the screen opened, and RouteId is the tapped
        // route. Tapping the current route sends the same id in both.
        params.put("OldRouteId", routeId);
        params.put("RouteId", route.getRoute_id());
        params.put("CREATEDBY", empId);
        // The reply goes to the callback that Util.saveThenGoBack builds for this fragment,
        // labelled "route activate".
        RestClient.post().vechileAllRouteList("YOUR_API_KEY", params).enqueue(Util.saveThenGoBack(this, "route activate"));
    }
}
