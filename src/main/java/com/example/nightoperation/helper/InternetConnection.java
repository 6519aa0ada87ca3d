/*
 * Reports network availability by asking Android's ConnectivityManager for the active network,
 * where null means none is active.
 */
package com.example.nightoperation.helper;

import android.content.Context;
import android.net.ConnectivityManager;

public class InternetConnection {

    public static boolean checkConnection(Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo() != null;
    }
}
