/*
 * Reads one cached position when a GPSTracker is built and keeps it in plain fields, with no later
 * updates. The constructor tries the GPS provider first and then the network provider.
 * canGetLocation() reports whether any of them was enabled, and getLatitude() and getLongitude()
 * give the coordinates or 0.0 when none was found.
 */
package com.example.nightoperation.vendor.uti;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

/**
 * The device's last known position from the GPS or the network provider, read once when it is
 * made. canGetLocation is false without the location permission or an enabled provider.
 */
public class GPSTracker {

    /**
     * This becomes true as soon as an enabled provider is seen, even if that provider has no
     * cached fix. It can be true while latitude and longitude are still 0.0.
     */
    private boolean canGetLocation;
    /**
     * A value of 0.0 for both coordinates means no fix was read, which Helper.getAddress treats as
     * "no position".
     */
    private double latitude;
    private double longitude;

    public GPSTracker(Context context) {
        // Either fine or coarse permission is enough. Only when both are missing does the
        // constructor return, leaving every field at its default.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // getLastKnownLocation needs the permission checked above, so this lookup must stay after
        // the check.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // GPS_PROVIDER is tried first. Suppose GPS is enabled with no cached fix and the network
        // provider is enabled with a fix: the loop moves on and the network fix is used.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager.isProviderEnabled(provider)) {
                canGetLocation = true;
                // This returns the cached position only. It starts no new measurement, so the
                // value may be old.
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    // Stops at the first provider with a fix, so a network fix never overwrites a
                    // GPS one.
                    return;
                }
            }
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
