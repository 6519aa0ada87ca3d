/*
 * Declares Retrofit endpoints for one backend host. Each method becomes a form-encoded POST whose
 * relative path is resolved against BASE_URL. The params map is sent as the form fields, and in
 * most methods a token header is sent as well. Each call returns a Call whose body arrives as a
 * raw String, which the caller must parse. Retrofit builds the implementation at runtime from
 * these annotations. Callers create the proxy, invoke a method, then execute or enqueue the
 * returned Call. The paths fall under three prefixes: night-incharge-api-v2, api and driver2.
 */
package com.example.nightoperation.helper;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Every method returns Call<String>, so the Retrofit instance must carry a converter that turns a
 * response body into String, such as the scalars converter. Without one, invoking a method throws
 * IllegalArgumentException.
 */
public interface ApiService {
    /**
     * Interface fields are implicitly public static final, so this label can be read as
     * ApiService.AppType without any instance.
     */
    String AppType = "( LIVE )";
    String BASE_URL = "https://backend.example/";//liveUrl

    @FormUrlEncoded
    @POST("night-incharge-api-v2/login/login_noi")
    Call<String> loginNoi(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    /**
     * Map keys go out as form field names exactly as given and are not checked at compile time, so
     * each key must match the name the server reads.
     */
    @FormUrlEncoded
    @POST("night-incharge-api-v2/login/noicheckVerson")
    Call<String> getVersion(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    /**
     * Each invocation returns a new Call that may be executed or enqueued only once. To repeat the
     * same request, call clone() on it rather than executing it again.
     */
    @FormUrlEncoded
    @POST("night-incharge-api-v2/plant/vehicleMasterList")
    Call<String> getVehicleMasterList(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("night-incharge-api-v2/plant/vehicleMasterEdit")
    Call<String> vehicleMasterEdit(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("night-incharge-api-v2/plant/vehicleMasterAdd")
    Call<String> addPlantVehicle(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("night-incharge-api-v2/plant/vehicleDriverList")
    Call<String> vehicleDriverList(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("night-incharge-api-v2/plant/vehicleDriverActive")
    Call<String> vehicleDriverActive(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("night-incharge-api-v2/plant/vehicleDriverAdd")
    Call<String> vehicleDriverAdd(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    /**
     * Method names do not always mirror paths: vehicleList posts to Regulazdispatch/plantVehicle.
     * Trace server actions by the path string, not by the method name.
     */
    @FormUrlEncoded
    @POST("night-incharge-api-v2/Regulazdispatch/plantVehicle")
    Call<String> vehicleList(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("night-incharge-api-v2/Regulazdispatch/datewiseRoutedispatchSave")
    Call<String> dpSaveData(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("night-incharge-api-v2/plant/plantDepotPo")
    Call<String> getplantDepotPo(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("night-incharge-api-v2/plant/plandespatchCancel")
    Call<String> plandespatchCancel(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("night-incharge-api-v2/plant/plantedtnrevisepo")
    Call<String> getplantedtnrevisepo(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("night-incharge-api-v2/plant/plantRoutePo")
    Call<String> getplantRoutePo(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("night-incharge-api-v2/plant/plantdespatchVechicalReport")
    Call<String> getplantdespatchVechicalReport(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("night-incharge-api-v2/plant/plantDepotReport")
    Call<String> getplantDepotReport(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("night-incharge-api-v2/plant/plantdespatchDetailsReport")
    Call<String> plantdespatchDetailsReport(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("night-incharge-api-v2/plant/routeVehicleMappingList")
    Call<String> routeVehicleMappingList(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("night-incharge-api-v2/plant/routeVehicleMappingEdit")
    Call<String> routeVehicleMappingEdit(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    /**
     * This path sits under routes/routeMasterList rather than the plant/ group its neighbours use,
     * even though the method name suggests route-vehicle mapping.
     */
    @FormUrlEncoded
    @POST("night-incharge-api-v2/routes/routeMasterList")
    Call<String> routeVehicleList(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("night-incharge-api-v2/plant/routeVehicleMappingADD")
    Call<String> addrouteVehicleMappingADD(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("night-incharge-api-v2/plant/revisePlantPoList")
    Call<String> getRevisePlantPoList(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("night-incharge-api-v2/plant/revisePlantPoEdit")
    Call<String> getrevisePlantPoEdit(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("night-incharge-api-v2/plant/plantHomeScreen")
    Call<String> plantHomeScreen(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("night-incharge-api-v2/plant/vechileAllRouteList")
    Call<String> getVechileAllRouteList(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    /**
     * Two near-identical names point at different paths. This method, vechileAllRouteList, posts
     * to vechileRouteActivate, while getVechileAllRouteList just above posts to the
     * vechileAllRouteList path.
     */
    @FormUrlEncoded
    @POST("night-incharge-api-v2/plant/vechileRouteActivate")
    Call<String> vechileAllRouteList(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("night-incharge-api-v2/plant/vehicleActiveDeactive")
    Call<String> getvehicleActiveDeactive(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("night-incharge-api-v2/plant/plantEdtnPo")
    Call<String> getplantEdtnPo(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("night-incharge-api-v2/plant/plantDepotEdtnList")
    Call<String> getplantDepotEdtnList_(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("night-incharge-api-v2/plant/vehicledispatchdetails_previous")
    Call<String> getVehiclesDispatchDetails(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    /**
     * The method name and the path differ: getnightOperationDelayAdd posts to
     * nightOperationPrintDelayAdd.
     */
    @FormUrlEncoded
    @POST("night-incharge-api-v2/plant/nightOperationPrintDelayAdd")
    Call<String> getnightOperationDelayAdd(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("night-incharge-api-v2/plant/delayReasonList")
    Call<String> getdelayReasonList(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("night-incharge-api-v2/plant/vehicleDispatchAdd")
    Call<String> getvehicleDispatchAdd(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("night-incharge-api-v2/plant/dispatchEditSaveData")
    Call<String> dispatchEditSaveData(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );


    @FormUrlEncoded
    @POST("night-incharge-api-v2/plant/vehicleDispatchCityList")
    Call<String> getvehicleDispatchCityList(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("night-incharge-api-v2/plant/vehicleDispatchUpcList")
    Call<String> getvehicleDispatchUpcList(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    /**
     * Every method here is a POST whatever its prefix, so "add" or "get" in a name says nothing
     * about the HTTP verb used.
     */
    @FormUrlEncoded
    @POST("night-incharge-api-v2/plant/VehicleAttendenceADD")
    Call<String> addvehicleAttendenceADD(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("night-incharge-api-v2/plant/VehicleAttendenceList")
    Call<String> getVehicleAttendenceList(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );


    @FormUrlEncoded
    @POST("night-incharge-api-v2/linkroute/linkroutevehicle")
    Call<String> getLinkRouteVehicle(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("night-incharge-api-v2/routespunch/empRoute")
    Call<String> trackingUser(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("night-incharge-api-v2/routespunch/liveTrackingManual")
    Call<String> liveTrackingManual(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    /**
     * Paired with liveTrackingManual above: updateLiveLocation posts to liveTrackingAuto, and both
     * take the same token and form shape.
     */
    @FormUrlEncoded
    @POST("night-incharge-api-v2/routespunch/liveTrackingAuto")
    Call<String> updateLiveLocation(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("night-incharge-api-v2/plant/plantDriverdList")
    Call<String> getDriverList(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("night-incharge-api-v2/advancebooking/advanceVehicleDispatchAdd")
    Call<String> advanceVehicleDispatchAdd(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("night-incharge-api-v2/advancebooking/advanceVehicleDispatchEdit")
    Call<String> advanceVehicleDispatchEdit(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    /**
     * The name and the path differ: getPoBeforeDispatch posts to
     * advancebooking/advanceVechileRouteList.
     */
    @FormUrlEncoded
    @POST("night-incharge-api-v2/advancebooking/advanceVechileRouteList")
    Call<String> getPoBeforeDispatch(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("night-incharge-api-v2/advancebooking/advancevechileroutesaveList")
    Call<String> getadvancevechileroutesaveList(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("night-incharge-api-v2/casualextrataxi/casulextrataxi_save")
    Call<String> extraTaxiSaveData(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );


    @FormUrlEncoded
    @POST("night-incharge-api-v2/casualextrataxi/casulextrataxi_list")
    Call<String> getCasualExtraTaxiList(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("night-incharge-api-v2/casualextrataxi/existing_vendor")
    Call<String> existing_vendor(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("night-incharge-api-v2/casualextrataxi/plantRouteVendor")
    Call<String> plantRouteVendor(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("night-incharge-api-v2/casualextrataxi/taxiType")
    Call<String> taxiType(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    /*Driver App*/
    @FormUrlEncoded
    @POST("api/master/get_vehicle_list_by_unit")
    Call<String> getUnitVehicles(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    /**
     * Like getUnitVehicles above it, this path lies under api/master rather than either the
     * night-incharge-api-v2 or the driver2 prefix.
     */
    @FormUrlEncoded
    @POST("api/master/get_vendor_list_by_unit")
    Call<String> getUnitVendor(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    /**
     * Unlike most methods here, this one takes no token parameter, so the request carries only the
     * form fields. The path keeps its double slash as written, and removing one slash would change
     * the URL sent.
     */
    @FormUrlEncoded
    @POST("driver2//login/devicerelease")
    Call<String> sendOtpForRel(
            @FieldMap Map<String, String> params
    );

    /**
     * Like sendOtpForRel, this call and otpVerify below send no token header, only the given form
     * fields.
     */
    @FormUrlEncoded
    @POST("driver2//login/checkudid")
    Call<String> oneLoginCheck(
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("driver2//login/deviceotpverify")
    Call<String> otpVerify(
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("driver2//login/login")
    Call<String> driverLogin(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("driver2/routes/driverAttendencePunch")
    Call<String> driverAttendencePunch(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("driver2/routes/vechileRouteList")
    Call<String> getRouteListDriver(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("api/Locationupdate/updateLocation")
    Call<String> driverUpdateLocation(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );


    /**
     * updateLocation posts to the same driver2/routes/vechileRouteList path as getRouteListDriver
     * and getRouteStart, so these three requests differ only in the fields callers put in params.
     * driverUpdateLocation instead posts to api/Locationupdate/updateLocation.
     */
    @FormUrlEncoded
    @POST("driver2/routes/vechileRouteList")
    Call<String> updateLocation(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("driver2/routes/driverReachedDroppingPoint")
    Call<String> driverReachedDroppingPoint(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("driver2/routes/vechileRouteList")
    Call<String> getRouteStart(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("driver2/routes/driverAttendenceData")
    Call<String> getGetAttendance(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    /**
     * The name and the path differ: driverTracking posts to drivermisspunch_log, and the path
     * holds a double slash as written.
     */
    @FormUrlEncoded
    @POST("driver2//routes/drivermisspunch_log")
    Call<String> driverTracking(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );


    @FormUrlEncoded
    @POST("driver2/routes/DroppingPunchedSummery")
    Call<String> DroppingPunchedSummery(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    /**
     * The Regulaization segment here and the Regulazdispatch segment used by vehicleList are
     * separate path prefixes, and each must match the server's spelling exactly.
     */
    @FormUrlEncoded
    @POST("night-incharge-api-v2/Regulaization/dpPunchStatus")
    Call<String> getDpPunchStatus(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("night-incharge-api-v2/Regulaization/dpPunchDetails")
    Call<String> getDpPunchDetails(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    @FormUrlEncoded
    @POST("night-incharge-api-v2/Regulaization/regularizationReason")
    Call<String> getRegularizationReason(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );

    /**
     * Retrofit reports only the HTTP outcome, through Response.isSuccessful(). Any success or
     * failure flag inside the returned String must be parsed by the caller.
     */
    @FormUrlEncoded
    @POST("night-incharge-api-v2/Regulaization/dpPunchSave")
    Call<String> dpPunchSave(
            @Header("token") String token,
            @FieldMap Map<String, String> params
    );
}
