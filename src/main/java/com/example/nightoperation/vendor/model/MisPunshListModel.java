/*
 * Models a JSON response whose data object wraps a list of DataF rows, each holding route, plant
 * and state names plus per-month counts, all as Strings. Gson fills the rows by their
 * @SerializedName keys, which mix lowercase ("route_id") and capitalised ("City_upc",
 * "Total_punched_required") forms and must match case exactly. As a Parcelable, only status and
 * message are written and read, in that order, so a copy rebuilt through CREATOR has data null.
 */
package com.example.nightoperation.vendor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The only declared constructor takes a Parcel, so Gson creates instances without calling a
 * constructor and leaves unmatched fields null.
 */
public class MisPunshListModel implements Parcelable {
    String status;
    String message;
    /**
     * This field is not parceled and exists only on the Gson-built instance or after setData.
     */
    private Data data;

    /**
     * The read order, status then message, must match writeToParcel or the two values swap.
     */
    protected MisPunshListModel(Parcel in) {
        status = in.readString();
        message = in.readString();
    }

    /**
     * Must stay public, static and named CREATOR for Android to unparcel this type.
     */
    public static final Creator<MisPunshListModel> CREATOR = new Creator<MisPunshListModel>() {
        @Override
        public MisPunshListModel createFromParcel(Parcel in) {
            return new MisPunshListModel(in);
        }

        @Override
        public MisPunshListModel[] newArray(int size) {
            return new MisPunshListModel[size];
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

    /**
     * Holds only the inner list, bound by Gson's default naming to the key "data". It is null if
     * that key is absent.
     */
    public static class Data {
        private ArrayList<DataF> data;

        public ArrayList<DataF> getData() {
            return data;
        }

        public void setData(ArrayList<DataF> data) {
            this.data = data;
        }

        /**
         * Counts such as Total_punched_required, Missed_dispatch and Absent are Strings, so
         * comparing them as text misorders them: "9".compareTo("10") is positive, which puts "9"
         * after "10". Parse them with Integer.parseInt first, which throws on empty or non-numeric
         * text.
         */
        public static class DataF {
            @Expose
            @SerializedName("route_id")
            private String routeId;
            /**
             * Gson matching is case-sensitive. This key is "City_upc", while InvoiceModel.DataF
             * binds the lowercase "city_upc", so a response sending the lowercase form here would
             * leave cityUpc null.
             */
            @Expose
            @SerializedName("City_upc")
            private String cityUpc;
            @Expose
            @SerializedName("Route_type")
            private String routeType;
            @Expose
            @SerializedName("Route_code")
            private String routeCode;
            @Expose
            @SerializedName("Route_name")
            private String routeName;
            @Expose
            @SerializedName("Plant_name")
            private String plantName;
            @Expose
            @SerializedName("State_name")
            private String stateName;
            /**
             * Year and Month are kept as raw strings with no parsing or range check, so any text
             * the server sends is accepted.
             */
            @Expose
            @SerializedName("Year")
            private String year;
            @Expose
            @SerializedName("Month")
            private String month;
            @Expose
            @SerializedName("Total_punched_required")
            private String totalPunchedRequired;
            @Expose
            @SerializedName("Missed_drop_point")
            private String missedDropPoint;
            @Expose
            @SerializedName("Missed_dispatch")
            private String missedDispatch;
            @Expose
            @SerializedName("Absent")
            private String absent;
            @Expose
            @SerializedName("Punched_till_date")
            private String punchedTillDate;
            @Expose
            @SerializedName("Drop_point")
            private String dropPoint;

            /**
             * These are plain accessors with no validation. Each getter returns null when its key
             * was missing from the row.
             */
            public String getRouteId() {
                return routeId;
            }

            public void setRouteId(String routeId) {
                this.routeId = routeId;
            }

            public String getStateName() {
                return stateName;
            }

            public void setStateName(String stateName) {
                this.stateName = stateName;
            }

            public String getPlantName() {
                return plantName;
            }

            public void setPlantName(String plantName) {
                this.plantName = plantName;
            }

            public String getRouteName() {
                return routeName;
            }

            public void setRouteName(String routeName) {
                this.routeName = routeName;
            }

            public String getRouteCode() {
                return routeCode;
            }

            public void setRouteCode(String routeCode) {
                this.routeCode = routeCode;
            }

            public String getRouteType() {
                return routeType;
            }

            public void setRouteType(String routeType) {
                this.routeType = routeType;
            }

            public String getCityUpc() {
                return cityUpc;
            }

            public void setCityUpc(String cityUpc) {
                this.cityUpc = cityUpc;
            }

            public String getDropPoint() {
                return dropPoint;
            }

            public void setDropPoint(String dropPoint) {
                this.dropPoint = dropPoint;
            }

            public String getPunchedTillDate() {
                return punchedTillDate;
            }

            public void setPunchedTillDate(String punchedTillDate) {
                this.punchedTillDate = punchedTillDate;
            }

            /**
             * Returned as sent, so a JSON number such as 3 comes back as "3".
             */
            public String getAbsent() {
                return absent;
            }

            public void setAbsent(String absent) {
                this.absent = absent;
            }

            public String getMissedDispatch() {
                return missedDispatch;
            }

            public void setMissedDispatch(String missedDispatch) {
                this.missedDispatch = missedDispatch;
            }

            public String getMissedDropPoint() {
                return missedDropPoint;
            }

            public void setMissedDropPoint(String missedDropPoint) {
                this.missedDropPoint = missedDropPoint;
            }

            public String getTotalPunchedRequired() {
                return totalPunchedRequired;
            }

            public void setTotalPunchedRequired(String totalPunchedRequired) {
                this.totalPunchedRequired = totalPunchedRequired;
            }

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }
        }
    }

    /**
     * Returns zero because no file descriptors are flattened.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the Parcel constructor. A null status or message round-trips as null.
        dest.writeString(status);
        dest.writeString(message);
    }
}
