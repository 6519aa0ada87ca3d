/*
 * Runs one asynchronous Retrofit call and reports its outcome to an ApiResponse listener. When the
 * network check passes, it calls preRequest and then enqueues the call. A successful HTTP response
 * passes the converted body and the caller's type tag to successResponse. HTTP errors and
 * transport failures end in noInternet, with the message shown only when isShowError is set.
 */
package com.example.nightoperation.vendor.network;

import android.app.Application;

import com.example.nightoperation.R;
import com.example.nightoperation.vendor.uti.Converter;
import com.example.nightoperation.vendor.uti.Helper;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ApiProcess class helps to send jsonObjectCall to ApiInterface, following retrofit design pattern.
 */
public class ApiProcess {

    /**
     * callWebApi method runs a jsonObjectCall on background following retrofit design pattern.
     */
    public static void callWebApi(final Application application, Call<JsonObject> jsonObjectCall,
                                  final ApiResponse adiResponse,
                                  final Class responseType,
                                  final boolean isShowError,
                                  final int type) {

        // Without network the call is never enqueued, so preRequest is skipped and the error is
        // shown regardless of isShowError.
        if (Helper.isNetworkAvailable(application)) {
            adiResponse.preRequest();
            jsonObjectCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        // The body is converted with Converter.convertResponseData for
                        // responseType, and type is handed back unchanged so one listener can tell
                        // which request answered.
                        adiResponse.successResponse(Converter.convertResponseData(response.body(), responseType), type);
                    } else {
                        if (isShowError) {
                            Helper.errorDisplay(application, response.message());
                        }
                        // Non-2xx status codes are also reported through noInternet.
                        adiResponse.noInternet();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Retrofit calls onFailure for network errors or exceptions while handling the
                    // response, so no HTTP status is available here.
                    if (isShowError) {
                        Helper.errorDisplay(application, t.getLocalizedMessage());
                    }
                    adiResponse.noInternet();
                }
            });
        } else {
            Helper.errorDisplay(application, application.getString(R.string.msg_alert_no_internet));
            adiResponse.noInternet();
        }
    }
}
