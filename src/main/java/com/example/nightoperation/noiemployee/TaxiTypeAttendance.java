/*
 * Fragment that reads its menu entry from the arguments and at once hands it to
 * RegularVehicleAttendenceList through MainActivity.loadFragment, still returning its own inflated
 * layout.
 */
package com.example.nightoperation.noiemployee;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.nightoperation.MainActivity;
import com.example.nightoperation.ModelClasses.MenuClass;
import com.example.nightoperation.R;

import java.util.Objects;

public class TaxiTypeAttendance extends Fragment {

    static String type;
    MenuClass menuListData;
    Context mContext;

    /**
     * Creates the fragment with the menu entry under the "menuData" key, which onCreateView reads
     * back.
     */
    public static TaxiTypeAttendance  getInstance(MenuClass menuData){
        TaxiTypeAttendance recabsorfrDtls = new TaxiTypeAttendance();
        Bundle bundle = new Bundle();
        bundle.putSerializable("menuData",menuData);
        recabsorfrDtls.setArguments(bundle);
        return recabsorfrDtls;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.editwiselistdata, container, false);
        Bundle bundle = this.getArguments();
        // Without arguments, menuListData stays null and null is passed on to the next fragment.
        if (bundle != null) {
            menuListData = (MenuClass) bundle.getSerializable("menuData");
        }

        // Forwards straight to the regular vehicle attendance list
        RegularVehicleAttendenceList regularVehicleAttendenceList = RegularVehicleAttendenceList.getInstance(menuListData);
        ((MainActivity) Objects.requireNonNull(mContext)).loadFragment(regularVehicleAttendenceList, "");

        return view ;
    }
}
