/*
 * Gson model of the vendor login reply. Its Data carries flag and VendorDetails. Gson both writes
 * and reads it, so each field round-trips: status and message are stored too, although only
 * message has a getter.
 */
package com.example.nightoperation.vendor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of vacantotpverify, also kept as the logged-in vendor in the preferences (Gson both ways).
 * data.flag "false" means the OTP was refused.
 */
public class UserModel {
    String status;
    String message;
    /**
     * Filled from "data" by field name. It is null when the reply has no data object.
     */
    private Data data;

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * flag is text, not a boolean, so callers compare strings such as "false".
         */
        @Expose
        @SerializedName("flag")
        private String flag;
        /**
         * The JSON key is capitalised "VendorDetails", unlike the snake_case keys elsewhere, and
         * the spelling must match exactly.
         */
        @Expose
        @SerializedName("VendorDetails")
        private VendorDetails vendorDetails;

        public String getFlag() {
            return flag;
        }

        public VendorDetails getVendorDetails() {
            return vendorDetails;
        }

        /**
         * id is a String. Every field here may be null when the verify fails or the key is
         * missing.
         */
        public static class VendorDetails {
            @Expose
            @SerializedName("id")
            private String id;
            @Expose
            @SerializedName("first_name")
            private String firstName;
            @Expose
            @SerializedName("last_name")
            private String lastName;

            public String getId() {
                return id;
            }

            public String getFirstName() {
                return firstName;
            }

            public String getLastName() {
                return lastName;
            }
        }
    }
}
