/*
 * Serializable holder for one vehicle's pre-dispatch PO row. It stores vehicle id and number,
 * city, route id and code, ALREADYBOOKED and taxi running type, all as strings. StatusFilter sorts
 * rows by ALREADYBOOKED read as an integer.
 */
package com.example.nightoperation.ModelClasses;

import java.io.Serializable;
import java.util.Comparator;

public class PoBeforeDispatchModel implements Serializable {

    String VECHICLEID;
    String VECHICLENUMBER;
    String CITYUPC;

    public String getCITYUPC() {
        return CITYUPC;
    }

    public void setCITYUPC(String CITYUPC) {
        this.CITYUPC = CITYUPC;
    }

    public String getVECHICLEID() {
        return VECHICLEID;
    }

    public void setVECHICLEID(String VECHICLEID) {
        this.VECHICLEID = VECHICLEID;
    }

    public String getVECHICLENUMBER() {
        return VECHICLENUMBER;
    }

    public void setVECHICLENUMBER(String VECHICLENUMBER) {
        this.VECHICLENUMBER = VECHICLENUMBER;
    }

    public String getROUTEID() {
        return ROUTEID;
    }

    public void setROUTEID(String ROUTEID) {
        this.ROUTEID = ROUTEID;
    }

    public String getROUTECODE() {
        return ROUTECODE;
    }

    public void setROUTECODE(String ROUTECODE) {
        this.ROUTECODE = ROUTECODE;
    }

    public String getALREADYBOOKED() {
        return ALREADYBOOKED;
    }

    public void setALREADYBOOKED(String ALREADYBOOKED) {
        this.ALREADYBOOKED = ALREADYBOOKED;
    }

    public String getTAXIRUNNIGTYPE() {
        return TAXIRUNNIGTYPE;
    }

    public void setTAXIRUNNIGTYPE(String TAXIRUNNIGTYPE) {
        this.TAXIRUNNIGTYPE = TAXIRUNNIGTYPE;
    }

    /**
     * These fields come after the accessors but, like the others, are package-private, so
     * StatusFilter can read ALREADYBOOKED directly.
     */
    String ROUTEID;
    String ROUTECODE;
    String ALREADYBOOKED;
    String TAXIRUNNIGTYPE;

    /**
     * Sorts ascending by ALREADYBOOKED parsed as an int. For example, "0" against "1" gives -1, so
     * rows with "0" come before rows with "1". A null or non-numeric ALREADYBOOKED makes
     * Integer.parseInt throw NumberFormatException, which stops the sort.
     */
    public static Comparator<PoBeforeDispatchModel> StatusFilter =
            new Comparator<PoBeforeDispatchModel>() {
                @Override
                public int compare(PoBeforeDispatchModel s1, PoBeforeDispatchModel s2) {
                    int rollno1 = Integer.parseInt(s1.ALREADYBOOKED);
                    int rollno2 = Integer.parseInt(s2.ALREADYBOOKED);
                    return rollno1-rollno2;
                }
            };

}
