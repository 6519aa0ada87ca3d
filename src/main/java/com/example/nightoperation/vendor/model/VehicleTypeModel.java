/*
 * Gson model of the vehicle type list. Unlike the other replies, data here is a JSON array at the
 * top level and not an object.
 */
package com.example.nightoperation.vendor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of vehicleTypeMaster: data[] with id and vehicle_type.
 */
public class VehicleTypeModel {
    String status;
    String message;
    /**
     * ArrayList<Data> directly. A reply whose data is an object would make Gson fail.
     */
    private ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }

    /**
     * One row with id and vehicle_type, both as text.
     */
    public static class Data {
        @Expose
        @SerializedName("id")
        private String id;
        @Expose
        @SerializedName("vehicle_type")
        private String vehicle_type;

        public String getId() {
            return id;
        }

        /**
         * The getter keeps the snake_case name of its field.
         */
        public String getVehicle_type() {
            return vehicle_type;
        }
    }
}
