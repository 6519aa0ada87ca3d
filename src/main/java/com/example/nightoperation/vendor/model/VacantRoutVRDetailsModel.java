/*
 * Maps one JSON reply onto nested Java objects for Gson: top-level status and message strings plus
 * a Data object that groups a title, a TaxiQuoteDetails record, a TaxiQuotebidStatus record and
 * two lists of route_detail and route_doppings records. No method computes anything; each getter
 * returns its field and each setter overwrites it, so the only state is the object tree Gson
 * builds. Gson creates each static nested class through its implicit no-argument constructor and
 * writes fields directly, and callers then read the tree through the getters in any order. Every
 * leaf value is a String, so numbers, dates and flags from the reply reach callers unparsed, and
 * missing keys leave null rather than defaults.
 */
package com.example.nightoperation.vendor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Top-level envelope for one reply. It declares no constructor, so Java supplies a public
 * no-argument one, which Gson uses before writing fields reflectively. Keys in the reply that
 * match no field here are skipped by Gson without error, so a new key is only read once a field
 * with the matching name or annotation is added.
 */
public class VacantRoutVRDetailsModel {

    String status;
    String message;
    /**
     * Mapped by name to the key "data". An absent or null "data" leaves this null, so a chain such
     * as getData().getTitle() needs a null check first. If the reply sends an array or a plain
     * string under "data", Gson expects an object for this type and the whole parse fails with a
     * JsonSyntaxException instead of leaving the field null.
     */
    private Data data;

    public String getStatus() {
        return status;
    }

    /**
     * Setters here and below store the given reference as is: null, an empty string or any text is
     * accepted, and nothing ties status, message and data together.
     */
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
     * Returns the stored Data object itself, so changes made through it, such as replacing a list,
     * show up in this envelope; it returns null until Gson or setData fills the field.
     */
    public Data getData() {
        return data;
    }

    /**
     * Replaces the whole payload reference; a Data object handed out earlier by getData keeps its
     * own values and is no longer reachable from this envelope.
     */
    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Payload of the reply, declared static so an instance needs no enclosing
     * VacantRoutVRDetailsModel and Gson can create it through the implicit no-argument
     * constructor. It groups one title, one TaxiQuoteDetails record, one TaxiQuotebidStatus record
     * and the two record lists, with no link enforced between them.
     */
    public static class Data {

        /**
         * The field shares its name with the nested class it holds; Java keeps type and variable
         * names in separate namespaces, so the declaration compiles. Gson reads it from the key
         * "TaxiQuoteDetails" with a capital T, matched case-sensitively. Inside Data a bare
         * TaxiQuoteDetails in an expression resolves to this field, while the fully qualified
         * VacantRoutVRDetailsModel.Data.TaxiQuoteDetails used by the accessors always names the
         * class.
         */
        TaxiQuoteDetails TaxiQuoteDetails;
        /**
         * Holds a single object from the key "TaxiQuotebidStatus" with a lower-case b; an array
         * under that key makes the parse fail, and an absent key leaves this null.
         */
        TaxiQuotebidStatus TaxiQuotebidStatus;
        String title;
        /**
         * Filled from the JSON array under "route_doppings"; Gson takes the element type from the
         * field's generic signature and adds elements in array order, so index 0 is the first
         * object in the reply. An absent key gives null rather than an empty list, while [] gives
         * an empty ArrayList, so loops must handle both.
         */
        ArrayList<VacantRoutVRDetailsModel.Data.route_doppings> route_doppings;

        /**
         * Returns the live list, not a copy: adding, removing or sorting through the result
         * changes what this Data holds for every other reader.
         */
        public ArrayList<VacantRoutVRDetailsModel.Data.route_doppings> getRoute_doppings() {
            return route_doppings;
        }

        /**
         * Stores the caller's list reference directly, so later changes the caller makes to that
         * list also show here.
         */
        public void setRoute_doppings(ArrayList<VacantRoutVRDetailsModel.Data.route_doppings> route_doppings) {
            this.route_doppings = route_doppings;
        }

        /**
         * Declared between accessors, but placement has no effect on mapping; Gson reads it from
         * the key "route_detail" by field name. A JSON object under that key instead of an array
         * makes the parse fail, and a missing key leaves null.
         */
        ArrayList<route_detail> route_detail;

