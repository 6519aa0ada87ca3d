package com.example.nightoperation.vendor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the vendor checks and submits: data.flag "false" refuses the value or the request.
 */
public class CommanModel {
    String status;
    String message;
    private Data data;

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        @Expose
        @SerializedName("flag")
        private String flag;

        public String getFlag() {
            return flag;
        }
    }
}
