/*
 * Serializable holder for one dispatch's details: vehicle, route description, dispatch id and
 * dates, departure, last-drop status, time and date, DISPATCHPO, edition code and highest drop
 * order. Every value, including dates and counts, is stored as a String exactly as set, so callers
 * must parse it themselves. Serializable lets an instance be written whole by Java serialization,
 * which works here because every field is a String.
 */
package com.example.nightoperation.ModelClasses;

import java.io.Serializable;

public class DispatchDetailsModel implements Serializable {
    String vehicle_id;
    String route_desc;
    String dispatch_id;
    String dispatch_date;
    String publ_date;
    String vehicle_departure;
    String last_droping_status;
    String last_droping_time;
    /**
     * The date field is spelled "dropping" while the status and time fields use "droping". Each
     * getter and setter follows its own field's spelling.
     */
    String last_dropping_date;



    String DISPATCHPO;
    String edtn_code;
    /**
     * max_drop_order is kept as a String, so comparing values needs parsing first. Plain string
     * order puts "10" before "9".
     */
    String max_drop_order;

    public String getVehicle_id() {
        return vehicle_id;
    }

    public void setVehicle_id(String vehicle_id) {
        this.vehicle_id = vehicle_id;
    }

    public String getRoute_desc() {
        return route_desc;
    }

    public void setRoute_desc(String route_desc) {
        this.route_desc = route_desc;
    }

    public String getDispatch_date() {
        return dispatch_date;
    }

    public void setDispatch_date(String dispatch_date) {
        this.dispatch_date = dispatch_date;
    }

    public String getPubl_date() {
        return publ_date;
    }

    public void setPubl_date(String publ_date) {
        this.publ_date = publ_date;
    }

    public String getVehicle_departure() {
        return vehicle_departure;
    }

    public void setVehicle_departure(String vehicle_departure) {
        this.vehicle_departure = vehicle_departure;
    }

    public String getLast_droping_status() {
        return last_droping_status;
    }

    public void setLast_droping_status(String last_droping_status) {
        this.last_droping_status = last_droping_status;
    }

    public String getLast_droping_time() {
        return last_droping_time;
    }

    public void setLast_droping_time(String last_droping_time) {
        this.last_droping_time = last_droping_time;
    }

    public String getLast_dropping_date() {
        return last_dropping_date;
    }

    public void setLast_dropping_date(String last_dropping_date) {
        this.last_dropping_date = last_dropping_date;
    }

    public String getDispatch_id() {
        return dispatch_id;
    }

    public void setDispatch_id(String dispatch_id) {
        this.dispatch_id = dispatch_id;
    }

    public String getDISPATCHPO() {
        return DISPATCHPO;
    }

    public void setDISPATCHPO(String DISPATCHPO) {
        this.DISPATCHPO = DISPATCHPO;
    }

    public String getEdtn_code() {
        return edtn_code;
    }

    public void setEdtn_code(String edtn_code) {
        this.edtn_code = edtn_code;
    }

    public String getMax_drop_order() {
        return max_drop_order;
    }

    public void setMax_drop_order(String max_drop_order) {
        this.max_drop_order = max_drop_order;
    }
}
