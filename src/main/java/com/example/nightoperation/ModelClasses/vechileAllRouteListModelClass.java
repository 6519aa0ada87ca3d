/*
 * A plain holder of four strings: a route's id, code and description plus a vehicle number. Each
 * is set and read through its getter and setter with no checks.
 */
package com.example.nightoperation.ModelClasses;

/**
 * A route of the plant with the vehicle now on it (plant/vechileAllRouteList rows).
 */
public class vechileAllRouteListModelClass {
    private String route_id;
    private String route_code;
    private String route_desc;
    /**
     * Stored exactly as passed to the setter, so an empty or null value stays as given.
     */
    private String vehicle_number;

    public String getRoute_id() {
        return route_id;
    }

    public void setRoute_id(String route_id) {
        this.route_id = route_id;
    }

    public String getRoute_code() {
        return route_code;
    }

    public void setRoute_code(String route_code) {
        this.route_code = route_code;
    }

    public String getRoute_desc() {
        return route_desc;
    }

    public void setRoute_desc(String route_desc) {
        this.route_desc = route_desc;
    }

    public String getVehicle_number() {
        return vehicle_number;
    }

    public void setVehicle_number(String vehicle_number) {
        this.vehicle_number = vehicle_number;
    }
}
