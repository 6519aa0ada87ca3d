/*
 * Holds one bid-details response decoded by Gson: a top-level status and message, plus a Data
 * wrapper whose single TaxiQuoteBidDetails object carries one record as flat string fields. Gson
 * fills each field by JSON key. Inside TaxiQuoteBidDetails the key comes from @SerializedName;
 * elsewhere the key is the plain field name: status, message, data and TaxiQuoteBidDetails. The
 * outer class also implements Parcelable so it can be written to a Parcel, but only status and
 * message are written and read, so a copy rebuilt through CREATOR has null data. Every accessor is
 * a plain get/set pair with no checks or conversion.
 */
package com.example.nightoperation.vendor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Top-level envelope of the response. Under the Parcelable contract, writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, because a Parcel is read back by
 * position and not by name. The class has no no-argument constructor; the only declared
 * constructor is the protected Parcel one.
 */
public class bidDetailsViewModel implements Parcelable {
    /**
     * The Android framework locates this field by reflection when it rebuilds the object from a
     * Parcel. It must therefore stay public, static, final and named CREATOR, or unparceling fails
     * at runtime.
     */
    public static final Creator<bidDetailsViewModel> CREATOR = new Creator<bidDetailsViewModel>() {
        @Override
        public bidDetailsViewModel createFromParcel(Parcel in) {
            // Hands the Parcel to the protected constructor. That constructor consumes the strings
            // in the same order that writeToParcel produced them.
            return new bidDetailsViewModel(in);
        }

        @Override
        public bidDetailsViewModel[] newArray(int size) {
            // Returns an array of length size with every slot null. The framework fills the slots
            // afterwards, so no element is built here.
            return new bidDetailsViewModel[size];
        }
    };
    /**
     * These fields carry no annotations, so Gson's default naming reads them from the keys
     * "status" and "message". They are separate from the status field inside TaxiQuoteBidDetails,
     * which comes from a deeper level of the JSON.
     */
    String status, message;
    /**
     * Set only by Gson or setData. The field stays null when the response has no "data" key. It
     * also stays null in any instance rebuilt from a Parcel, because writeToParcel never writes
     * it. Callers should null-check getData() before they call getTaxiQuoteBidDetails().
     */
    private Data data;


    /**
     * Reads status first, then message. This mirrors writeToParcel exactly. If the two reads were
     * swapped, the values would quietly trade places. Any field added to the Parcel must be
     * written and read at the same position in both methods. The data field is left at null here.
     */
    protected bidDetailsViewModel(Parcel in) {
        status = in.readString();
        message = in.readString();
    }


    /**
     * Returns the envelope status text exactly as Gson or setStatus stored it. No value is mapped
     * to a code or checked in this class.
     */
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
     * May be null, for the reasons given on the data field. Each caller must guard against that
     * before it reaches the nested record.
     */
    public Data getData() {
        return data;
    }

