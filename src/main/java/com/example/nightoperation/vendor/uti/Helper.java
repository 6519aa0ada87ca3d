package com.example.nightoperation.vendor.uti;

import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;
import android.widget.Toast;

import com.example.nightoperation.helper.InternetConnection;

import java.util.List;
import java.util.Locale;

/**
 * Small helpers of the vendor screens: the connection check, error toasts, the debug log and the
 * street address of a position.
 */
public class Helper {

    public static boolean isNetworkAvailable(Application application) {
        return InternetConnection.checkConnection(application);
    }

    public static void errorDisplay(Application application, String message) {
        Toast.makeText(application, message, Toast.LENGTH_LONG).show();
    }

    public static void logDisplay(String message) {
        Log.d("Vendor", message);
    }

    /**
     * The address line of the position, or "" when there is no fix (0.0, 0.0) or the geocoder
     * finds nothing.
     */
    public static String getAddress(Context context, double latitude, double longitude) {
        if (latitude == 0.0 && longitude == 0.0) {
            return "";
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