        /**
         * The qualified return type names the same class as the simple route_detail on the field;
         * both spellings are interchangeable here.
         */
        public ArrayList<VacantRoutVRDetailsModel.Data.route_detail> getRoute_detail() {
            return route_detail;
        }

        public void setRoute_detail(ArrayList<VacantRoutVRDetailsModel.Data.route_detail> route_detail) {
            this.route_detail = route_detail;
        }



        /**
         * Returns the field, not the class: in a return expression the bare name resolves to the
         * variable, while the return type position is always read as a type.
         */
        public VacantRoutVRDetailsModel.Data.TaxiQuoteDetails getTaxiQuoteDetails() {
            return TaxiQuoteDetails;
        }

        /**
         * The assignment reaches the field without this. because the parameter is spelled
         * taxiQuoteDetails with a lower-case t and Java names are case-sensitive. Renaming the
         * parameter to TaxiQuoteDetails would make the line assign the parameter to itself and
         * leave the field unchanged.
         */
        public void setTaxiQuoteDetails(VacantRoutVRDetailsModel.Data.TaxiQuoteDetails taxiQuoteDetails) {
            TaxiQuoteDetails = taxiQuoteDetails;
        }


        public VacantRoutVRDetailsModel.Data.TaxiQuotebidStatus getTaxiQuotebidStatus() {
            return TaxiQuotebidStatus;
        }

        public void setTaxiQuotebidStatus(VacantRoutVRDetailsModel.Data.TaxiQuotebidStatus taxiQuotebidStatus) {
            // Same rule as setTaxiQuoteDetails: the lower-case t in taxiQuotebidStatus keeps the
            // left side pointing at the field; giving the parameter the field's exact spelling
            // would turn this into a self-assignment.
            TaxiQuotebidStatus = taxiQuotebidStatus;
        }


        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }


        public static class route_detail {

