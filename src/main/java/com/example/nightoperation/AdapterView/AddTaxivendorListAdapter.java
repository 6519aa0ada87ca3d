/*
 * Lists vehicle plan rows (vehicle number, driver name and number, type, capacity, status) in
 * cards and forwards taps to an OnVehicleListener given by the caller. onBindViewHolder fills each
 * card, colours the activate button from the status flag and attaches click lambdas that hand the
 * row's model to the listener. The filter matches the query against vehicle number, driver name
 * and driver number over searchArray and replaces the shown list with the matches. add and addAll
 * append to both lists without refreshing the view, so the caller must notify the adapter.
 */
package com.example.nightoperation.AdapterView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.ModelClasses.VehicleMasterPlanModelClass;
import com.example.nightoperation.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

public class AddTaxivendorListAdapter extends RecyclerView.Adapter<AddTaxivendorListAdapter.MyViewHolder> implements Filterable {
    /**
     * The rows being shown; publishResults replaces this reference with the filter's result list.
     */
    private List<VehicleMasterPlanModelClass> vehicleMasterList;
    /**
     * All rows, unfiltered; every search starts from here so clearing the query restores the full
     * list.
     */
    private List<VehicleMasterPlanModelClass> searchArray;
    private final OnVehicleListener onVehicleListener;
    static int getPosition;
    Context mContext;
    private int row_index;

    public AddTaxivendorListAdapter(List<VehicleMasterPlanModelClass> vehicleMasterList, OnVehicleListener onLiveTestClickListener, Context context) {
        this.vehicleMasterList = vehicleMasterList;
        this.onVehicleListener = onLiveTestClickListener;
        mContext = context;
        this.searchArray = new ArrayList<>();
        // searchArray starts as a copy taken now; add and addAll keep it in step so later
        // vehicles are matched by the filter too.
        this.searchArray.addAll(vehicleMasterList);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vehiclelist, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        VehicleMasterPlanModelClass vehicleMasterPlanModelClass = vehicleMasterList.get(position);
        // The three action panels are hidden on every bind, so no card in this list shows them.
        holder.linActiveDeactive.setVisibility(View.GONE);
        holder.linAddDriver.setVisibility(View.GONE);
        holder.linChangeDriver.setVisibility(View.GONE);
        holder.vehicleNumber.setText(vehicleMasterPlanModelClass.getVehicle_number());
        holder.driverNumber.setText(vehicleMasterPlanModelClass.getDriver_number());
        holder.driverName.setText(vehicleMasterPlanModelClass.getDriver_name());
        holder.type.setText(vehicleMasterPlanModelClass.getVehicle_type());
        holder.vehicleCap.setText(vehicleMasterPlanModelClass.getVECHILECAPICITY());
        holder.VehicleSta.setText(vehicleMasterPlanModelClass.getVECHILESTA());
        // Status "1" gives a green button offering deactivation; any other value gives orange and
        // offers activation. Both branches set tint and text so a recycled card keeps no old
        // colour.
        if (vehicleMasterPlanModelClass.getStatus().equalsIgnoreCase("1")) {
            holder.ActDeAct.setBackgroundTintList(ContextCompat.getColorStateList(mContext, R.color.green));
            holder.ActDeAct.setText("click to\nDeActive");
        } else {
            holder.ActDeAct.setBackgroundTintList(ContextCompat.getColorStateList(mContext, R.color.orange));
            holder.ActDeAct.setText("click to\nActive");
        }
        // The lambdas capture the bind-time position and are replaced on each bind, so they pass
        // the model that was at that position when bound.
        holder.openpanel.setOnClickListener(view -> {
            row_index = position;
            onVehicleListener.onVehicleMasterPlanModelClassClick(vehicleMasterList.get(position));
        });
        holder.addDriver.setOnClickListener(view -> onVehicleListener.addDriver(vehicleMasterList.get(position)));
        holder.changDriver.setOnClickListener(view -> onVehicleListener.changeDriver(vehicleMasterList.get(position)));
        holder.ActDeAct.setOnClickListener(view -> onVehicleListener.activeDeactive(vehicleMasterList.get(position)));
    }

    /**
     * Package-private; like addAll it updates searchArray first so the filter can find the new
     * row, and neither notifies the view.
     */
    void add(VehicleMasterPlanModelClass mc) {
        searchArray.add(mc);
        vehicleMasterList.add(mc);
    }
    public void addAll(List<VehicleMasterPlanModelClass> mcList) {
        searchArray.addAll(mcList);
        vehicleMasterList.addAll(mcList);
    }
    @Override
    public int getItemCount() {
        return vehicleMasterList.size();
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Lowercased for a case-insensitive match; an empty query keeps every row, since
                // contains("") is true.
                String charString = charSequence.toString().toLowerCase();
                FilterResults oReturn = new FilterResults();
                int len = searchArray.size();
                List<VehicleMasterPlanModelClass> nlist = new ArrayList<VehicleMasterPlanModelClass>();
                for (int i = 0; i < len; i++) {
                    final VehicleMasterPlanModelClass completereelmc = searchArray.get(i);
                    // A row is kept if any of the three fields contains the query, e.g. "ab" keeps
                    // a row whose driver name contains "AB", since both sides are lowercased.
                    if (searchArray.get(i).getVehicle_number().toLowerCase().contains(charString) || searchArray.get(i).getDriver_name().toLowerCase().contains(charString) || searchArray.get(i).getDriver_number().toLowerCase().contains(charString))
                        nlist.add(completereelmc);
                }
                oReturn.values = nlist;
                oReturn.count = nlist.size();
                return oReturn;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread; the matches become the shown list and all rows are
                // rebound.
                vehicleMasterList = (List<VehicleMasterPlanModelClass>) filterResults.values;
                notifyDataSetChanged();
            }
        };
        return filter;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView type, VehicleSta, vehicleCap, vehicleNumber, driverName, driverNumber;
        MaterialButton ActDeAct, changDriver, addDriver;
        MaterialCardView openpanel;
        LinearLayout linChangeDriver, linAddDriver, linActiveDeactive;

        /**
         * Only looks up views; all listeners are attached in onBindViewHolder, which knows the
         * row.
         */
        MyViewHolder(View view) {
            super(view);
            type = view.findViewById(R.id.type);
            openpanel = view.findViewById(R.id.openpanel);
            addDriver = view.findViewById(R.id.addDriver);
            ActDeAct = view.findViewById(R.id.ActDeAct);
            VehicleSta = view.findViewById(R.id.VehicleSta);
            vehicleCap = view.findViewById(R.id.vehicleCap);
            changDriver = view.findViewById(R.id.changDriver);
            vehicleNumber = view.findViewById(R.id.vehicleNumber);
            driverName = view.findViewById(R.id.DriverName);
            driverNumber = view.findViewById(R.id.driverNumber);
            linChangeDriver = view.findViewById(R.id.linChangeDriver);
            linActiveDeactive = view.findViewById(R.id.linActiveDeactive);
            linAddDriver = view.findViewById(R.id.linAddDriver);
        }
    }

    /**
     * Implemented by the caller; each callback receives the model of the tapped row, and which one
     * fires depends on the view tapped.
     */
    public interface OnVehicleListener {
        void onVehicleMasterPlanModelClassClick(VehicleMasterPlanModelClass vehiclemasterPlanModelClass);

        void addDriver(VehicleMasterPlanModelClass vehiclemasterPlanModelClass);

        void changeDriver(VehicleMasterPlanModelClass vehiclemasterPlanModelClass);

        void activeDeactive(VehicleMasterPlanModelClass vehiclemasterPlanModelClass);
    }
}
