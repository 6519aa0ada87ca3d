/*
 * Gathers the key names used to store and read small values such as dispatch, plant, punch,
 * language and route settings in SharedPreferences, plus one public static SharedPreferences
 * reference that any class can reach.
 */
package com.example.nightoperation.SharedpreferenceDataClass;

import android.content.SharedPreferences;

public class AppsContants {
    private static String myprefrencesKey;
    public static SharedPreferences sharedpreferences;
    public static final String MyPREFERENCES = myprefrencesKey ;
    public static final String DispatchID = "DispatchID";
    public static final String Plant_id = "Plant_id";
    public static final String MissPunchStatusPos = "MissPunchStatusPos";
    public static final String MissPunchStatus = "MissPunchStatus";
    public static final String LanguageStatus = "LanguageStatus";

    public static final String routetype = "routetype";
    public static final String PunchType = "PunchType";

    public static final String routeLat = "routeLat";
    public static final String routeLng = "routeLng";
    /**
     * The stored key text is returnflag rather than the constant's name, so reads and writes must
     * go through this constant to find the same entry.
     */
    public static final String TRIP_RETURN_TRACK_FLAG = "returnflag";

    public static final String DEVICE_CHECK_DRIVER_ID = "D_ID";
    public static final String DEVICE_CHECK_DRIVER_NUMBER = "D_NUM";
    public static final String DEVICE_CHECK_PLANT_ID = "D_PID";
}