            @Expose
            @SerializedName("id")
            private String id;
            /**
             * state_id, unit_id and plant_id arrive as text even when the reply sends numbers: a
             * JSON 7 becomes "7". Comparing them with another record's ids therefore needs equals
             * on strings, or parsing both sides, not ==.
             */
            @Expose
            @SerializedName("state_id")
            private String stateId;
            @Expose
            @SerializedName("unit_id")
            private String unitId;
            @Expose
            @SerializedName("plant_id")
            private String plantId;
            @Expose
            @SerializedName("city_upc")
            private String cityUpc;
            @Expose
            @SerializedName("route_type")
            private String routeType;
            /**
             * This status belongs to the route record and is independent of the envelope's status
             * on the outer class; the same key name in different objects maps to different fields.
             */
            @Expose
            @SerializedName("status")
            private String status;
            @Expose
            @SerializedName("unit_name")
            private String unitName;
            @Expose
            @SerializedName("route_code")
            private String routeCode;
            @Expose
            @SerializedName("route_code_num")
            private String routeCodeNum;
            @Expose
            @SerializedName("main_route_code")
            private String mainRouteCode;
            @Expose
            @SerializedName("main_route_id")
            private String mainRouteId;
            @Expose
            @SerializedName("loading_from_id")
            private String loadingFromId;
            /**
             * routeNameHi keeps the key suffix _hi as sent; route_doppings carries its own _hi
             * fields for drop-point names under separate keys.
             */
            @Expose
            @SerializedName("route_name_hi")
            private String routeNameHi;
            @Expose
            @SerializedName("route_desc")
            private String routeDesc;
            @Expose
            @SerializedName("route_runtime")
            private String routeRuntime;
            @Expose
            @SerializedName("plant_name")
            private String plantName;
            /**
             * std and lastDpSta are stored untouched; this class does no time or format parsing,
             * so any conversion happens where they are read.
             */
            @Expose
            @SerializedName("std")
            private String std;
            @Expose
            @SerializedName("last_dp_sta")
            private String lastDpSta;
            @Expose
            @SerializedName("dropping_to_id")
            private String droppingToId;
            /**
             * numberOfDp is text: Integer.parseInt("4") gives 4, but "4.0" or "" throws
             * NumberFormatException, and a missing key gives null, which also throws. Parse it
             * defensively before using it as a count, and do not assume it equals the size of
             * route_doppings, since nothing here keeps the two in step.
             */
            @Expose
            @SerializedName("number_of_dp")
            private String numberOfDp;
            @Expose
            @SerializedName("proposed_copy")
            private String proposedCopy;
            /**
             * distanceGoing, distanceReturn and distanceTotal are separate strings from separate
             * keys. With "12.5", "10" and "22.5", Double.parseDouble gives 12.5, 10.0 and 22.5;
             * the class never checks that the third equals the sum of the first two.
             */
            @Expose
            @SerializedName("distance_going")
            private String distanceGoing;
            @Expose
            @SerializedName("distance_return")
            private String distanceReturn;
            @Expose
            @SerializedName("distance_total")
            private String distanceTotal;
            /**
             * budgetedCost, routeCost and perCopyCost are kept as text, so a JSON number 1500
             * arrives as "1500" with no rounding; parsing into BigDecimal keeps the digits as
             * sent, while double may not represent decimal fractions exactly.
             */
            @Expose
            @SerializedName("budgeted_cost")
            private String budgetedCost;
            @Expose
            @SerializedName("route_cost")
            private String routeCost;
            @Expose
            @SerializedName("per_copy_cost")
            private String perCopyCost;
            /**
             * createdBy, changeBy, changeDate and creationDate hold the reply's text unchanged; no
             * date parsing or time zone handling happens here.
             */
            @Expose
            @SerializedName("created_by")
            private String createdBy;
            @Expose
            @SerializedName("change_by")
            private String changeBy;
            @Expose
            @SerializedName("change_date")
            private String changeDate;
            @Expose
            @SerializedName("creation_date")
            private String creationDate;
            @Expose
            @SerializedName("sap_status")
            private String sapStatus;
            /**
             * jsonpostsap and jsongetsap expect a JSON string. If the reply nests an object or
             * array under either key, Gson's String handling cannot read it and the whole parse
             * fails with a JsonSyntaxException; a string that itself contains JSON is kept as
             * plain text and needs a second parse to be used as structure.
             */
            @Expose
            @SerializedName("jsonpostsap")
            private String jsonpostsap;
            @Expose
            @SerializedName("jsongetsap")
            private String jsongetsap;
            /**
             * trip1Amount, trip2Amount, trip3Amount and totalTrips use the same keys as fields in
             * TaxiQuoteDetails, but the two records are filled independently from their own
             * objects, so setting one never updates the other and the reply may give them
             * different values.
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
            @Expose
            @SerializedName("total_trips")
            private String totalTrips;
            /**
             * isFixedRoute is a String, not a boolean: a JSON true becomes "true" and a JSON 1
             * becomes "1", so a test like equals("1") fails on a reply that sends true. Compare
             * against the form the reply actually uses.
             */
            @Expose
            @SerializedName("is_fixed_route")
            private String isFixedRoute;

            /**
             * Accessors in this class read or overwrite exactly one field each and validate
             * nothing. Gson fills fields directly by reflection and does not call these setters
             * while parsing, so any check added to a setter would not run for parsed data.
             */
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

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public String getRouteCode() {
                return routeCode;
            }

            public void setRouteCode(String routeCode) {
                this.routeCode = routeCode;
            }

            public String getRouteCodeNum() {
                return routeCodeNum;
            }

            public void setRouteCodeNum(String routeCodeNum) {
                this.routeCodeNum = routeCodeNum;
            }

            public String getMainRouteCode() {
                return mainRouteCode;
            }

            public void setMainRouteCode(String mainRouteCode) {
                this.mainRouteCode = mainRouteCode;
            }

            public String getMainRouteId() {
                return mainRouteId;
            }

            public void setMainRouteId(String mainRouteId) {
                this.mainRouteId = mainRouteId;
            }

            public String getLoadingFromId() {
                return loadingFromId;
            }

            public void setLoadingFromId(String loadingFromId) {
                this.loadingFromId = loadingFromId;
            }

            public String getRouteNameHi() {
                return routeNameHi;
            }

            public void setRouteNameHi(String routeNameHi) {
                this.routeNameHi = routeNameHi;
            }

            public String getRouteDesc() {
                return routeDesc;
            }

            public void setRouteDesc(String routeDesc) {
                this.routeDesc = routeDesc;
            }

            public String getRouteRuntime() {
                return routeRuntime;
            }

            public void setRouteRuntime(String routeRuntime) {
                this.routeRuntime = routeRuntime;
            }

            public String getPlantName() {
                return plantName;
            }

            public void setPlantName(String plantName) {
                this.plantName = plantName;
            }

