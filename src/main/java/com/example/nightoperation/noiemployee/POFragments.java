/*
 * Hosts the PO details tab bar and its three views: route-wise, depot-wise and edit-wise. Each
 * button recolours the bar to mark itself chosen and asks MainActivity to load its fragment.
 * Creating the view loads Editwisefragment straight away as the default, before the buttons are
 * bound.
 */
package com.example.nightoperation.noiemployee;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.example.nightoperation.MainActivity;
import com.example.nightoperation.ModelClasses.MenuClass;
import com.example.nightoperation.R;

import java.util.Objects;

public class POFragments extends Fragment {

    Context mContext;
    AppCompatButton idDepoWise,idEditWise,idRouteWise;


    /**
     * Stores the given menu under the "menuData" argument key of a new instance.
     */
    public static POFragments getInstance(MenuClass mMenuClass) {
        POFragments fragmentEven = new POFragments();
        Bundle bundle = new Bundle();
        bundle.putSerializable("menuData", mMenuClass);
        fragmentEven.setArguments(bundle);
        return fragmentEven;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Set before onCreateView, which needs it for the immediate navigation call.
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.po_fragments_view, container, false);
        // The cast requires a MainActivity host; the default edit-wise fragment is requested while
        // this view is still being created.
        Objects.requireNonNull(mContext);
        ((MainActivity)mContext).loadFragment(new Editwisefragment(),"");
        Objects.requireNonNull(getActivity()).setTitle("Po Details");
        idDepoWise=view.findViewById(R.id.idDepoWise);
        idRouteWise=view.findViewById(R.id.idRouteWise);
        idEditWise=view.findViewById(R.id.idEditWise);
        // Green #37af0f marks the chosen tab and purple #6A1B9A the other two, in each of the
        // three listeners.
        idRouteWise.setOnClickListener(view1 -> {
            idEditWise.setBackgroundColor(Color.parseColor("#6A1B9A"));
            idDepoWise.setBackgroundColor(Color.parseColor("#6A1B9A"));
            idRouteWise.setBackgroundColor(Color.parseColor("#37af0f"));
            Objects.requireNonNull(mContext);
            ((MainActivity)mContext).loadFragment(new RouteFragment(),"");
        });
        idDepoWise.setOnClickListener(view1 -> {
            idEditWise.setBackgroundColor(Color.parseColor("#6A1B9A"));
            idRouteWise.setBackgroundColor(Color.parseColor("#6A1B9A"));
            idDepoWise.setBackgroundColor(Color.parseColor("#37af0f"));
            Objects.requireNonNull(mContext);
            ((MainActivity)mContext).loadFragment(new Depowisefragment(),"");
        });
        idEditWise.setOnClickListener(view1 -> {
            idDepoWise.setBackgroundColor(Color.parseColor("#6A1B9A"));
            idRouteWise.setBackgroundColor(Color.parseColor("#6A1B9A"));
            idEditWise.setBackgroundColor(Color.parseColor("#37af0f"));
            Objects.requireNonNull(mContext);
            ((MainActivity)mContext).loadFragment(new Editwisefragment(),"");
        });

        return view;
    }
}
