/*
 * Declares the vendor web service endpoints as Retrofit methods, each an HTTP POST under
 * api/vendor/ resolved against the base URL of the Retrofit instance that creates it. Calling a
 * method only builds a Call, and nothing is sent until it is executed or enqueued, which
 * ApiProcess.callWebApi does for the Call<JsonObject> methods. Lookups send form-encoded fields
 * and submissions with documents use multipart parts. The annotation strings are the exact keys
 * the server receives, so renaming a Java parameter changes nothing on the wire, while editing a
 * string does.
 */
package com.example.nightoperation.vendor.network;

import com.google.gson.JsonObject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * ApiInterface class defines all the web service.
 * Following retrofit web service methods.
 */

public interface ApiInterface {
    @FormUrlEncoded
    @POST("api/vendor/getplantlistbystate")
    Call<JsonObject> getPlant(
            @Field("state_id") String state_id
    );

    /**
     * Same single state_id form as getPlant, posted to the unit lookup path.
     */
    @FormUrlEncoded
    @POST("api/vendor/getunitbystate")
    Call<JsonObject> getUnit(
            @Field("state_id") String state_id
    );

    /**
     * Same single state_id form as getPlant and getUnit, differing only in the path.
     */
    @FormUrlEncoded
    @POST("api/vendor/getcitybystate")
    Call<JsonObject> getCity(
            @Field("state_id") String state_id
    );

    /**
     * The key vedorid is sent exactly as spelled here and is shared by the other vacant route
     * calls.
     */
    @POST("api/vendor/vacantrouteview")
    @FormUrlEncoded
    Call<JsonObject> VendorVacantRouteDetails(
            @Field("vedorid") String vedorid,
            @Field("taxiquoteid") String taxiquoteid
    );

    /**
     * Lists routes for one vendor using only the vedorid field.
     */
    @POST("api/vendor/vacantroutelist")
    @FormUrlEncoded
    Call<JsonObject> VendorVacantRoutelist(
            @Field("vedorid") String vedorid
    );

    /**
     * The numberPlete argument goes out under the key taxi_registation_no, alongside
     * taxi_requisition_id.
     */
    @POST("api/vendor/checkvacanttaxi")
    @FormUrlEncoded
    Call<JsonObject> VendorVacantCheckTaxi(
            @Field("taxi_registation_no") String numberPlete,
            @Field("taxi_requisition_id") String taxi_requisition_id
    );

    /**
     * capacity is posted as capacity_of_taxi; both values travel as strings, so any numeric
     * formatting is up to the caller.
     */
    @POST("api/vendor/checkcapacity")
    @FormUrlEncoded
    Call<JsonObject> VendorVacantCheckCopyCapacity(
            @Field("capacity_of_taxi") String capacity,
            @Field("taxi_requisition_id") String taxi_requisition_id
    );

    /**
     * Despite the names taxid and madeyear, the wire keys are taxi_registation_date and make_year,
     * so the argument order must follow that pairing.
     */
    @POST("api/vendor/checkmakeyear")
    @FormUrlEncoded
    Call<JsonObject> VendorVacantCheckMakeYear(
            @Field("taxi_registation_date") String taxid,
            @Field("make_year") String madeyear
    );

    /**
     * The single lang field is the only input to the terms request.
     */
    @POST("api/vendor/getterms")
    @FormUrlEncoded
    Call<JsonObject> getTermsCon(
            @Field("lang") String lang
    );

    @POST("api/vendor/vehicleTypeMaster")
    Call<JsonObject> getVehicleType();


    /**
     * Same bodiless POST pattern as getVehicleType.
     */
    @POST("api/vendor/vehiclefuleType")
    Call<JsonObject> getFuelType();

