/*
 * Turns a JSON response into plain objects through Gson: a top-level status and message string
 * plus a Data object that carries two lists of quote rows. Gson fills the fields straight from the
 * JSON keys, by field name on the outer and Data classes and by @SerializedName on the row
 * classes, without calling any setter. Callers read the parsed result through the getters, from
 * VacantRoutModel to Data to each list. The two row classes declare the same keys, and every value
 * in them is held as a String.
 */
package com.example.nightoperation.vendor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Root object of the response. It has no constructor, so Gson builds it with the implicit
 * no-argument constructor and then sets the three fields by reflection.
 */
public class VacantRoutModel {
    String status;
    /**
     * Matched to the JSON key "message" by field name. Any JSON value is kept as a String; Gson's
     * String adapter also accepts numbers and booleans, so 0 arrives as "0".
     */
    String message;
    /**
     * Matched to the key "data". If the response omits it or sends null, this stays null, so
     * callers must check getData() before going down into the lists.
     */
    private Data data;

    /**
     * These accessors serve the app's own code only. Gson reads and writes the fields directly, so
     * logic added to a getter or setter has no effect on parsing.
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
     * Returns whatever Gson placed in the field, which is null when "data" was absent. Callers
     * then reach the rows through getNewTaxiQuoteLists() and getV_R_QuoteList().
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Holds the two row lists under "data". It is a static nested class, so Gson can create it
     * without an enclosing VacantRoutModel instance.
     */
    public static class Data {
        /**
         * The field name doubles as the JSON key "NewTaxiQuoteList" and also matches the nested
         * type's name. In the type argument, Java still resolves NewTaxiQuoteList to the class.
         * Gson uses the field's generic type to build each element as a NewTaxiQuoteList. The list
         * is null, not empty, when the key is missing.
         */
        ArrayList<NewTaxiQuoteList> NewTaxiQuoteList;
        /**
         * Read from the JSON key "V_R_QuoteList" by field name. Gson uses the type argument to
         * build each element as a V_R_QuoteList row. An empty JSON array gives an empty list, and
         * a missing key leaves null.
         */
        ArrayList<V_R_QuoteList> V_R_QuoteList;

        /**
         * The getter name ends in "Lists" but the field and its JSON key do not. The key follows
         * the field name, so renaming the getter is harmless, but renaming the field is not.
         */
        public ArrayList<NewTaxiQuoteList> getNewTaxiQuoteLists() {
            return NewTaxiQuoteList;
        }

        /**
         * Replaces the list reference itself rather than adding to it, so later reads through the
         * getter return the list passed here, null included.
         */
        public void setNewTaxiQuoteLists(ArrayList<NewTaxiQuoteList> newTaxiQuoteLists) {
            NewTaxiQuoteList = newTaxiQuoteLists;
        }

        /**
         * Gives the same list reference Gson stored, so changes a caller makes to it show up in
         * every later read through this Data object.
         */
        public ArrayList<V_R_QuoteList> getV_R_QuoteList() {
            return V_R_QuoteList;
        }

        /**
         * Assigns the parameter to the field directly; the parameter name differs from the field
         * only by the case of its first letter.
         */
        public void setV_R_QuoteList(ArrayList<V_R_QuoteList> v_R_QuoteList) {
            V_R_QuoteList = v_R_QuoteList;
        }

