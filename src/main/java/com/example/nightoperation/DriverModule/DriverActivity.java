/*
 * Reads the driver's profile from shared preferences, asks for fine location, and sends two
 * requests: the vehicle's route and today's attendance. The route reply becomes DriverList legs,
 * sorted and chained so that each leg starts where the previous one ends. These legs go to
 * RouteListAdapter, whose callbacks return to startRoute, stopRoute and startNavigation. Every
 * request goes through Reply, which unwraps the status envelope before onSuccess runs. routeId and
 * maxDropPoint are filled by the route reply and read later by the attendance punch and by
 * startRoute.
 */
package com.example.nightoperation.DriverModule;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.DriverModule.KotlinLocationMap.MapActivity;
import com.example.nightoperation.DriverModule.KotlinLocationMap.MyLocationUtils;
import com.example.nightoperation.ModelClasses.DriverList;
import com.example.nightoperation.R;
import com.example.nightoperation.SharedpreferenceDataClass.UserSharedpreference;
import com.example.nightoperation.helper.RestClient;
import com.example.nightoperation.helper.Util;
import com.google.android.material.button.MaterialButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The driver's home: the legs of the vehicle's route (plant to the first drop point, then each
 * drop point to the next) from driver2/routes/vechileRouteList, a leg whose drop point is punched
 * for the current dispatch shown as completed, and today's attendance punch. Starting a leg starts
 * MyBackgroundLocationServices and opens MapActivity on it; without a dispatch the legs only show.
 */
public class DriverActivity extends AppCompatActivity implements RouteListAdapter.OnRouteListClickListener {

