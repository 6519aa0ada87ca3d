/*
 * Models a JSON response whose data object carries a "unit" array, which Gson maps into rows of
 * the nested class unit. Each row is a set of String fields whose Java names match their
 * snake_case keys. The outer status and message are the only values that go through Parcelable,
 * written and read in that order. data is lost whenever an instance is rebuilt through CREATOR.
 */
package com.example.nightoperation.vendor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UnitModel implements Parcelable {
    String status;
    String message;
    
    /**
     * Not included in writeToParcel, so parceled copies return null here.
     */
    private Data data;

    /**
     * Reads status, then message, matching writeToParcel. This is the only declared constructor,
     * so Gson builds instances without invoking one.
     */
    protected UnitModel(Parcel in) {
        status = in.readString();
        message = in.readString();
    }

    /**
     * Android finds this field by the exact name CREATOR. newArray returns slots filled with null.
     */
    public static final Creator<UnitModel> CREATOR = new Creator<UnitModel>() {
        @Override
        public UnitModel createFromParcel(Parcel in) {
            return new UnitModel(in);
        }

        @Override
        public UnitModel[] newArray(int size) {
            return new UnitModel[size];
        }
    };

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * The field and its element class share the name unit. Java keeps type and variable names
         * apart, so ArrayList<unit> unit compiles, with the bare name meaning the field in
         * expressions and the class in type positions. Gson's default naming binds the field to
         * the key "unit", and it is null if that key is absent.
         */
        private ArrayList<unit> unit;

        public ArrayList<unit> getUnit() {
            return unit;
        }

        public void setUnit(ArrayList<unit> unit) {
            this.unit = unit;
        }

        public static class unit{
            @Expose
            @SerializedName("route_unit")
            private String route_unit;
            @Expose
            @SerializedName("unit_office_address")
            private String unit_office_address;
            /**
             * one_time_vendor and unit_status are Strings too, so a JSON true or 1 arrives as
             * "true" or "1". Callers compare text, not booleans or numbers.
             */
            @Expose
            @SerializedName("one_time_vendor")
            private String one_time_vendor;
            @Expose
            @SerializedName("unit_status")
            private String unit_status;
            @Expose
            @SerializedName("state_id")
            private String state_id;
            @Expose
            @SerializedName("unit_nick")
            private String unit_nick;
            @Expose
            @SerializedName("unit_full_name")
            private String unit_full_name;
            @Expose
            @SerializedName("unit_sap_name")
            private String unit_sap_name;
            @Expose
            @SerializedName("unit_name")
            private String unit_name;
            @Expose
            @SerializedName("unit_code")
            private String unit_code;
            @Expose
            @SerializedName("unit_id")
            private String unit_id;

            /**
             * The getters and setters keep the snake_case field names. Each getter returns null
             * when the row lacked that key.
             */
            public String getUnit_id() {
                return unit_id;
            }

            public void setUnit_id(String unit_id) {
                this.unit_id = unit_id;
            }

            public String getUnit_code() {
                return unit_code;
            }

            public void setUnit_code(String unit_code) {
                this.unit_code = unit_code;
            }

            public String getUnit_name() {
                return unit_name;
            }

            public void setUnit_name(String unit_name) {
                this.unit_name = unit_name;
            }

            public String getUnit_sap_name() {
                return unit_sap_name;
            }

            public void setUnit_sap_name(String unit_sap_name) {
                this.unit_sap_name = unit_sap_name;
            }

            public String getUnit_full_name() {
                return unit_full_name;
            }

            public void setUnit_full_name(String unit_full_name) {
                this.unit_full_name = unit_full_name;
            }

            public String getUnit_nick() {
                return unit_nick;
            }

            public void setUnit_nick(String unit_nick) {
                this.unit_nick = unit_nick;
            }

            public String getState_id() {
                return state_id;
            }

            public void setState_id(String state_id) {
                this.state_id = state_id;
            }

            public String getUnit_status() {
                return unit_status;
            }

            public void setUnit_status(String unit_status) {
                this.unit_status = unit_status;
            }

            public String getRoute_unit() {
                return route_unit;
            }

            public void setRoute_unit(String route_unit) {
                this.route_unit = route_unit;
            }

            public String getOne_time_vendor() {
                return one_time_vendor;
            }

            public void setOne_time_vendor(String one_time_vendor) {
                this.one_time_vendor = one_time_vendor;
            }

            public String getUnit_office_address() {
                return unit_office_address;
            }

            public void setUnit_office_address(String unit_office_address) {
                this.unit_office_address = unit_office_address;
            }
        }
    }

    /**
     * Returns zero because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads. A null value is written and read back as
        // null.
        dest.writeString(status);
        dest.writeString(message);
    }
}
