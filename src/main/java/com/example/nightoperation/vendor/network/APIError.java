/*
 * Holds an error response's status and key-to-message map, selects one message from the map, and
 * treats status 401 as a logout.
 */
package com.example.nightoperation.vendor.network;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class APIError {

    public static final int LOGOUT_STATUS_CODE = 401;
    private HashMap<String, String> message;
    private int status;

    public int status() {
        return status;
    }

    /**
     * Returns the first value whose key is not "error" in any case, so with several such keys
     * HashMap order decides which one. If there is none, it falls back to the "error" entry.
     */
    public String message() {
        for (Map.Entry<String, String> entry : message.entrySet()) {
            Log.w("dd:", "Key = " + entry.getKey() +
                    ", Value = " + entry.getValue());
            if (!entry.getKey().equalsIgnoreCase("error"))
                return entry.getValue();
        }
        return message.get("error");
    }

    public boolean isLogout() {
        return LOGOUT_STATUS_CODE == status;
    }


}