        /**
         * One row of the "V_R_QuoteList" array. Its key set and getter names are identical to
         * NewTaxiQuoteList, but the two classes share no supertype. Code that handles rows from
         * both lists must therefore take each type separately or copy values across.
         */
        public static class V_R_QuoteList {
            @Expose
            @SerializedName("id")
            private String id;
            /**
             * state_id, unit_id, plant_id and route_id arrive as Strings even when the server
             * sends numbers. Comparing them to numbers needs parsing first.
             */
            @Expose
            @SerializedName("state_id")
            private String state_id;
            @Expose
            @SerializedName("unit_id")
            private String unit_id;
            @Expose
            @SerializedName("plant_id")
            private String plant_id;
            @Expose
            @SerializedName("route_id")
            private String route_id;
            /**
             * The key is spelled "prefred_taxi_type" and must stay exactly so. Gson matches keys
             * case- and spelling-sensitively, and a mismatch leaves the field null without any
             * error.
             */
            @Expose
            @SerializedName("prefred_taxi_type")
            private String prefred_taxi_type;
            @Expose
            @SerializedName("requisition_type")
            private String requisition_type;
            /**
             * created_by, created_date and created_role are kept as raw text. Nothing here parses
             * the date, so any date logic must parse the string itself.
             */
            @Expose
            @SerializedName("created_by")
            private String created_by;
            @Expose
            @SerializedName("created_date")
            private String created_date;
            @Expose
            @SerializedName("created_role")
            private String created_role;
            /**
             * This row-level status is separate from VacantRoutModel.status. Each row carries its
             * own value from its own "status" key.
             */
            @Expose
            @SerializedName("status")
            private String status;
            /**
             * quote_approval_status and is_exceeded are Strings, not booleans or enums. A JSON
             * true becomes "true", so checks must compare text.
             */
            @Expose
            @SerializedName("quote_approval_status")
            private String quote_approval_status;
            @Expose
            @SerializedName("is_exceeded")
            private String is_exceeded;
            /**
             * "vendorid" and "vendor_id" are two distinct JSON keys held in two fields. Their
             * getters, getVendorid and getVendorId, differ only by letter case, so picking the
             * wrong one reads the other key.
             */
            @Expose
            @SerializedName("vendorid")
            private String vendorid;
            @Expose
            @SerializedName("is_agreement")
            private String is_agreement;
            @Expose
            @SerializedName("vendor_id")
            private String vendor_id;
            /**
             * agreement_copy is held as plain text; nothing in this class reads or checks it.
             */
            @Expose
            @SerializedName("agreement_copy")
            private String agreement_copy;
            /**
             * is_on_sap and is_fixed_route are flag-like values kept as Strings. A missing key
             * gives null, not "false", so null checks come before comparisons.
             */
            @Expose
            @SerializedName("is_on_sap")
            private String is_on_sap;
            @Expose
            @SerializedName("is_fixed_route")
            private String is_fixed_route;
            /**
             * contract_start_date, contract_end_date and contract_duration are stored as separate
             * raw Strings. Nothing in this class checks that the duration matches the two dates.
             */
            @Expose
            @SerializedName("contract_start_date")
            private String contract_start_date;
            @Expose
            @SerializedName("contract_end_date")
            private String contract_end_date;
            @Expose
            @SerializedName("contract_duration")
            private String contract_duration;
            /**
             * Held as a String. Arithmetic on it needs Integer.parseInt or similar, which throws
             * NumberFormatException on null or non-numeric text.
             */
            @Expose
            @SerializedName("capacity_of_taxi")
            private String capacity_of_taxi;
            /**
             * stateName, unitName, plantName and routeName sit beside the matching *_id fields.
             * The keys use camelCase, unlike the snake_case id keys, and must be kept exactly as
             * written.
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
            /**
             * route_code is a third route value next to route_id and routeName. All three are
             * filled independently from their own keys.
             */
            @Expose
            @SerializedName("route_code")
            private String route_code;
            @Expose
            @SerializedName("routeName")
            private String routeName;
            /**
             * The key "NoOfDP" starts with a capital letter. Gson matching is case-sensitive, so
             * "noOfDP" in the JSON would not fill this field.
             */
            @Expose
            @SerializedName("NoOfDP")
            private String NoOfDP;
            /**
             * Fully upper-case key "CITYUPC"; its getter and setter are spelled getCityupc and
             * setCityupc.
             */
            @Expose
            @SerializedName("CITYUPC")
            private String CITYUPC;
            /**
             * prev_budget, prev_budget_ptrl and prev_budget_cng are three separate String values.
             * None of them is derived from the others in this class.
             */
            @Expose
            @SerializedName("prev_budget")
            private String prev_budget;
            @Expose
            @SerializedName("prev_budget_ptrl")
            private String prev_budget_ptrl;
            @Expose
            @SerializedName("prev_budget_cng")
            private String prev_budget_cng;
            /**
             * requisition_bid_id and apply_status are per-row values filled straight from their
             * keys, with null when absent.
             */
            @Expose
            @SerializedName("requisition_bid_id")
            private String requisition_bid_id;
            @Expose
            @SerializedName("apply_status")
            private String apply_status;

