/*
 * Fragment for vehicle dispatch. On creating its view, it sets the title and immediately asks the
 * host MainActivity to load Cityfragment, then reads the menu entry that getInstance stored.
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

public class VehicledispatchFragments extends Fragment  {
MenuClass menuListData;
Context mContext;
static String type;
    /**
     * Factory that stores the menu entry under "menuData", the key onCreateView reads.
     */
    public static VehicledispatchFragments getInstance(MenuClass menuData) {
        VehicledispatchFragments salesInstance = new VehicledispatchFragments();
        Bundle args = new Bundle();
        args.putSerializable("menuData", menuData);
        salesInstance.setArguments(args);
        return salesInstance;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.editwiselistdata, container, false);
        Objects.requireNonNull(getActivity()).setTitle("Vehicle  dispatch ");
        ((MainActivity)Objects.requireNonNull(mContext)).loadFragment(new Cityfragment(),"");

        // The arguments are read after Cityfragment has been requested, and the inflated layout is
        // still returned.
        Bundle args = getArguments();
        if (args != null) {
            menuListData = (MenuClass) args.getSerializable("menuData");
        }


        return root;
    }
}
