package com.example.nightoperation.vendor.network;

/**
 * ApiResponse Interface helps for get response from webservice hits.
 */
public interface ApiResponse {

    /**
     * preRequest method call before webservice hits.
     */
    void preRequest();

    /**
     * successResponse call on the successfully hit of webservice, and return the resposneObject.
     */
    void successResponse(Object resposneObject, int type);

    /**
     * failureResponse call on fail hit of webservice, and return APIError object.
     */
    void failureResponse(APIError apiError, int type);

    /**
     * noInternet call on no internet
     */
    void noInternet();

    /**
     * logout will call on logout condition
     */
    void logout();


}