            @Expose
            @SerializedName("total_trips")
            private String totalTrips;
            /**
             * trip1_amount, trip2_amount and trip3_amount are three fixed slots, not a list. A
             * JSON value of 1200 arrives as the String "1200". A total must be worked out by
             * parsing each one and handling null for any key that is missing.
             */
            @Expose
            @SerializedName("trip1_amount")
            private String trip1Amount;
            @Expose
            @SerializedName("trip2_amount")
            private String trip2Amount;
            @Expose
            @SerializedName("trip3_amount")
            private String trip3Amount;
            /**
             * The keys are spelled "is_cancled", "cancled_by_id", "cancled_by_name" and
             * "cancled_by_role". These spellings must match the JSON exactly, or the four fields
             * stay null.
             */
            @Expose
            @SerializedName("is_cancled")
            private String isCancled;
            @Expose
            @SerializedName("cancled_by_id")
            private String cancledById;
            @Expose
            @SerializedName("cancled_by_name")
            private String cancledByName;
            @Expose
            @SerializedName("cancled_by_role")
            private String cancledByRole;

            /**
             * Returns the value from the "id" key. Like every getter here, it just hands back the
             * field, so it is null when the key was absent.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * The getter uses camelCase while the field keeps the snake_case key name. The same
             * pattern holds for the other *_id accessors below.
             */
            public String getStateId() {
                return state_id;
            }

            public void setStateId(String stateId) {
                this.state_id = stateId;
            }

            public String getUnitId() {
                return unit_id;
            }

            public void setUnitId(String unitId) {
                this.unit_id = unitId;
            }

            public String getPlantId() {
                return plant_id;
            }

            public void setPlantId(String plantId) {
                this.plant_id = plantId;
            }

            public String getRouteId() {
                return route_id;
            }

            public void setRouteId(String routeId) {
                this.route_id = routeId;
            }

            /**
             * Returns the raw date text unchanged; callers must parse it to compare or sort dates.
             */
            public String getContractStartDate() {
                return contract_start_date;
            }

            public void setContractStartDate(String contractStartDate) {
                this.contract_start_date = contractStartDate;
            }

            public String getContractEndDate() {
                return contract_end_date;
            }

            public void setContractEndDate(String contractEndDate) {
                this.contract_end_date = contractEndDate;
            }

            /**
             * Returns the duration text exactly as sent; nothing here derives it from the start
             * and end dates.
             */
            public String getContractDuration() {
                return contract_duration;
            }

            public void setContractDuration(String contractDuration) {
                this.contract_duration = contractDuration;
            }

            public String getCapacityOfTaxi() {
                return capacity_of_taxi;
            }

            public void setCapacityOfTaxi(String capacityOfTaxi) {
                this.capacity_of_taxi = capacityOfTaxi;
            }

            /**
             * The accessor keeps the key's spelling "Prefred", so searches for the correct
             * spelling will not find it.
             */
            public String getPrefredTaxiType() {
                return prefred_taxi_type;
            }

            public void setPrefredTaxiType(String prefredTaxiType) {
                this.prefred_taxi_type = prefredTaxiType;
            }