            public String getStd() {
                return std;
            }

            public void setStd(String std) {
                this.std = std;
            }

            public String getLastDpSta() {
                return lastDpSta;
            }

            public void setLastDpSta(String lastDpSta) {
                this.lastDpSta = lastDpSta;
            }

            public String getDroppingToId() {
                return droppingToId;
            }

            public void setDroppingToId(String droppingToId) {
                this.droppingToId = droppingToId;
            }

            public String getNumberOfDp() {
                return numberOfDp;
            }

            public void setNumberOfDp(String numberOfDp) {
                this.numberOfDp = numberOfDp;
            }

            public String getProposedCopy() {
                return proposedCopy;
            }

            public void setProposedCopy(String proposedCopy) {
                this.proposedCopy = proposedCopy;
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

            public String getBudgetedCost() {
                return budgetedCost;
            }

            public void setBudgetedCost(String budgetedCost) {
                this.budgetedCost = budgetedCost;
            }

            public String getRouteCost() {
                return routeCost;
            }

            public void setRouteCost(String routeCost) {
                this.routeCost = routeCost;
            }

            public String getPerCopyCost() {
                return perCopyCost;
            }

            public void setPerCopyCost(String perCopyCost) {
                this.perCopyCost = perCopyCost;
            }

            public String getCreatedBy() {
                return createdBy;
            }

            public void setCreatedBy(String createdBy) {
                this.createdBy = createdBy;
            }

            public String getChangeBy() {
                return changeBy;
            }

            public void setChangeBy(String changeBy) {
                this.changeBy = changeBy;
            }

            public String getChangeDate() {
                return changeDate;
            }

            public void setChangeDate(String changeDate) {
                this.changeDate = changeDate;
            }

            public String getCreationDate() {
                return creationDate;
            }

            public void setCreationDate(String creationDate) {
                this.creationDate = creationDate;
            }

            public String getSapStatus() {
                return sapStatus;
            }

            public void setSapStatus(String sapStatus) {
                this.sapStatus = sapStatus;
            }

            public String getJsonpostsap() {
                return jsonpostsap;
            }

            public void setJsonpostsap(String jsonpostsap) {
                this.jsonpostsap = jsonpostsap;
            }

            public String getJsongetsap() {
                return jsongetsap;
            }

            public void setJsongetsap(String jsongetsap) {
                this.jsongetsap = jsongetsap;
            }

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
        }

        /**
         * One element of the route_doppings list. Elements keep the order of the JSON array;
         * nothing here sorts them. seq and dropOrder are strings, so sorting on them as text puts
         * "10" before "9"; comparing Integer.parseInt values instead gives 9 before 10.
         */
        public static class route_doppings {

