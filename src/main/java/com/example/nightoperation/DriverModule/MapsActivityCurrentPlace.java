package com.example.nightoperation.DriverModule;

import android.Manifest;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.nightoperation.DriverModule.MapPunch.LocationReceiver;
import com.example.nightoperation.R;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

/**
 * Shows a map with a car marker at the current fix (a fixed default position until one is known):
 * the last known fix of the fused provider once the map is ready and fine location is granted, then
 * each fix that MyBackgroundLocationServices broadcasts.
 */
public class MapsActivityCurrentPlace extends AppCompatActivity
    implements LocationReceiver.OnListener
    , OnMapReadyCallback {

  private LocationReceiver mReceiver;
  private GoogleMap gMap;
  private MarkerOptions mPositionMarker;
  private Marker mMarker;
  private CameraPosition cameraPosition;
  private Context mContext;

  // The entry point to the Fused Location Provider.
  private FusedLocationProviderClient fusedLocationClient;

  // Initial marker position (Sydney, Australia).
  private LatLng defaultLocation = new LatLng(-33.8523341, 151.2106085);

  private LatLng newLocation, oldLocation;
  private boolean isMarkerRotating = false;
  private LocationCallback locationCallback;
  private Location lastKnownLocation = null;
  private boolean routeClickable = false;
  private ArrayList<LatLng> points;
  private PolylineOptions lineOptions;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_maps_current_place);
    mContext = this;

    fusedLocationClient = new FusedLocationProviderClient(this);

    mReceiver = new LocationReceiver();
    mReceiver.setOnListener(this);
    LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver,
        new IntentFilter(MyBackgroundLocationServices.ACTION_LOCATION_BROADCAST));

    // This is the client that getLastLocation uses. It replaces the instance assigned a few lines
    // above.
    fusedLocationClient = LocationServices.getFusedLocationProviderClient(mContext);

    SupportMapFragment mapFragment = (SupportMapFragment)
        getSupportFragmentManager().findFragmentById(R.id.map);
    // onMapReady arrives asynchronously. gMap stays null until then, so updateLocationUI must only
    // run from that callback.
    mapFragment.getMapAsync(this);

  }



  @Override
  public void onMapReady(GoogleMap map) {

    locationCallback = new LocationCallback() {
      @Override
      public void onLocationResult(LocationResult locationResult) {

      }
    };
    gMap = map;
    mPositionMarker = new MarkerOptions();
    // A flat marker lies against the map surface. The centre anchor puts the middle of the car
    // icon on the coordinate rather than its bottom edge.
    mPositionMarker.flat(true);
    mPositionMarker.anchor(0.5f, 0.5f);
    // A fix that arrived before the map was ready is shown at once.
    LatLng position = oldLocation != null ? oldLocation : defaultLocation;
    mPositionMarker.position(position);
    mPositionMarker.title("Current Position");
    mPositionMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.car_s));
    mMarker = gMap.addMarker(mPositionMarker);
    map.animateCamera(CameraUpdateFactory.newLatLng(position));
    updateLocationUI();

  }

  /**
   * Turns the my-location layer and button on or off to match the fine location permission.
   * SecurityException is caught because the permission can be revoked between the check and the
   * call.
   */
  private void updateLocationUI() {
    Log.i("", "updateLocationUI");
    try {
      if (checkPermissions()) {
        gMap.setMyLocationEnabled(true);
        gMap.getUiSettings().setMyLocationButtonEnabled(true);
        getLastLocation();
      } else {
        gMap.setMyLocationEnabled(false);
        gMap.getUiSettings().setMyLocationButtonEnabled(false);

      }
    } catch (SecurityException e) {
      Log.e("Exception: %s", e.getMessage());
    }
  }





  @Override
  public void onLocationChanged(Location lastKnownLocation) {
    showPosition(new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude()));
  }

  /**
   * Moves the shown marker and the camera to the fix; before the map is ready it is kept for
   * onMapReady.
   */
  private void showPosition(LatLng position) {
    oldLocation = position;
    if (mMarker != null) {
      mMarker.setPosition(position);
      gMap.animateCamera(CameraUpdateFactory.newLatLng(position));
    }
  }

  @Override
  protected void onDestroy() {
    LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    super.onDestroy();
  }

  /**
   * Only ACCESS_FINE_LOCATION counts. A user who granted coarse location alone gets false.
   */
  private Boolean checkPermissions() {
    return ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * Gets the last known location of the device and moves the position marker to it.
   */
  private void getLastLocation() {
    try {
      if (checkPermissions()) {
        fusedLocationClient.getLastLocation()
            .addOnCompleteListener(new OnCompleteListener<Location>() {
              @Override
              public void onComplete(@NonNull Task<Location> task) {
                if (task.isSuccessful()) {
                  lastKnownLocation = task.getResult();
                  // A successful task can still yield null when the provider has no cached fix. In
                  // that case the marker stays where it is.
                  if (lastKnownLocation != null) {
                    showPosition(new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude()));
                  }
                }
              }
            });
      }
    } catch (SecurityException e) {
      Log.e("Exception: %s", e.getMessage());
    }

  }

}
