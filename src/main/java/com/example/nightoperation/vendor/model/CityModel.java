/*
 * Gson fills data.city with one city object per entry. getId and getCity_name return the strings
 * as sent, and status and message have no getters.
 */
package com.example.nightoperation.vendor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of getcitybystate: data.city[] with id and city_name.
 */
public class CityModel {
    String status;
    String message;
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private ArrayList<city> city;

        public ArrayList<city> getCity() {
            return city;
        }

        public static class city {
            /**
             * The id stays a String even if the server sends a number, because Gson converts JSON
             * numbers for String fields.
             */
            @Expose
            @SerializedName("id")
            private String id;
            @Expose
            @SerializedName("city_name")
            private String city_name;

            public String getId() {
                return id;
            }

            public String getCity_name() {
                return city_name;
            }
        }
    }
}