            @Expose
            @SerializedName("id")
            private String id;
            /**
             * routeId and routeCode repeat route-level keys on every element; nothing here checks
             * them against the route_detail records or against each other.
             */
            @Expose
            @SerializedName("route_id")
            private String routeId;
            @Expose
            @SerializedName("route_code")
            private String routeCode;
            @Expose
            @SerializedName("bpname")
            private String bpname;
            @Expose
            @SerializedName("partner")
            private String partner;
            @Expose
            @SerializedName("status")
            private String status;
            @Expose
            @SerializedName("created_by")
            private String createdBy;
            @Expose
            @SerializedName("created_at")
            private String createdAt;
            @Expose
            @SerializedName("is_copied")
            private String isCopied;
            /**
             * isOnSap is text from the key "is_on_sap"; TaxiQuoteDetails has a field for the same
             * key, filled separately from its own object.
             */
            @Expose
            @SerializedName("is_on_sap")
            private String isOnSap;
            /**
             * validfrom and validto use Java names identical to their keys and stay unparsed text.
             */
            @Expose
            @SerializedName("validfrom")
            private String validfrom;
            @Expose
            @SerializedName("validto")
            private String validto;
            /**
             * The From and To groups each pair a code with a description and a _hi description
             * from six distinct keys; none is derived from another, so a reply may fill a code and
             * leave its descriptions null.
             */
            @Expose
            @SerializedName("drop_point_code_from")
            private String dropPointCodeFrom;
            @Expose
            @SerializedName("drop_point_desc_from")
            private String dropPointDescFrom;
            @Expose
            @SerializedName("drop_point_desc_from_hi")
            private String dropPointDescFromHi;
            @Expose
            @SerializedName("drop_point_code_to")
            private String dropPointCodeTo;
            @Expose
            @SerializedName("drop_point_desc_to")
            private String dropPointDescTo;
            @Expose
            @SerializedName("drop_point_desc_to_hi")
            private String dropPointDescToHi;
            @Expose
            @SerializedName("type")
            private String type;
            @Expose
            @SerializedName("sta")
            private String sta;
            /**
             * The key "SdescEn" starts with a capital S; Gson matches keys case-sensitively, so a
             * reply sending "sdescEn" would leave this field null.
             */
            @Expose
            @SerializedName("SdescEn")
            private String sdescEn;
            @Expose
            @SerializedName("dp_sta")
            private String dpSta;
            /**
             * seq and dropOrder come from different keys and are not kept in agreement by this
             * class; a reply can fill one and leave the other null.
             */
            @Expose
            @SerializedName("seq")
            private String seq;
            @Expose
            @SerializedName("plant_id")
            private String plantId;
            /**
             * disFrmPlant, disFrmLastDrop and distancePrevious are separate distance keys; as with
             * the route_detail distances, none is computed from the others here.
             */
            @Expose
            @SerializedName("dis_frm_plant")
            private String disFrmPlant;
            @Expose
            @SerializedName("dis_frm_last_drop")
            private String disFrmLastDrop;
            @Expose
            @SerializedName("dropping_name")
            private String droppingName;
            /**
             * The key "droppingPointName" is camelCase while the neighbouring keys dropping_name
             * and dropping_point_name_hi are snake_case; each annotation string must match the
             * reply letter for letter.
             */
            @Expose
            @SerializedName("droppingPointName")
            private String droppingPointName;
            @Expose
            @SerializedName("dropping_point_name_hi")
            private String droppingPointNameHi;
            @Expose
            @SerializedName("drop_code")
            private String dropCode;
            /**
             * dropLat and dropLong are text: Double.parseDouble("28.6") gives 28.6, while an empty
             * string throws NumberFormatException and null throws NullPointerException, so guard
             * both before building a coordinate.
             */
            @Expose
            @SerializedName("drop_lat")
            private String dropLat;
            @Expose
            @SerializedName("drop_long")
            private String dropLong;
            @Expose
            @SerializedName("dropping_address")
            private String droppingAddress;
            @Expose
            @SerializedName("landmark")
            private String landmark;
            @Expose
            @SerializedName("district")
            private String district;
            /**
             * pincode stays text, so a leading zero the reply sends inside a JSON string is kept;
             * parsing it to an int would drop that zero.
             */
            @Expose
            @SerializedName("pincode")
            private String pincode;
            /**
             * durationFromLastDp is raw text; no unit or format is applied by this class.
             */
            @Expose
            @SerializedName("duration_from_last_dp")
            private String durationFromLastDp;
            @Expose
            @SerializedName("no_of_copies")
            private String noOfCopies;
            @Expose
            @SerializedName("no_of_agency")
            private String noOfAgency;
            @Expose
            @SerializedName("travelmode")
            private String travelmode;
            @Expose
            @SerializedName("drop_order")
            private String dropOrder;
            @Expose
            @SerializedName("db_copy")
            private String dbCopy;
            @Expose
            @SerializedName("route_runtime")
            private String routeRuntime;
            /**
             * stateId, unitId and unitName repeat on each drop point; they come from this
             * element's own object and are not linked to the same-named fields in route_detail.
             */
            @Expose
            @SerializedName("state_id")
            private String stateId;
            @Expose
            @SerializedName("unit_id")
            private String unitId;
            @Expose
            @SerializedName("unit_name")
            private String unitName;
            /**
             * name1 maps the key "name1" through an identical Java name; the annotation still pins
             * the key if the field is renamed.
             */
            @Expose
            @SerializedName("name1")
            private String name1;
            /**
             * geofenceFlag, like the other flag fields, is text; compare it with the exact form
             * the reply sends.
             */
            @Expose
            @SerializedName("geofence_flag")
            private String geofenceFlag;
            @Expose
            @SerializedName("distance_previous")
            private String distancePrevious;

