/*
 * Holds one vehicle record: ids for the vehicle, plant and vendor, plus vehicle number, type,
 * capacity and extra capacity text, fuel type, make year, milage, taxi_hire_type and routeCode. It
 * also carries the fix_per_day and fix_per_month amounts, sap_code, sta and std. All seventeen
 * fields are private Strings, reached only through getter/setter pairs that store and return
 * values with no checks or conversion.
 */
package com.example.nightoperation.ModelClasses.existingVendorDetailModel;

public class VehicleDetailsModel {
    private String id;
    private String plant_id;
    private String vendor_id;
    private String vehicle_number;
    private String vehicle_type;
    /**
     * Capacity, make year, milage and the fixed amounts are held as text, so a caller doing
     * arithmetic must parse them and handle null or non-numeric values itself.
     */
    private String vehicle_capacity;
    private String additional_cap_descr;
    private String sta;
    private String fuel_type;
    private String make_year;
    private String milage;
    private String taxi_hire_type;
    private String routeCode;
    private String fix_per_day;

    /**
     * sap_code, std and fix_per_month are declared between accessor pairs rather than with the
     * other fields. Field placement does not matter in Java, so these accessors treat them like
     * any other field.
     */
    public String getSap_code() {
        return sap_code;
    }

    public void setSap_code(String sap_code) {
        this.sap_code = sap_code;
    }

    private String sap_code;

    public String getStd() {
        return std;
    }

    public void setStd(String std) {
        this.std = std;
    }

    private String std;

    public String getFix_per_day() {
        return fix_per_day;
    }

    /**
     * fix_per_day and fix_per_month are stored separately, and setting one never updates the
     * other, so keeping them consistent is left to callers.
     */
    public void setFix_per_day(String fix_per_day) {
        this.fix_per_day = fix_per_day;
    }

    private String fix_per_month;

    public String getFix_per_month() {
        return fix_per_month;
    }

    public void setFix_per_month(String fix_per_month) {
        this.fix_per_month = fix_per_month;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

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

    public String getVendor_id() {
        return vendor_id;
    }

    public void setVendor_id(String vendor_id) {
        this.vendor_id = vendor_id;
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

    public String getVehicle_capacity() {
        return vehicle_capacity;
    }

    public void setVehicle_capacity(String vehicle_capacity) {
        this.vehicle_capacity = vehicle_capacity;
    }

    public String getAdditional_cap_descr() {
        return additional_cap_descr;
    }

    public void setAdditional_cap_descr(String additional_cap_descr) {
        this.additional_cap_descr = additional_cap_descr;
    }

    public String getSta() {
        return sta;
    }

    public void setSta(String sta) {
        this.sta = sta;
    }

    public String getFuel_type() {
        return fuel_type;
    }

    public void setFuel_type(String fuel_type) {
        this.fuel_type = fuel_type;
    }

    public String getMake_year() {
        return make_year;
    }

    public void setMake_year(String make_year) {
        this.make_year = make_year;
    }

    public String getMilage() {
        return milage;
    }

    public void setMilage(String milage) {
        this.milage = milage;
    }

    public String getTaxi_hire_type() {
        return taxi_hire_type;
    }

    public void setTaxi_hire_type(String taxi_hire_type) {
        this.taxi_hire_type = taxi_hire_type;
    }
}
