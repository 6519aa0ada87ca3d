/*
 * Apart from USER_HEADER_TOKEN, collects the relative request paths the app uses. Each path joins
 * a folder prefix such as URL_NAME, DRIVER_FOLDER_URL, VENDOR_URL or MASTER_URL_SECOND with an
 * endpoint name, and no value carries a scheme or host. Every member is a public static final
 * String with a constant initializer, so Java folds each concatenation at compile time and copies
 * the result into every class that reads it. After changing a prefix, recompile those readers too.
 * Groups follow the comment headings: plant and advance booking, driver, casual extra taxi, link
 * route, tracking, regularisation and vendor.
 */
package com.example.nightoperation.helper;

public class Constants {
    /**
     * The only value here that is not built as a request path.
     */
    public static final String USER_HEADER_TOKEN = "USER_HEADER_TOKEN_PLACEHOLDER";

/**
 * MASTER_URL ends with the same api/master/ segment that MASTER_URL_SECOND holds alone, and the
 * unit-wise paths at the end build on MASTER_URL_SECOND, not on this one.
 */
public static final String MASTER_URL = "db-circulation/api/master/";
    public static final String MASTER_URL_SECOND = "api/master/";
    public static final String VENDOR_URL = "api/vendor/";
    /**
     * Each prefix here ends in a slash, so appending an endpoint needs no separator: URL_NAME plus
     * plant/vehicleMasterAdd gives night-incharge-api-v2/plant/vehicleMasterAdd.
     */
    public static final String URL_NAME = "night-incharge-api-v2/";
    public static final String DRIVER_FOLDER_URL = "driver2/";
    /**
     * The casual extra taxi and link route paths further down write casualextrataxi/ and
     * linkroute/ as literals after URL_NAME instead of using these two constants, so editing
     * either constant does not move those paths.
     */
    public static final String CASUAL_EXTRA_TAXI_FOLDER_URL = "casualextrataxi/";
    public static final String LINK_ROUTE_FOLDER_URL = "linkroute/";
    /**
     * Advance booking paths sit in the advancebooking folder under URL_NAME; this one resolves to
     * night-incharge-api-v2/advancebooking/advanceVechileRouteList.
     */
    public static final String advanceVechileRouteList_PLAINT_VEHICLE_API = URL_NAME + "advancebooking/advanceVechileRouteList";
    public static final String advanceVehicleDispatchAdd_PLAINT_VEHICLE_API = URL_NAME + "advancebooking/advanceVehicleDispatchAdd";
    public static final String advanceVehicleDispatchEdit_PLAINT_VEHICLE_API = URL_NAME + "advancebooking/advanceVehicleDispatchEdit";
    public static final String advancevechileroutesaveList_PLAINT_VEHICLE_API = URL_NAME + "advancebooking/advancevechileroutesaveList";
    /**
     * Vehicle attendance list and add share the plant folder with the vehicle master and dispatch
     * paths.
     */
    public static final String VehicleAttendenceList_PLAINT_VEHICLE_API = URL_NAME + "plant/VehicleAttendenceList";
    public static final String VehicleAttendenceADD_PLAINT_VEHICLE_API = URL_NAME + "plant/VehicleAttendenceADD";
    /**
     * Login paths: this resolves to night-incharge-api-v2/login/login_noi, and
     * ADD_PLAINT_APP_VERSION is also in the login folder, at login/noicheckVerson.
     */
    public static final String LOGIN_LOGING_NOI_API = URL_NAME + "login/login_noi";
    public static final String ADD_PLAINT_APP_VERSION = URL_NAME + "login/noicheckVerson";

    /**
     * Vehicle master add, edit and list, delay reasons and dispatch edit save all resolve under
     * night-incharge-api-v2/plant/.
     */
    public static final String ADD_PLAINT_VEHICLE_API = URL_NAME + "plant/vehicleMasterAdd";
    public static final String EDIT_PLAINT_VEHICLE_API = URL_NAME + "plant/vehicleMasterEdit";
    public static final String VEHICLE_MASTER_LIST_API = URL_NAME + "plant/vehicleMasterList";
    public static final String delayReasonList_PLAINT_VEHICLE_API = URL_NAME + "plant/delayReasonList";
    public static final String dispatchEditSaveData_PLAINT_VEHICLE_API = URL_NAME + "plant/dispatchEditSaveData";


