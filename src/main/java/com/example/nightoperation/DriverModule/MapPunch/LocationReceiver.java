/*
 * Receives location broadcasts and reads the Location stored under
 * MyBackgroundLocationServices.EXTRA_LOCATION. It logs that location and forwards it to the
 * registered OnListener.
 */
package com.example.nightoperation.DriverModule.MapPunch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.util.Log;

import com.example.nightoperation.DriverModule.MyBackgroundLocationServices;

public class LocationReceiver extends BroadcastReceiver{

    /**
     * Call this before any broadcast carrying a location arrives. onReceive invokes the listener
     * without a null check, so an unset listener throws NullPointerException.
     */
    public void setOnListener(OnListener listener) {
        this.listener=listener;
    }
    private OnListener listener;
    String TAG="LocationReceiver";

    public interface OnListener{
        void onLocationChanged(Location location);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Location location=intent.getParcelableExtra(MyBackgroundLocationServices.EXTRA_LOCATION);

        // Broadcasts without the location extra are ignored and never reach the listener.
        if(location!=null){
            Log.i(TAG,Utils.getLocationText(location));


            listener.onLocationChanged(location);

        }
    }
}
