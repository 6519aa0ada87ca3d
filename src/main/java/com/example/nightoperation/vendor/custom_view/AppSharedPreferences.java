/*
 * Keeps one private SharedPreferences file as a process-wide store of strings and booleans, with
 * the logged-in user kept as Gson JSON under PREF_USER_DATA. getInstance must run before any
 * getter or setter, since every read and write goes through the static mSharedPref it opens, and
 * the first context passed is the one used. Reading the user can also copy it into
 * CustomActivity.CURRENT_USER.
 */
package com.example.nightoperation.vendor.custom_view;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.example.nightoperation.vendor.model.UserModel;
import com.google.gson.Gson;

public class AppSharedPreferences {

    /**
     * Opened once by the first getInstance call and shared by every instance, including ones built
     * with the public constructor.
     */
    private static SharedPreferences mSharedPref;
    public static AppSharedPreferences mPrefData;
    private static final String PREFERENCE_FILE_KEY = "noi_pref";

    public static final String PREF_USER_DATA = "user_data";
    public static final String PREF_SHOW_TUT = "intro";

    Context mContext;

    /**
     * Only keeps the context and opens nothing, so getInstance must still have run before this
     * object's getters or setters are used.
     */
    public AppSharedPreferences(Context mContext) {
        this.mContext = mContext;
    }

    private AppSharedPreferences() {
    }

    public static AppSharedPreferences getInstance(Context context) {
        if (mSharedPref == null) {
            mSharedPref = context.getSharedPreferences(PREFERENCE_FILE_KEY, Context.MODE_PRIVATE);
        }
        if (mPrefData == null) {
            mPrefData = new AppSharedPreferences();
        }
        return mPrefData;

    }

    public String getString(String strKey) {
        return mSharedPref.getString(strKey, "");
    }

    public boolean getBoolean(String strKey) {
        return mSharedPref.getBoolean(strKey, false);
    }

    /**
     * Reads exactly like getString, returning the stored string rather than a boolean.
     */
    public String contains(String strKey) {
        return mSharedPref.getString(strKey, "");
    }


    public void setString(String strKey, String strVal) {
        SharedPreferences.Editor prefsEditor = mSharedPref.edit();
        prefsEditor.putString(strKey, strVal);
        // apply writes to disk in the background, so the call returns before the value is
        // persisted.
        prefsEditor.apply();
    }

    public void setBoolean(String strKey, boolean strVal) {
        SharedPreferences.Editor prefsEditor = mSharedPref.edit();
        prefsEditor.putBoolean(strKey, strVal);
        prefsEditor.apply();
    }


    //Store User Details
    public void storeUserDetails(UserModel model) {
        Gson gson = new Gson();
        String json = gson.toJson(model);
        setString(AppSharedPreferences.PREF_USER_DATA, json);
    }

    /**
     * Returns null when no user has been stored; when isSet is true the parsed user also replaces
     * CustomActivity.CURRENT_USER.
     */
    public UserModel getUserDetails(boolean isSet) {
        Gson gson = new Gson();
        String json = getString(AppSharedPreferences.PREF_USER_DATA);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        UserModel obj = gson.fromJson(json, UserModel.class);
        if (isSet) {
            CustomActivity.CURRENT_USER = obj;
        }
        return obj;

    }



    public void removePreferences() {
        SharedPreferences.Editor editor = mSharedPref.edit();
        editor.clear();
        // commit writes synchronously, unlike the setters' apply, so every key, including the
        // intro flag, is gone before the caller moves on.
        editor.commit();
    }

}
