/*
 * Stores and reads the session of the signed-in user in the private SharedPreferences file named
 * Inform. The constructor opens that file and one Editor that every setter reuses, so each setter
 * stages its values and then commits them, and the getters read straight from the file, returning
 * null for keys never written. Both login methods set the logged-in flag that isLogin reads, and
 * isLogout wipes the whole file before sending the user back to the user-type screen.
 */
package com.example.nightoperation.SharedpreferenceDataClass;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.example.nightoperation.ModelClasses.MenuClass;
import com.example.nightoperation.Selectusertype;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public class UserSharedpreference {
    private static final String PREFS_NAME = "Inform";
    Context context;

    public static String PLANT_LATITUDE = "plant_latitude";
    public static String PLANT_LONGITUDE = "plant_longitude";


    public static  final String IS_LOGIN = "islogin";

    public static String MENU_LIST_KEY = "menuListData";

    public static  String KEY_USER_TYPE = "usertype";
    public static  String KEY_USERNAME = "username";
    public static  String KEY_PASSWORD = "password";

    public static  String KEY_DRIVER_NAME = "dname";
    public static  String KEY_DRIVER_vehicle_id = "vehicleid";
    public static  String KEY_DRIVER_vehicle_number = "vehiclenumber";
    public static  String KEY_DRIVER_driver_id = "driverid";

    public static  String KEY_DRIVER_MOBILE = "dmobile";



    public static  String KEY_DRIVER_PLANT_ID = "plantid";
    public static  String KEY_DRIVER_plant_lat = "plant_lat";
    public static  String KEY_DRIVER_plant_long = "plant_long";

    public static  String KEY_DRIVER_dispatch_Data = "dispatchstr";
    public static  String KEY_ROUTE_ID = "routeId";




    public static  String KEY_ROUTE_LATITUDE = "latitude";
    public static  String KEY_ROUTE_LONGITUDE = "longitude";

    public static  String KEY_CONTEXT_NAME = "contextname";

    public static  String Is_LOGIN = "Is_logged_in";


    public static JSONArray bhs;

    /**
     * Zero is the value of Context.MODE_PRIVATE, so only this app can read the file.
     */
    private int PRIVATE_MODE = 0;

    String sessionname;

    ArrayList<MenuClass> menuClasses;

    SharedPreferences pre;

    SharedPreferences.Editor editor;

    /**
     * Must be built with a live Context; the single editor created here is shared by every method,
     * so pending edits from one call are written by the next commit.
     */
    public UserSharedpreference(Context context)
    {
        this.context=context;
        pre=context.getSharedPreferences(PREFS_NAME,PRIVATE_MODE);
        editor=pre.edit();
    }

    /**
     * clear removes every key in the file, including the login flag and any stored dispatch and
     * route data, and commit writes synchronously before the screen changes, so isLogin returns
     * false afterwards.
     */
    public void isLogout()
    {
        editor.clear();
        editor.commit();

        Intent i=new Intent(context, Selectusertype.class);

        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK lets startActivity succeed when the stored context is not an Activity, such as
        // an application context.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addCategory(Intent.CATEGORY_HOME);
        context.startActivity(i);

    }

    /**
     * Each value is null until setRouteLatitude has stored it.
     */
    public HashMap<String,String> getDataRouteLocation()
    {
        HashMap<String,String> data = new HashMap<>();
        data.put(KEY_ROUTE_LATITUDE,pre.getString(KEY_ROUTE_LATITUDE,null));
        data.put(KEY_ROUTE_LONGITUDE,pre.getString(KEY_ROUTE_LONGITUDE,null));
        return data;
    }

    public void setRouteLatitude(String latitude,String longitude)
    {
        editor.putString(KEY_ROUTE_LATITUDE,latitude);
        editor.putString(KEY_ROUTE_LONGITUDE,longitude);
        editor.commit();
    }
    public void setRouteId(String routeId) {
        editor.putString(KEY_ROUTE_ID,routeId);
        editor.commit();
    }

    public void setStrDispatc(String dispatchStr)
    {
        editor.putString(KEY_DRIVER_dispatch_Data,dispatchStr);
        editor.commit();
    }
    public String getDataDispatch()
    {
        return pre.getString(KEY_DRIVER_dispatch_Data,null);
    }

    /**
     * The first two arguments are saved under the plant latitude and longitude keys, which
     * getDriverData returns as KEY_DRIVER_plant_lat and KEY_DRIVER_plant_long.
     */
    public void loginDriver(String driverlatitude,String driverlongitude,String usertype,String dname,String dmobile,String plantid, String vehiclenumber,String driverid,String vehicleid)
    {

        editor.putBoolean(Is_LOGIN,true);
        editor.putString(KEY_USER_TYPE,usertype);

        editor.putString(KEY_DRIVER_NAME,dname);
        editor.putString(KEY_DRIVER_MOBILE,dmobile);

        editor.putString(KEY_DRIVER_PLANT_ID,plantid);

        editor.putString(KEY_DRIVER_plant_lat,driverlatitude);
        Log.e("lat",driverlatitude);
        Log.e("longitude",driverlongitude);
        editor.putString(KEY_DRIVER_plant_long,driverlongitude);
        editor.putString(KEY_DRIVER_vehicle_number,vehiclenumber);
        editor.putString(KEY_DRIVER_driver_id,driverid);
        editor.putString(KEY_DRIVER_vehicle_id,vehicleid);

        editor.commit();
    }

    public void loginData(String usertype,String menulist,String username,String password,String email)
    {
        editor.putBoolean(Is_LOGIN,true);

        editor.putString(KEY_USER_TYPE,usertype);

        editor.putString(MENU_LIST_KEY,menulist);

        editor.putString(KEY_USERNAME,username);
        // The password is not kept on the device; one stored by an earlier version is dropped.
        editor.remove(KEY_PASSWORD);

        editor.commit();
    }

    /**
     * The password entry is null after loginData, because that method removes the key; the other
     * two entries hold whatever loginData last stored.
     */
    public HashMap<String,String> getData()
    {
        HashMap<String,String> data = new HashMap<>();


        data.put(MENU_LIST_KEY,pre.getString(MENU_LIST_KEY,null));

        data.put(KEY_USERNAME,pre.getString(KEY_USERNAME,null));

        data.put(KEY_PASSWORD,pre.getString(KEY_PASSWORD,null));

        return data;
    }

    public HashMap<String,String> getDriverData()
    {
        HashMap<String,String> data = new HashMap<>();

        data.put(KEY_DRIVER_NAME,pre.getString(KEY_DRIVER_NAME,null));

        data.put(KEY_DRIVER_vehicle_id,pre.getString(KEY_DRIVER_vehicle_id,null));
        data.put(KEY_DRIVER_vehicle_number, pre.getString(KEY_DRIVER_vehicle_number, null));
        data.put(KEY_DRIVER_driver_id,pre.getString(KEY_DRIVER_driver_id,null));
        data.put(KEY_DRIVER_plant_lat, pre.getString(KEY_DRIVER_plant_lat, null));
        data.put(KEY_DRIVER_MOBILE, pre.getString(KEY_DRIVER_MOBILE, null));
        data.put(KEY_DRIVER_plant_long, pre.getString(KEY_DRIVER_plant_long, null));

        return data;
    }
    /**
     * Returns the type saved by either login method, or null before login and after logout.
     */
    public String isUserType()
    {
        return pre.getString(KEY_USER_TYPE,null);
    }


    /**
     * Reads the flag both login methods set to true; it defaults to false when the file has never
     * been written or has been cleared.
     */
    public boolean isLogin()
    {
        return  pre.getBoolean(Is_LOGIN,false);
    }
}
