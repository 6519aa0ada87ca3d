/*
 * Holds the response of a bid-edit request: a status string, a message and a nested Data object
 * that carries a bid id and one TaxiQuoteBidDetails record of vehicle, driver, document, cost and
 * approval fields. The nested classes are plain holders that Gson fills through reflection. Each
 * @SerializedName ties a field to its JSON key, and the classes have no logic of their own. The
 * outer class also implements Parcelable so it can be passed in an Android Bundle or Intent, but
 * only status and message travel through the parcel. Callers reach values through
 * getData().getTaxiQuoteBidDetails() and must check each step for null, because absent JSON keys
 * leave fields null.
 */
package com.example.nightoperation.vendor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The outer fields carry no Gson annotations, so Gson matches them by field name to the keys
 * status, message and data. A Gson built with excludeFieldsWithoutExposeAnnotation would skip them
 * and leave them null.
 */
public class BidEditViewModel implements Parcelable {
    String status;
    String message;

    private Data data;

    /**
     * Used only by CREATOR. Reads must follow the exact order that writeToParcel writes, status
     * then message, because swapping or inserting a read shifts every later value. readString
     * gives back null where null was written, so null fields survive the round trip.
     */
    protected BidEditViewModel(Parcel in) {
        status = in.readString();
        message = in.readString();
    }

