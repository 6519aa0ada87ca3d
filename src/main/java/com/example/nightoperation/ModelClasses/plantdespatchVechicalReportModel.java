/*
 * Holds one dispatch row as fourteen strings read through getters, with no parsing. Times, counts
 * and codes stay in whatever text form they were set. Implementing Serializable lets the row be
 * put into a Bundle.
 */
package com.example.nightoperation.ModelClasses;

import java.io.Serializable;

/**
 * A dispatched vehicle of the plant's dispatch report (plant/plantdespatchVechicalReport rows);
 * handed to the detail screens in a Bundle.
 */
public class plantdespatchVechicalReportModel implements Serializable {
    private String id;
    private String route_id;
    /**
     * vehicle_po and vehicle_bundle are strings, so any arithmetic on them needs parsing by the
     * caller.
     */
    private String vehicle_po;
    private String vehicle_bundle;
    private String vehicle_number;
    /**
     * The arrival and departure times are kept as text; this class neither parses nor orders them.
     */
    private String vehcle_arrival;
    private String vehicle_departure;
    /**
     * A plain string stored as set, with no lookup behind it here.
     */
    private String city_upc;
    /**
     * The driver's name and number are copied onto the row itself.
     */
    private String driver_name;
    private String driver_number;
    /**
     * route_desc and route_code describe the route alongside route_id.
     */
    private String route_desc;
    /**
     * A raw string; no values are interpreted here.
     */
    private String taxi_running_type;
    private String route_code;
    /**
     * A single string; any structure inside it is left to whoever reads it.
     */
    private String dispatchDetailsData;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoute_id() {
        return route_id;
    }

    public void setRoute_id(String route_id) {
        this.route_id = route_id;
    }

    public String getVehicle_po() {
        return vehicle_po;
    }

    public void setVehicle_po(String vehicle_po) {
        this.vehicle_po = vehicle_po;
    }

    public String getVehicle_bundle() {
        return vehicle_bundle;
    }

    public void setVehicle_bundle(String vehicle_bundle) {
        this.vehicle_bundle = vehicle_bundle;
    }

    public String getVehicle_number() {
        return vehicle_number;
    }

    public void setVehicle_number(String vehicle_number) {
        this.vehicle_number = vehicle_number;
    }

    public String getVehcle_arrival() {
        return vehcle_arrival;
    }

    public void setVehcle_arrival(String vehcle_arrival) {
        this.vehcle_arrival = vehcle_arrival;
    }

    public String getVehicle_departure() {
        return vehicle_departure;
    }

    public void setVehicle_departure(String vehicle_departure) {
        this.vehicle_departure = vehicle_departure;
    }

    public String getCity_upc() {
        return city_upc;
    }

    public void setCity_upc(String city_upc) {
        this.city_upc = city_upc;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public String getDriver_number() {
        return driver_number;
    }

    public void setDriver_number(String driver_number) {
        this.driver_number = driver_number;
    }

    public String getRoute_desc() {
        return route_desc;
    }

    public void setRoute_desc(String route_desc) {
        this.route_desc = route_desc;
    }

    public String getTaxi_running_type() {
        return taxi_running_type;
    }

    public void setTaxi_running_type(String taxi_running_type) {
        this.taxi_running_type = taxi_running_type;
    }

    public String getRoute_code() {
        return route_code;
    }

    public void setRoute_code(String route_code) {
        this.route_code = route_code;
    }

    public String getDispatchDetailsData() {
        return dispatchDetailsData;
    }
}
