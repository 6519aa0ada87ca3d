/*
 * A plain holder for one taxi type: id, name, status and taxi_type_code, all strings set and read
 * through plain getters and setters. The status is left uninterpreted.
 */
package com.example.nightoperation.ModelClasses.taxiTypeModel;

/**
 * A taxi type of casualextrataxi/taxiType.
 */
public class TaxiTypeModel {
    private String id;
    private String name;
    private String status;
    /**
     * Separate from id; nothing in this class maps one to the other.
     */
    private String taxi_type_code;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTaxi_type_code() {
        return taxi_type_code;
    }

    public void setTaxi_type_code(String taxi_type_code) {
        this.taxi_type_code = taxi_type_code;
    }
}