            public String getRequisitionType() {
                return requisition_type;
            }

            public void setRequisitionType(String requisitionType) {
                this.requisition_type = requisitionType;
            }

            public String getCreatedBy() {
                return created_by;
            }

            public void setCreatedBy(String createdBy) {
                this.created_by = createdBy;
            }

            public String getCreatedDate() {
                return created_date;
            }

            public void setCreatedDate(String createdDate) {
                this.created_date = createdDate;
            }

            public String getCreatedRole() {
                return created_role;
            }

            public void setCreatedRole(String createdRole) {
                this.created_role = createdRole;
            }

            /**
             * Row status, independent of the response-level status on VacantRoutModel.
             */
            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            /**
             * A text flag, so a check like "1".equals(getIsCancled()) is null-safe where
             * getIsCancled().equals("1") is not.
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
                return quote_approval_status;
            }

            public void setQuoteApprovalStatus(String quoteApprovalStatus) {
                this.quote_approval_status = quoteApprovalStatus;
            }

            /**
             * Returns the text form of is_exceeded; a JSON boolean false comes back as "false",
             * which is still a non-null String.
             */
            public String getIsExceeded() {
                return is_exceeded;
            }

            public void setIsExceeded(String isExceeded) {
                this.is_exceeded = isExceeded;
            }

            public String getIsAgreement() {
                return is_agreement;
            }

            public void setIsAgreement(String isAgreement) {
                this.is_agreement = isAgreement;
            }

            /**
             * Reads the "vendor_id" key. Compare getVendorid() further down, which reads the
             * separate "vendorid" key.
             */
            public String getVendorId() {
                return vendor_id;
            }

            public void setVendorId(String vendorId) {
                this.vendor_id = vendorId;
            }

            public String getAgreementCopy() {
                return agreement_copy;
            }

            public void setAgreementCopy(String agreementCopy) {
                this.agreement_copy = agreementCopy;
            }

            public String getIsOnSap() {
                return is_on_sap;
            }

            public void setIsOnSap(String isOnSap) {
                this.is_on_sap = isOnSap;
            }

            /**
             * A count held as text. Integer.parseInt(getTotalTrips()) throws NumberFormatException
             * when the value is null or empty.
             */
            public String getTotalTrips() {
                return totalTrips;
            }

            public void setTotalTrips(String totalTrips) {
                this.totalTrips = totalTrips;
            }

            public String getIsFixedRoute() {
                return is_fixed_route;
            }

            public void setIsFixedRoute(String isFixedRoute) {
                this.is_fixed_route = isFixedRoute;
            }

            /**
             * Trip amounts are only stored here; no method in this class adds them up or checks
             * them against totalTrips.
             */
            public String getTrip1Amount() {
                return trip1Amount;
            }

            public void setTrip1Amount(String trip1Amount) {
                this.trip1Amount = trip1Amount;
            }

            public String getTrip2Amount() {
                return trip2Amount;
            }

            public void setTrip2Amount(String trip2Amount) {
                this.trip2Amount = trip2Amount;
            }

            public String getTrip3Amount() {
                return trip3Amount;
            }

            public void setTrip3Amount(String trip3Amount) {
                this.trip3Amount = trip3Amount;
            }

            public String getRouteCode() {
                return route_code;
            }

            public void setRouteCode(String routeCode) {
                this.route_code = routeCode;
            }

            /**
             * Budget values come back exactly as received, with no rounding or numeric conversion.
             */
            public String getPrevBudget() {
                return prev_budget;
            }

            public void setPrevBudget(String prevBudget) {
                this.prev_budget = prevBudget;
            }

            public String getPrevBudgetPtrl() {
                return prev_budget_ptrl;
            }

            public void setPrevBudgetPtrl(String prevBudgetPtrl) {
                this.prev_budget_ptrl = prevBudgetPtrl;
            }

            public String getPrevBudgetCng() {
                return prev_budget_cng;
            }

