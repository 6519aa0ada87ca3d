/*
 * Carries one route record as six strings: an id, a plant id and name, a route code and
 * description, and a status. Each setter stores its argument unchanged and each getter returns it,
 * with no checks.
 */
package com.example.nightoperation.ModelClasses;

public class RouteMasterPlanModelClass {
    /**
     * These fields have package access, so other classes in this package can read or write them
     * directly without going through the accessors.
     */
    String id;
    String plant_id;
    String route_code;
    String route_desc;
    String plant_name;
    String status;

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

    public String getPlant_name() {
        return plant_name;
    }

    public void setPlant_name(String plant_name) {
        this.plant_name = plant_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