    //Driver Urls
    public static final String ADD_DRIVER_LOGIN = DRIVER_FOLDER_URL + "/login/login";
    public static final String DRIVER_LOGIN_CHECK = DRIVER_FOLDER_URL + "/login/checkudid";
    public static final String DRIVER_OTP_VERIFY = DRIVER_FOLDER_URL + "/login/deviceotpverify";
    public static final String DRIVER_DEVICE_RELEASE = DRIVER_FOLDER_URL + "/login/devicerelease";
    /**
     * Although listed with the driver paths, this one uses URL_NAME and resolves to
     * night-incharge-api-v2/plant/plantHomeScreen.
     */
    public static final String plantHomeScreen_PLAINT_VEHICLE_API = URL_NAME + "plant/plantHomeScreen";
    /**
     * The driver routes paths join DRIVER_FOLDER_URL directly with no URL_NAME prefix, giving
     * driver2/routes/driverAttendencePunch; for droppingPunchedSummery the path segment is
     * DroppingPunchedSummery with a capital D.
     */
    public static final String driverAttendencePunch_PLAINT_VEHICLE_API = DRIVER_FOLDER_URL + "routes/driverAttendencePunch";
    public static final String driverAttendenceData_PLAINT_VEHICLE_API = DRIVER_FOLDER_URL + "routes/driverAttendenceData";
    public static final String vechileRouteList_PLAINT_VEHICLE_API = DRIVER_FOLDER_URL + "routes/vechileRouteList";
    public static final String driverReachedDroppingPoint_PLAINT_VEHICLE_API = DRIVER_FOLDER_URL + "routes/driverReachedDroppingPoint";
    public static final String droppingPunchedSummery_PLAINT_VEHICLE_API = DRIVER_FOLDER_URL + "routes/DroppingPunchedSummery";
    public static final String DRIVER_TRACKING = DRIVER_FOLDER_URL + "/routes/drivermisspunch_log";


    //CasualExtraTaxi

    public static final String taxiType = URL_NAME + "casualextrataxi/taxiType";
    /**
     * Each casual extra taxi path resolves to night-incharge-api-v2/casualextrataxi/ followed by
     * its endpoint; the constant casulextrataxi points at casulextrataxi_save.
     */
    public static final String existing_vendor = URL_NAME + "casualextrataxi/existing_vendor";
    public static final String plantRouteVendor = URL_NAME + "casualextrataxi/plantRouteVendor";
    public static final String casulextrataxi = URL_NAME + "casualextrataxi/casulextrataxi_save";
    public static final String CasulExtraTaxi_list_API = URL_NAME + "casualextrataxi/casulextrataxi_list";

    //Link Route
    public static final String linkroutevehicle = URL_NAME + "linkroute/linkroutevehicle";


    /**
     * Tracking paths use the routespunch folder; TRACKING_USER_ROUTE gives
     * night-incharge-api-v2/routespunch/empRoute, while the manual and auto live tracking paths
     * differ only in their last segment.
     */
    public static final String TRACKING_USER_ROUTE = URL_NAME + "routespunch/empRoute";
    public static final String liveTrackingManual_USER_ROUTE = URL_NAME + "routespunch/liveTrackingManual";
    public static final String liveTrackingAuto_USER_ROUTE = URL_NAME + "routespunch/liveTrackingAuto";
// driver api

    public static final String driver_LIVE_Location_Update_API = "api/Locationupdate/updateLocation";

    // NOI plant

