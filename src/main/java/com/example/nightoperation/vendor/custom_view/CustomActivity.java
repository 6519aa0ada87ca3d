/*
 * Base class for screens: it loads the stored user into the static CURRENT_USER, builds a
 * lifecycle-bound progress dialog, takes one location reading and asks for location, camera and
 * storage permissions. onCreate runs these in a fixed order, and the permission helper it creates
 * last is needed by permissionCheck on every onResume. Permission results reach that helper only
 * for request code 143. The ApiResponse callbacks do nothing here for subclasses to override,
 * apart from logout, which wipes all stored preferences and opens Selectusertype.
 */
package com.example.nightoperation.vendor.custom_view;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.example.nightoperation.Selectusertype;
import com.example.nightoperation.vendor.model.UserModel;
import com.example.nightoperation.vendor.network.APIError;
import com.example.nightoperation.vendor.network.ApiResponse;
import com.example.nightoperation.vendor.uti.GPSTracker;
import com.example.nightoperation.vendor.uti.Helper;
import com.example.nightoperation.vendor.uti.RequestPermission;

import java.util.List;

public abstract class CustomActivity extends AppCompatActivity implements ApiResponse {
    /**
     * Shared by every screen; reloaded from preferences in each onCreate and set to null on
     * logout.
     */
    public static UserModel CURRENT_USER;
    public static final int REQUEST_CODE_PERMISSION = 143;
    public ProgressDialogNew m_ProgressDialog;
    /**
     * Stay at "0.0" unless getCuruntLatLong gets a reading where latitude or longitude is
     * non-zero.
     */
    public   String latitudeS = "0.0",longitudeS = "0.0";
    public RequestPermission m_RequestPermission;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CURRENT_USER = AppSharedPreferences.getInstance(this).getUserDetails(true);
        // The dialog itself is built when the ON_CREATE event reaches ProgressDialogNew, or on its
        // first show.
        m_ProgressDialog = new ProgressDialogNew(getLifecycle(),this);
        getCuruntLatLong();
        // Must stay in onCreate, because onResume calls permissionCheck, which uses
        // m_RequestPermission without a null check.
        initRequestPermission();
    }

    public void initRequestPermission() {
        if (m_RequestPermission == null) {
            m_RequestPermission = new RequestPermission(this, false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Helper.logDisplay(requestCode + " <---> " + REQUEST_CODE_PERMISSION);
        // Only results for REQUEST_CODE_PERMISSION go to the helper; any other code stops at the
        // super call.
        if (m_RequestPermission != null && requestCode == REQUEST_CODE_PERMISSION) {
            m_RequestPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    private void getCuruntLatLong() {
        GPSTracker gps = new GPSTracker(CustomActivity.this);
        try {
            if (gps.canGetLocation()) {
                double currentlatS = gps.getLatitude();
                double currentLong = gps.getLongitude();
                // Only a reading with both values zero is discarded; for example lat 12.9 with
                // long 0.0 still replaces the defaults.
                if (currentlatS != 0.0 || currentLong != 0.0) { // Fake Lat And Long
                    latitudeS = String.valueOf(currentlatS);
                    longitudeS = String.valueOf(currentLong);
                }
            }
        } catch (Exception e) {
            // Any exception from the tracker leaves the latitude and longitude at their previous
            // values.
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void successResponse(Object body, int type) {

    }

    @Override
    public void failureResponse(APIError error, int type) {

    }

    @Override
    public void preRequest() {

    }

    @Override
    public void noInternet() {

    }

    @Override
    public void logout() {
        clearOnLogout();
    }

    public void clearOnLogout() {
        new AppSharedPreferences(this);
        // Clears every key in the file, not just the user record.
        AppSharedPreferences.getInstance(this).removePreferences();
        CURRENT_USER = null;
        Intent listIntent = new Intent(getApplicationContext(), Selectusertype.class);
        startActivity(listIntent);
        // Finishing this screen stops the back button from returning to it after logout.
        finish();
    }

    private void callWebApiLogout() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        permissionCheck();
    }
    ////single click permision
    public void permissionCheck() {
        // If any one of the five permissions is missing, all five are requested together; the
        // callback ignores the result, so the request repeats on each resume until all are
        // granted.
        if (!m_RequestPermission.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION) ||
                !m_RequestPermission.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION) ||
                !m_RequestPermission.checkPermission(Manifest.permission.CAMERA) ||
                !m_RequestPermission.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                !m_RequestPermission.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {

            m_RequestPermission.permissionRequestShow(new RequestPermission.PermissionCallBack() {
                @Override
                public void callBack(boolean grantAllPermission, boolean deniedAllPermission, List<Boolean> permissionResultList) {
                }
            }, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

}
