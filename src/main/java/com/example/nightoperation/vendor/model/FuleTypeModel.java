/*
 * Unlike the other replies, data here is the array itself, so getData returns the list of fuel
 * types directly, each with its id and fule_type strings.
 */
package com.example.nightoperation.vendor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of vehiclefuleType: data[] with id and fule_type.
 */
public class FuleTypeModel {
    String status;
    String message;
    /**
     * Null when the reply has no data key.
     */
    private ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }

    public static class Data {
        @Expose
        @SerializedName("id")
        private String id;
        @Expose
        @SerializedName("fule_type")
        private String fule_type;

        public String getId() {
            return id;
        }

        public String getFule_type() {
            return fule_type;
        }
    }
}
