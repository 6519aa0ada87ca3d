/*
 * Holds a from/to pair of drop-point descriptions with a dropping time and date, all as separate
 * strings. The accessors copy values in and out without parsing or validation.
 */
package com.example.nightoperation.ModelClasses;

public class SummeryModelClass {

    String drop_point_desc_from;
    String drop_point_desc_to;
    /**
     * Time and date are kept apart as raw text, so any ordering or combining of them has to be
     * done by the caller after parsing.
     */
    String dropping_time;
    String dropping_date;

    public String getDrop_point_desc_from() {
        return drop_point_desc_from;
    }

    public void setDrop_point_desc_from(String drop_point_desc_from) {
        this.drop_point_desc_from = drop_point_desc_from;
    }

    public String getDrop_point_desc_to() {
        return drop_point_desc_to;
    }

    public void setDrop_point_desc_to(String drop_point_desc_to) {
        this.drop_point_desc_to = drop_point_desc_to;
    }

    public String getDropping_time() {
        return dropping_time;
    }

    public void setDropping_time(String dropping_time) {
        this.dropping_time = dropping_time;
    }

    public String getDropping_date() {
        return dropping_date;
    }

    public void setDropping_date(String dropping_date) {
        this.dropping_date = dropping_date;
    }
}
