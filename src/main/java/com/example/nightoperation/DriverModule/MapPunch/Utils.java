/*
 * Turns Location data and the current time into short text for logs and titles.
 */
package com.example.nightoperation.DriverModule.MapPunch;

import android.location.Location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    public static String getLocationText(Location location){
// e.g. "Lat :12.5, Long : 77.6".
return location==null?"Unknown location":"Lat :" +location.getLatitude()+", Long : " +location.getLongitude();
    }

    /**
     * Formats the time as 24-hour HH:mm:ss in the device's default time zone, for example "Current
     * Location at 21:05:09".
     */
    public static String getLocationTitle(){

        return String.format("Current Location at %s",new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(new Date()) );

    }
}
