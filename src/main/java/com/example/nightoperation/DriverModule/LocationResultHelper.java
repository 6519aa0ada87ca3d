package com.example.nightoperation.DriverModule;

import android.content.Context;
import android.location.Location;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.example.nightoperation.DriverModule.MapPunch.Utils;
import com.example.nightoperation.R;

import java.util.List;

/**
 * Shows the newest fix of a batch from MyBackgroundLocationServices in a notification of its own
 * ("Current Location at HH:mm:ss" and the fix's coordinates), replaced by each later batch.
 */
public class LocationResultHelper {

    private static final int NOTIFICATION_ID = 1002;

    private final Context context;
    private final List<Location> locations;

    public LocationResultHelper(Context context, List<Location> locations) {
        this.context = context;
        this.locations = locations;
    }

    public void shownotification() {
        Location last = locations.get(locations.size() - 1);
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID,
                new NotificationCompat.Builder(context, App.CHANNEL_ID)
                        .setContentTitle(Utils.getLocationTitle())
                        .setContentText(Utils.getLocationText(last))
                        .setSmallIcon(R.drawable.logo)
                        .setOnlyAlertOnce(true)
                        .build());
    }
}
