/*
 * Holds a single route code string, set and read through one getter and setter pair.
 */
package com.example.nightoperation.ModelClasses.existingVendorDetailModel;

/**
 * The route-vehicle map of casualextrataxi/existing_vendor (data.routeVechileMap).
 */
public class RouteVehicleMapModel {
    private String route_code;

    public String getRoute_code() {
        return route_code;
    }

    public void setRoute_code(String route_code) {
        this.route_code = route_code;
    }
}