            public void setPrevBudgetCng(String prevBudgetCng) {
                this.prev_budget_cng = prevBudgetCng;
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
             * Getter for the capitalised "NoOfDP" key; the setter below lower-cases only its
             * parameter name, not the key.
             */
            public String getNoOfDP() {
                return NoOfDP;
            }

            public void setNoOfDP(String noOfDP) {
                this.NoOfDP = noOfDP;
            }

            /**
             * Returns the CITYUPC field; the method name changes only the letter case.
             */
            public String getCityupc() {
                return CITYUPC;
            }

            public void setCityupc(String cityupc) {
                this.CITYUPC = cityupc;
            }

            public String getApplyStatus() {
                return apply_status;
            }

            public void setApplyStatus(String applyStatus) {
                this.apply_status = applyStatus;
            }

            public String getRequisitionBidId() {
                return requisition_bid_id;
            }

            public void setRequisitionBidId(String requisitionBidId) {
                this.requisition_bid_id = requisitionBidId;
            }

            /**
             * Reads the "vendorid" key, not "vendor_id"; the two getters differ only by the case
             * of the "i".
             */
            public String getVendorid() {
                return vendorid;
            }

            public void setVendorid(String vendorid) {
                this.vendorid = vendorid;
            }
        }

        /**
         * Element type of the "NewTaxiQuoteList" array. It mirrors V_R_QuoteList key for key and
         * method for method. A key added to the JSON must be added to each class that should read
         * it, because neither class inherits from the other.
         */
        public static class NewTaxiQuoteList {
            @Expose
            @SerializedName("id")
            private String id;
            @Expose
            @SerializedName("state_id")
            private String state_id;
            @Expose
            @SerializedName("unit_id")
            private String unit_id;
            @Expose
            @SerializedName("plant_id")
            private String plant_id;
            @Expose
            @SerializedName("route_id")
            private String route_id;
            @Expose
            @SerializedName("prefred_taxi_type")
            private String prefred_taxi_type;
            @Expose
            @SerializedName("requisition_type")
            private String requisition_type;
            @Expose
            @SerializedName("created_by")
            private String created_by;
            @Expose
            @SerializedName("created_date")
            private String created_date;
            @Expose
            @SerializedName("created_role")
            private String created_role;
            /**
             * Per-row status, read from this row's own "status" key and unrelated to the top-level
             * status.
             */
            @Expose
            @SerializedName("status")
            private String status;
            @Expose
            @SerializedName("quote_approval_status")
            private String quote_approval_status;
            @Expose
            @SerializedName("is_exceeded")
            private String is_exceeded;
            /**
             * Two vendor keys again, "vendorid" here and "vendor_id" below, stored in separate
             * fields.
             */
            @Expose
            @SerializedName("vendorid")
            private String vendorid;
            @Expose
            @SerializedName("is_agreement")
            private String is_agreement;
            @Expose
            @SerializedName("vendor_id")
            private String vendor_id;
            @Expose
            @SerializedName("agreement_copy")
            private String agreement_copy;
            @Expose
            @SerializedName("is_on_sap")
            private String is_on_sap;
            @Expose
            @SerializedName("is_fixed_route")
            private String is_fixed_route;
            @Expose
            @SerializedName("contract_start_date")
            private String contract_start_date;
            @Expose
            @SerializedName("contract_end_date")
            private String contract_end_date;
            @Expose
            @SerializedName("contract_duration")
            private String contract_duration;
            @Expose
            @SerializedName("capacity_of_taxi")
            private String capacity_of_taxi;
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
            @SerializedName("route_code")
            private String route_code;
            @Expose
            @SerializedName("routeName")
            private String routeName;
            /**
             * Case-sensitive key "NoOfDP", matching the field in V_R_QuoteList.
             */
            @Expose
            @SerializedName("NoOfDP")
            private String NoOfDP;
            @Expose
            @SerializedName("CITYUPC")
            private String CITYUPC;
            @Expose
            @SerializedName("prev_budget")
            private String prev_budget;
            @Expose
            @SerializedName("prev_budget_ptrl")
            private String prev_budget_ptrl;
            @Expose
            @SerializedName("prev_budget_cng")
            private String prev_budget_cng;
            @Expose
            @SerializedName("requisition_bid_id")
            private String requisition_bid_id;
            @Expose
            @SerializedName("apply_status")
            private String apply_status;

