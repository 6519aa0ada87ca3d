/*
 * Models a JSON response envelope with a status, a message and a Data object, where Data holds a
 * billing start value and an inner "data" array that Gson maps into DataF rows. Each DataF row is
 * a flat set of String fields bound to snake_case keys through @SerializedName. Nothing here
 * validates or converts values, so every id, cost and date reaches callers as a String, or as null
 * when the key is absent. The class is Parcelable, but writeToParcel and the Parcel constructor
 * carry only status and message, in that order, so an instance rebuilt through CREATOR has data
 * null.
 */
package com.example.nightoperation.vendor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The only declared constructor takes a Parcel, so there is no no-arg constructor. Gson therefore
 * allocates instances without running any constructor, and fields it finds no key for stay null.
 */
public class InvoiceModel implements Parcelable {
    String status;
    String message;
    /**
     * This field is never written to or read from a Parcel. It lives only on the instance Gson
     * produced or on one given a value through setData.
     */
    private Data data;

    /**
     * Reads status first, then message, the same order writeToParcel writes them. Swapping either
     * side would put the message text into status and the status text into message.
     */
    protected InvoiceModel(Parcel in) {
        status = in.readString();
        message = in.readString();
    }

    /**
     * Android looks up this public static field by the exact name CREATOR when unparceling.
     * Renaming or removing it makes reading an InvoiceModel from a Bundle or Intent fail at run
     * time.
     */
    public static final Creator<InvoiceModel> CREATOR = new Creator<InvoiceModel>() {
        @Override
        public InvoiceModel createFromParcel(Parcel in) {
            return new InvoiceModel(in);
        }

        @Override
        public InvoiceModel[] newArray(int size) {
            // Returns an array of the requested length filled with null; the Parcel code fills the
            // slots afterwards.
            return new InvoiceModel[size];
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

    /**
     * Returns null when the response had no "data" key or it was JSON null, so callers should
     * check before reaching into Data.
     */
    public Data getData() {
        return data;
    }

    /**
     * Stores the reference it is given without copying it, so later changes to that Data object
     * show through getData.
     */
    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Wrapper for the object under the outer "data" key: a billing start value plus the list of
     * rows from its own inner "data" array.
     */
    public static class Data {
        String BillingstartDate;

        public String getBillingstartDate() {
            return BillingstartDate;
        }

        public void setBillingstartDate(String billingstartDate) {
            BillingstartDate = billingstartDate;
        }

        /**
         * Filled from the inner "data" JSON array, with elements in the same order as the array.
         * The field is null when the key is missing and an empty list when the array is [].
         */
        private ArrayList<DataF> data;

        public ArrayList<DataF> getData() {
            return data;
        }

        public void setData(ArrayList<DataF> data) {
            this.data = data;
        }

        /**
         * One row of the inner array. Every field is a String even where the key names a cost or a
         * date, because Gson's String adapter turns a JSON number such as 1500 into "1500". A key
         * absent from a row leaves its field null.
         */
        public static class DataF {
            @Expose
            @SerializedName("contract_id")
            private String contractId;
            @Expose
            @SerializedName("route_type")
            private String routeType;
            @Expose
            @SerializedName("last_action_by_role")
            private String lastActionByRole;
            @Expose
            @SerializedName("city_upc")
            private String cityUpc;
            @Expose
            @SerializedName("approval_status")
            private String approvalStatus;
            @Expose
            @SerializedName("vendor_sap_code")
            private String vendorSapCode;
            /**
             * basic_cost and cost_per_copy arrive as text. For example, a basicCost of "12.50"
             * needs Double.parseDouble or new BigDecimal before any summing, and an empty or
             * non-numeric value throws NumberFormatException at that step.
             */
            @Expose
            @SerializedName("basic_cost")
            private String basicCost;
            @Expose
            @SerializedName("vendor_id")
            private String vendorId;
            /**
             * The key "vechile_billing_type" must stay spelled exactly as the response sends it.
             * Any other spelling leaves vechileBillingType null.
             */
            @Expose
            @SerializedName("vechile_billing_type")
            private String vechileBillingType;
            @Expose
            @SerializedName("contract_type")
            private String contractType;
            @Expose
            @SerializedName("contract_status")
            private String contractStatus;
            @Expose
            @SerializedName("cost_per_copy")
            private String costPerCopy;
            @Expose
            @SerializedName("driver_name")
            private String driverName;
            @Expose
            @SerializedName("driver_contact_no")
            private String driverContactNo;
            @Expose
            @SerializedName("driver_id")
            private String driverId;
            @Expose
            @SerializedName("vechile_no")
            private String vechileNo;
            @Expose
            @SerializedName("route_desc")
            private String routeDesc;
            @Expose
            @SerializedName("route_code")
            private String routeCode;
            @Expose
            @SerializedName("route_id")
            private String routeId;
            @Expose
            @SerializedName("plant_id")
            private String plantId;
            @Expose
            @SerializedName("unit_id")
            private String unitId;
            @Expose
            @SerializedName("state_id")
            private String stateId;
            @Expose
            @SerializedName("taxi_number")
            private String taxiNumber;
            /**
             * Start and end dates are raw strings in whatever format the server sends. Comparing
             * them as text orders them correctly only when the format puts the year first and uses
             * fixed-width parts.
             */
            @Expose
            @SerializedName("contract_start_date")
            private String contractStartDate;
            @Expose
            @SerializedName("contract_end_date")
            private String contractEndDate;
            @Expose
            @SerializedName("taxi_running_type")
            private String taxiRunningType;
            @Expose
            @SerializedName("state_name")
            private String stateName;
            @Expose
            @SerializedName("unit_code")
            private String unitCode;
            @Expose
            @SerializedName("unit_sap_name")
            private String unitSapName;
            @Expose
            @SerializedName("unit_full_name")
            private String unitFullName;
            @Expose
            @SerializedName("plant_sap_name")
            private String plantSapName;
            @Expose
            @SerializedName("plant_full_name")
            private String plantFullName;
            @Expose
            @SerializedName("vendor_first_name")
            private String vendorFirstName;
            @Expose
            @SerializedName("vendor_contact_number")
            private String vendorContactNumber;
            @Expose
            @SerializedName("vendor_email")
            private String vendorEmail;


            /**
             * The accessors from here on are plain field reads and writes with no checks. Their
             * order differs from the field order, which has no effect on Gson or on the Parcel.
             */
            public String getContractId() {
                return contractId;
            }

            public void setContractId(String contractId) {
                this.contractId = contractId;
            }

            public String getStateId() {
                return stateId;
            }

            public void setStateId(String stateId) {
                this.stateId = stateId;
            }

            public String getUnitId() {
                return unitId;
            }

            public void setUnitId(String unitId) {
                this.unitId = unitId;
            }

            public String getPlantId() {
                return plantId;
            }

            public void setPlantId(String plantId) {
                this.plantId = plantId;
            }

            public String getRouteId() {
                return routeId;
            }

            public void setRouteId(String routeId) {
                this.routeId = routeId;
            }

            public String getRouteCode() {
                return routeCode;
            }

            public void setRouteCode(String routeCode) {
                this.routeCode = routeCode;
            }

            public String getRouteDesc() {
                return routeDesc;
            }

            public void setRouteDesc(String routeDesc) {
                this.routeDesc = routeDesc;
            }

            public String getDriverName() {
                return driverName;
            }

            public void setDriverName(String driverName) {
                this.driverName = driverName;
            }

            public String getDriverContactNo() {
                return driverContactNo;
            }

            public void setDriverContactNo(String driverContactNo) {
                this.driverContactNo = driverContactNo;
            }

            public String getDriverId() {
                return driverId;
            }

            public void setDriverId(String driverId) {
                this.driverId = driverId;
            }

            public String getVechileNo() {
                return vechileNo;
            }

            public void setVechileNo(String vechileNo) {
                this.vechileNo = vechileNo;
            }

            public String getCostPerCopy() {
                return costPerCopy;
            }

            public void setCostPerCopy(String costPerCopy) {
                this.costPerCopy = costPerCopy;
            }

            public String getContractStatus() {
                return contractStatus;
            }

            public void setContractStatus(String contractStatus) {
                this.contractStatus = contractStatus;
            }

            public String getContractType() {
                return contractType;
            }

            public void setContractType(String contractType) {
                this.contractType = contractType;
            }

            public String getVechileBillingType() {
                return vechileBillingType;
            }

            public void setVechileBillingType(String vechileBillingType) {
                this.vechileBillingType = vechileBillingType;
            }

            public String getVendorId() {
                return vendorId;
            }

            public void setVendorId(String vendorId) {
                this.vendorId = vendorId;
            }

            /**
             * Returns the text exactly as received, for example "12.50" or "". Callers parse it
             * themselves.
             */
            public String getBasicCost() {
                return basicCost;
            }

            public void setBasicCost(String basicCost) {
                this.basicCost = basicCost;
            }

            public String getVendorSapCode() {
                return vendorSapCode;
            }

            public void setVendorSapCode(String vendorSapCode) {
                this.vendorSapCode = vendorSapCode;
            }

            public String getApprovalStatus() {
                return approvalStatus;
            }

            public void setApprovalStatus(String approvalStatus) {
                this.approvalStatus = approvalStatus;
            }

            public String getCityUpc() {
                return cityUpc;
            }

            public void setCityUpc(String cityUpc) {
                this.cityUpc = cityUpc;
            }

            public String getRouteType() {
                return routeType;
            }

            public void setRouteType(String routeType) {
                this.routeType = routeType;
            }

            public String getLastActionByRole() {
                return lastActionByRole;
            }

            public void setLastActionByRole(String lastActionByRole) {
                this.lastActionByRole = lastActionByRole;
            }

            public String getTaxiNumber() {
                return taxiNumber;
            }

            public void setTaxiNumber(String taxiNumber) {
                this.taxiNumber = taxiNumber;
            }

            public String getContractStartDate() {
                return contractStartDate;
            }

            public void setContractStartDate(String contractStartDate) {
                this.contractStartDate = contractStartDate;
            }

            public String getContractEndDate() {
                return contractEndDate;
            }

            public void setContractEndDate(String contractEndDate) {
                this.contractEndDate = contractEndDate;
            }

            public String getTaxiRunningType() {
                return taxiRunningType;
            }

            public void setTaxiRunningType(String taxiRunningType) {
                this.taxiRunningType = taxiRunningType;
            }

            public String getStateName() {
                return stateName;
            }

            public void setStateName(String stateName) {
                this.stateName = stateName;
            }

            public String getUnitCode() {
                return unitCode;
            }

            public void setUnitCode(String unitCode) {
                this.unitCode = unitCode;
            }

            public String getUnitSapName() {
                return unitSapName;
            }

            public void setUnitSapName(String unitSapName) {
                this.unitSapName = unitSapName;
            }

            public String getUnitFullName() {
                return unitFullName;
            }

            public void setUnitFullName(String unitFullName) {
                this.unitFullName = unitFullName;
            }

            public String getPlantSapName() {
                return plantSapName;
            }

            public void setPlantSapName(String plantSapName) {
                this.plantSapName = plantSapName;
            }

            public String getPlantFullName() {
                return plantFullName;
            }

            public void setPlantFullName(String plantFullName) {
                this.plantFullName = plantFullName;
            }

            /**
             * The vendor name, contact number and email are passed through unchanged. Nothing here
             * checks their format or whether they are empty.
             */
            public String getVendorFirstName() {
                return vendorFirstName;
            }

            public void setVendorFirstName(String vendorFirstName) {
                this.vendorFirstName = vendorFirstName;
            }

            public String getVendorContactNumber() {
                return vendorContactNumber;
            }

            public void setVendorContactNumber(String vendorContactNumber) {
                this.vendorContactNumber = vendorContactNumber;
            }

            public String getVendorEmail() {
                return vendorEmail;
            }

            public void setVendorEmail(String vendorEmail) {
                this.vendorEmail = vendorEmail;
            }
        }
    }

    /**
     * Returns zero because the flattened form holds no file descriptors; only two strings are
     * written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the read order in the Parcel constructor. writeString accepts null, and
        // readString then returns null, so a missing status or message round-trips as null.
        dest.writeString(status);
        dest.writeString(message);
    }
}
