/*
 * Serializable holder for one vehicle attendance row. It stores vehicle id and status fields,
 * city, dispatch count, route id, code, description and type, driver details, arrival date and
 * time, and taxi running type, all as strings. The accessors only store and return values.
 * StatusFilter is the one piece of logic: it orders rows by VEHICLESTATUS read as an integer,
 * which makes that field's format a requirement for any list it sorts.
 */
package com.example.nightoperation.ModelClasses;

import java.io.Serializable;
import java.util.Comparator;

public class ModelClassVehicleAttendenceList implements Serializable {
    /**
     * The fields are package-private, which is what lets StatusFilter read VEHICLESTATUS directly.
     */
    String VECHILEID;
    String VECHILESTA;
    String CITYUPC;
    String NOOFDISTATCH;
    String VEHICLESTATUS;
    String MAPVECHILEROUTEID;
    String DRIVERNAME;
    String DRIVERNUMBER;
    String VECHILEUMBER;
    String ROUTECODE;
    String ROUTEDESCRIPTION;
    String ARRIVALDATE;
    String ARRIVALTIME;
    String STATUS;
    String ROUTETYPE;


    public String getTAXIRUNNIGTYPE() {
        return TAXIRUNNIGTYPE;
    }

    public void setTAXIRUNNIGTYPE(String TAXIRUNNIGTYPE) {
        this.TAXIRUNNIGTYPE = TAXIRUNNIGTYPE;
    }

    /**
     * TAXIRUNNIGTYPE is declared after its accessors and, like the other fields, is
     * package-private.
     */
    String TAXIRUNNIGTYPE;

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

    public String getCITYUPC() {
        return CITYUPC;
    }

    public void setCITYUPC(String CITYUPC) {
        this.CITYUPC = CITYUPC;
    }

    public String getNOOFDISTATCH() {
        return NOOFDISTATCH;
    }

    public void setNOOFDISTATCH(String NOOFDISTATCH) {
        this.NOOFDISTATCH = NOOFDISTATCH;
    }

    public String getVEHICLESTATUS() {
        return VEHICLESTATUS;
    }

    public void setVEHICLESTATUS(String VEHICLESTATUS) {
        this.VEHICLESTATUS = VEHICLESTATUS;
    }

    public String getMAPVECHILEROUTEID() {
        return MAPVECHILEROUTEID;
    }

    public void setMAPVECHILEROUTEID(String MAPVECHILEROUTEID) {
        this.MAPVECHILEROUTEID = MAPVECHILEROUTEID;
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

    public String getARRIVALDATE() {
        return ARRIVALDATE;
    }

    public void setARRIVALDATE(String ARRIVALDATE) {
        this.ARRIVALDATE = ARRIVALDATE;
    }

    public String getARRIVALTIME() {
        return ARRIVALTIME;
    }

    public void setARRIVALTIME(String ARRIVALTIME) {
        this.ARRIVALTIME = ARRIVALTIME;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getROUTETYPE() {
        return ROUTETYPE;
    }

    public void setROUTETYPE(String ROUTETYPE) {
        this.ROUTETYPE = ROUTETYPE;
    }

    /**
     * Sorts ascending by VEHICLESTATUS parsed as an int. For example, "1" against "3" gives 1 - 3
     * = -2, so the "1" row comes first. Each VEHICLESTATUS must be a plain decimal integer; an
     * optional sign is allowed, but spaces are not. A null or non-numeric value makes
     * Integer.parseInt throw NumberFormatException, which aborts the whole sort.
     */
    public static Comparator<ModelClassVehicleAttendenceList> StatusFilter =
            new Comparator<ModelClassVehicleAttendenceList>() {
                @Override
                public int compare(ModelClassVehicleAttendenceList s1, ModelClassVehicleAttendenceList s2) {
                    int rollno1 = Integer.parseInt(s1.VEHICLESTATUS);
                    int rollno2 = Integer.parseInt(s2.VEHICLESTATUS);
                    return rollno1-rollno2;
                }
            };
}
