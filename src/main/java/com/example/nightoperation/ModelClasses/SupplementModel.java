/*
 * Holds one route and edition row for a publication date, with several value strings (po_value,
 * SMDPOvalue, incDecValue, reviseValue) and a reviseValueError text beside reviseValue. Setters
 * store their arguments unchanged and getters return them, and nothing here derives or checks one
 * value from another.
 */
package com.example.nightoperation.ModelClasses;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances pass through Java object serialization, and because
 * every field is a String, the whole state is written with the object.
 */
public class SupplementModel  implements Serializable {

    String id;
    String plant_id;
    String route_code;
    String route_desc;
    String editionName;
    String edtn_code;
    String publ_date;
    String po_value;

    /**
     * reviseValue and reviseValueError are independent fields: setting one neither clears nor
     * fills the other, so keeping them paired is left to callers.
     */
    String reviseValue;
    String reviseValueError;

    /**
     * This accessor pair reads and writes SMDPOvalue, which is declared further down. Java lets a
     * method body use a field that is declared later in the class.
     */
    public String getSMDPOvalue() {
        return SMDPOvalue;
    }

    public void setSMDPOvalue(String SMDPOvalue) {
        this.SMDPOvalue = SMDPOvalue;
    }

    String SMDPOvalue;
    String incDecValue;



    public String getRoute_desc() {
        return route_desc;
    }

    public void setRoute_desc(String route_desc) {
        this.route_desc = route_desc;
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

    public String getEdtn_code() {
        return edtn_code;
    }

    public void setEdtn_code(String edtn_code) {
        this.edtn_code = edtn_code;
    }

    public String getRoute_code() {
        return route_code;
    }

    public void setRoute_code(String route_code) {
        this.route_code = route_code;
    }

    public String getPubl_date() {
        return publ_date;
    }

    public void setPubl_date(String publ_date) {
        this.publ_date = publ_date;
    }

    public String getPo_value() {
        return po_value;
    }

    public void setPo_value(String po_value) {
        this.po_value = po_value;
    }

    public String getIncDecValue() {
        return incDecValue;
    }

    public void setIncDecValue(String incDecValue) {
        this.incDecValue = incDecValue;
    }

    public String getEditionName() {
        return editionName;
    }

    public void setEditionName(String editionName) {
        this.editionName = editionName;
    }

    public String getReviseValue() {
        return reviseValue;
    }

    public void setReviseValue(String reviseValue) {
        this.reviseValue = reviseValue;
    }

    public String getReviseValueError() {
        return reviseValueError;
    }

    public void setReviseValueError(String reviseValueError) {
        this.reviseValueError = reviseValueError;
    }
}