    public static final String plantDriverdList_PLAINT_VEHICLE_API = URL_NAME + "plant/plantDriverdList";
    /**
     * The NOI plant paths follow the same pattern, so vechileRouteActivate gives
     * night-incharge-api-v2/plant/vechileRouteActivate.
     */
    public static final String vechileAllRouteList_PLAINT_VEHICLE_API = URL_NAME + "plant/vechileAllRouteList";
    public static final String vechileRouteActivate_PLAINT_VEHICLE_API = URL_NAME + "plant/vechileRouteActivate";
    public static final String plantEdtnPo_PLAINT_VEHICLE_API = URL_NAME + "plant/plantEdtnPo";
    public static final String routeVehicleMappingList_PLAINT_VEHICLE_API = URL_NAME + "plant/routeVehicleMappingList";
    public static final String routeVehicleMappingADD_PLAINT_VEHICLE_API = URL_NAME + "plant/routeVehicleMappingADD";
    public static final String vehicleDispatchList_PLAINT_VEHICLE_API = URL_NAME + "plant/vehicleDispatchList";
    public static final String plantRoutePo_PLAINT_VEHICLE_API = URL_NAME + "plant/plantRoutePo";
    public static final String vehicleDispatchCityList_PLAINT_VEHICLE_API = URL_NAME + "plant/vehicleDispatchCityList";
    public static final String vehicleDispatchAdd_PLAINT_VEHICLE_API = URL_NAME + "plant/vehicleDispatchAdd";
    public static final String vehicleDispatchUpcList_PLAINT_VEHICLE_API = URL_NAME + "plant/vehicleDispatchUpcList";
    public static final String plandespatchCancel_PLAINT_VEHICLE_API = URL_NAME + "plant/plandespatchCancel";
    /**
     * The constant name does not spell the segment: callers get
     * night-incharge-api-v2/plant/vehicledispatchdetails_previous.
     */
    public static final String GET_VEHICLE_DSIPATCH_DETAILS = URL_NAME + "plant/vehicledispatchdetails_previous";
    public static final String plantDepotEdtnList_PLAINT_VEHICLE_API = URL_NAME + "plant/plantDepotEdtnList";
    public static final String plantedtnrevisepo_PLAINT_VEHICLE_API = URL_NAME + "plant/plantedtnrevisepo";
    public static final String plantDepotReport_PLAINT_VEHICLE_API = URL_NAME + "plant/plantDepotReport";
    public static final String plantDepotPo_PLAINT_VEHICLE_API = URL_NAME + "plant/plantDepotPo";
    public static final String revisePlantPoList_PLAINT_VEHICLE_API = URL_NAME + "plant/revisePlantPoList";
    /**
     * The constant name says nightOperationDelayAdd, but the path segment is
     * nightOperationPrintDelayAdd, and callers get the latter.
     */
    public static final String nightOperationDelayAdd_PLAINT_VEHICLE_API = URL_NAME + "plant/nightOperationPrintDelayAdd";
    public static final String vehicleDriverList_PLAINT_VEHICLE_API = URL_NAME + "plant/vehicleDriverList";
    public static final String vehicleDriverActive_PLAINT_VEHICLE_API = URL_NAME + "plant/vehicleDriverActive";
    public static final String vehicleActiveDeactive_PLAINT_VEHICLE_API = URL_NAME + "plant/vehicleActiveDeactive";
    public static final String routeVehicleMappingEdit_PLAINT_VEHICLE_API = URL_NAME + "plant/routeVehicleMappingEdit";
    public static final String vehicleDriverAdd_PLAINT_VEHICLE_API = URL_NAME + "plant/vehicleDriverAdd";

    public static final String plantdespatchVechicalReport_PLAINT_VEHICLE_API = URL_NAME + "plant/plantdespatchVechicalReport";
    public static final String plantdespatchDetailsReport_PLAINT_VEHICLE_API = URL_NAME + "plant/plantdespatchDetailsReport";
    public static final String revisePlantPoEdit_PLAINT_VEHICLE_API = URL_NAME + "plant/revisePlantPoEdit";

    /**
     * Route master list sits in the routes folder under URL_NAME, giving
     * night-incharge-api-v2/routes/routeMasterList.
     */
    public static final String ROUTE_MASTER_LIST_API = URL_NAME + "routes/routeMasterList";
//Regularisation
    public static final String dpReason = URL_NAME+"Regulaization/regularizationReason";
    public static final String dpPunchDetails = URL_NAME+"Regulaization/dpPunchDetails";
    public static final String dpSavePunch = URL_NAME+"Regulaization/dpPunchSave";
    public static final String dpVehicle = URL_NAME+"Regulazdispatch/plantVehicle";
    public static final String dpPunchStatus = URL_NAME+"Regulaization/dpPunchStatus";
    public static final String dpSaveData = URL_NAME+"Regulazdispatch/datewiseRoutedispatchSave";

//Vendor

