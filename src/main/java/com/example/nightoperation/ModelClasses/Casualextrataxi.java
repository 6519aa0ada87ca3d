/*
 * Serializable holder for one extra taxi row: vehicle id and status, driver name and number,
 * vehicle number and route code. All values are strings behind plain accessors.
 */
package com.example.nightoperation.ModelClasses;

import java.io.Serializable;
import java.util.Comparator;

public class Casualextrataxi implements Serializable {

    /**
     * The fields are package-private, and their names are reused exactly in the getter and setter
     * names.
     */
    String VECHILEID;
    String VECHILESTA;
    String DRIVERNAME;
    String DRIVERNUMBER;
    String VECHILEUMBER;
    String ROUTECODE;



    public String getVECHILEID() {
        return VECHILEID;
    }

    public void setVECHILEID(String VECHILEID) {
        this.VECHILEID = VECHILEID;
    }

    public String getVECHILESTA() {
        return VECHILESTA;
    }

    public void setVECHILESTA(String VECHILESTA) {
        this.VECHILESTA = VECHILESTA;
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

    /**
     * The comparator returns 0 for every pair, so it ranks all rows equal. A stable sort such as
     * Collections.sort therefore leaves the list in its existing order.
     */
    public static Comparator<Casualextrataxi> StatusFilter =
            new Comparator<Casualextrataxi>() {
                @Override
                public int compare(Casualextrataxi s1, Casualextrataxi s2) {
                    return 0;
                }
            };
}
