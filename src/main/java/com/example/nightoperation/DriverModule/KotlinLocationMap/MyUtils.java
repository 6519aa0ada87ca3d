/*
 * Collects app and device details and sends a driver's tracking record to the server.
 * sendDriverData reads the current position through MyLocationUtils and turns it into the punch
 * coordinates. It then hands everything to driverTrekking, which checks connectivity and adds the
 * app version, OS release and device name from the helpers here. driverTrekking then queues an
 * asynchronous POST through RestClient. The class holds no state, and every method is static.
 */
package com.example.nightoperation.DriverModule.KotlinLocationMap;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.example.nightoperation.helper.RestClient;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyUtils {


    /**
     * Reads versionName from this app's own package. It returns "not available" only when the
     * package manager throws NameNotFoundException.
     */
    public static String getAppVersionName(Context context) {
        String version = "not available";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static String getDeviceVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Builds a readable name from the build constants. When the model already begins with the
     * manufacturer, only the model is used; otherwise the two are joined with a space. For
     * example, manufacturer "maker" with model "X1" gives "Maker X1", and model "maker X1" also
     * gives "Maker X1". The startsWith test is case-sensitive.
     */
    public static String getDeviceName() {
        final String manufacturer = Build.MANUFACTURER;
        final String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        }
        return capitalize(manufacturer) + " " + model;
    }

    /**
     * Only the first character is upper-cased and the rest is left as is. Null or empty input
     * yields "" instead of throwing.
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }


    /**
     * Returns true whenever the system reports an active network, without asking whether that
     * network is actually connected.
     */
    public  static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    public static void sendDriverData(String route_id, String driver_id,
                                      String drop_id, String drop_latitude, String drop_longitude,
                                      String flag, String distance, Context context) {
        // The punch coordinates default to empty strings. They stay empty when location can't be
        // read, when both values are 0.0, or when any exception is thrown, and the request is
        // still sent in each of these cases.
        String punch_latitude = "";
        String punch_longitude = "";
        MyLocationUtils myLocationUtils = new MyLocationUtils(context);
        try {
            if (myLocationUtils.canGetLocation()) {

                double latitude = myLocationUtils.getLatitude();
                double longitude = myLocationUtils.getLongitude();
                // A fix is dropped only when both values are zero. For example, 0.0 with 77.6 is
                // still sent.
                if (latitude != 0.0 || longitude != 0.0) {
                    punch_latitude = String.valueOf(latitude);
                    punch_longitude = String.valueOf(longitude);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        driverTrekking(route_id, driver_id, drop_id,
                punch_latitude, punch_longitude,
                drop_latitude, drop_longitude,
                flag, distance,context);
    }

    public static void driverTrekking(String route_id, String driver_id, String drop_id,
                                      String punch_latitude, String punch_longitude,
                                      String drop_latitude, String drop_longitude,
                                      String flag, String distance, Context context) {
        String auth_key = "YOUR_AUTH_KEY";
        if (!isNetworkConnected(context)) {
            Log.e("location_update_punch", "Internet not available");
        } else {
            // The request body is a flat string map. The app version, OS release and device name
            // are recomputed on every call.
            Map<String, String> fields = new HashMap<>();
            fields.put("route_id", route_id);
            fields.put("driver_id", driver_id);
            fields.put("drop_id", drop_id);
            fields.put("punch_latitude", punch_latitude);
            fields.put("punch_longitude", punch_longitude);
            fields.put("drop_latitude", drop_latitude);
            fields.put("drop_longitude", drop_longitude);
            fields.put("flag", flag);
            fields.put("distance", distance);
            fields.put("app_version", MyUtils.getAppVersionName(context));
            fields.put("mobile_os", MyUtils.getDeviceVersion());
            fields.put("mobile_device", MyUtils.getDeviceName());
            Log.e("location_update_punch", fields.toString());
            // enqueue sends the request on Retrofit's background thread, so this method returns
            // immediately instead of waiting for the server.
            Call<String> responsePunch = RestClient.post().driverTracking(auth_key,fields);
            responsePunch.enqueue(new Callback<String>() {

                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                }
            });
        }
    }

}