    @Multipart
    @POST("api/vendor/vacanteroutebid")
    Call<JsonObject> vacantRouteBid(

            @Part("vacantrouteid") RequestBody content,
            @Part("vedorid") RequestBody vedorid,
            @Part("route_id") RequestBody route_id,
            @Part("v_rc_no") RequestBody v_rc_no,
            @Part("taxi_registation_date") RequestBody taxi_registation_date,
            @Part("taxi_type") RequestBody taxi_type,
            @Part("capicity_in_copies") RequestBody capicity_in_copies,
            @Part("fule_type") RequestBody fule_type,
            @Part("make_year") RequestBody make_year,
            @Part("milage") RequestBody milage,
            @Part("apply_as") RequestBody apply_as,
            @Part("taxi_hire_type") RequestBody taxi_hire_type,
            @Part("competitor") RequestBody competitor,
            @Part("competitor_name") RequestBody competitor_name,
            @Part("other_vendor_name") RequestBody other_vendor_name,
            @Part("driver_phone_android") RequestBody driver_phone_android,
            @Part("vechile_cost") RequestBody vechile_cost,
            @Part("distance_going") RequestBody distance_going,
            @Part("basic_cost") RequestBody basic_cost,
            @Part("driver_name") RequestBody driver_name,
            @Part("driver_contact_no") RequestBody driver_contact_no,
            @Part("licence_no") RequestBody licence_no,
            @Part("expiry_date") RequestBody expiry_date,
            @Part("v_insurance_no") RequestBody v_insurance_no,
            @Part("ins_validity_start_date") RequestBody ins_validity_start_date,
            @Part("ins_validity_end_date") RequestBody ins_validity_end_date,
            @Part("puc_no") RequestBody puc_no,
            @Part("checktnc") RequestBody checktnc,
            @Part MultipartBody.Part document1,
            @Part MultipartBody.Part document2,
            @Part MultipartBody.Part document3,
            @Part MultipartBody.Part document4
    );

    /**
     * Needs all three identifiers; a null one is left out of the form rather than rejected on the
     * client.
     */
    @POST("api/vendor/vacantroutebidview")
    @FormUrlEncoded
    Call<JsonObject> getRouteBidView(
            @Field("vedorid") String vedorid,
            @Field("taxiquoteid") String taxiquoteid,
            @Field("taxiquotebidid") String taxiquotebidid
    );

    /**
     * Keyed by the same vedorid and taxiquoteid pair as VendorVacantRouteDetails, but posted to
     * the edit view path.
     */
    @POST("api/vendor/vacantrouteeditview")
    @FormUrlEncoded
    Call<JsonObject> getRouteEditView(
            @Field("vedorid") String vedorid,
            @Field("taxiquoteid") String taxiquoteid
    );

    /**
     * Mirrors vacantRouteBid without the vacantrouteid part, and the route_id argument is sent as
     * a part named id.
     */
    @Multipart
    @POST("api/vendor/vacantrouteeditbid")
    Call<JsonObject> vacantRouteEditBid(
            @Part("vedorid") RequestBody vedorid,
            @Part("id") RequestBody route_id,
            @Part("v_rc_no") RequestBody v_rc_no,
            @Part("taxi_registation_date") RequestBody taxi_registation_date,
            @Part("taxi_type") RequestBody taxi_type,
            @Part("capicity_in_copies") RequestBody capicity_in_copies,
            @Part("fule_type") RequestBody fule_type,
            @Part("make_year") RequestBody make_year,
            @Part("milage") RequestBody milage,
            @Part("apply_as") RequestBody apply_as,
            @Part("taxi_hire_type") RequestBody taxi_hire_type,
            @Part("competitor") RequestBody competitor,
            @Part("competitor_name") RequestBody competitor_name,
            @Part("other_vendor_name") RequestBody other_vendor_name,
            @Part("driver_phone_android") RequestBody driver_phone_android,
            @Part("vechile_cost") RequestBody vechile_cost,
            @Part("distance_going") RequestBody distance_going,
            @Part("basic_cost") RequestBody basic_cost,
            @Part("driver_name") RequestBody driver_name,
            @Part("driver_contact_no") RequestBody driver_contact_no,
            @Part("licence_no") RequestBody licence_no,
            @Part("expiry_date") RequestBody expiry_date,
            @Part("v_insurance_no") RequestBody v_insurance_no,
            @Part("ins_validity_start_date") RequestBody ins_validity_start_date,
            @Part("ins_validity_end_date") RequestBody ins_validity_end_date,
            @Part("puc_no") RequestBody puc_no,
            @Part("checktnc") RequestBody checktnc,
            @Part MultipartBody.Part document1,
            @Part MultipartBody.Part document2,
            @Part MultipartBody.Part document3,
            @Part MultipartBody.Part document4
    );


