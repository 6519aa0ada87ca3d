/*
 * Wraps the runtime permission request of one Activity. permissionRequestShow stores the callback
 * and asks for the permissions. The activity must forward its onRequestPermissionsResult here,
 * where the grant results are turned into flags and a per-permission list for the callback. The
 * single callBack field is shared by all requests, so only the latest request's callback is ever
 * called.
 */
package com.example.nightoperation.vendor.uti;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.nightoperation.vendor.custom_view.CustomActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the activity's runtime permissions with request code 143
 * (CustomActivity.REQUEST_CODE_PERMISSION), the only code CustomActivity hands back here, and
 * passes the answer to the callback of the last request.
 */
public class RequestPermission {

    /**
     * grantAllPermission and deniedAllPermission are worked out from grantResults. The list holds
     * one Boolean per result, in the same order.
     */
    public interface PermissionCallBack {
        void callBack(boolean grantAllPermission, boolean deniedAllPermission, List<Boolean> permissionResultList);
    }

    private final Activity activity;
    /**
     * Each permissionRequestShow call overwrites this. An answer to an earlier request goes to the
     * newest callback.
     */
    private PermissionCallBack callBack;

    /** The flag callers give (false) is not read. */
    public RequestPermission(Activity activity, boolean flag) {
        this.activity = activity;
    }

    /**
     * This only checks the current grant state and never shows a dialog.
     */
    public boolean checkPermission(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The callback is stored before the request is sent, so it is in place whatever the activity
     * hands back.
     */
    public void permissionRequestShow(PermissionCallBack callBack, String... permissions) {
        this.callBack = callBack;
        ActivityCompat.requestPermissions(activity, permissions, CustomActivity.REQUEST_CODE_PERMISSION);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results with another request code are ignored, as are results arriving before any
        // request has been made.
        if (requestCode != CustomActivity.REQUEST_CODE_PERMISSION || callBack == null) {
            return;
        }
        List<Boolean> results = new ArrayList<>();
        // all starts as false when grantResults is empty, as in a cancelled request, so an empty
        // answer gives all false, none true and an empty list.
        boolean all = grantResults.length > 0, none = true;
        // Example: [GRANTED, DENIED] gives all false, none false and the list [true, false].
        for (int result : grantResults) {
            boolean granted = result == PackageManager.PERMISSION_GRANTED;
            results.add(granted);
            all &= granted;
            none &= !granted;
        }
        callBack.callBack(all, none, results);
    }
}
