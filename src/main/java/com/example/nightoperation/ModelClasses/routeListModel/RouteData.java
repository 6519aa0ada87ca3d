/*
 * Holds one route record as Gson builds it from JSON, each field filled from the key named in its
 * SerializedName annotation. Fields typed String receive text values, while fields typed Object
 * take whatever JSON type arrives, so readers must check the runtime type before using them. The
 * getters and setters only read and write the fields; they do no conversion or checking and share
 * no state beyond this object.
 */
package com.example.nightoperation.ModelClasses.routeListModel;

import com.google.gson.annotations.SerializedName;

/**
 * Gson creates instances through the implicit no-argument constructor and writes the fields
 * directly by reflection, so the setters play no part in parsing; a key absent from the JSON
 * leaves its field null.
 */
public class RouteData {

    /**
     * With an Object field Gson keeps the JSON type as it is: a string stays a String, any number
     * becomes a Double, an object becomes a map and an array becomes a list, and JSON null stays
     * null.
     */
    @SerializedName("budgeted_cost")
    private Object mBudgetedCost;
    @SerializedName("change_by")
    private Object mChangeBy;
    @SerializedName("change_date")
    private Object mChangeDate;
    @SerializedName("city_upc")
    private String mCityUpc;
    @SerializedName("created_by")
    private Object mCreatedBy;
    @SerializedName("creation_date")
    private String mCreationDate;
    /**
     * For example a JSON distance of 12 reads back from getDistanceGoing as the Double 12.0, while
     * "12" in quotes reads back as the String "12", so arithmetic needs an instanceof check or a
     * parse first.
     */
    @SerializedName("distance_going")
    private Object mDistanceGoing;
    @SerializedName("distance_return")
    private Object mDistanceReturn;
    @SerializedName("distance_total")
    private Object mDistanceTotal;
    @SerializedName("dropping_to_id")
    private Object mDroppingToId;
    /**
     * Declared as String, so a numeric id in the JSON is still read as its text; for example 7
     * becomes "7".
     */
    @SerializedName("id")
    private String mId;
    @SerializedName("last_dp_sta")
    private Object mLastDpSta;
    @SerializedName("loading_from_id")
    private Object mLoadingFromId;
    @SerializedName("main_route_code")
    private Object mMainRouteCode;
    @SerializedName("main_route_id")
    private Object mMainRouteId;
    @SerializedName("number_of_dp")
    private Object mNumberOfDp;
    @SerializedName("per_copy_cost")
    private Object mPerCopyCost;
    @SerializedName("plant_id")
    private String mPlantId;
    @SerializedName("plant_name")
    private String mPlantName;
    @SerializedName("proposed_copy")
    private Object mProposedCopy;
    @SerializedName("route_code")
    private String mRouteCode;
    /**
     * The cost is kept as text, so callers that add or compare costs must parse it and handle null
     * or non-numeric values themselves.
     */
    @SerializedName("route_cost")
    private String mRouteCost;
    @SerializedName("route_desc")
    private String mRouteDesc;
    @SerializedName("route_name_hi")
    private Object mRouteNameHi;
    @SerializedName("route_runtime")
    private Object mRouteRuntime;
    @SerializedName("route_type")
    private String mRouteType;
    @SerializedName("state_id")
    private String mStateId;
    @SerializedName("status")
    private String mStatus;
    @SerializedName("std")
    private String mStd;
    @SerializedName("unit_id")
    private String mUnitId;
    @SerializedName("unit_name")
    private Object mUnitName;

    /**
     * Returns the raw value Gson stored, which may be null, a String or a Double, with no
     * conversion.
     */
    public Object getBudgetedCost() {
        return mBudgetedCost;
    }

    public void setBudgetedCost(Object budgetedCost) {
        mBudgetedCost = budgetedCost;
    }

    public Object getChangeBy() {
        return mChangeBy;
    }

    public void setChangeBy(Object changeBy) {
        mChangeBy = changeBy;
    }

    public Object getChangeDate() {
        return mChangeDate;
    }

    public void setChangeDate(Object changeDate) {
        mChangeDate = changeDate;
    }

    public String getCityUpc() {
        return mCityUpc;
    }

    public void setCityUpc(String cityUpc) {
        mCityUpc = cityUpc;
    }

    public Object getCreatedBy() {
        return mCreatedBy;
    }

    public void setCreatedBy(Object createdBy) {
        mCreatedBy = createdBy;
    }

