/*
 * Runs as a foreground service that requests high-accuracy fixes from the fused location provider
 * and passes them on inside the app. onStartCommand posts the ongoing notification and starts the
 * request. The callback built in onCreate receives each batch, hands the whole list to
 * LocationResultHelper, and sends the newest fix as a local broadcast under
 * ACTION_LOCATION_BROADCAST. onDestroy removes that same callback object.
 */
package com.example.nightoperation.DriverModule;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.nightoperation.R;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import java.util.List;

public class MyBackgroundLocationServices extends Service {

  /**
   * The action string comes from this class's name. Receivers must register for exactly this value.
   */
  public static final String ACTION_LOCATION_BROADCAST = MyBackgroundLocationServices.class.getName() +
      "LocationBroadcast";
  /**
   * Latitude and longitude travel as decimal strings made by String.valueOf, alongside the full
   * Location under EXTRA_LOCATION.
   */
  public static final String EXTRA_LATITUDE = "extra_latitude";
  public static final String EXTRA_LONGITUDE = "extra_longitude";
  public static final String EXTRA_LOCATION = MyBackgroundLocationServices.class.getName() + ".location";

  private LocationCallback locationCallback;
  // FusedLocationProviderClient - Main class for receiving location updates.
  FusedLocationProviderClient fusedLocationProviderClient;

  @Override
  public void onCreate() {
    super.onCreate();
    fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(getApplicationContext());
    locationCallback = new LocationCallback() {

      @Override
      public void onLocationResult(LocationResult locationResult) {
        if (locationResult == null) {
          return;
        }
        List<Location> locationList = locationResult.getLocations();
        new LocationResultHelper(MyBackgroundLocationServices.this, locationList).shownotification();

        // With a 5 s interval and a 15 s maximum wait, a batch can hold about three fixes. Only
        // the newest one is broadcast, while LocationResultHelper receives all of them.
        Location location = locationResult.getLastLocation();
        sendMessageToUI(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()), location);
      }
    };
  }

  private void sendMessageToUI(String lat, String lng, Location location) {

    Intent intent = new Intent(ACTION_LOCATION_BROADCAST);
    intent.putExtra(EXTRA_LATITUDE, lat);
    intent.putExtra(EXTRA_LONGITUDE, lng);
    // The whole fix as well, for MapPunch.LocationReceiver.
    intent.putExtra(EXTRA_LOCATION, location);
    // LocalBroadcastManager delivers only to receivers registered in this process, such as the one
    // MapsActivityCurrentPlace registers for this action.
    LocalBroadcastManager.getInstance(MyBackgroundLocationServices.this).sendBroadcast(intent);
  }

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Log.e("onStartCommand: ", "OnStart Command CaLLED");
    // Promotes the service to the foreground with notification id 1001 before requesting updates;
    // getNotification builds that notification on App.CHANNEL_ID.
    startForeground(1001, getNotification());
    get_updated_location();
    // START_STICKY asks the system to recreate the service after killing it, which calls
    // onStartCommand again and so renews both the notification and the location request.
    return START_STICKY;
  }

  private Notification getNotification() {
    return new NotificationCompat.Builder(getApplicationContext(), App.CHANNEL_ID)
        .setContentTitle("Location Notification")
        .setPriority(NotificationCompat.PRIORITY_MAX)
        .setContentText("Location Services Is Running In Background..")
        .setSmallIcon(R.drawable.logo)
        .setOnlyAlertOnce(true)
        .setAutoCancel(false)
        .setOngoing(true).build();
  }

  private void get_updated_location() {
    LocationRequest request = LocationRequest.create();
    request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    // Fixes are wanted every 5 s and accepted as often as every 4 s. They may be held back and
    // delivered in batches for up to 15 s.
    request.setInterval(5000);
    request.setFastestInterval(4000);
    request.setMaxWaitTime(15000);
    // onStartCommand runs on the main thread, so this is the main looper and the callback runs on
    // the main thread as well.
    fusedLocationProviderClient.requestLocationUpdates(request, locationCallback, Looper.myLooper());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    stopForeground(true);
    Log.e("onDestroy: ", "Destroy is Called...");
    // Removing updates by the same callback object stops the deliveries that get_updated_location
    // started.
    fusedLocationProviderClient.removeLocationUpdates(locationCallback);

  }
}
