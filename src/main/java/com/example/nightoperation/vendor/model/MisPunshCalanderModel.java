/*
 * Gson model for one route's attendance month. MisPunshCalanderModel.getData() gives the month
 * header (month_year, route_name, month_day_count) and five lists, one per row kind: reasons,
 * present days, absent days and the two miss-punch kinds. Every value arrives as text. A caller
 * must parse month_day_count and the "yyyy-MM-dd" dates, and must treat an absent list as null
 * rather than empty.
 */
package com.example.nightoperation.vendor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of calenderview: one route's month (month_day_count days) with its present, absent,
 * regularised ("MP") and missed ("M") punches, dates as "yyyy-MM-dd", and the reasons a missed
 * punch can be regularised with. data is null when there is nothing for the month.
 */
public class MisPunshCalanderModel {
    /**
     * These have no getters, so only this package can read the reply's status and message.
     */
    String status;
    String message;
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @Expose
        @SerializedName("month_year")
        private String month_year;
        @Expose
        @SerializedName("route_name")
        private String route_name;
        /**
         * Kept as text. For example, "31" must be parsed before it can size a 31-cell month grid.
         */
        @Expose
        @SerializedName("month_day_count")
        private String month_day_count;
        private ArrayList<reasonmaster_data> reasonmaster_data;
        private ArrayList<present_data> present_data;
        private ArrayList<absent_data> absent_data;
        private ArrayList<misspunch_m_data> misspunch_m_data;
        private ArrayList<misspunch_data> misspunch_data;

        public String getMonth_year() {
            return month_year;
        }

        public String getRoute_name() {
            return route_name;
        }

        public String getMonth_day_count() {
            return month_day_count;
        }

        /**
         * Returns the list itself, not a copy, so changes by a caller are visible to every other
         * holder of this Data.
         */
        public ArrayList<reasonmaster_data> getReasonmaster_data() {
            return reasonmaster_data;
        }

        public ArrayList<present_data> getPresent_data() {
            return present_data;
        }

        public ArrayList<absent_data> getAbsent_data() {
            return absent_data;
        }

        public ArrayList<misspunch_m_data> getMisspunch_m_data() {
            return misspunch_m_data;
        }

        public ArrayList<misspunch_data> getMisspunch_data() {
            return misspunch_data;
        }

        /**
         * One selectable reason. id is what identifies the chosen reason, and attenReason is its
         * display text.
         */
        public static class reasonmaster_data {
            @Expose
            @SerializedName("id")
            private String id;
            @Expose
            @SerializedName("atten_reason")
            private String attenReason;

            public String getId() {
                return id;
            }

            public String getAttenReason() {
                return attenReason;
            }
        }

        /**
         * One present day. publDate keeps the JSON "publ_date" value, and droppingPoint is text
         * from the reply.
         */
        public static class present_data {
            @Expose
            @SerializedName("publ_date")
            private String publDate;
            @Expose
            @SerializedName("dropping_point")
            private String droppingPoint;

            public String getPublDate() {
                return publDate;
            }

            public String getDroppingPoint() {
                return droppingPoint;
            }
        }

        /**
         * An absent day carries only its date, under the key "date" rather than "publ_date".
         */
        public static class absent_data {
            @Expose
            @SerializedName("date")
            private String date;

            public String getDate() {
                return date;
            }
        }

        /**
         * A miss-punch row with just an id and a date. Its getter keeps the snake_case name
         * getPubl_date, unlike present_data.
         */
        public static class misspunch_m_data {
            @Expose
            @SerializedName("id")
            private String id;
            @Expose
            @SerializedName("publ_date")
            private String publ_date;

            public String getId() {
                return id;
            }

            public String getPubl_date() {
                return publ_date;
            }
        }

        /**
         * A miss-punch row that also carries droppingTo. Its id is a String like the others.
         */
        public static class misspunch_data {
            @Expose
            @SerializedName("id")
            private String id;
            @Expose
            @SerializedName("publ_date")
            private String publDate;
            @Expose
            @SerializedName("dropping_to")
            private String droppingTo;

            public String getId() {
                return id;
            }

            public String getPublDate() {
                return publDate;
            }

            public String getDroppingTo() {
                return droppingTo;
            }
        }
    }
}