            /**
             * Each getter below returns null for any key absent from this element's object or sent
             * as JSON null, so callers need a null check per value.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getBpname() {
                return bpname;
            }

            public void setBpname(String bpname) {
                this.bpname = bpname;
            }

            public String getPartner() {
                return partner;
            }

            public void setPartner(String partner) {
                this.partner = partner;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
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

            public String getIsCopied() {
                return isCopied;
            }

            public void setIsCopied(String isCopied) {
                this.isCopied = isCopied;
            }

            public String getIsOnSap() {
                return isOnSap;
            }

            public void setIsOnSap(String isOnSap) {
                this.isOnSap = isOnSap;
            }

            public String getValidfrom() {
                return validfrom;
            }

            public void setValidfrom(String validfrom) {
                this.validfrom = validfrom;
            }

            public String getValidto() {
                return validto;
            }

            public void setValidto(String validto) {
                this.validto = validto;
            }

            public String getDropPointCodeFrom() {
                return dropPointCodeFrom;
            }

            public void setDropPointCodeFrom(String dropPointCodeFrom) {
                this.dropPointCodeFrom = dropPointCodeFrom;
            }

            public String getDropPointDescFrom() {
                return dropPointDescFrom;
            }

            public void setDropPointDescFrom(String dropPointDescFrom) {
                this.dropPointDescFrom = dropPointDescFrom;
            }

            public String getDropPointDescFromHi() {
                return dropPointDescFromHi;
            }

            public void setDropPointDescFromHi(String dropPointDescFromHi) {
                this.dropPointDescFromHi = dropPointDescFromHi;
            }

            public String getDropPointCodeTo() {
                return dropPointCodeTo;
            }

            public void setDropPointCodeTo(String dropPointCodeTo) {
                this.dropPointCodeTo = dropPointCodeTo;
            }

            public String getDropPointDescTo() {
                return dropPointDescTo;
            }

            public void setDropPointDescTo(String dropPointDescTo) {
                this.dropPointDescTo = dropPointDescTo;
            }

            public String getDropPointDescToHi() {
                return dropPointDescToHi;
            }

            public void setDropPointDescToHi(String dropPointDescToHi) {
                this.dropPointDescToHi = dropPointDescToHi;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getSta() {
                return sta;
            }

            public void setSta(String sta) {
                this.sta = sta;
            }

            public String getSdescEn() {
                return sdescEn;
            }

            public void setSdescEn(String sdescEn) {
                this.sdescEn = sdescEn;
            }

            public String getDpSta() {
                return dpSta;
            }

            public void setDpSta(String dpSta) {
                this.dpSta = dpSta;
            }

            public String getSeq() {
                return seq;
            }

            public void setSeq(String seq) {
                this.seq = seq;
            }

            public String getPlantId() {
                return plantId;
            }

            public void setPlantId(String plantId) {
                this.plantId = plantId;
            }

            public String getDisFrmPlant() {
                return disFrmPlant;
            }

            public void setDisFrmPlant(String disFrmPlant) {
                this.disFrmPlant = disFrmPlant;
            }

            public String getDisFrmLastDrop() {
                return disFrmLastDrop;
            }

            public void setDisFrmLastDrop(String disFrmLastDrop) {
                this.disFrmLastDrop = disFrmLastDrop;
            }

            public String getDroppingName() {
                return droppingName;
            }

            public void setDroppingName(String droppingName) {
                this.droppingName = droppingName;
            }

            public String getDroppingPointName() {
                return droppingPointName;
            }

            public void setDroppingPointName(String droppingPointName) {
                this.droppingPointName = droppingPointName;
            }

            public String getDroppingPointNameHi() {
                return droppingPointNameHi;
            }

            public void setDroppingPointNameHi(String droppingPointNameHi) {
                this.droppingPointNameHi = droppingPointNameHi;
            }

            public String getDropCode() {
                return dropCode;
            }

            public void setDropCode(String dropCode) {
                this.dropCode = dropCode;
            }

            public String getDropLat() {
                return dropLat;
            }

            public void setDropLat(String dropLat) {
                this.dropLat = dropLat;
            }

            public String getDropLong() {
                return dropLong;
            }

            public void setDropLong(String dropLong) {
                this.dropLong = dropLong;
            }

            public String getDroppingAddress() {
                return droppingAddress;
            }

            public void setDroppingAddress(String droppingAddress) {
                this.droppingAddress = droppingAddress;
            }

            public String getLandmark() {
                return landmark;
            }

            public void setLandmark(String landmark) {
                this.landmark = landmark;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public String getPincode() {
                return pincode;
            }

            public void setPincode(String pincode) {
                this.pincode = pincode;
            }

            public String getDurationFromLastDp() {
                return durationFromLastDp;
            }

            public void setDurationFromLastDp(String durationFromLastDp) {
                this.durationFromLastDp = durationFromLastDp;
            }

            public String getNoOfCopies() {
                return noOfCopies;
            }

            public void setNoOfCopies(String noOfCopies) {
                this.noOfCopies = noOfCopies;
            }

            public String getNoOfAgency() {
                return noOfAgency;
            }

            public void setNoOfAgency(String noOfAgency) {
                this.noOfAgency = noOfAgency;
            }

            public String getTravelmode() {
                return travelmode;
            }

            public void setTravelmode(String travelmode) {
                this.travelmode = travelmode;
            }

            public String getDropOrder() {
                return dropOrder;
            }

            public void setDropOrder(String dropOrder) {
                this.dropOrder = dropOrder;
            }

            public String getDbCopy() {
                return dbCopy;
            }

            public void setDbCopy(String dbCopy) {
                this.dbCopy = dbCopy;
            }

            public String getRouteRuntime() {
                return routeRuntime;
            }

            public void setRouteRuntime(String routeRuntime) {
                this.routeRuntime = routeRuntime;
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

            public String getUnitName() {
                return unitName;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public String getName1() {
                return name1;
            }

            public void setName1(String name1) {
                this.name1 = name1;
            }

            public String getGeofenceFlag() {
                return geofenceFlag;
            }

            public void setGeofenceFlag(String geofenceFlag) {
                this.geofenceFlag = geofenceFlag;
            }

            public String getDistancePrevious() {
                return distancePrevious;
            }

            public void setDistancePrevious(String distancePrevious) {
                this.distancePrevious = distancePrevious;
            }
        }


        public static class TaxiQuoteDetails {

            @Expose
            @SerializedName("id")
            private String id;
            @Expose
            @SerializedName("state_id")
            private String stateId;
            @Expose
            @SerializedName("unit_id")
            private String unitId;
            @Expose
            @SerializedName("plant_id")
            private String plantId;
            @Expose
            @SerializedName("route_id")
            private String routeId;
            /**
             * contractStartDate, contractEndDate and contractDuration are independent keys; the
             * class never derives the duration from the two dates or checks them against it.
             */
            @Expose
            @SerializedName("contract_start_date")
            private String contractStartDate;
            @Expose
            @SerializedName("contract_end_date")
            private String contractEndDate;
            @Expose
            @SerializedName("contract_duration")
            private String contractDuration;
            @Expose
            @SerializedName("capacity_of_taxi")
            private String capacityOfTaxi;
            /**
             * Annotation strings such as "prefred_taxi_type" and "is_cancled" must stay spelled
             * exactly as the reply's keys; any change to the quoted text stops the match and
             * leaves the field null, with no error from Gson.
             */
            @Expose
            @SerializedName("prefred_taxi_type")
            private String prefredTaxiType;
            @Expose
            @SerializedName("requisition_type")
            private String requisitionType;
            @Expose
            @SerializedName("created_by")
            private String createdBy;
            @Expose
            @SerializedName("created_date")
            private String createdDate;
            @Expose
            @SerializedName("created_role")
            private String createdRole;
            @Expose
            @SerializedName("status")
            private String status;
            /**
             * The cancel fields are filled only from what the reply sends; nothing here makes
             * cancledById, cancledByName or cancledByRole depend on isCancled.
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
            @Expose
            @SerializedName("quote_approval_status")
            private String quoteApprovalStatus;
            @Expose
            @SerializedName("is_exceeded")
            private String isExceeded;
            @Expose
            @SerializedName("is_agreement")
            private String isAgreement;
            /**
             * vendorId is one string from "vendor_id"; nothing in this class compares it with any
             * other id.
             */
            @Expose
            @SerializedName("vendor_id")
            private String vendorId;
            @Expose
            @SerializedName("agreement_copy")
            private String agreementCopy;
            @Expose
            @SerializedName("is_on_sap")
            private String isOnSap;
            @Expose
            @SerializedName("total_trips")
            private String totalTrips;
            @Expose
            @SerializedName("is_fixed_route")
            private String isFixedRoute;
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
             * getRouteCode returns this route_code value, while getRouteCodee returns the separate
             * routeCode key further down. Two fields annotated with the same key would make Gson
             * reject the class with an IllegalArgumentException, so the two quoted names must stay
             * different.
             */
            @Expose
            @SerializedName("route_code")
            private String routeCode;
            /**
             * prevBudget, prevBudgetPtrl and prevBudgetCng come from three keys and are not summed
             * or compared here; a missing key leaves just that field null.
             */
            @Expose
            @SerializedName("prev_budget")
            private String prevBudget;
            @Expose
            @SerializedName("prev_budget_ptrl")
            private String prevBudgetPtrl;
            @Expose
            @SerializedName("prev_budget_cng")
            private String prevBudgetCng;
            /**
             * stateName, unitName and plantName arrive under camelCase keys alongside the
             * snake_case id keys above, so one record can carry both an id and a name; neither is
             * looked up from the other.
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
            // Holds the camel-case "routeCode" key, separate from "route_code" above
            @Expose
            @SerializedName("routeCode")
            private String routeCodee;
            /**
             * The key "NoOfDP" is capitalised at both ends; route_detail reads a count under
             * number_of_dp instead, and the two are filled separately.
             */
            @Expose
            @SerializedName("NoOfDP")
            private String noOfDP;
            @Expose
            @SerializedName("distance_going")
            private String distanceGoing;
            @Expose
            @SerializedName("distance_return")
            private String distanceReturn;
            @Expose
            @SerializedName("distance_total")
            private String distanceTotal;
            /**
             * Reads the upper-case key "CITYUPC", whereas route_detail reads "city_upc"; each
             * class matches only its own spelling.
             */
            @Expose
            @SerializedName("CITYUPC")
            private String cityupc;
            /**
             * vehicleType from "VehicleType" and prefredTaxiType from "prefred_taxi_type" are
             * separate keys; the class does not relate them.
             */
            @Expose
            @SerializedName("VehicleType")
            private String vehicleType;
            /**
             * returnKilometer is text like the distance fields; parse it before arithmetic, e.g.
             * Double.parseDouble("15") gives 15.0.
             */
            @Expose
            @SerializedName("return_kilometer")
            private String returnKilometer;

