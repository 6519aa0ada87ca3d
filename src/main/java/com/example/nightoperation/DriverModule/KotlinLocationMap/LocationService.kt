/*
 * Once started, runs as a foreground service with an ongoing notification and asks the fused
 * provider for high-accuracy locations about every five seconds, delivered on the main looper.
 * Each delivered batch yields one broadcast built from its last location, which receivers in the
 * same process pick up through LocalBroadcastManager. Updates are removed in onDestroy, so
 * stopping the service ends both the notification and the stream.
 */
package com.example.nightoperation.DriverModule.KotlinLocationMap

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.location.Location
import android.os.IBinder
import android.os.Looper

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.example.nightoperation.DriverModule.App
import com.example.nightoperation.R
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

/**
 * Foreground service of the plant user's live tracking (started and stopped by NoiUserActivity):
 * requests high-accuracy fused updates and sends the newest fix of each batch as a local broadcast,
 * with the coordinates as Strings and the Location itself (read by LocationReceiver).
 */
class LocationService : Service() {

    /**
     * Set in onCreate, which runs before onStartCommand and onDestroy, so both find it
     * initialised.
     */
    lateinit var fusedLocationProviderClient: FusedLocationProviderClient

    val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // A batch with no last location sends nothing.
            val location = locationResult.lastLocation ?: return
            val intent = Intent(ACTION_BROADCAST)
            intent.putExtra(EXTRA_LATITUDE, location.latitude.toString())
            intent.putExtra(EXTRA_LONGITUDE, location.longitude.toString())
            intent.putExtra(EXTRA_LOCATION, location)
            LocalBroadcastManager.getInstance(this@LocationService).sendBroadcast(intent)
        }
    }

    override fun onCreate() {
        super.onCreate()
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(applicationContext)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Going foreground right away keeps the service running while the app is in the
        // background; each start calls this again with the same id, updating the one notification.
        startForeground(NOTIFICATION_ID, getNotification())
        val request = LocationRequest.create()
        request.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        // The interval of 5000 ms is the wanted rate and fastestInterval the floor: locations that
        // other apps request may arrive as often as every 4000 ms, but no faster.
        request.interval = 5000
        request.fastestInterval = 4000
        // Each start command registers the same callback again, and the fused client replaces the
        // earlier request for that callback rather than adding a second one.
        fusedLocationProviderClient.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
        // START_STICKY asks the system to recreate the service after it is killed, calling
        // onStartCommand with a null intent, which this code does not read.
        return START_STICKY
    }

    private fun getNotification(): Notification {
        return NotificationCompat.Builder(applicationContext, App.CHANNEL_ID)
            .setContentTitle("Location Notification")
            .setContentText("Location Services Is Running In Background..")
            .setSmallIcon(R.drawable.logo)
            .setOnlyAlertOnce(true)
            .setOngoing(true).build()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopForeground(true)
        fusedLocationProviderClient.removeLocationUpdates(locationCallback)
    }

    companion object {
        private const val PACKAGE_NAME = "com.example.nightoperation.DriverModule.KotlinLocationMap.LocationService"
        const val ACTION_BROADCAST = "$PACKAGE_NAME.broadcast"
        const val EXTRA_LATITUDE = "$PACKAGE_NAME.latitude"
        const val EXTRA_LONGITUDE = "$PACKAGE_NAME.longitude"
        const val EXTRA_LOCATION = "$PACKAGE_NAME.location"
        private const val NOTIFICATION_ID = 1002
    }
}
