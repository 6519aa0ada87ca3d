/*
 * A plain holder for one vendor row: an id, a SAP code and the first and last name, all strings
 * with plain getters and setters.
 */
package com.example.nightoperation.ModelClasses;

/**
 * A vendor of the unit (api/master/get_vendor_list_by_unit rows).
 */
public class UnitVendorModel {
    private String id;
    private String vendor_sap_code;
    /**
     * The name is kept in two parts; joining them for display is left to the caller.
     */
    private String first_name;
    private String last_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVendor_sap_code() {
        return vendor_sap_code;
    }

    public void setVendor_sap_code(String vendor_sap_code) {
        this.vendor_sap_code = vendor_sap_code;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }
}
