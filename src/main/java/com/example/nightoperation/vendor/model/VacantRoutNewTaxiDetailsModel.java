/*
 * Maps one JSON reply onto plain Gson-bound holders. The top level carries status, message and a
 * data object. Data carries a list of route_detail rows, a list of route_doppings rows, one
 * TaxiQuotebidStatus, one TaxiQuoteDetails and a title. Gson creates each object by reflection and
 * writes the fields directly, so the getters and setters only matter to code that reads or builds
 * the model afterwards. No method holds logic or checks a value: each field keeps exactly what the
 * JSON held, or null when the key is missing or null. Most fields are typed String, including
 * those named for counts, distances, amounts and dates, and fields typed Object take whatever JSON
 * kind arrives, so callers convert and null-check before use.
 */
package com.example.nightoperation.vendor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Top-level holder for the reply. Nothing here checks status before data is read, so a reply that
 * carries only status and message leaves getData() returning null, and callers must test for that
 * before going further.
 */
public class VacantRoutNewTaxiDetailsModel {

    String status;
    String message;
    private Data data;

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
     * Returns the stored Data itself, not a copy, so changes made through it show in this model.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * The field shares its simple name with the nested class. Java keeps type and variable
         * names apart, so both compile. A JSON array becomes an ArrayList of route_detail in array
         * order. An empty array gives an empty list, and a missing or null key gives null.
         */
        ArrayList<route_detail> route_detail;
        /**
         * Elements keep the order of the JSON array. Nothing here sorts them by order_no or by any
         * other field.
         */
        ArrayList<route_doppings> route_doppings;
        /**
         * Bound to a single JSON object. If the server sends an array under this key, Gson fails
         * the whole parse with JsonSyntaxException rather than leaving only this field null.
         */
        TaxiQuotebidStatus TaxiQuotebidStatus;
        /**
         * Matched to the key "TaxiQuoteDetails" with this exact capitalisation, because Gson's
         * default field naming is case-sensitive. A key spelled "taxiQuoteDetails" would be
         * ignored and leave the field null.
         */
        TaxiQuoteDetails TaxiQuoteDetails;
        String title;

        /**
         * The qualified type names the nested class. The same simple name also denotes the field,
         * but in a type position Java resolves it to the class anyway. The list itself is
         * returned, not a copy, so adding or removing items here changes the model.
         */
        public ArrayList<VacantRoutNewTaxiDetailsModel.Data.route_detail> getRoute_detail() {
            return route_detail;
        }

        /**
         * Stores the caller's list reference as given. Later changes to that list are visible
         * through this model, and passing null is accepted.
         */
        public void setRoute_detail(ArrayList<VacantRoutNewTaxiDetailsModel.Data.route_detail> route_detail) {
            this.route_detail = route_detail;
        }

        public ArrayList<VacantRoutNewTaxiDetailsModel.Data.route_doppings> getRoute_doppings() {
            return route_doppings;
        }

        public void setRoute_doppings(ArrayList<VacantRoutNewTaxiDetailsModel.Data.route_doppings> route_doppings) {
            this.route_doppings = route_doppings;
        }


        /**
         * Returns the single quote-details object, or null when the reply lacked it.
         */
        public VacantRoutNewTaxiDetailsModel.Data.TaxiQuoteDetails getTaxiQuoteDetails() {
            return TaxiQuoteDetails;
        }

        /**
         * There is no "this." here because the parameter differs in case. On the left of an
         * assignment the capitalised name is an expression, and Java lets the field obscure the
         * same-named type, so the field is what gets set.
         */
        public void setTaxiQuoteDetails(VacantRoutNewTaxiDetailsModel.Data.TaxiQuoteDetails taxiQuoteDetails) {
            TaxiQuoteDetails = taxiQuoteDetails;
        }

        public VacantRoutNewTaxiDetailsModel.Data.TaxiQuotebidStatus getTaxiQuotebidStatus() {
            return TaxiQuotebidStatus;
        }

