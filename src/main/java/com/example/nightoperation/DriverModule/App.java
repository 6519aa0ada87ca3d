/*
 * Creates the location notification channel once at start-up and lazily caches one Retrofit, which
 * is rebuilt only when the resolved base URL differs from the one it was built with. getWebService
 * creates a new ApiInterface proxy from it on each call.
 */
package com.example.nightoperation.DriverModule;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.example.nightoperation.helper.ApiService;
import com.example.nightoperation.vendor.network.ApiInterface;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: makes the notification channel of the location service and holds the Gson
 * Retrofit behind the vendor screens' ApiInterface (ApiService.BASE_URL, or the system property
 * nightoperation.base.url when it is set).
 */
public class App extends Application {

    public static final String CHANNEL_ID = "NightOperationChannel";
    public static String NOTIFICATION_TOKEN;

    private static Retrofit retrofit;
    private static String retrofitUrl;

    @Override
    public void onCreate() {
        super.onCreate();
        // Notification channels exist only from Android O onward; earlier versions post
        // notifications without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Location", NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    public static synchronized Retrofit getRetrofit() {
        String baseUrl = System.getProperty("nightoperation.base.url", ApiService.BASE_URL);
        // Comparing against retrofitUrl lets the base URL change at run time through the system
        // property: a new value rebuilds the client, while the same value reuses it.
        if (retrofit == null || !baseUrl.equals(retrofitUrl)) {
            // Callbacks are posted to the main looper, so enqueue callbacks may touch views
            // directly.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            retrofitUrl = baseUrl;
        }
        return retrofit;
    }

    public static ApiInterface getWebService() {
        return getRetrofit().create(ApiInterface.class);
    }
}
