/*
 * Reuses the casual and extra attendance fragment for the regular vehicles, changing only the
 * request that loads the list and the colours of the two tab buttons.
 */
package com.example.nightoperation.noiemployee;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.nightoperation.ModelClasses.MenuClass;
import com.example.nightoperation.helper.RestClient;

import java.util.Map;

import retrofit2.Call;

/**
 * The Regular tab of the taxi attendance: the plant's regular route vehicles of today
 * (plant/VehicleAttendenceList), marked arrived like the casual and extra ones.
 */
public class RegularVehicleAttendenceList extends CasusalExtraAttendenceList {

    /**
     * The menu data goes into the arguments Bundle, so it survives when the system recreates the
     * fragment.
     */
    public static RegularVehicleAttendenceList getInstance(MenuClass menuData) {
        RegularVehicleAttendenceList fragment = new RegularVehicleAttendenceList();
        Bundle bundle = new Bundle();
        bundle.putSerializable("menuData", menuData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The colours are set after super.onCreateView, so they replace whatever the inherited
        // view gave the two buttons.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        btnCausal.setBackgroundColor(Color.parseColor("#6A1B9A"));
        btnRegular.setBackgroundColor(Color.parseColor("#37af0f"));
        return view;
    }

    /**
     * Sends the parameters it is given to the regular vehicle list endpoint, in place of the
     * inherited request.
     */
    @Override
    Call<String> attendanceList(Map<String, String> data) {
        return RestClient.post().getVehicleAttendenceList("YOUR_API_KEY", data);
    }
}