        /**
         * Assigns the field in the same way as setTaxiQuoteDetails: the capitalised name resolves
         * to the field, not to the type.
         */
        public void setTaxiQuotebidStatus(VacantRoutNewTaxiDetailsModel.Data.TaxiQuotebidStatus taxiQuotebidStatus) {
            TaxiQuotebidStatus = taxiQuotebidStatus;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public static class route_doppings {

            /**
             * Held as text even when the server sends a number. JSON 42 and "42" both give "42".
             */
            @SerializedName("id")
            @Expose
            private String id;
            /**
             * Held as text. Nothing in this model ties this value to any other id field.
             */
            @SerializedName("proposal_id")
            @Expose
            private String proposalId;
            @SerializedName("dropping_point_id")
            @Expose
            private String droppingPointId;
            /**
             * Counts are typed String, so summing them across rows needs Integer.parseInt on each.
             * Rows holding "120" and "80" give 200, while joining the strings would give "12080".
             * Null or "" makes parseInt throw NumberFormatException.
             */
            @SerializedName("no_of_agency")
            @Expose
            private String noOfAgency;
            /**
             * Distance held as text. Use Double.parseDouble for a value such as "3.5", after
             * checking for null.
             */
            @SerializedName("distance_previous")
            @Expose
            private String distancePrevious;
            /**
             * Raw text with no time parsing here. Any comparison between rows needs the caller to
             * parse it in whatever format the server uses.
             */
            @SerializedName("delivery_time")
            @Expose
            private String deliveryTime;
            @SerializedName("no_of_copies")
            @Expose
            private String noOfCopies;
            @SerializedName("no_of_bundles")
            @Expose
            private String noOfBundles;
            /**
             * Typed Object, so Gson fills it according to the JSON kind. Null stays null, a string
             * becomes String, a number becomes Double (2 turns into 2.0), an object becomes a map
             * and an array becomes a list. Casting straight to String throws ClassCastException
             * when a number arrives.
             */
            @SerializedName("dropping_point_type")
            @Expose
            private Object droppingPointType;
            /**
             * Flag kept as text. Test it with equals on the string received, because no boolean
             * conversion happens here.
             */
            @SerializedName("is_close")
            @Expose
            private String isClose;
            @SerializedName("status")
            @Expose
            private String status;
            @SerializedName("created_at")
            @Expose
            private String createdAt;
            /**
             * A JSON number 3 arrives as Double 3.0. String.valueOf then gives "3.0", so a string
             * compare with "3" fails. Compare through ((Number) value).intValue() after checking
             * the type.
             */
            @SerializedName("order_no")
            @Expose
            private Object orderNo;
            /**
             * Unlike its neighbours this key is camelCase. The annotation string must stay exactly
             * "droppingPointName" for Gson to find it.
             */
            @SerializedName("droppingPointName")
            @Expose
            private String droppingPointName;
            /**
             * Bound to the key "sta" and stored as text, with no checks on its format.
             */
            @SerializedName("sta")
            @Expose
            private String sta;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getProposalId() {
                return proposalId;
            }

            public void setProposalId(String proposalId) {
                this.proposalId = proposalId;
            }

            public String getDroppingPointId() {
                return droppingPointId;
            }

            public void setDroppingPointId(String droppingPointId) {
                this.droppingPointId = droppingPointId;
            }

            public String getNoOfAgency() {
                return noOfAgency;
            }

            public void setNoOfAgency(String noOfAgency) {
                this.noOfAgency = noOfAgency;
            }

            public String getDistancePrevious() {
                return distancePrevious;
            }

            public void setDistancePrevious(String distancePrevious) {
                this.distancePrevious = distancePrevious;
            }

            public String getDeliveryTime() {
                return deliveryTime;
            }

            public void setDeliveryTime(String deliveryTime) {
                this.deliveryTime = deliveryTime;
            }

            public String getNoOfCopies() {
                return noOfCopies;
            }

            public void setNoOfCopies(String noOfCopies) {
                this.noOfCopies = noOfCopies;
            }

            public String getNoOfBundles() {
                return noOfBundles;
            }

            public void setNoOfBundles(String noOfBundles) {
                this.noOfBundles = noOfBundles;
            }

            public Object getDroppingPointType() {
                return droppingPointType;
            }

            public void setDroppingPointType(Object droppingPointType) {
                this.droppingPointType = droppingPointType;
            }

            public String getIsClose() {
                return isClose;
            }

            public void setIsClose(String isClose) {
                this.isClose = isClose;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public void setCreatedAt(String createdAt) {
                this.createdAt = createdAt;
            }

            public Object getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(Object orderNo) {
                this.orderNo = orderNo;
            }

            public String getDroppingPointName() {
                return droppingPointName;
            }

            public void setDroppingPointName(String droppingPointName) {
                this.droppingPointName = droppingPointName;
            }

            public String getSta() {
                return sta;
            }

            public void setSta(String sta) {
                this.sta = sta;
            }

        }

        /**
         * Both fields keep snake_case Java names equal to their JSON keys, and the getters and
         * setters follow those names. Each stays null when its key is missing.
         */
        public static class TaxiQuotebidStatus {
            @SerializedName("apply_status")
            @Expose
            private String apply_status;


            /**
             * An absent key gives null, while an empty string in the JSON stays "". Callers that
             * treat both as "no bid" must check for each.
             */
            @SerializedName("requisition_bid_id")
            @Expose
            private String requisition_bid_id;

            public String getApply_status() {
                return apply_status;
            }

            public void setApply_status(String apply_status) {
                this.apply_status = apply_status;
            }

            public String getRequisition_bid_id() {
                return requisition_bid_id;
            }

            public void setRequisition_bid_id(String requisition_bid_id) {
                this.requisition_bid_id = requisition_bid_id;
            }


        }

        public static class TaxiQuoteDetails {
            @SerializedName("id")
            @Expose
            private String id;
            @SerializedName("state_id")
            @Expose
            private String stateId;
            @SerializedName("unit_id")
            @Expose
            private String unitId;
            @SerializedName("plant_id")
            @Expose
            private String plantId;
            @SerializedName("route_id")
            @Expose
            private String routeId;
            /**
             * Contract dates are raw text. Ordering or comparing them means parsing with a
             * formatter that matches the server's format, since nothing here fixes one.
             */
            @SerializedName("contract_start_date")
            @Expose
            private String contractStartDate;
            @SerializedName("contract_end_date")
            @Expose
            private String contractEndDate;
            @SerializedName("contract_duration")
            @Expose
            private String contractDuration;
            @SerializedName("capacity_of_taxi")
            @Expose
            private String capacityOfTaxi;
            /**
             * Gson matches the key exactly as written in the annotation, so this string must keep
             * the same spelling the JSON uses.
             */
            @SerializedName("prefred_taxi_type")
            @Expose
            private String prefredTaxiType;
            @SerializedName("requisition_type")
            @Expose
            private String requisitionType;
            @SerializedName("created_by")
            @Expose
            private String createdBy;
            @SerializedName("created_date")
            @Expose
            private String createdDate;
            @SerializedName("created_role")
            @Expose
            private String createdRole;
            @SerializedName("status")
            @Expose
            private String status;
            /**
             * Flag kept as text under the key spelled exactly as annotated. Compare it with
             * equals, not as a boolean.
             */
            @SerializedName("is_cancled")
            @Expose
            private String isCancled;
            /**
             * The three cancled_by fields are Object. Guard with a null check before
             * String.valueOf, because String.valueOf on a null Object returns the four-letter text
             * "null", not null.
             */
            @SerializedName("cancled_by_id")
            @Expose
            private Object cancledById;
            @SerializedName("cancled_by_name")
            @Expose
            private Object cancledByName;
            @SerializedName("cancled_by_role")
            @Expose
            private Object cancledByRole;
            @SerializedName("quote_approval_status")
            @Expose
            private String quoteApprovalStatus;
            @SerializedName("is_exceeded")
            @Expose
            private String isExceeded;
            @SerializedName("is_agreement")
            @Expose
            private String isAgreement;
            /**
             * Typed Object. A numeric 15 arrives as Double 15.0, so String.valueOf gives "15.0".
             * To match a String id, convert with ((Number) v).longValue() first and check with
             * instanceof.
             */
            @SerializedName("vendor_id")
            @Expose
            private Object vendorId;
            @SerializedName("agreement_copy")
            @Expose
            private Object agreementCopy;
            @SerializedName("is_on_sap")
            @Expose
            private String isOnSap;
            /**
             * total_trips is String here but Object in route_detail. Code reading the same key
             * from both classes must handle each type separately.
             */
            @SerializedName("total_trips")
            @Expose
            private String totalTrips;
            @SerializedName("is_fixed_route")
            @Expose
            private String isFixedRoute;
            /**
             * trip1Amount is String while trip2Amount and trip3Amount are Object. For trip1,
             * "1500" needs Double.parseDouble. For trip2, a JSON number 1500 is already Double
             * 1500.0, but a JSON string "1500" arrives as String, and casting that to Number
             * throws ClassCastException.
             */
            @SerializedName("trip1_amount")
            @Expose
            private String trip1Amount;
            @SerializedName("trip2_amount")
            @Expose
            private Object trip2Amount;
            @SerializedName("trip3_amount")
            @Expose
            private Object trip3Amount;
            /**
             * route_code and routeCode are two separate JSON keys held in routeCode and
             * routeCodee. Gson throws IllegalArgumentException at parse time if two fields map to
             * the same JSON name, so these annotation strings must stay distinct. Neither getter
             * falls back to the other.
             */
            @SerializedName("route_code")
            @Expose
            private String routeCode;
            /**
             * The three prev_budget fields are Object. A number becomes Double and a string stays
             * String, so convert by checking instanceof before any arithmetic.
             */
            @SerializedName("prev_budget")
            @Expose
            private Object prevBudget;
            @SerializedName("prev_budget_ptrl")
            @Expose
            private Object prevBudgetPtrl;
            @SerializedName("prev_budget_cng")
            @Expose
            private Object prevBudgetCng;
            /**
             * The name fields are plain text filled straight from the JSON and kept apart from the
             * matching id fields. Nothing checks that a name fits its id.
             */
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
            private String routeCodee;
            /**
             * Key with capital letters, matched case-sensitively. The count is held as text.
             */
            @SerializedName("NoOfDP")
            @Expose
            private String noOfDP;
            /**
             * The three distances are stored as sent. distance_total is not computed from the
             * other two: for going "12.5" and return "10", parsing both gives 22.5, and the model
             * does not check that total agrees.
             */
            @SerializedName("distance_going")
            @Expose
            private String distanceGoing;
            @SerializedName("distance_return")
            @Expose
            private String distanceReturn;
            @SerializedName("distance_total")
            @Expose
            private String distanceTotal;
            @SerializedName("return_kilometer")
            @Expose
            private String returnKilometer;
            /**
             * All-capitals key, matched exactly. "cityupc" in lower case would not bind.
             */
            @SerializedName("CITYUPC")
            @Expose
            private String cityupc;
            @SerializedName("VehicleType")
            @Expose
            private String vehicleType;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getContractDuration() {
                return contractDuration;
            }

            public void setContractDuration(String contractDuration) {
                this.contractDuration = contractDuration;
            }

            public String getCapacityOfTaxi() {
                return capacityOfTaxi;
            }

            public void setCapacityOfTaxi(String capacityOfTaxi) {
                this.capacityOfTaxi = capacityOfTaxi;
            }

            public String getPrefredTaxiType() {
                return prefredTaxiType;
            }

            public void setPrefredTaxiType(String prefredTaxiType) {
                this.prefredTaxiType = prefredTaxiType;
            }

            public String getRequisitionType() {
                return requisitionType;
            }

            public void setRequisitionType(String requisitionType) {
                this.requisitionType = requisitionType;
            }

            public String getCreatedBy() {
                return createdBy;
            }

            public void setCreatedBy(String createdBy) {
                this.createdBy = createdBy;
            }

            public String getCreatedDate() {
                return createdDate;
            }

            public void setCreatedDate(String createdDate) {
                this.createdDate = createdDate;
            }

            public String getCreatedRole() {
                return createdRole;
            }

            public void setCreatedRole(String createdRole) {
                this.createdRole = createdRole;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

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

            public String getIsExceeded() {
                return isExceeded;
            }

            public void setIsExceeded(String isExceeded) {
                this.isExceeded = isExceeded;
            }

            public String getIsAgreement() {
                return isAgreement;
            }

            public void setIsAgreement(String isAgreement) {
                this.isAgreement = isAgreement;
            }

            public Object getVendorId() {
                return vendorId;
            }

            public void setVendorId(Object vendorId) {
                this.vendorId = vendorId;
            }

            public Object getAgreementCopy() {
                return agreementCopy;
            }

            public void setAgreementCopy(Object agreementCopy) {
                this.agreementCopy = agreementCopy;
            }

            public String getIsOnSap() {
                return isOnSap;
            }

            public void setIsOnSap(String isOnSap) {
                this.isOnSap = isOnSap;
            }

            public String getTotalTrips() {
                return totalTrips;
            }

            public void setTotalTrips(String totalTrips) {
                this.totalTrips = totalTrips;
            }

            public String getIsFixedRoute() {
                return isFixedRoute;
            }

            public void setIsFixedRoute(String isFixedRoute) {
                this.isFixedRoute = isFixedRoute;
            }

            public String getTrip1Amount() {
                return trip1Amount;
            }

            public void setTrip1Amount(String trip1Amount) {
                this.trip1Amount = trip1Amount;
            }

            public Object getTrip2Amount() {
                return trip2Amount;
            }

            public void setTrip2Amount(Object trip2Amount) {
                this.trip2Amount = trip2Amount;
            }

            public Object getTrip3Amount() {
                return trip3Amount;
            }

            public void setTrip3Amount(Object trip3Amount) {
                this.trip3Amount = trip3Amount;
            }

            public String getRouteCode() {
                return routeCode;
            }

            public void setRouteCode(String routeCode) {
                this.routeCode = routeCode;
            }

            public Object getPrevBudget() {
                return prevBudget;
            }

            public void setPrevBudget(Object prevBudget) {
                this.prevBudget = prevBudget;
            }

            public Object getPrevBudgetPtrl() {
                return prevBudgetPtrl;
            }

            public void setPrevBudgetPtrl(Object prevBudgetPtrl) {
                this.prevBudgetPtrl = prevBudgetPtrl;
            }

            public Object getPrevBudgetCng() {
                return prevBudgetCng;
            }

            public void setPrevBudgetCng(Object prevBudgetCng) {
                this.prevBudgetCng = prevBudgetCng;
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

            /**
             * Returns the value of the "routeCode" key, which is distinct from getRouteCode().
             * Either one can be null while the other is set.
             */
            public String getRouteCodee() {
                return routeCodee;
            }

            public void setRouteCodee(String routeCodee) {
                this.routeCodee = routeCodee;
            }

            public String getNoOfDP() {
                return noOfDP;
            }

            public void setNoOfDP(String noOfDP) {
                this.noOfDP = noOfDP;
            }

            public String getDistanceGoing() {
                return distanceGoing;
            }

            public void setDistanceGoing(String distanceGoing) {
                this.distanceGoing = distanceGoing;
            }

            public String getDistanceReturn() {
                return distanceReturn;
            }

            public void setDistanceReturn(String distanceReturn) {
                this.distanceReturn = distanceReturn;
            }

            public String getDistanceTotal() {
                return distanceTotal;
            }

            public void setDistanceTotal(String distanceTotal) {
                this.distanceTotal = distanceTotal;
            }

            public String getReturnKilometer() {
                return returnKilometer;
            }

            public void setReturnKilometer(String returnKilometer) {
                this.returnKilometer = returnKilometer;
            }

            public String getCityupc() {
                return cityupc;
            }

            public void setCityupc(String cityupc) {
                this.cityupc = cityupc;
            }

            public String getVehicleType() {
                return vehicleType;
            }

            public void setVehicleType(String vehicleType) {
                this.vehicleType = vehicleType;
            }


        }

        /**
         * One route record. Keys such as distance_going, return_kilometer and route_code also
         * appear in TaxiQuoteDetails, but each class holds its own copy, and nothing here keeps
         * the two equal.
         */
        public static class route_detail {

            @SerializedName("id")
            @Expose
            private String id;
            @SerializedName("state_id")
            @Expose
            private String stateId;
            @SerializedName("unit_id")
            @Expose
            private String unitId;
            @SerializedName("plant_id")
            @Expose
            private String plantId;
            /**
             * Typed Object like several fields below. A JSON string gives String, a number gives
             * Double and null stays null.
             */
            @SerializedName("new_route_name")
            @Expose
            private Object newRouteName;
            /**
             * route_type and routeType are separate keys held in routeType and routeTypee. Their
             * annotation strings must stay distinct, or Gson rejects the class at parse time.
             */
            @SerializedName("route_type")
            @Expose
            private String routeType;
            @SerializedName("main_link_route")
            @Expose
            private String mainLinkRoute;
            /**
             * main_route_code is Object while main_route_id is String. Read them with different
             * conversions.
             */
            @SerializedName("main_route_code")
            @Expose
            private Object mainRouteCode;
            @SerializedName("main_route_id")
            @Expose
            private String mainRouteId;
            @SerializedName("route_code")
            @Expose
            private String routeCode;
            @SerializedName("route_desc")
            @Expose
            private String routeDesc;
            @SerializedName("route_from")
            @Expose
            private String routeFrom;
            @SerializedName("route_to")
            @Expose
            private String routeTo;
            /**
             * Count as text. Nothing ties it to the size of the route_doppings list: "5" here
             * alongside a four-item list passes through unchecked.
             */
            @SerializedName("no_dropping_points")
            @Expose
            private String noDroppingPoints;
            /**
             * new_copies, existing_copies and total_copies are separate texts. Parsing "30" and
             * "70" gives 100, but the model never checks that total_copies matches.
             */
            @SerializedName("new_copies")
            @Expose
            private String newCopies;
            @SerializedName("existing_copies")
            @Expose
            private String existingCopies;
            @SerializedName("total_copies")
            @Expose
            private String totalCopies;
            /**
             * budgeted_cost is String while route_cost and actual_cost are Object, so a cost
             * comparison needs parseDouble on one side and a Number cast on the others.
             */
            @SerializedName("budgeted_cost")
            @Expose
            private String budgetedCost;
            @SerializedName("main_route")
            @Expose
            private Object mainRoute;
            @SerializedName("route_cost")
            @Expose
            private Object routeCost;
            @SerializedName("copy_per_cost")
            @Expose
            private String copyPerCost;
            /**
             * std is Object while route_std is String. They bind to different keys and are not
             * linked here.
             */
            @SerializedName("std")
            @Expose
            private Object std;
            @SerializedName("route_runtime")
            @Expose
            private String routeRuntime;
            @SerializedName("route_std")
            @Expose
            private String routeStd;
            /**
             * Gson reads JSON strings as Unicode text, so non-ASCII characters in this value pass
             * through unchanged.
             */
            @SerializedName("route_name_hi")
            @Expose
            private String routeNameHi;
            @SerializedName("distance_going")
            @Expose
            private String distanceGoing;
            @SerializedName("distance_return")
            @Expose
            private String distanceReturn;
            @SerializedName("distance_total")
            @Expose
            private String distanceTotal;
            /**
             * Object: the field is null when the key is missing or null, and otherwise holds
             * whatever kind of JSON value was sent.
             */
            @SerializedName("last_dp_sta")
            @Expose
            private Object lastDpSta;
            @SerializedName("return_kilometer")
            @Expose
            private String returnKilometer;
            /**
             * If the server sends an array, this becomes a list. An object becomes a map. Casting
             * must follow the kind actually received.
             */
            @SerializedName("merge_routes")
            @Expose
            private Object mergeRoutes;
            @SerializedName("proposal_type")
            @Expose
            private String proposalType;
            @SerializedName("actual_cost")
            @Expose
            private Object actualCost;
            @SerializedName("approval_status")
            @Expose
            private String approvalStatus;
            @SerializedName("is_exceeded")
            @Expose
            private String isExceeded;
            @SerializedName("created_by")
            @Expose
            private String createdBy;
            @SerializedName("created_at")
            @Expose
            private String createdAt;
            @SerializedName("status")
            @Expose
            private String status;
            /**
             * All five trip fields are Object here, unlike TaxiQuoteDetails where trip1_amount and
             * total_trips are String. Shared display code must convert each source on its own
             * terms.
             */
            @SerializedName("trip1_amount")
            @Expose
            private Object trip1Amount;
            @SerializedName("trip2_amount")
            @Expose
            private Object trip2Amount;
            @SerializedName("trip3_amount")
            @Expose
            private Object trip3Amount;
            @SerializedName("total_trips")
            @Expose
            private Object totalTrips;
            /**
             * A JSON true arrives as Boolean, a number as Double and text as String. Test with
             * instanceof before reading it as a flag.
             */
            @SerializedName("is_fixed_route")
            @Expose
            private Object isFixedRoute;
            @SerializedName("routeType")
            @Expose
            private String routeTypee;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public Object getNewRouteName() {
                return newRouteName;
            }

            public void setNewRouteName(Object newRouteName) {
                this.newRouteName = newRouteName;
            }

            public String getRouteType() {
                return routeType;
            }

            public void setRouteType(String routeType) {
                this.routeType = routeType;
            }

            public String getMainLinkRoute() {
                return mainLinkRoute;
            }

            public void setMainLinkRoute(String mainLinkRoute) {
                this.mainLinkRoute = mainLinkRoute;
            }

            public Object getMainRouteCode() {
                return mainRouteCode;
            }

            public void setMainRouteCode(Object mainRouteCode) {
                this.mainRouteCode = mainRouteCode;
            }

            public String getMainRouteId() {
                return mainRouteId;
            }

            public void setMainRouteId(String mainRouteId) {
                this.mainRouteId = mainRouteId;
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

            public String getRouteFrom() {
                return routeFrom;
            }

            public void setRouteFrom(String routeFrom) {
                this.routeFrom = routeFrom;
            }

            public String getRouteTo() {
                return routeTo;
            }

            public void setRouteTo(String routeTo) {
                this.routeTo = routeTo;
            }

            public String getNoDroppingPoints() {
                return noDroppingPoints;
            }

            public void setNoDroppingPoints(String noDroppingPoints) {
                this.noDroppingPoints = noDroppingPoints;
            }

            public String getNewCopies() {
                return newCopies;
            }

            public void setNewCopies(String newCopies) {
                this.newCopies = newCopies;
            }

            public String getExistingCopies() {
                return existingCopies;
            }

            public void setExistingCopies(String existingCopies) {
                this.existingCopies = existingCopies;
            }

            public String getTotalCopies() {
                return totalCopies;
            }

            public void setTotalCopies(String totalCopies) {
                this.totalCopies = totalCopies;
            }

            public String getBudgetedCost() {
                return budgetedCost;
            }

            public void setBudgetedCost(String budgetedCost) {
                this.budgetedCost = budgetedCost;
            }

            public Object getMainRoute() {
                return mainRoute;
            }

            public void setMainRoute(Object mainRoute) {
                this.mainRoute = mainRoute;
            }

            public Object getRouteCost() {
                return routeCost;
            }

            public void setRouteCost(Object routeCost) {
                this.routeCost = routeCost;
            }

            public String getCopyPerCost() {
                return copyPerCost;
            }

            public void setCopyPerCost(String copyPerCost) {
                this.copyPerCost = copyPerCost;
            }

            public Object getStd() {
                return std;
            }

            public void setStd(Object std) {
                this.std = std;
            }

            public String getRouteRuntime() {
                return routeRuntime;
            }

            public void setRouteRuntime(String routeRuntime) {
                this.routeRuntime = routeRuntime;
            }

            public String getRouteStd() {
                return routeStd;
            }

            public void setRouteStd(String routeStd) {
                this.routeStd = routeStd;
            }

            public String getRouteNameHi() {
                return routeNameHi;
            }

            public void setRouteNameHi(String routeNameHi) {
                this.routeNameHi = routeNameHi;
            }

            public String getDistanceGoing() {
                return distanceGoing;
            }

            public void setDistanceGoing(String distanceGoing) {
                this.distanceGoing = distanceGoing;
            }

            public String getDistanceReturn() {
                return distanceReturn;
            }

            public void setDistanceReturn(String distanceReturn) {
                this.distanceReturn = distanceReturn;
            }

            public String getDistanceTotal() {
                return distanceTotal;
            }

            public void setDistanceTotal(String distanceTotal) {
                this.distanceTotal = distanceTotal;
            }

            public Object getLastDpSta() {
                return lastDpSta;
            }

            public void setLastDpSta(Object lastDpSta) {
                this.lastDpSta = lastDpSta;
            }

            public String getReturnKilometer() {
                return returnKilometer;
            }

            public void setReturnKilometer(String returnKilometer) {
                this.returnKilometer = returnKilometer;
            }

            public Object getMergeRoutes() {
                return mergeRoutes;
            }

            public void setMergeRoutes(Object mergeRoutes) {
                this.mergeRoutes = mergeRoutes;
            }

            public String getProposalType() {
                return proposalType;
            }

            public void setProposalType(String proposalType) {
                this.proposalType = proposalType;
            }

            public Object getActualCost() {
                return actualCost;
            }

            public void setActualCost(Object actualCost) {
                this.actualCost = actualCost;
            }

            public String getApprovalStatus() {
                return approvalStatus;
            }

            public void setApprovalStatus(String approvalStatus) {
                this.approvalStatus = approvalStatus;
            }

            public String getIsExceeded() {
                return isExceeded;
            }

            public void setIsExceeded(String isExceeded) {
                this.isExceeded = isExceeded;
            }

            public String getCreatedBy() {
                return createdBy;
            }

            public void setCreatedBy(String createdBy) {
                this.createdBy = createdBy;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public void setCreatedAt(String createdAt) {
                this.createdAt = createdAt;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public Object getTrip1Amount() {
                return trip1Amount;
            }

            public void setTrip1Amount(Object trip1Amount) {
                this.trip1Amount = trip1Amount;
            }

            public Object getTrip2Amount() {
                return trip2Amount;
            }

            public void setTrip2Amount(Object trip2Amount) {
                this.trip2Amount = trip2Amount;
            }

            public Object getTrip3Amount() {
                return trip3Amount;
            }

            public void setTrip3Amount(Object trip3Amount) {
                this.trip3Amount = trip3Amount;
            }

            public Object getTotalTrips() {
                return totalTrips;
            }

            public void setTotalTrips(Object totalTrips) {
                this.totalTrips = totalTrips;
            }

            public Object getIsFixedRoute() {
                return isFixedRoute;
            }

            public void setIsFixedRoute(Object isFixedRoute) {
                this.isFixedRoute = isFixedRoute;
            }

            /**
             * Returns the value of the "routeType" key. getRouteType() returns route_type, and
             * neither falls back to the other when one is null.
             */
            public String getRouteTypee() {
                return routeTypee;
            }

            public void setRouteTypee(String routeTypee) {
                this.routeTypee = routeTypee;
            }


        }
    }
}
