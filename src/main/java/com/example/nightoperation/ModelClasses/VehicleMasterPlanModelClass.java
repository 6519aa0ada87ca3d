/*
 * A plain holder whose nine string fields are only set and read through their getters and setters.
 * Implementing Serializable is what lets an instance be put into a Bundle.
 */
package com.example.nightoperation.ModelClasses;

import java.io.Serializable;

/**
 * A vehicle of the plant's vehicle master list (plant/vehicleMasterList VECHILELIST rows); handed to
 * the edit and driver screens in a Bundle.
 */
public class VehicleMasterPlanModelClass implements Serializable {
    private String plant_id;
    private String vehicle_number;
    private String vehicle_type;
    /**
     * The driver's name and number are carried on the vehicle row itself.
     */
    private String driver_name;
    private String driver_number;
    /**
     * The three upper-case fields keep their names as they stand, and their getters and setters
     * repeat those names, for example getVECHILEID.
     */
    private String VECHILECAPICITY;
    private String VECHILESTA;
    private String VECHILEID;
    /**
     * A separate string next to VECHILESTA; this class does not relate the two.
     */
    private String status;

    public String getPlant_id() {
        return plant_id;
    }

    public void setPlant_id(String plant_id) {
        this.plant_id = plant_id;
    }

    public String getVehicle_number() {
        return vehicle_number;
    }

    public void setVehicle_number(String vehicle_number) {
        this.vehicle_number = vehicle_number;
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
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

    public String getVECHILECAPICITY() {
        return VECHILECAPICITY;
    }

    public void setVECHILECAPICITY(String VECHILECAPICITY) {
        this.VECHILECAPICITY = VECHILECAPICITY;
    }

    public String getVECHILESTA() {
        return VECHILESTA;
    }

    public void setVECHILESTA(String VECHILESTA) {
        this.VECHILESTA = VECHILESTA;
    }

    public String getVECHILEID() {
        return VECHILEID;
    }

    public void setVECHILEID(String VECHILEID) {
        this.VECHILEID = VECHILEID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