    public static final String vender_registration = VENDOR_URL + "vacantregister";
    /**
     * Vendor paths use VENDOR_URL alone, without URL_NAME, so vender_checkpan resolves to
     * api/vendor/checkpan.
     */
    public static final String vender_otp_verify = VENDOR_URL + "vacantotpverify";
    public static final String vender_get_state = VENDOR_URL + "getstatelist";
    public static final String vender_city = VENDOR_URL + "getcitybystate";
    public static final String vender_get_plante = VENDOR_URL + "getplantlistbystate";
    public static final String vender_checkpan = VENDOR_URL + "checkpan";
    public static final String vender_checkgst = VENDOR_URL + "checkgst";
    public static final String vender_getaddressprooftype = VENDOR_URL + "getaddressprooftype";
    public static final String vender_checkacno = VENDOR_URL + "checkacno";
    public static final String vender_getbanklist = VENDOR_URL + "getbanklist";
    public static final String vender_send_otp = VENDOR_URL + "vacantloginotp";
    public static final String vender_checkemail = VENDOR_URL + "checkemail";
    public static final String vender_validatevacantotp = VENDOR_URL + "validatevacantotp";
    public static final String vender_check_mobile = VENDOR_URL + "checkmobile";
    public static final String vender_vacant_route_details = VENDOR_URL + "vacantrouteview";
    public static final String vender_vacant_check_copy_capacity = VENDOR_URL + "checkcapacity";
    public static final String vender_vacant_check_make_year = VENDOR_URL + "checkmakeyear";
    public static final String vender_vacant_check_taxi = VENDOR_URL + "checkvacanttaxi";
    public static final String vender_vacant_vehicle_type = VENDOR_URL + "vehicleTypeMaster";
    public static final String vender_vacant_fuel_type = VENDOR_URL + "vehiclefuleType";
    public static final String vender_kyclist = VENDOR_URL + "kyclist";
    public static final String vender_route_bid = VENDOR_URL + "vacanteroutebid";
    public static final String vender_route_bid_view = VENDOR_URL + "vacantroutebidview";
    public static final String vender_invoice_view = VENDOR_URL + "invoiceview";
    public static final String vender_invoice_list = VENDOR_URL + "invoicelist";
    public static final String vender_invoice_pdf = VENDOR_URL + "invoicepdf";
    public static final String vender_calender_view = VENDOR_URL + "calenderview";
    public static final String vender_update_misspunch = VENDOR_URL + "updatemisspunch";
    public static final String vender_attendance_regularizaion = VENDOR_URL + "attendanceregularizaion";
    public static final String vender_vacant_routelist = VENDOR_URL + "vacantroutelist";
    public static final String vender_vacant_route_edit_view = VENDOR_URL + "vacantrouteeditview";
    public static final String vender_vacant_route_edit_bid = VENDOR_URL + "vacantrouteeditbid";
    public static final String vender_terms_con = VENDOR_URL + "getterms";
    /**
     * These two unit-wise lookups sit among the vendor paths but use MASTER_URL_SECOND, resolving
     * to api/master/get_vendor_list_by_unit and api/master/get_vehicle_list_by_unit.
     */
    public static final String unit_wise_vender = MASTER_URL_SECOND + "get_vendor_list_by_unit";
    public static final String unit_wise_vehicles = MASTER_URL_SECOND + "get_vehicle_list_by_unit";
    /* Resend OTP */
    public static final String vender_generatevacantotp = VENDOR_URL + "generatevacantotp";
    /**
     * The generate and resend OTP paths differ only in their leading verb; both sit directly under
     * api/vendor/.
     */
    public static final String vender_resendvacantotp = VENDOR_URL + "resendvacantotp";
    /* Vendor API */
    public static final String vender_unit = VENDOR_URL + "getunitbystate";

}
