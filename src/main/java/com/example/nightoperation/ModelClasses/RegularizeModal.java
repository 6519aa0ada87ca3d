/*
 * Holds one row of route, vehicle, dispatch and publication-date values, together with the pUNCH,
 * mISSPUNCH and nOTPUNCH strings, as a mutable bean with a default constructor. Each setter stores
 * its argument as given, null included, and each getter returns it unchanged, with no validation
 * or conversion.
 */
package com.example.nightoperation.ModelClasses;

public class RegularizeModal {

    /**
     * All nine fields are private, so other classes reach them only through the accessor pairs
     * below, and each field stays null until it is set.
     */
    private  String routeId;
    private  String routeCode;
    private String vehicleNumber;
    private String publDate;
    private String dispatchId;
    private String noOfDP;
    private String pUNCH;
    private String mISSPUNCH;
    private String nOTPUNCH;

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

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public String getPublDate() {
        return publDate;
    }

    public void setPublDate(String publDate) {
        this.publDate = publDate;
    }

    public String getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(String dispatchId) {
        this.dispatchId = dispatchId;
    }

    public String getNoOfDP() {
        return noOfDP;
    }

    public void setNoOfDP(String noOfDP) {
        this.noOfDP = noOfDP;
    }

    public String getPUNCH() {
        return pUNCH;
    }

    public void setPUNCH(String pUNCH) {
        this.pUNCH = pUNCH;
    }

    public String getMISSPUNCH() {
        return mISSPUNCH;
    }

    public void setMISSPUNCH(String mISSPUNCH) {
        this.mISSPUNCH = mISSPUNCH;
    }

    /**
     * This pair keeps the lowercase leading n, unlike getPUNCH and getMISSPUNCH, so callers must
     * use these exact names.
     */
    public String getnOTPUNCH() {
        return nOTPUNCH;
    }

    public void setnOTPUNCH(String nOTPUNCH) {
        this.nOTPUNCH = nOTPUNCH;
    }
}
