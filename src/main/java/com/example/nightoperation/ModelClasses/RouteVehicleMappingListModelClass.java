/*
 * A Serializable holder for one mapping, with every field, ids included, kept as a plain string so
 * an instance can travel in a Bundle. Each field is written and read only through its setter and
 * getter, with no checks or conversions.
 */
package com.example.nightoperation.ModelClasses;

import java.io.Serializable;

/**
 * A route-vehicle mapping of the plant (plant/routeVehicleMappingList rows).
 */
public class RouteVehicleMappingListModelClass implements Serializable {
    /**
     * The mapping row's own id, separate from the route_id and vehicle_id it links.
     */
    private String id;
    /**
     * Ties the mapping to the plant whose list it came from.
     */
    private String plant_id;
    private String vehicle_id;
    private String route_id;
    private String route_code;
    private String drierNumber;
    private String driverName;
    /**
     * Kept as the raw string; nothing in this class interprets its values.
     */
    private String status;
    private String vehicle_number;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlant_id() {
        return plant_id;
    }

    public void setPlant_id(String plant_id) {
        this.plant_id = plant_id;
    }

    public String getVehicle_id() {
        return vehicle_id;
    }

    public void setVehicle_id(String vehicle_id) {
        this.vehicle_id = vehicle_id;
    }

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

    public String getDrierNumber() {
        return drierNumber;
    }

    public void setDrierNumber(String drierNumber) {
        this.drierNumber = drierNumber;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVehicle_number() {
        return vehicle_number;
    }

    public void setVehicle_number(String vehicle_number) {
        this.vehicle_number = vehicle_number;
    }
}
