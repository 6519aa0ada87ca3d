/*
 * Receives Firebase Cloud Messaging callbacks: it stores each new registration token in the static
 * App.NOTIFICATION_TOKEN and gives incoming messages no handling beyond the superclass call.
 */
package com.example.nightoperation.fcm;

import com.example.nightoperation.DriverModule.App;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onNewToken(String mToken) {
        super.onNewToken(mToken);
        App.NOTIFICATION_TOKEN=mToken;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

    }

}
