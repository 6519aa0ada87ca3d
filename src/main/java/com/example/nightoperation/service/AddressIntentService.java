/*
 * onHandleIntent runs on the IntentService worker thread, one intent at a time, so the blocking
 * Geocoder call is made off the main thread. Each intent gets at most one reply through send. The
 * Geocoder is built once in onCreate and reused.
 */
package com.example.nightoperation.service;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Turns the location under "add_location" into an address with the Geocoder and answers the
 * receiver under "add_receiver": code 0 when there is no location (the caller retries), 1 when
 * no address can be found (the caller re-checks the GPS), 2 with the address. The bundle always
 * holds "address_result", "latitude" and "longitude".
 */
public class AddressIntentService extends IntentService {

    private Geocoder geocoder;

    public AddressIntentService() {
        super("AddressIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Locale.getDefault fixes the address language for the service's lifetime.
        geocoder = new Geocoder(this, Locale.getDefault());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        ResultReceiver receiver = intent.getParcelableExtra("add_receiver");
        Location location = intent.getParcelableExtra("add_location");
        // Without a receiver there is nowhere to reply, so the intent is dropped silently.
        if (receiver == null) {
            return;
        }
        if (location == null) {
            // Latitude and longitude are empty strings in this reply.
            send(receiver, 0, "Location null retrying", "", "");
            return;
        }
        String latitude = String.valueOf(location.getLatitude());
        String longitude = String.valueOf(location.getLongitude());
        List<Address> addresses = null;
        try {
            // Asks for one result. An I/O failure or out-of-range coordinates leave addresses
            // null, which takes the code 1 path.
            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException | IllegalArgumentException e) {
            Log.e("AddressIntentService", "Geocoder failed", e);
        }
        if (addresses == null || addresses.isEmpty()) {
            send(receiver, 1, "Address not found", latitude, longitude);
            return;
        }
        Address address = addresses.get(0);
        List<String> lines = new ArrayList<>();
        // getMaxAddressLineIndex is -1 when the address has no lines, so the loop is skipped and
        // code 2 carries an empty string. Lines A and B give "A, B".
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            lines.add(address.getAddressLine(i));
        }
        send(receiver, 2, String.join(", ", lines), latitude, longitude);
    }

    private void send(ResultReceiver receiver, int code, String address, String latitude, String longitude) {
        Bundle bundle = new Bundle();
        bundle.putString("address_result", address);
        bundle.putString("latitude", latitude);
        bundle.putString("longitude", longitude);
        receiver.send(code, bundle);
    }
}
