/*
 * Turns a failed Retrofit response's error body into an APIError, using the converter that App's
 * Retrofit instance supplies for that class.
 */
package com.example.nightoperation.vendor.network;

import com.example.nightoperation.DriverModule.App;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;

public class ErrorUtils {

    public static APIError parseError(Response<?> response) {
        Converter<ResponseBody, APIError> converter = App.getRetrofit().responseBodyConverter(APIError.class, new Annotation[0]);
        APIError error;
        try {
            error = converter.convert(response.errorBody());
        } catch (IOException e) {
            // Reading the body failed, so status stays 0 and isLogout() reports false.
            return new APIError();
        }
        return error;
    }
}