            /**
             * Each getter returns its field as last set, or null if the key was absent or JSON
             * null.
             */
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

            public String getVendorId() {
                return vendorId;
            }

            public void setVendorId(String vendorId) {
                this.vendorId = vendorId;
            }

            public String getAgreementCopy() {
                return agreementCopy;
            }

            public void setAgreementCopy(String agreementCopy) {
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
                return routeCode;
            }

            public void setRouteCode(String routeCode) {
                this.routeCode = routeCode;
            }

            public String getPrevBudget() {
                return prevBudget;
            }

            public void setPrevBudget(String prevBudget) {
                this.prevBudget = prevBudget;
            }

            public String getPrevBudgetPtrl() {
                return prevBudgetPtrl;
            }

            public void setPrevBudgetPtrl(String prevBudgetPtrl) {
                this.prevBudgetPtrl = prevBudgetPtrl;
            }

            public String getPrevBudgetCng() {
                return prevBudgetCng;
            }

            public void setPrevBudgetCng(String prevBudgetCng) {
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
             * The field name routeCodee differs from routeCode only in Java; the key read is still
             * "routeCode", so this getter and getRouteCode can return different text.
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

            public String getReturnKilometer() {
                return returnKilometer;
            }

            public void setReturnKilometer(String returnKilometer) {
                this.returnKilometer = returnKilometer;
            }
        }


        public static class TaxiQuotebidStatus {

            @SerializedName("apply_status")
            @Expose
            private String apply_status;

            @SerializedName("requisition_bid_id")
            @Expose
            private String requisition_bid_id;

            /**
             * Getter names repeat the underscore field names, so calling code must use
             * getApply_status and getRequisition_bid_id exactly.
             */
            public String getApply_status() {
                return apply_status;
            }

            public void setApply_status(String apply_status) {
                this.apply_status = apply_status;
            }

            /**
             * requisition_bid_id is text; an id sent as a JSON number such as 42 arrives as "42".
             */
            public String getRequisition_bid_id() {
                return requisition_bid_id;
            }

            public void setRequisition_bid_id(String requisition_bid_id) {
                this.requisition_bid_id = requisition_bid_id;
            }


        }

    }
}
