/*
 * A plain holder whose seven string fields are each set and read only through a getter and setter,
 * with no parsing or checks.
 */
package com.example.nightoperation.ModelClasses;

/**
 * A driver of a vehicle or of the plant (plant/vehicleDriverList, plant/plantDriverdList rows).
 */
public class VehicleDriverListModel {
    /**
     * The driver row's own id, distinct from vehicle_id.
     */
    private String id;
    private String vehicle_id;
    private String driver_name;
    private String driver_number;
    /**
     * The vehicle's number, carried next to its vehicle_id.
     */
    private String vehicle_number;
    /**
     * A raw string; nothing here gives its values meaning.
     */
    private String status;
    /**
     * Kept separately from id; this class does not relate the two.
     */
    private String uniqueid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVehicle_id() {
        return vehicle_id;
    }

    public void setVehicle_id(String vehicle_id) {
        this.vehicle_id = vehicle_id;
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

    public String getVehicle_number() {
        return vehicle_number;
    }

    public void setVehicle_number(String vehicle_number) {
        this.vehicle_number = vehicle_number;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUniqueid() {
        return uniqueid;
    }

    public void setUniqueid(String uniqueid) {
        this.uniqueid = uniqueid;
    }
}