    /**
     * Writes status then message. Adding a field means writing it here and reading it at the same
     * position in the Parcel constructor; otherwise every value read after it is misaligned.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(message);
    }

    /**
     * Zero means the parcel holds no file descriptors; only strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by reflection when unmarshalling, so it must stay public,
     * static, final and named CREATOR. createFromParcel hands the parcel to the protected
     * constructor, and newArray only allocates an array of nulls for typed array reads.
     */
    public static final Creator<BidEditViewModel> CREATOR = new Creator<BidEditViewModel>() {
        @Override
        public BidEditViewModel createFromParcel(Parcel in) {
            return new BidEditViewModel(in);
        }

        @Override
        public BidEditViewModel[] newArray(int size) {
            return new BidEditViewModel[size];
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
     * Returns null when the JSON had no data key or data was null, and always null on an instance
     * rebuilt from a Parcel.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Gson maps its two fields by their names, so the JSON object must use the keys
     * TaxiQuoteBidDetails and bidId in that exact case.
     */
    public static class Data {

        /**
         * The field has the same name as its nested type. Java keeps type names and field names
         * apart, so the declaration still resolves to the class below, and the field name is also
         * the JSON key Gson looks for.
         */
        private TaxiQuoteBidDetails TaxiQuoteBidDetails;
        /**
         * bidId is a String, so Gson's string adapter reads a numeric JSON value such as 42 as
         * "42".
         */
        private String bidId;

        public TaxiQuoteBidDetails getTaxiQuoteBidDetails() {
            return TaxiQuoteBidDetails;
        }

        public void setTaxiQuoteBidDetails(TaxiQuoteBidDetails TaxiQuoteBidDetails) {
            this.TaxiQuoteBidDetails = TaxiQuoteBidDetails;
        }

        public String getBidId() {
            return bidId;
        }

        public void setBidId(String bidId) {
            this.bidId = bidId;
        }

        public static class TaxiQuoteBidDetails {

            @Expose
            @SerializedName("id")
            private String id;
            @Expose
            @SerializedName("taxi_requisition_id")
            private String taxiRequisitionId;
            @Expose
            @SerializedName("route_id")
            private String routeId;
            /**
             * Gson compares key strings character for character with the JSON, so this field is
             * filled only from the exact key taxi_registation_no. Editing the string without the
             * same change in the JSON leaves the field null.
             */
            @Expose
            @SerializedName("taxi_registation_no")
            private String taxiRegistationNo;
            @Expose
            @SerializedName("taxi_registation_date")
            private String taxiRegistationDate;
            @Expose
            @SerializedName("taxi_type")
            private String taxiType;
            /**
             * Numeric-looking values such as capacity, cost and mileage are Strings. Gson's string
             * adapter accepts a JSON number and keeps its text, so 40 arrives as "40" and 40.5 as
             * "40.5", and callers must parse them before doing arithmetic.
             */
            @Expose
            @SerializedName("capicity_in_copies")
            private String capicityInCopies;
            /**
             * Object-typed fields take whatever JSON shape arrives: a string stays a String, a
             * number becomes a Double, a boolean becomes a Boolean, an object becomes a
             * LinkedTreeMap and an array becomes an ArrayList, while JSON null leaves the field
             * null.
             */
            @Expose
            @SerializedName("additional_cap_descr")
            private Object additionalCapDescr;
            @Expose
            @SerializedName("fule_type")
            private String fuleType;
            @Expose
            @SerializedName("make_year")
            private String makeYear;
            @Expose
            @SerializedName("milage")
            private String milage;
            @Expose
            @SerializedName("taxi_hire_type")
            private String taxiHireType;
            @Expose
            @SerializedName("competitor_name")
            private String competitorName;
            @Expose
            @SerializedName("other_vendor_name")
            private String otherVendorName;
            @Expose
            @SerializedName("driver_phone_android")
            private String driverPhoneAndroid;
            @Expose
            @SerializedName("vechile_cost")
            private String vechileCost;
            @Expose
            @SerializedName("basic_cost")
            private String basicCost;
            /**
             * Declared as Object like additionalCapDescr. A toll_tax sent as 25 is read as Double
             * 25.0, whose toString gives "25.0", while the same value sent as "25" stays the
             * String "25", so code that shows or parses it must handle both forms.
             */
            @Expose
            @SerializedName("toll_tax")
            private Object tollTax;
            /**
             * total_cost is also Object, while basic_cost and vechile_cost above are String, so
             * combining these values needs separate handling for each type.
             */
            @Expose
            @SerializedName("total_cost")
            private Object totalCost;
            @Expose
            @SerializedName("driver_name")
            private String driverName;
            @Expose
            @SerializedName("driver_contact_no")
            private String driverContactNo;
            @Expose
            @SerializedName("licence_no")
            private String licenceNo;
            @Expose
            @SerializedName("expiry_date")
            private String expiryDate;
            @Expose
            @SerializedName("d_licence_copy")
            private String dLicenceCopy;
            @Expose
            @SerializedName("v_rc_no")
            private String vRcNo;
            @Expose
            @SerializedName("v_rc_copy")
            private String vRcCopy;
            @Expose
            @SerializedName("v_insurance_no")
            private String vInsuranceNo;
            @Expose
            @SerializedName("v_insurance_copy")
            private String vInsuranceCopy;
            @Expose
            @SerializedName("ins_validity_start_date")
            private String insValidityStartDate;
            @Expose
            @SerializedName("ins_validity_end_date")
            private String insValidityEndDate;
            @Expose
            @SerializedName("puc_no")
            private String pucNo;
            @Expose
            @SerializedName("puc_copy")
            private String pucCopy;
            @Expose
            @SerializedName("vendor_id")
            private String vendorId;
            @Expose
            @SerializedName("state_id")
            private String stateId;
            @Expose
            @SerializedName("unit_id")
            private String unitId;
            @Expose
            @SerializedName("created_date")
            private String createdDate;
            /**
             * negociated_cast, the three fix_per fields and cost_per_copy are all Object and
             * follow the same Double-or-String rule.
             */
            @Expose
            @SerializedName("negociated_cast")
            private Object negociatedCast;
            @Expose
            @SerializedName("fix_per_day")
            private Object fixPerDay;
            @Expose
            @SerializedName("fix_per_km")
            private Object fixPerKm;
            @Expose
            @SerializedName("fix_per_month")
            private Object fixPerMonth;
            @Expose
            @SerializedName("cost_per_copy")
            private Object costPerCopy;
            /**
             * The approval, status and cancel flags are plain Strings. Gson does no mapping to
             * booleans or enums, so callers compare the exact text the JSON sends.
             */
            @Expose
            @SerializedName("bid_aprroval_status")
            private String bidAprrovalStatus;
            /**
             * Read from the status key inside the TaxiQuoteBidDetails object. It is independent of
             * the outer BidEditViewModel status, which comes from the top-level key.
             */
            @Expose
            @SerializedName("status")
            private String status;
            @Expose
            @SerializedName("is_cancled")
            private String isCancled;
            /**
             * The three cancled_by fields are Object, so an id sent as a number arrives as a
             * Double; for example, 7 becomes 7.0.
             */
            @Expose
            @SerializedName("cancled_by_id")
            private Object cancledById;
            @Expose
            @SerializedName("cancled_by_name")
            private Object cancledByName;
            @Expose
            @SerializedName("cancled_by_role")
            private Object cancledByRole;
            @Expose
            @SerializedName("quote_approval_status")
            private String quoteApprovalStatus;
            @Expose
            @SerializedName("is_db_edited")
            private String isDbEdited;
            /**
             * otp is Object, so a numeric code arrives as a Double: 4521 becomes 4521.0, and
             * String.valueOf on it gives "4521.0" rather than "4521".
             */
            @Expose
            @SerializedName("otp")
            private Object otp;
            @Expose
            @SerializedName("is_db_edited_by_vendor")
            private String isDbEditedByVendor;
            @Expose
            @SerializedName("apply_as")
            private String applyAs;

            /**
             * These keys use camelCase rather than snake_case, and each string must still match
             * the JSON exactly.
             */
            @Expose
            @SerializedName("stateName")
            private String stateName;
            @Expose
            @SerializedName("unitName")
            private String unitName;
            @Expose
            @SerializedName("plantName")
            private String plantName;
            @Expose
            @SerializedName("routeName")
            private String routeName;
            @Expose
            @SerializedName("routeCode")
            private String routeCode;
            /**
             * Key matching is case-sensitive, so only NoOfDP fills noOfDP and only CITYUPC fills
             * cityupc; variants such as noofdp or cityUpc are ignored and leave the fields null.
             */
            @Expose
            @SerializedName("NoOfDP")
            private String noOfDP;
            @Expose
            @SerializedName("CITYUPC")
            private String cityupc;

            public String getStateName() {
                return stateName;
            }

            public void setStateName(String stateName) {
                this.stateName = stateName;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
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

            public String getNoOfDP() {
                return noOfDP;
            }

            public void setNoOfDP(String noOfDP) {
                this.noOfDP = noOfDP;
            }

            public String getCityupc() {
                return cityupc;
            }

            public void setCityupc(String cityupc) {
                this.cityupc = cityupc;
            }

            /**
             * Reads a field declared further down the class. Java lets methods use fields declared
             * after them, so the position of those declarations does not matter.
             */
            public String getVehicleType() {
                return vehicleType;
            }

            public void setVehicleType(String vehicleType) {
                this.vehicleType = vehicleType;
            }

            /**
             * Distinct from getFuleType. This method returns the value under the key fuleType,
             * while getFuleType returns the one under fule_type, and either can be null
             * independently of the other.
             */
            public String getFuleTypee() {
                return fuleTypee;
            }

            public void setFuleTypee(String fuleTypee) {
                this.fuleTypee = fuleTypee;
            }

            public String getContactNumber() {
                return contactNumber;
            }

            public void setContactNumber(String contactNumber) {
                this.contactNumber = contactNumber;
            }

            @Expose
            @SerializedName("vehicleType")
            private String vehicleType;
            /**
             * The Java name fuleType is already taken by the fule_type field. The two serialized
             * names differ, so Gson accepts both fields in one class.
             */
            @Expose
            @SerializedName("fuleType")
            private String fuleTypee;
            /**
             * contact_number is separate from driver_contact_no and driver_phone_android, and each
             * is filled only from its own key.
             */
            @Expose
            @SerializedName("contact_number")
            private String contactNumber;



            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTaxiRequisitionId() {
                return taxiRequisitionId;
            }

            public void setTaxiRequisitionId(String taxiRequisitionId) {
                this.taxiRequisitionId = taxiRequisitionId;
            }

            public String getRouteId() {
                return routeId;
            }

            public void setRouteId(String routeId) {
                this.routeId = routeId;
            }

            public String getTaxiRegistationNo() {
                return taxiRegistationNo;
            }

            public void setTaxiRegistationNo(String taxiRegistationNo) {
                this.taxiRegistationNo = taxiRegistationNo;
            }

            public String getTaxiRegistationDate() {
                return taxiRegistationDate;
            }

            public void setTaxiRegistationDate(String taxiRegistationDate) {
                this.taxiRegistationDate = taxiRegistationDate;
            }

            public String getTaxiType() {
                return taxiType;
            }

            public void setTaxiType(String taxiType) {
                this.taxiType = taxiType;
            }

            public String getCapicityInCopies() {
                return capicityInCopies;
            }

            public void setCapicityInCopies(String capicityInCopies) {
                this.capicityInCopies = capicityInCopies;
            }

            /**
             * Returns Object, so callers must check for String, Double, Map or List before
             * casting, as described at the field.
             */
            public Object getAdditionalCapDescr() {
                return additionalCapDescr;
            }

            public void setAdditionalCapDescr(Object additionalCapDescr) {
                this.additionalCapDescr = additionalCapDescr;
            }

            public String getFuleType() {
                return fuleType;
            }

            public void setFuleType(String fuleType) {
                this.fuleType = fuleType;
            }

            public String getMakeYear() {
                return makeYear;
            }

            public void setMakeYear(String makeYear) {
                this.makeYear = makeYear;
            }

            public String getMilage() {
                return milage;
            }

            public void setMilage(String milage) {
                this.milage = milage;
            }

            public String getTaxiHireType() {
                return taxiHireType;
            }

            public void setTaxiHireType(String taxiHireType) {
                this.taxiHireType = taxiHireType;
            }

            public String getCompetitorName() {
                return competitorName;
            }

            public void setCompetitorName(String competitorName) {
                this.competitorName = competitorName;
            }

            public String getOtherVendorName() {
                return otherVendorName;
            }

            public void setOtherVendorName(String otherVendorName) {
                this.otherVendorName = otherVendorName;
            }

            public String getDriverPhoneAndroid() {
                return driverPhoneAndroid;
            }

            public void setDriverPhoneAndroid(String driverPhoneAndroid) {
                this.driverPhoneAndroid = driverPhoneAndroid;
            }

            public String getVechileCost() {
                return vechileCost;
            }

            public void setVechileCost(String vechileCost) {
                this.vechileCost = vechileCost;
            }

            public String getBasicCost() {
                return basicCost;
            }

            public void setBasicCost(String basicCost) {
                this.basicCost = basicCost;
            }

            public Object getTollTax() {
                return tollTax;
            }

            public void setTollTax(Object tollTax) {
                this.tollTax = tollTax;
            }

            public Object getTotalCost() {
                return totalCost;
            }

            public void setTotalCost(Object totalCost) {
                this.totalCost = totalCost;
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

            public String getLicenceNo() {
                return licenceNo;
            }

            public void setLicenceNo(String licenceNo) {
                this.licenceNo = licenceNo;
            }

            public String getExpiryDate() {
                return expiryDate;
            }

            public void setExpiryDate(String expiryDate) {
                this.expiryDate = expiryDate;
            }

            /**
             * Accessor names keep the lowercase single-letter prefix of the field, so
             * getdLicenceCopy, getvRcNo and the similar methods below use that exact case.
             */
            public String getdLicenceCopy() {
                return dLicenceCopy;
            }

            public void setdLicenceCopy(String dLicenceCopy) {
                this.dLicenceCopy = dLicenceCopy;
            }

            public String getvRcNo() {
                return vRcNo;
            }

            public void setvRcNo(String vRcNo) {
                this.vRcNo = vRcNo;
            }

            public String getvRcCopy() {
                return vRcCopy;
            }

            public void setvRcCopy(String vRcCopy) {
                this.vRcCopy = vRcCopy;
            }

            public String getvInsuranceNo() {
                return vInsuranceNo;
            }

            public void setvInsuranceNo(String vInsuranceNo) {
                this.vInsuranceNo = vInsuranceNo;
            }

            public String getvInsuranceCopy() {
                return vInsuranceCopy;
            }

            public void setvInsuranceCopy(String vInsuranceCopy) {
                this.vInsuranceCopy = vInsuranceCopy;
            }

            public String getInsValidityStartDate() {
                return insValidityStartDate;
            }

            public void setInsValidityStartDate(String insValidityStartDate) {
                this.insValidityStartDate = insValidityStartDate;
            }

            public String getInsValidityEndDate() {
                return insValidityEndDate;
            }

            public void setInsValidityEndDate(String insValidityEndDate) {
                this.insValidityEndDate = insValidityEndDate;
            }

            public String getPucNo() {
                return pucNo;
            }

            public void setPucNo(String pucNo) {
                this.pucNo = pucNo;
            }

            public String getPucCopy() {
                return pucCopy;
            }

            public void setPucCopy(String pucCopy) {
                this.pucCopy = pucCopy;
            }

            public String getVendorId() {
                return vendorId;
            }

            public void setVendorId(String vendorId) {
                this.vendorId = vendorId;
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

            public String getCreatedDate() {
                return createdDate;
            }

            public void setCreatedDate(String createdDate) {
                this.createdDate = createdDate;
            }

            /**
             * Returns Object: a Double or a String depending on how the JSON encoded the value, or
             * null when the key was missing or null.
             */
            public Object getNegociatedCast() {
                return negociatedCast;
            }

            public void setNegociatedCast(Object negociatedCast) {
                this.negociatedCast = negociatedCast;
            }

            public Object getFixPerDay() {
                return fixPerDay;
            }

            public void setFixPerDay(Object fixPerDay) {
                this.fixPerDay = fixPerDay;
            }

            public Object getFixPerKm() {
                return fixPerKm;
            }

            public void setFixPerKm(Object fixPerKm) {
                this.fixPerKm = fixPerKm;
            }

            public Object getFixPerMonth() {
                return fixPerMonth;
            }

            public void setFixPerMonth(Object fixPerMonth) {
                this.fixPerMonth = fixPerMonth;
            }

            public Object getCostPerCopy() {
                return costPerCopy;
            }

            public void setCostPerCopy(Object costPerCopy) {
                this.costPerCopy = costPerCopy;
            }

            public String getBidAprrovalStatus() {
                return bidAprrovalStatus;
            }

            public void setBidAprrovalStatus(String bidAprrovalStatus) {
                this.bidAprrovalStatus = bidAprrovalStatus;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            /**
             * Returns the raw String from is_cancled, not a boolean, so any test must compare
             * text. Null means the key was absent or null.
             */
            public String getIsCancled() {
                return isCancled;
            }

            public void setIsCancled(String isCancled) {
                this.isCancled = isCancled;
            }

            public Object getCancledById() {
                return cancledById;
            }

            public void setCancledById(Object cancledById) {
                this.cancledById = cancledById;
            }

            public Object getCancledByName() {
                return cancledByName;
            }

            public void setCancledByName(Object cancledByName) {
                this.cancledByName = cancledByName;
            }

            public Object getCancledByRole() {
                return cancledByRole;
            }

            public void setCancledByRole(Object cancledByRole) {
                this.cancledByRole = cancledByRole;
            }

            public String getQuoteApprovalStatus() {
                return quoteApprovalStatus;
            }

            public void setQuoteApprovalStatus(String quoteApprovalStatus) {
                this.quoteApprovalStatus = quoteApprovalStatus;
            }

            public String getIsDbEdited() {
                return isDbEdited;
            }

            public void setIsDbEdited(String isDbEdited) {
                this.isDbEdited = isDbEdited;
            }

            /**
             * Returns Object; a numeric otp comes back as a Double, as noted at the field.
             */
            public Object getOtp() {
                return otp;
            }

            public void setOtp(Object otp) {
                this.otp = otp;
            }

            public String getIsDbEditedByVendor() {
                return isDbEditedByVendor;
            }

            public void setIsDbEditedByVendor(String isDbEditedByVendor) {
                this.isDbEditedByVendor = isDbEditedByVendor;
            }

            /**
             * apply_as is copied from the JSON without checks, and setApplyAs accepts any value,
             * including null; no set of allowed values is enforced here.
             */
            public String getApplyAs() {
                return applyAs;
            }

            public void setApplyAs(String applyAs) {
                this.applyAs = applyAs;
            }
        }
    }
}
