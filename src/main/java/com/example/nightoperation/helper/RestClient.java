package com.example.nightoperation.helper;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the ApiService on ApiService.BASE_URL, or on the system property
 * nightoperation.base.url when it is set. Replies arrive as raw Strings on the main thread.
 */
public class RestClient {

    private static ApiService service;
    private static String serviceUrl;

    public static synchronized ApiService post() {
        String baseUrl = System.getProperty("nightoperation.base.url", ApiService.BASE_URL);
        if (service == null || !baseUrl.equals(serviceUrl)) {
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(ApiService.class);
            serviceUrl = baseUrl;
        }
        return service;
    }
}