            /**
             * camelCase fields mapped to snake_case keys; renaming these Java fields is safe as
             * long as the annotations keep their values.
             */
            @Expose
            @SerializedName("total_trips")
            private String totalTrips;
            @Expose
            @SerializedName("trip1_amount")
            private String trip1Amount;
            @Expose
            @SerializedName("trip2_amount")
            private String trip2Amount;
            @Expose
            @SerializedName("trip3_amount")
            private String trip3Amount;
            /**
             * The "cancled" spellings must match the JSON keys exactly; a key mismatch leaves
             * these fields null without any error.
             */
            @Expose
            @SerializedName("is_cancled")
            private String isCancled;
            @Expose
            @SerializedName("cancled_by_id")
            private String cancledById;
            @Expose
            @SerializedName("cancled_by_name")
            private String cancledByName;
            @Expose
            @SerializedName("cancled_by_role")
            private String cancledByRole;

            /**
             * Plain accessors used only by application code; Gson does not call them while
             * parsing.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getStateId() {
                return state_id;
            }

            public void setStateId(String stateId) {
                this.state_id = stateId;
            }

            public String getUnitId() {
                return unit_id;
            }

            public void setUnitId(String unitId) {
                this.unit_id = unitId;
            }

            public String getPlantId() {
                return plant_id;
            }

            public void setPlantId(String plantId) {
                this.plant_id = plantId;
            }

            public String getRouteId() {
                return route_id;
            }

            public void setRouteId(String routeId) {
                this.route_id = routeId;
            }

            public String getContractStartDate() {
                return contract_start_date;
            }

            public void setContractStartDate(String contractStartDate) {
                this.contract_start_date = contractStartDate;
            }

            public String getContractEndDate() {
                return contract_end_date;
            }

            public void setContractEndDate(String contractEndDate) {
                this.contract_end_date = contractEndDate;
            }

            public String getContractDuration() {
                return contract_duration;
            }

            public void setContractDuration(String contractDuration) {
                this.contract_duration = contractDuration;
            }

            public String getCapacityOfTaxi() {
                return capacity_of_taxi;
            }

            public void setCapacityOfTaxi(String capacityOfTaxi) {
                this.capacity_of_taxi = capacityOfTaxi;
            }

            public String getPrefredTaxiType() {
                return prefred_taxi_type;
            }

            public void setPrefredTaxiType(String prefredTaxiType) {
                this.prefred_taxi_type = prefredTaxiType;
            }

            public String getRequisitionType() {
                return requisition_type;
            }

            public void setRequisitionType(String requisitionType) {
                this.requisition_type = requisitionType;
            }

            public String getCreatedBy() {
                return created_by;
            }

            public void setCreatedBy(String createdBy) {
                this.created_by = createdBy;
            }

            public String getCreatedDate() {
                return created_date;
            }

            public void setCreatedDate(String createdDate) {
                this.created_date = createdDate;
            }

            public String getCreatedRole() {
                return created_role;
            }

            public void setCreatedRole(String createdRole) {
                this.created_role = createdRole;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            /**
             * A String flag; compare with a constant on the left to stay safe when the key was
             * missing and the value is null.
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
                return quote_approval_status;
            }

            public void setQuoteApprovalStatus(String quoteApprovalStatus) {
                this.quote_approval_status = quoteApprovalStatus;
            }

            public String getIsExceeded() {
                return is_exceeded;
            }

            public void setIsExceeded(String isExceeded) {
                this.is_exceeded = isExceeded;
            }

            public String getIsAgreement() {
                return is_agreement;
            }

            public void setIsAgreement(String isAgreement) {
                this.is_agreement = isAgreement;
            }

            /**
             * Reads the "vendor_id" key; getVendorid() at the end of this class reads the separate
             * "vendorid" key.
             */
            public String getVendorId() {
                return vendor_id;
            }

