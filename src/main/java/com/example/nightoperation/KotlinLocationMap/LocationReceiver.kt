/*
 * Receives location broadcasts, logs each location and forwards it to one registered listener.
 */
package com.example.nightoperation.KotlinLocationMap

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import android.util.Log

class LocationReceiver : BroadcastReceiver() {
    private lateinit var listener: OnListener

    interface OnListener {
        fun onLocationChanged(location: Location)
    }

    /**
     * Must be called before any broadcast arrives, or onReceive throws because the lateinit
     * listener is uninitialised.
     */
    fun setOnListener(listener: OnListener) {
        this.listener = listener
    }

    override fun onReceive(context: Context, intent: Intent) {
        val location: Location? = intent.getParcelableExtra("com.example.nightoperation.DriverModule.KotlinLocationMap.LocationService.location")
        // Broadcasts without a location under this key are ignored.
        if (location != null) {
            Log.i(TAG, Utils.getLocationText(location))
            listener.onLocationChanged(location)
        }
    }

    companion object {
        const val TAG = "LocationReceiver"
    }
}
