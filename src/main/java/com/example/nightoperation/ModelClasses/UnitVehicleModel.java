/*
 * A plain holder for one vehicle's id and number, both kept as strings and reached only through
 * the getters and setters.
 */
package com.example.nightoperation.ModelClasses;

/**
 * A vehicle of the unit (api/master/get_vehicle_list_by_unit rows).
 */
public class UnitVehicleModel {
    private String id;
    private String vehicle_number;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVehicle_number() {
        return vehicle_number;
    }

    public void setVehicle_number(String vehicle_number) {
        this.vehicle_number = vehicle_number;
    }
}