    public String getCreationDate() {
        return mCreationDate;
    }

    public void setCreationDate(String creationDate) {
        mCreationDate = creationDate;
    }

    public Object getDistanceGoing() {
        return mDistanceGoing;
    }

    public void setDistanceGoing(Object distanceGoing) {
        mDistanceGoing = distanceGoing;
    }

    public Object getDistanceReturn() {
        return mDistanceReturn;
    }

    public void setDistanceReturn(Object distanceReturn) {
        mDistanceReturn = distanceReturn;
    }

    public Object getDistanceTotal() {
        return mDistanceTotal;
    }

    public void setDistanceTotal(Object distanceTotal) {
        mDistanceTotal = distanceTotal;
    }

    public Object getDroppingToId() {
        return mDroppingToId;
    }

    public void setDroppingToId(Object droppingToId) {
        mDroppingToId = droppingToId;
    }

    public String getId() {
        return mId;
    }

    /**
     * Replaces the id in memory only; nothing here writes the change back to the JSON or to a
     * server.
     */
    public void setId(String id) {
        mId = id;
    }

    public Object getLastDpSta() {
        return mLastDpSta;
    }

    public void setLastDpSta(Object lastDpSta) {
        mLastDpSta = lastDpSta;
    }

    public Object getLoadingFromId() {
        return mLoadingFromId;
    }

    public void setLoadingFromId(Object loadingFromId) {
        mLoadingFromId = loadingFromId;
    }

    public Object getMainRouteCode() {
        return mMainRouteCode;
    }

    public void setMainRouteCode(Object mainRouteCode) {
        mMainRouteCode = mainRouteCode;
    }

    public Object getMainRouteId() {
        return mMainRouteId;
    }

    public void setMainRouteId(Object mainRouteId) {
        mMainRouteId = mainRouteId;
    }

    /**
     * The count comes back as a Double when the JSON holds a number, so 5 reads as 5.0 and needs
     * intValue before it can serve as an index or loop bound.
     */
    public Object getNumberOfDp() {
        return mNumberOfDp;
    }

    public void setNumberOfDp(Object numberOfDp) {
        mNumberOfDp = numberOfDp;
    }

    public Object getPerCopyCost() {
        return mPerCopyCost;
    }

    public void setPerCopyCost(Object perCopyCost) {
        mPerCopyCost = perCopyCost;
    }

    public String getPlantId() {
        return mPlantId;
    }

    public void setPlantId(String plantId) {
        mPlantId = plantId;
    }

    public String getPlantName() {
        return mPlantName;
    }

    public void setPlantName(String plantName) {
        mPlantName = plantName;
    }

    public Object getProposedCopy() {
        return mProposedCopy;
    }

    public void setProposedCopy(Object proposedCopy) {
        mProposedCopy = proposedCopy;
    }

    public String getRouteCode() {
        return mRouteCode;
    }

    public void setRouteCode(String routeCode) {
        mRouteCode = routeCode;
    }

    public String getRouteCost() {
        return mRouteCost;
    }

    public void setRouteCost(String routeCost) {
        mRouteCost = routeCost;
    }

    public String getRouteDesc() {
        return mRouteDesc;
    }

    public void setRouteDesc(String routeDesc) {
        mRouteDesc = routeDesc;
    }

    public Object getRouteNameHi() {
        return mRouteNameHi;
    }

    public void setRouteNameHi(Object routeNameHi) {
        mRouteNameHi = routeNameHi;
    }

    public Object getRouteRuntime() {
        return mRouteRuntime;
    }

    public void setRouteRuntime(Object routeRuntime) {
        mRouteRuntime = routeRuntime;
    }

    public String getRouteType() {
        return mRouteType;
    }

    public void setRouteType(String routeType) {
        mRouteType = routeType;
    }

    public String getStateId() {
        return mStateId;
    }

    public void setStateId(String stateId) {
        mStateId = stateId;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public String getStd() {
        return mStd;
    }

    public void setStd(String std) {
        mStd = std;
    }

    public String getUnitId() {
        return mUnitId;
    }

    public void setUnitId(String unitId) {
        mUnitId = unitId;
    }

    /**
     * The unit name is held as Object while the unit id beside it is a String, so display code
     * must turn it into text itself and handle null.
     */
    public Object getUnitName() {
        return mUnitName;
    }

    public void setUnitName(Object unitName) {
        mUnitName = unitName;
    }

}
