/*
 * Describes one vehicle dispatch entry: attendance id, driver name and number, vehicle number and
 * id, route code, type, description and id, arrival and dispatch times, CityUpc and
 * taxirunning_type. Each setter stores its argument as given and each getter returns it. The times
 * are kept as raw strings, so any comparison between arrival and dispatch needs the caller to
 * parse them first.
 */
package com.example.nightoperation.ModelClasses;

import java.io.Serializable;

/**
 * Serializable lets instances travel through Java object serialization, and all thirteen fields
 * are Strings, so each one is written along with the object.
 */
public class VehicleDispatchListModelClass implements Serializable {
    /**
     * These fields have package access, so classes in this package can set them directly and
     * bypass the setters.
     */
    String VECHILEATTENDENCEID;
    String DRIVERNAME;
    String DRIVERNUMBER;
    String VECHILEUMBER;
    String ROUTECODE;
    String ROUTETYPE;
    String ROUTEDESCRIPTION;
    String VECHILEARRIVALTIME;
    String VECHILEDISPATCHTIME;
    String CityUpc;
    String VechileId;
    String RouteId;
    String taxirunning_type;


    public String getTaxirunning_type() {
        return taxirunning_type;
    }

    public void setTaxirunning_type(String taxirunning_type) {
        this.taxirunning_type = taxirunning_type;
    }

    public String getVechileId() {
        return VechileId;
    }

    /**
     * The parameter is vechileId with a lowercase v, while the field is VechileId. Java names are
     * case-sensitive, so this plain assignment writes the field without needing this. setRouteId
     * and setCityUpc rely on the same case difference.
     */
    public void setVechileId(String vechileId) {
        VechileId = vechileId;
    }

    public String getRouteId() {
        return RouteId;
    }

    public void setRouteId(String routeId) {
        RouteId = routeId;
    }

    public String getCityUpc() {
        return CityUpc;
    }

    public void setCityUpc(String cityUpc) {
        CityUpc = cityUpc;
    }

    public String getVECHILEATTENDENCEID() {
        return VECHILEATTENDENCEID;
    }

    public void setVECHILEATTENDENCEID(String VECHILEATTENDENCEID) {
        this.VECHILEATTENDENCEID = VECHILEATTENDENCEID;
    }

    public String getDRIVERNAME() {
        return DRIVERNAME;
    }

    public void setDRIVERNAME(String DRIVERNAME) {
        this.DRIVERNAME = DRIVERNAME;
    }

    public String getDRIVERNUMBER() {
        return DRIVERNUMBER;
    }

    public void setDRIVERNUMBER(String DRIVERNUMBER) {
        this.DRIVERNUMBER = DRIVERNUMBER;
    }

    public String getVECHILEUMBER() {
        return VECHILEUMBER;
    }

    public void setVECHILEUMBER(String VECHILEUMBER) {
        this.VECHILEUMBER = VECHILEUMBER;
    }

    public String getROUTECODE() {
        return ROUTECODE;
    }

    public void setROUTECODE(String ROUTECODE) {
        this.ROUTECODE = ROUTECODE;
    }

    public String getROUTEDESCRIPTION() {
        return ROUTEDESCRIPTION;
    }

    public void setROUTEDESCRIPTION(String ROUTEDESCRIPTION) {
        this.ROUTEDESCRIPTION = ROUTEDESCRIPTION;
    }

    public String getVECHILEARRIVALTIME() {
        return VECHILEARRIVALTIME;
    }

    public void setVECHILEARRIVALTIME(String VECHILEARRIVALTIME) {
        this.VECHILEARRIVALTIME = VECHILEARRIVALTIME;
    }

    public String getVECHILEDISPATCHTIME() {
        return VECHILEDISPATCHTIME;
    }

    public void setVECHILEDISPATCHTIME(String VECHILEDISPATCHTIME) {
        this.VECHILEDISPATCHTIME = VECHILEDISPATCHTIME;
    }

    public String getROUTETYPE() {
        return ROUTETYPE;
    }

    public void setROUTETYPE(String ROUTETYPE) {
        this.ROUTETYPE = ROUTETYPE;
    }
}