    private Context mContext;
    private HashMap<String, String> driver;
    private RecyclerView routeListView;
    private AppCompatTextView txtAttendance;
    private MaterialButton btnAttendancePunch;
    /**
     * Stays empty until the route reply arrives, so a punch made before then sends an empty
     * route_id.
     */
    private String routeId = "";
    /**
     * Holds the drop order of the last leg after sorting, as a string, and is passed to
     * MapActivity; it stays empty when the route has no drop points.
     */
    private String maxDropPoint = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver);
        mContext = this;
        // The profile is read once; the name, vehicle number, ids and plant coordinates used below
        // all come from this map.
        driver = new UserSharedpreference(mContext).getDriverData();
        ((AppCompatTextView) findViewById(R.id.txtDriverName)).setText(driver.get(UserSharedpreference.KEY_DRIVER_NAME));
        ((AppCompatTextView) findViewById(R.id.txtVehicleNumber)).setText(driver.get(UserSharedpreference.KEY_DRIVER_vehicle_number));
        txtAttendance = findViewById(R.id.txtAttendance);
        btnAttendancePunch = findViewById(R.id.btnAttendancePunch);
        btnAttendancePunch.setOnClickListener(v -> punchAttendance());
        // The current-place button reuses startNavigation with no leg, and startNavigation ignores
        // its argument.
        findViewById(R.id.btnCurrentPlace).setOnClickListener(v -> startNavigation(null));
        routeListView = findViewById(R.id.routeListView);
        routeListView.setLayoutManager(new LinearLayoutManager(mContext));
        // The requests run whether or not permission is granted; only starting the location
        // service and reading a position depend on it.
        if (!locationGranted()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
        // The two requests run in parallel and may finish in either order; neither reads the
        // other's result.
        getRouteList();
        getAttendance();
    }

    private boolean locationGranted() {
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void getRouteList() {
        Map<String, String> map = new HashMap<>();
        map.put("VehicleNumber", driver.get(UserSharedpreference.KEY_DRIVER_vehicle_number));
        RestClient.post().getRouteListDriver("YOUR_API_KEY", map).enqueue(new Reply(mContext) {
            @Override
            public void onSuccess(JSONObject reply) throws JSONException {
                JSONObject data = reply.getJSONObject("data");
                JSONObject route = data.getJSONObject("VehicleRoute");
                routeId = route.getString("route_id");
                JSONArray drops = data.getJSONArray("DropPoint");
                ArrayList<DriverList> legs = new ArrayList<>();
                for (int i = 0; i < drops.length(); i++) {
                    JSONObject drop = drops.getJSONObject(i);
                    DriverList leg = new DriverList();
                    leg.setDriverId(driver.get(UserSharedpreference.KEY_DRIVER_driver_id));
                    leg.setRouteId(routeId);
                    leg.setRouteName(route.getString("route_desc"));
                    leg.setDrop_id(drop.getString("drop_id"));
                    // drop_order is read as an int. A drop missing any of these keys makes the
                    // whole reply fail to parse, and Reply then shows the generic error.
                    leg.setDrop_order(drop.getInt("drop_order"));
                    leg.setEndAddress(drop.getString("dropping_name"));
                    leg.setDropping_lat(drop.getString("drop_lat"));
                    leg.setDropping_long(drop.getString("drop_long"));
                    // The drop coordinates are set twice, once as the drop point and once as the
                    // leg's end, because the chaining loop below reads the end.
                    leg.setEndlatitude(drop.getString("drop_lat"));
                    leg.setEndlogitude(drop.getString("drop_long"));
                    leg.setPunch_type(drop.getString("punch_type"));
                    leg.setDatestr(drop.getString("dropping_date"));
                    leg.setTimestr(drop.getString("dropping_time"));
                    legs.add(leg);
                }
                // Sorts with DriverList's own ordering, and the loop below chains the legs in that
                // order, so each leg starts at the end of the one sorted just before it.
                Collections.sort(legs);
                // each leg starts where the one before ends; the first at the plant
                String from = route.getString("plant_name");
                String fromLat = driver.get(UserSharedpreference.KEY_DRIVER_plant_lat);
                String fromLong = driver.get(UserSharedpreference.KEY_DRIVER_plant_long);
                // E.g. drops ordered 1, 2, 3 give the legs plant to drop 1, drop 1 to drop 2, and
                // drop 2 to drop 3; the plant coordinates come from the stored profile, not from
                // the reply.
                for (DriverList leg : legs) {
                    leg.setStartaddresss(from);
                    leg.setStartLatitude(fromLat);
                    leg.setStartLongitude(fromLong);
                    from = leg.getEndAddress();
                    fromLat = leg.getEndlatitude();
                    fromLong = leg.getEndlogitude();
                }
                if (!legs.isEmpty()) {
                    // Takes the last leg's order after sorting; e.g. sorted orders 1, 2, 5 give
                    // "5".
                    maxDropPoint = String.valueOf(legs.get(legs.size() - 1).getDrop_order());
                }
                boolean noDispatch = data.getJSONArray("DispatchDetails").length() == 0;
                // A new adapter is set each time the reply arrives, replacing any list shown
                // before.
                routeListView.setAdapter(new RouteListAdapter(legs, DriverActivity.this, noDispatch, mContext));
            }
        });
    }

    private void getAttendance() {
        Map<String, String> map = new HashMap<>();
        map.put("driver_id", driver.get(UserSharedpreference.KEY_DRIVER_driver_id));
        RestClient.post().getGetAttendance("YOUR_API_KEY", map).enqueue(new Reply(mContext) {
            @Override
            public void onSuccess(JSONObject reply) throws JSONException {
                JSONArray punches = reply.getJSONArray("data");
                // An empty data array means no punch yet, so the button is shown. Otherwise only
                // the first entry's time and date are shown and the button is hidden.
                if (punches.length() == 0) {
                    txtAttendance.setText(R.string.driver_attendance_not_punched);
                    btnAttendancePunch.setVisibility(View.VISIBLE);
                } else {
                    JSONObject punch = punches.getJSONObject(0);
                    txtAttendance.setText(getString(R.string.driver_attendance_punched, punch.getString("punch_time"), punch.getString("punch_date")));
                    btnAttendancePunch.setVisibility(View.GONE);
                }
            }
        });
    }

    private void punchAttendance() {
        // The position is the last known location at the moment of the tap; with no permission or
        // no known location, both coordinates are sent as empty strings rather than 0.0.
        MyLocationUtils position = new MyLocationUtils(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("driver_id", driver.get(UserSharedpreference.KEY_DRIVER_driver_id));
        map.put("vehicle_id", driver.get(UserSharedpreference.KEY_DRIVER_vehicle_id));
        map.put("route_id", routeId);
        map.put("latitude", position.canGetLocation() ? String.valueOf(position.getLatitude()) : "");
        map.put("longitude", position.canGetLocation() ? String.valueOf(position.getLongitude()) : "");
        // Reply closes this dialog on response or failure; the other two requests open none before
        // calling.
        Util.showDialog(getString(R.string.please_wait), mContext);
        RestClient.post().driverAttendencePunch("YOUR_API_KEY", map).enqueue(new Reply(mContext) {
            @Override
            public void onSuccess(JSONObject reply) throws JSONException {
                Util.show(mContext, reply.getString("message"));
                // Reloads attendance so that the button hides and the punch time shows once the
                // server has recorded the punch.
                getAttendance();
            }
        });
    }

    @Override
    public void startRoute(DriverList vehicleListNew, int pos) {
        // Without permission the service is skipped, but the map still opens.
        if (locationGranted()) {
            ContextCompat.startForegroundService(mContext, new Intent(mContext, MyBackgroundLocationServices.class));
        }
        Intent intent = new Intent(mContext, MapActivity.class);
        intent.putExtra("MyData", vehicleListNew);
        intent.putExtra("maxDropPoint", maxDropPoint);
        startActivity(intent);
        // finish removes this screen, so going back from the map does not return to the route
        // list.
        finish();
    }

    @Override
    public void stopRoute(DriverList vehicleListNew) {
        stopService(new Intent(mContext, MyBackgroundLocationServices.class));
    }

    @Override
    public void startNavigation(DriverList vehicleListNew) {
        startActivity(new Intent(mContext, MapsActivityCurrentPlace.class));
    }

    /**
     * A reply of the driver endpoints, {status, message, data}: onSuccess gets it when the status
     * is "Success"; any other status shows the message, a failed call or an unreadable reply the
     * generic error. The progress dialog, if one is shown, is closed first.
     */
    public abstract static class Reply implements Callback<String> {
        private final Context context;

        public Reply(Context context) {
            this.context = context;
        }

        public abstract void onSuccess(JSONObject reply) throws JSONException;

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            // The dialog is closed before anything else, so every outcome, including the early
            // return, clears it.
            Util.hideDialog("", context);
            // A null body covers both an error HTTP status, for which Retrofit leaves the body
            // null, and an empty reply.
            if (response.body() == null) {
                Util.show(context, context.getString(R.string.string_some_thing_wrong));
                return;
            }
            try {
                JSONObject reply = new JSONObject(response.body());
                // The status test ignores case, so "success" and "SUCCESS" also reach onSuccess; a
                // missing status key throws and ends in the generic error.
                if (reply.getString("status").equalsIgnoreCase("Success")) {
                    onSuccess(reply);
                } else {
                    Util.show(context, reply.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Util.show(context, context.getString(R.string.string_some_thing_wrong));
            }
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            Util.hideDialog("", context);
            Util.show(context, context.getString(R.string.string_some_thing_wrong));
        }
    }
}
