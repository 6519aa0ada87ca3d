/*
 * Static factories that each build, but do not show, a Dialog from one layout resource. Every
 * factory removes the title bar, sets the content, makes the dialog non-cancelable so back presses
 * and outside taps do not dismiss it, and gives the window the shared white drawable as
 * background. They differ only in layout and window size: full screen, full width with content
 * height, or sized to content in both directions. Callers look up views in the returned dialog and
 * show it themselves, as ProgressDialogNew does with progressDialog.
 */
package com.example.nightoperation.vendor.custom_view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.example.nightoperation.R;

public class CustomDialogNew {

    /**
     * Only factory that fills the whole screen, using the dialog_webview layout.
     */
    public static Dialog webviewDialog(Context context) {
        Dialog mDialog = new Dialog(context);
        // requestWindowFeature has to come before setContentView; Android throws if the feature is
        // requested after content is added.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_webview);
        mDialog.setCancelable(false);
        // Replaces the window's default background with the shared white drawable, so every dialog
        // here shares the same look.
        Drawable drawable = context.getResources().getDrawable(R.drawable.dialog_white_drawable);
        mDialog.getWindow().setBackgroundDrawable(drawable);
        // Layout is set after the content so the window stretches to the full width and height of
        // the screen.
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        return mDialog;

    }

    /**
     * Full width and content height, the size most factories below also use.
     */
    public static Dialog attandanceRegulizationDialog(Context context) {
        Dialog mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_attandance_regularization);
        mDialog.setCancelable(false);
        Drawable drawable = context.getResources().getDrawable(R.drawable.dialog_white_drawable);
        mDialog.getWindow().setBackgroundDrawable(drawable);
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return mDialog;

    }

    /**
     * Wraps content in both directions so the small progress layout is not stretched across the
     * screen.
     */
    public static Dialog progressDialog(Context context) {
        Dialog mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.item_proggress);
        mDialog.setCancelable(false);
        Drawable drawable = context.getResources().getDrawable(R.drawable.dialog_white_drawable);
        mDialog.getWindow().setBackgroundDrawable(drawable);
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return mDialog;

    }

    /**
     * Full-width, content-height dialog for the dialog_vendor_registration_login layout.
     */
    public static Dialog vendorRegistrationloginDialog(Context context) {
        Dialog mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_vendor_registration_login);
        mDialog.setCancelable(false);
        Drawable drawable = context.getResources().getDrawable(R.drawable.dialog_white_drawable);
        mDialog.getWindow().setBackgroundDrawable(drawable);
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return mDialog;

    }

    /**
     * Full-width, content-height dialog for the dialog_vendor_registration_otp layout.
     */
    public static Dialog vendorOTPVerify(Context context) {
        Dialog mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_vendor_registration_otp);
        mDialog.setCancelable(false);
        Drawable drawable = context.getResources().getDrawable(R.drawable.dialog_white_drawable);
        mDialog.getWindow().setBackgroundDrawable(drawable);
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return mDialog;

    }

    /**
     * Full-width, content-height dialog for the dialog_update layout; its width comes only from
     * MATCH_PARENT.
     */
    public static Dialog updateDialog(Context context) {
        Dialog mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_update);
        mDialog.setCancelable(false);
        Drawable drawable = context.getResources().getDrawable(R.drawable.dialog_white_drawable);
        mDialog.getWindow().setBackgroundDrawable(drawable);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int displyWidth = displayMetrics.widthPixels;
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return mDialog;

    }

    /**
     * Full-width, content-height dialog for the driver_punch_dailog layout.
     */
    public static Dialog driverPunchDialog(Context context) {
        Dialog mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.driver_punch_dailog);
        mDialog.setCancelable(false);
        Drawable drawable = context.getResources().getDrawable(R.drawable.dialog_white_drawable);
        mDialog.getWindow().setBackgroundDrawable(drawable);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int displyWidth = displayMetrics.widthPixels;
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return mDialog;

    }

    /**
     * Full-width, content-height dialog for the trip_return_track_dialog layout.
     */
    public static Dialog tripReturnTrackDialog(Context context) {
        Dialog mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.trip_return_track_dialog);
        mDialog.setCancelable(false);
        Drawable drawable = context.getResources().getDrawable(R.drawable.dialog_white_drawable);
        mDialog.getWindow().setBackgroundDrawable(drawable);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int displyWidth = displayMetrics.widthPixels;
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return mDialog;

    }
    /**
     * Full-width, content-height dialog for the dialog_device_release layout.
     */
    public static Dialog deviceReleaseDialog(Context context) {
        Dialog mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_device_release);
        mDialog.setCancelable(false);
        Drawable drawable = context.getResources().getDrawable(R.drawable.dialog_white_drawable);
        mDialog.getWindow().setBackgroundDrawable(drawable);
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return mDialog;

    }
}