    /**
     * Posts the mobile number under mobileno; vendorOTPVerify sends the entered code with the same
     * key.
     */
    @POST("api/vendor/vacantloginotp")
    @FormUrlEncoded
    Call<JsonObject> sendVendorOtp(
            @Field("mobileno") String mobileno
    );

    /**
     * Argument order is otp first, then mobileno.
     */
    @POST("api/vendor/vacantotpverify")
    @FormUrlEncoded
    Call<JsonObject> vendorOTPVerify(
            @Field("otp") String otp,
            @Field("mobileno") String mobileno
    );

    /**
     * Uses the capitalised MobileNumber key, unlike the login pair that sends mobileno.
     */
    @POST("api/vendor/generatevacantotp")
    @FormUrlEncoded
    Call<JsonObject> genrateRegOTP(
            @Field("MobileNumber") String MobileNumber
    );

    /**
     * Same MobileNumber form as genrateRegOTP, posted to the resend path.
     */
    @POST("api/vendor/resendvacantotp")
    @FormUrlEncoded
    Call<JsonObject> genrateRegResendOTP(
            @Field("MobileNumber") String MobileNumber
    );

    /**
     * Argument order is number first, code second, the reverse of vendorOTPVerify; swapping the
     * arguments sends each value under the other key.
     */
    @POST("api/vendor/validatevacantotp")
    @FormUrlEncoded
    Call<JsonObject> otpValidate(
            @Field("MobileNumber") String MobileNumber,
            @Field("otp") String otp
    );

    /**
     * Several Java parameters travel under different keys: gender as title, name as first_name and
     * pan_addressproof as identity_type. The five trailing MultipartBody.Part files must carry
     * their own part names. The password goes as an ordinary form-data part in the same request.
     */
    @POST("api/vendor/vacantregister")
    @Multipart
    Call<JsonObject> vendorRegistration(
            @Part("title") RequestBody gender,
            @Part("first_name") RequestBody name,
            @Part("middle_name") RequestBody mname,
            @Part("last_name") RequestBody lname,
            @Part("contact_number") RequestBody vendorMobile,
            @Part("alternet_contact_number") RequestBody alternet_mobile,
            @Part("email") RequestBody email,
            @Part("address_line_1") RequestBody address_line_1,
            @Part("address_line_2") RequestBody address_line_2,
            @Part("vendor_city") RequestBody vendor_city,
            @Part("vendor_unit") RequestBody vendor_unit,
            @Part("vendor_distt") RequestBody vendor_distt,
            @Part("vendor_state") RequestBody vendor_state,
            @Part("vendor_pin_code") RequestBody vendor_pin_code,
            @Part("pan_number") RequestBody pan_number,
            @Part("firm_name") RequestBody firm_name,
            @Part("firm_address_1") RequestBody firm_address_1,
            @Part("firm_address_2") RequestBody firm_address_2,
            @Part("firm_city") RequestBody firm_city,
            @Part("firm_distt") RequestBody firm_distt,
            @Part("firm_state") RequestBody firm_state,
            @Part("firm_pin_code") RequestBody firm_pin_code,
            @Part("gstn_number") RequestBody gstn_number,
            @Part("existing_business") RequestBody existing_business,

            @Part("bank_name") RequestBody bank_name,
            @Part("bank_branch_address") RequestBody bank_branch_address,
            @Part("account_number") RequestBody account_number,
            @Part("ifsc_code") RequestBody ifsc_code,
            @Part("ac_ho_name") RequestBody ac_ho_name,
            @Part("identity_type") RequestBody pan_addressproof,
            @Part("password") RequestBody password,
            @Part("pan_holder_name") RequestBody pan_holdername,
            @Part("branch_name") RequestBody branch_name,
            @Part("bank_city") RequestBody bank_city,
            @Part MultipartBody.Part anyfile,
            @Part MultipartBody.Part mblProof,
            @Part MultipartBody.Part Gst,
            @Part MultipartBody.Part pan,
            @Part MultipartBody.Part cancel_check
    );


