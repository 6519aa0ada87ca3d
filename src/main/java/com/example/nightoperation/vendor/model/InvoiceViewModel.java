/*
 * Gson maps the reply into three levels. The outer level holds status, message and data. The Data
 * block holds the year and deduction figures, and BillingData holds the contractor, vehicle, route
 * and contract fields of the bill. Every value is kept as a String, so callers parse amounts and
 * counts themselves, and any key absent from the reply leaves its field null.
 */
package com.example.nightoperation.vendor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of invoiceview: data.BillingData, one month's bill of a contract (null when there is
 * none; gross_amount and total_deduction are decimals), and the bill's year and deductions.
 */
public class InvoiceViewModel {
    /**
     * Read by Gson but given no getters here.
     */
    String status;
    String message;
    /**
     * Null when the reply has no data key, so callers must check it before reaching BillingData.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @Expose
        @SerializedName("BillingData")
        private BillingData billingData;
        /**
         * The key is spelled finencialbillYear exactly as sent. Changing the annotation value
         * would leave the field null.
         */
        @Expose
        @SerializedName("finencialbillYear")
        private String finencialbillYear;
        /**
         * missPunchDays and missPunchDedAmt arrive as strings, so any arithmetic use needs parsing
         * and a null check.
         */
        @Expose
        @SerializedName("missPunchDays")
        private String missPunchDays;
        @Expose
        @SerializedName("missPunchDedAmt")
        private String missPunchDedAmt;
        /**
         * The key casusalDedDasys is matched letter for letter, so it must keep this spelling to
         * bind.
         */
        @Expose
        @SerializedName("casusalDedDasys")
        private String casusalDedDasys;
        @Expose
        @SerializedName("casusalDedAmt")
        private String casusalDedAmt;

        public BillingData getBillingData() {
            return billingData;
        }

        public String getFinencialbillYear() {
            return finencialbillYear;
        }

        public String getMissPunchDays() {
            return missPunchDays;
        }

        public String getMissPunchDedAmt() {
            return missPunchDedAmt;
        }

        public String getCasusalDedDasys() {
            return casusalDedDasys;
        }

        public String getCasusalDedAmt() {
            return casusalDedAmt;
        }

        /**
         * A single flat bill row. Every field is a String bound by its snake_case key, and none
         * has a setter, so only Gson fills it.
         */
        public static class BillingData {
            @Expose
            @SerializedName("taxi_contractor_name")
            private String taxiContractorName;
            /**
             * pan_no and gst_no are kept verbatim; nothing here checks their format.
             */
            @Expose
            @SerializedName("pan_no")
            private String panNo;
            @Expose
            @SerializedName("sap_code")
            private String sapCode;
            @Expose
            @SerializedName("gst_no")
            private String gstNo;
            @Expose
            @SerializedName("contact_no")
            private String contactNo;
            @Expose
            @SerializedName("email")
            private String email;
            @Expose
            @SerializedName("address1")
            private String address1;
            @Expose
            @SerializedName("address2")
            private String address2;
            @Expose
            @SerializedName("taxi_number")
            private String taxiNumber;
            @Expose
            @SerializedName("taxi_type")
            private String taxiType;
            @Expose
            @SerializedName("city")
            private String city;
            @Expose
            @SerializedName("state")
            private String state;
            @Expose
            @SerializedName("taxi_hire_type")
            private String taxiHireType;
            /**
             * taxi_bill_month_year is held as the server's text and is not parsed into a date.
             */
            @Expose
            @SerializedName("taxi_bill_month_year")
            private String taxiBillMonthYear;
            /**
             * id, like every key here, arrives as a String even if it is sent as a JSON number,
             * because Gson converts numbers for String fields.
             */
            @Expose
            @SerializedName("id")
            private String id;
            @Expose
            @SerializedName("created_date")
            private String createdDate;
            @Expose
            @SerializedName("route_code")
            private String routeCode;
            @Expose
            @SerializedName("route_description")
            private String routeDescription;
            /**
             * contract_type is plain text from the server; nothing here limits it to a fixed set
             * of values.
             */
            @Expose
            @SerializedName("contract_type")
            private String contractType;
            /**
             * contract_rate, km_per_day and no_of_days are strings, so computing with them needs
             * parsing first. For example, Double.parseDouble("12.5") gives 12.5.
             */
            @Expose
            @SerializedName("contract_rate")
            private String contractRate;
            @Expose
            @SerializedName("km_per_day")
            private String kmPerDay;
            @Expose
            @SerializedName("no_of_days")
            private String noOfDays;
            /**
             * gross_amount and total_deduction come as decimal text such as "1500.50". Parse them
             * with Double or BigDecimal rather than Integer, which would throw
             * NumberFormatException.
             */
            @Expose
            @SerializedName("gross_amount")
            private String grossAmount;
            @Expose
            @SerializedName("total_deduction")
            private String totalDeduction;

            public String getTaxiContractorName() {
                return taxiContractorName;
            }

            public String getPanNo() {
                return panNo;
            }

            public String getSapCode() {
                return sapCode;
            }

            public String getGstNo() {
                return gstNo;
            }

            public String getContactNo() {
                return contactNo;
            }

            public String getEmail() {
                return email;
            }

            public String getAddress1() {
                return address1;
            }

            public String getAddress2() {
                return address2;
            }

            public String getTaxiNumber() {
                return taxiNumber;
            }

            public String getTaxiType() {
                return taxiType;
            }

            public String getCity() {
                return city;
            }

            public String getState() {
                return state;
            }

            public String getTaxiHireType() {
                return taxiHireType;
            }

            public String getTaxiBillMonthYear() {
                return taxiBillMonthYear;
            }

            public String getId() {
                return id;
            }

            public String getCreatedDate() {
                return createdDate;
            }

            public String getRouteCode() {
                return routeCode;
            }

            public String getRouteDescription() {
                return routeDescription;
            }

            public String getContractType() {
                return contractType;
            }

            public String getContractRate() {
                return contractRate;
            }

            public String getKmPerDay() {
                return kmPerDay;
            }

            public String getNoOfDays() {
                return noOfDays;
            }

            public String getGrossAmount() {
                return grossAmount;
            }

            public String getTotalDeduction() {
                return totalDeduction;
            }
        }
    }
}