            public void setVendorId(String vendorId) {
                this.vendor_id = vendorId;
            }

            public String getAgreementCopy() {
                return agreement_copy;
            }

            public void setAgreementCopy(String agreementCopy) {
                this.agreement_copy = agreementCopy;
            }

            public String getIsOnSap() {
                return is_on_sap;
            }

            public void setIsOnSap(String isOnSap) {
                this.is_on_sap = isOnSap;
            }

            /**
             * Numeric text; parse it before counting, and handle null for a missing key.
             */
            public String getTotalTrips() {
                return totalTrips;
            }

            public void setTotalTrips(String totalTrips) {
                this.totalTrips = totalTrips;
            }

            public String getIsFixedRoute() {
                return is_fixed_route;
            }

            public void setIsFixedRoute(String isFixedRoute) {
                this.is_fixed_route = isFixedRoute;
            }

            /**
             * The three trip amounts are separate Strings, so a sum must parse each one and treat
             * null on its own.
             */
            public String getTrip1Amount() {
                return trip1Amount;
            }

            public void setTrip1Amount(String trip1Amount) {
                this.trip1Amount = trip1Amount;
            }

            public String getTrip2Amount() {
                return trip2Amount;
            }

            public void setTrip2Amount(String trip2Amount) {
                this.trip2Amount = trip2Amount;
            }

            public String getTrip3Amount() {
                return trip3Amount;
            }

            public void setTrip3Amount(String trip3Amount) {
                this.trip3Amount = trip3Amount;
            }

            public String getRouteCode() {
                return route_code;
            }

            public void setRouteCode(String routeCode) {
                this.route_code = routeCode;
            }

            public String getPrevBudget() {
                return prev_budget;
            }

            public void setPrevBudget(String prevBudget) {
                this.prev_budget = prevBudget;
            }

            public String getPrevBudgetPtrl() {
                return prev_budget_ptrl;
            }

            public void setPrevBudgetPtrl(String prevBudgetPtrl) {
                this.prev_budget_ptrl = prevBudgetPtrl;
            }

            public String getPrevBudgetCng() {
                return prev_budget_cng;
            }

            public void setPrevBudgetCng(String prevBudgetCng) {
                this.prev_budget_cng = prevBudgetCng;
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

            public String getNoOfDP() {
                return NoOfDP;
            }

            public void setNoOfDP(String noOfDP) {
                this.NoOfDP = noOfDP;
            }

            /**
             * Returns the upper-case CITYUPC field under a mixed-case method name.
             */
            public String getCityupc() {
                return CITYUPC;
            }

            public void setCityupc(String cityupc) {
                this.CITYUPC = cityupc;
            }

            public String getApplyStatus() {
                return apply_status;
            }

            public void setApplyStatus(String applyStatus) {
                this.apply_status = applyStatus;
            }

            public String getRequisitionBidId() {
                return requisition_bid_id;
            }

            public void setRequisitionBidId(String requisitionBidId) {
                this.requisition_bid_id = requisitionBidId;
            }

            /**
             * Reads the "vendorid" key, separate from getVendorId(), which reads "vendor_id".
             */
            public String getVendorid() {
                return vendorid;
            }

            /**
             * Last setter; like the others, it only assigns the field and plays no part in Gson
             * parsing.
             */
            public void setVendorid(String vendorid) {
                this.vendorid = vendorid;
            }
        }
    }
}