    /**
     * Bodiless POST, like getVehicleType.
     */
    @POST("api/vendor/getstatelist")
    Call<JsonObject> getState();

    /**
     * Bodiless POST with no inputs.
     */
    @POST("api/vendor/getbanklist")
    Call<JsonObject> getBankList();

    /**
     * Posts under vendorMobile, a key distinct from the contact_number part used in
     * vendorRegistration.
     */
    @POST("api/vendor/checkmobile")
    @FormUrlEncoded
    Call<JsonObject> checkMobile(
            @Field("vendorMobile") String vendorMobile
    );

    /**
     * Sends the address under the lowercase key email.
     */
    @POST("api/vendor/checkemail")
    @FormUrlEncoded
    Call<JsonObject> checkMail(
            @Field("email") String Email
    );

    /**
     * Sends the single value under the key gst.
     */
    @POST("api/vendor/checkgst")
    @FormUrlEncoded
    Call<JsonObject> checkGST(
            @Field("gst") String gst
    );

    /**
     * The argument named gst is sent under the key pan.
     */
    @POST("api/vendor/checkpan")
    @FormUrlEncoded
    Call<JsonObject> checkpan(
            @Field("pan") String gst
    );

    /**
     * Posts account_number together with bank_name in one form.
     */
    @POST("api/vendor/checkacno")
    @FormUrlEncoded
    Call<JsonObject> checkacNo(
            @Field("account_number") String account_number,
            @Field("bank_name") String bank_name
    );


    /**
     * Bodiless POST with no inputs.
     */
    @POST("api/vendor/getaddressprooftype")
    Call<JsonObject> getAddressProofType();

    /**
     * Keyed by vendorid, unlike the vacant route calls, which send vedorid.
     */
    @FormUrlEncoded
    @POST("api/vendor/kyclist")
    Call<JsonObject> getKycList(
            @Field("vendorid") String vendorid
    );

    /**
     * month and year are plain strings, sent in whatever format the caller supplies.
     */
    @FormUrlEncoded
    @POST("api/vendor/invoicelist")
    Call<JsonObject> getInvoiceList(
            @Field("vendorid") String vendorid,
            @Field("month") String month,
            @Field("year") String year
    );

    /**
     * Identifies one invoice by vendorid, contractid and contractdate; downloadFileWithDynamicUrl
     * posts the same three fields.
     */
    @FormUrlEncoded
    @POST("api/vendor/invoiceview")
    Call<JsonObject> getInvoiceView(
            @Field("vendorid") String vendorid,
            @Field("contractid") String contractid,
            @Field("contractdate") String contractdate
    );

    /**
     * Same vendorid, month and year form as getInvoiceList.
     */
    @FormUrlEncoded
    @POST("api/vendor/attendanceregularizaion")
    Call<JsonObject> getAttendanceRegularizaion(
            @Field("vendorid") String vendorid,
            @Field("month") String month,
            @Field("year") String year
    );

    /**
     * Adds route_id to the vendorid, month and year filter.
     */
    @FormUrlEncoded
    @POST("api/vendor/calenderview")
    Call<JsonObject> getCalenderView(
            @Field("vendorid") String vendorid,
            @Field("route_id") String route_id,
            @Field("month") String month,
            @Field("year") String year
    );

    /**
     * Returns the raw ResponseBody rather than JSON, so it cannot go through
     * ApiProcess.callWebApi, which accepts only Call<JsonObject>.
     */
    @FormUrlEncoded
    @POST("api/vendor/invoicepdf")
    Call<ResponseBody> downloadFileWithDynamicUrl(
            @Field("vendorid") String vendorid,
            @Field("contractid") String contractid,
            @Field("contractdate") String contractdate
    );

    /**
     * Six form fields; any left null is omitted from the request.
     */
    @FormUrlEncoded
    @POST("api/vendor/updatemisspunch")
    Call<JsonObject> venderUpdateMisspunch(
            @Field("vendorid") String vendorid,
            @Field("missed_id") String missed_id,
            @Field("drop_to") String drop_to,
            @Field("punch") String punch,
            @Field("reason") String reason,
            @Field("remark") String remark
    );

}