    /**
     * Stores the reference it is given, with no copy. Later changes made through the caller's
     * reference to the same Data object therefore show up here as well.
     */
    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        // Zero marks that the written contents hold no file descriptors. Only two strings go into
        // the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order status then message is the read order of the Parcel constructor.
        // Parcel.writeString accepts null, and readString returns null for it, so a missing status
        // or message survives the round trip as null.
        dest.writeString(status);
        dest.writeString(message);
    }

    /**
     * Static nested, so an instance needs no enclosing bidDetailsViewModel. It has only the
     * implicit no-argument constructor, and it does not implement Parcelable, which is why the
     * outer class cannot put it in a Parcel.
     */
    public static class Data {
        private TaxiQuoteBidDetails TaxiQuoteBidDetails;

        /**
         * The return type is written as Data.TaxiQuoteBidDetails so it plainly names the nested
         * class, even though a field with the same simple name is in scope.
         */
        public Data.TaxiQuoteBidDetails getTaxiQuoteBidDetails() {
            return TaxiQuoteBidDetails;
        }

        /**
         * Replaces the held record by reference. No copy is made and the value is not checked.
         */
        public void setTaxiQuoteBidDetails(Data.TaxiQuoteBidDetails taxiQuoteBidDetails) {
            this.TaxiQuoteBidDetails = taxiQuoteBidDetails;
        }

        /**
         * One record of the response, with every field typed as String. Numbers, dates and flag
         * values therefore come through as text, and callers must parse them. Gson's String
         * handling also accepts JSON numbers and booleans at these keys and stores their text
         * form. Any key not present leaves its field null.
         */
        public static class TaxiQuoteBidDetails {
            @SerializedName("is_cancled")
            @Expose
            private String isCancled;
            @SerializedName("cancled_by_id")
            @Expose
            private String cancledById;
            @SerializedName("cancled_by_name")
            @Expose
            private String cancledByName;
            @SerializedName("cancled_by_role")
            @Expose
            private String cancledByRole;
            @SerializedName("is_db_edited")
            @Expose
            private String isDbEdited;
            @SerializedName("otp")
            @Expose
            private String otp;
            @SerializedName("is_db_edited_by_vendor")
            @Expose
            private String isDbEditedByVendor;
            @SerializedName("id")
            @Expose
            private String id;
            @SerializedName("taxi_requisition_id")
            @Expose
            private String taxiRequisitionId;
            @SerializedName("route_id")
            @Expose
            private String routeId;
            @SerializedName("taxi_registation_no")
            @Expose
            private String taxiRegistationNo;
            @SerializedName("taxi_registation_date")
            @Expose
            private String taxiRegistationDate;
            @SerializedName("taxi_type")
            @Expose
            private String taxiType;
            @SerializedName("capicity_in_copies")
            @Expose
            private String capicityInCopies;
            @SerializedName("additional_cap_descr")
            @Expose
            private String additionalCapDescr;
            /**
             * This field and fuleTypee are filled from two different keys, "fule_type" and
             * "fuleType". Each is set only when its own key appears. Gson refuses a class in which
             * two fields claim the same serialized name, so these keys must stay distinct.
             */
            @SerializedName("fule_type")
            @Expose
            private String fuleType;
            @SerializedName("fuleType")
            @Expose
            private String fuleTypee;
            @SerializedName("make_year")
            @Expose
            private String makeYear;
            @SerializedName("milage")
            @Expose
            private String milage;
            @SerializedName("taxi_hire_type")
            @Expose
            private String taxiHireType;
            @SerializedName("apply_as")
            @Expose
            private String applyAs;
            @SerializedName("bid_aprroval_status")
            @Expose
            private String bidAprrovalStatus;
            @SerializedName("competitor_name")
            @Expose
            private String competitorName;
            @SerializedName("other_vendor_name")
            @Expose
            private String otherVendorName;
            @SerializedName("driver_phone_android")
            @Expose
            private String driverPhoneAndroid;
            /**
             * The cost fields here and below are stored exactly as received. This class computes
             * nothing, so total_cost is whatever the response sent; it is not derived from
             * basic_cost, toll_tax or any other field.
             */
            @SerializedName("vechile_cost")
            @Expose
            private String vechileCost;
            @SerializedName("basic_cost")
            @Expose
            private String basicCost;
            /**
             * The Java field keeps the JSON key's underscore spelling. Its accessor pair,
             * getQuoted_cost and setQuoted_cost, sits at the end of the class.
             */
            @SerializedName("quoted_cost")
            @Expose
            private String quoted_cost;
            @SerializedName("toll_tax")
            @Expose
            private String tollTax;
            @SerializedName("total_cost")
            @Expose
            private String totalCost;
            @SerializedName("driver_name")
            @Expose
            private String driverName;
            @SerializedName("driver_contact_no")
            @Expose
            private String driverContactNo;
            @SerializedName("licence_no")
            @Expose
            private String licenceNo;
            @SerializedName("expiry_date")
            @Expose
            private String expiryDate;
            @SerializedName("d_licence_copy")
            @Expose
            private String dLicenceCopy;
            @SerializedName("v_rc_no")
            @Expose
            private String vRcNo;
            @SerializedName("v_rc_copy")
            @Expose
            private String vRcCopy;
            @SerializedName("v_insurance_no")
            @Expose
            private String vInsuranceNo;
            @SerializedName("v_insurance_copy")
            @Expose
            private String vInsuranceCopy;
            @SerializedName("ins_validity_start_date")
            @Expose
            private String insValidityStartDate;
            @SerializedName("ins_validity_end_date")
            @Expose
            private String insValidityEndDate;
            @SerializedName("puc_no")
            @Expose
            private String pucNo;
            @SerializedName("puc_copy")
            @Expose
            private String pucCopy;
            @SerializedName("vendor_id")
            @Expose
            private String vendorId;
            @SerializedName("state_id")
            @Expose
            private String stateId;
            /**
             * The key is upper case, and Gson matches keys case-sensitively. A response that sends
             * the key in another case leaves this field null.
             */
            @SerializedName("CITYUPC")
            @Expose
            private String cityupc;
            /**
             * The key "NoOfDP" is mixed case and is matched exactly, like every other key in this
             * class.
             */
            @SerializedName("NoOfDP")
            @Expose
            private String noOfDP;
            @SerializedName("unit_id")
            @Expose
            private String unitId;
            @SerializedName("created_date")
            @Expose
            private String createdDate;
            @SerializedName("negociated_cast")
            @Expose
            private String negociatedCast;
            @SerializedName("fix_per_day")
            @Expose
            private String fixPerDay;
            @SerializedName("fix_per_km")
            @Expose
            private String fixPerKm;
            @SerializedName("fix_per_month")
            @Expose
            private String fixPerMonth;
            @SerializedName("cost_per_copy")
            @Expose
            private String costPerCopy;
            /**
             * This is the record's own "status" key inside the nested object, not the envelope
             * status from the outer class. The two can hold different values for the same
             * response.
             */
            @SerializedName("status")
            @Expose
            private String status;
            @SerializedName("quote_approval_status")
            @Expose
            private String quoteApprovalStatus;
            @SerializedName("route_cost")
            @Expose
            private String routeCost;
            @SerializedName("stateName")
            @Expose
            private String stateName;
            @SerializedName("unitName")
            @Expose
            private String unitName;
            @SerializedName("plantName")
            @Expose
            private String plantName;
            @SerializedName("routeName")
            @Expose
            private String routeName;
            @SerializedName("routeCode")
            @Expose
            private String routeCode;
            @SerializedName("vehicleType")
            @Expose
            private String vehicleType;

            /**
             * Every getter below returns the stored string unchanged, or null when its key was
             * absent. Every setter overwrites the field with no validation. The pairs are not
             * ordered like the field declarations, so look each one up by name.
             */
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

            public String getAdditionalCapDescr() {
                return additionalCapDescr;
            }

            public void setAdditionalCapDescr(String additionalCapDescr) {
                this.additionalCapDescr = additionalCapDescr;
            }

            /**
             * Returns only the value from the "fule_type" key. The value from the "fuleType" key
             * is returned by getFuleTypee.
             */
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

            public String getTollTax() {
                return tollTax;
            }

            public void setTollTax(String tollTax) {
                this.tollTax = tollTax;
            }

            public String getTotalCost() {
                return totalCost;
            }

            public void setTotalCost(String totalCost) {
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
             * The accessor names keep the field spelling, with a lower-case letter right after get
             * or set. Callers must use exactly that spelling.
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

            public String getNegociatedCast() {
                return negociatedCast;
            }

            public void setNegociatedCast(String negociatedCast) {
                this.negociatedCast = negociatedCast;
            }

            public String getFixPerDay() {
                return fixPerDay;
            }

            public void setFixPerDay(String fixPerDay) {
                this.fixPerDay = fixPerDay;
            }

            public String getFixPerKm() {
                return fixPerKm;
            }

            public void setFixPerKm(String fixPerKm) {
                this.fixPerKm = fixPerKm;
            }

            public String getFixPerMonth() {
                return fixPerMonth;
            }

            public void setFixPerMonth(String fixPerMonth) {
                this.fixPerMonth = fixPerMonth;
            }

            public String getCostPerCopy() {
                return costPerCopy;
            }

            public void setCostPerCopy(String costPerCopy) {
                this.costPerCopy = costPerCopy;
            }

            /**
             * Reads the "bid_aprroval_status" key. It is separate from quote_approval_status and
             * status, and the class ties none of them to the others.
             */
            public String getBidAprrovalStatus() {
                return bidAprrovalStatus;
            }

            public void setBidAprrovalStatus(String bidAprrovalStatus) {
                this.bidAprrovalStatus = bidAprrovalStatus;
            }

            /**
             * Returns the nested record's status. The envelope's status is read through the outer
             * class's getStatus.
             */
            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            /**
             * The cancellation fields hold whatever text the response sent. No default is
             * supplied, so an absent key yields null rather than a false-like value.
             */
            public String getIsCancled() {
                return isCancled;
            }

            public void setIsCancled(String isCancled) {
                this.isCancled = isCancled;
            }

            public String getCancledById() {
                return cancledById;
            }

            public void setCancledById(String cancledById) {
                this.cancledById = cancledById;
            }

            public String getCancledByName() {
                return cancledByName;
            }

            public void setCancledByName(String cancledByName) {
                this.cancledByName = cancledByName;
            }

            public String getCancledByRole() {
                return cancledByRole;
            }

            public void setCancledByRole(String cancledByRole) {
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
             * Returns the "otp" value exactly as received. The class stores it in plain form, like
             * every other field.
             */
            public String getOtp() {
                return otp;
            }

            public void setOtp(String otp) {
                this.otp = otp;
            }

            public String getIsDbEditedByVendor() {
                return isDbEditedByVendor;
            }

            public void setIsDbEditedByVendor(String isDbEditedByVendor) {
                this.isDbEditedByVendor = isDbEditedByVendor;
            }

            public String getApplyAs() {
                return applyAs;
            }

            public void setApplyAs(String applyAs) {
                this.applyAs = applyAs;
            }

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
             * Reads "route_cost" independently of the other cost fields. Nothing here compares it
             * to or combines it with them.
             */
            public String getRouteCost() {
                return routeCost;
            }

            public void setRouteCost(String routeCost) {
                this.routeCost = routeCost;
            }

            public String getVehicleType() {
                return vehicleType;
            }

            public void setVehicleType(String vehicleType) {
                this.vehicleType = vehicleType;
            }

            /**
             * Returns the value from the "fuleType" key. It can be null while getFuleType holds a
             * value, or the other way round, so a caller wanting whichever one arrived must check
             * both.
             */
            public String getFuleTypee() {
                return fuleTypee;
            }

            public void setFuleTypee(String fuleTypee) {
                this.fuleTypee = fuleTypee;
            }

            /**
             * Returns the "quoted_cost" value as text, like the other cost fields. It is neither
             * derived from nor checked against basic_cost or total_cost.
             */
            public String getQuoted_cost() {
                return quoted_cost;
            }

            public void setQuoted_cost(String quoted_cost) {
                this.quoted_cost = quoted_cost;
            }
        }
    }
}
