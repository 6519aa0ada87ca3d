package com.example.nightoperation.DriverModule;

import android.content.Context;

/**
 * The plant user's current route and drop, shared by NoiUserHome (which fills it from empRoute and
 * from the tapped drop), TrackingUserFragment and NoiUserActivity's live-location upload.
 * punChType is "1" for the route itself and "2" for a drop point.
 */
public class Globals {

    private static Globals instance;

    public String punChType = "1";
    public String RouteId = "";
    public String RouteDropping = "0";
    public String DroppingName = "";
    public String RouteEmpId = "";
    public String RouteStateId = "";
    public String RouteUnitId = "";
    public String RoutePlantId = "";
    public String RoutePlantLat = "";
    public String RoutePlantLong = "";
    public int currentDrop;
    public int lastPointDrop;

    public static synchronized Globals getInstance(Context context) {
        if (instance == null) {
            instance = new Globals();
        }
        return instance;
    }
}
