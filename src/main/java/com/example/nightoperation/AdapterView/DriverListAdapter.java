/*
 * Shows each driver's name, number and vehicle number in a RecyclerView, and passes the driver to
 * a listener when the row's button is pressed. Rows are bound and counted from vehicleMasterList.
 * searchArray is a copy of the constructor's list, made once, and the filter always searches it.
 * So clearing the query restores all original rows, while items appended later through add or
 * addAll are dropped by any filtering. Unlike the card-tap driver adapter, nothing is hidden and
 * only the vehicleDriverActive button reacts to taps.
 */
package com.example.nightoperation.AdapterView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.ModelClasses.VehicleDriverListModel;
import com.example.nightoperation.R;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

public class DriverListAdapter extends RecyclerView.Adapter<DriverListAdapter.MyViewHolder> implements Filterable {
    static int getPosition;
    private final OnRouteListClickListener onRouteListClickListener;
    private List<VehicleDriverListModel> vehicleMasterList;
    private List<VehicleDriverListModel> searchArray;

    /**
     * The passed list object becomes vehicleMasterList and is shared with the caller; searchArray
     * gets a copy of its contents at this point.
     */
    public DriverListAdapter(List<VehicleDriverListModel> transporterMasterlist, OnRouteListClickListener onRouteMasterPlanListAdapterClickListener) {
        this.vehicleMasterList = transporterMasterlist;
        this.onRouteListClickListener = onRouteMasterPlanListAdapterClickListener;
        searchArray = new ArrayList<>();
        searchArray.addAll(transporterMasterlist);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.driver_list_adpter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Reads from the currently published list, which is the filtered list once a filter has
        // run.
        VehicleDriverListModel vma = vehicleMasterList.get(position);
        holder.tvDriverName.setText(vma.getDriver_name());
        holder.tvDriverNumber.setText(vma.getDriver_number());
        holder.tvVehicleNumber.setText(vma.getVehicle_number());
        // The route code view is given the vehicle number as well, so both text views show the
        // same value.
        holder.tvRouteCode.setText(vma.getVehicle_number());


        // Only the button reports clicks, not the whole row; it sends the item at this bind
        // position to onRouteMasterPlanListAdapterClick.
        holder.vehicleDriverActive.setOnClickListener(view -> onRouteListClickListener.onRouteMasterPlanListAdapterClick(vehicleMasterList.get(position)));


    }

    /**
     * Adds to the displayed list only and does not notify, so the caller must refresh the view;
     * the search snapshot keeps its old contents.
     */
    void add(VehicleDriverListModel RouteVehicleMappingListModelClass) {
        vehicleMasterList.add(RouteVehicleMappingListModelClass);

    }

    public void addAll(List<VehicleDriverListModel> RouteVehicleMappingListModelClasses) {
        vehicleMasterList.addAll(RouteVehicleMappingListModelClasses);
    }

    @Override
    public int getItemCount() {
        return vehicleMasterList.size();

    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Lowercasing both sides makes the test case-insensitive. For example, query "Ab"
                // finds a driver whose number contains "ab". An empty query matches every snapshot
                // row.
                String filterString = charSequence.toString().toLowerCase();
                FilterResults results = new FilterResults();

                final int count = searchArray.size();
                final List<VehicleDriverListModel> newList = new ArrayList<>();

                VehicleDriverListModel filterableString;

                // Scans the constructor-time snapshot, so successive queries are each applied to
                // the full original set rather than to the previous result.
                for (int i = 0; i < count; i++) {
                    filterableString = searchArray.get(i);
                    if (searchArray.get(i).getDriver_name().toLowerCase().contains(filterString) || searchArray.get(i).getDriver_number().toLowerCase().contains(filterString)) {
                        newList.add(filterableString);
                    }
                }

                results.values = newList;
                results.count = newList.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread after filtering. Replacing the reference and then
                // notifying makes getItemCount and binding use the matches.
                vehicleMasterList = (List<VehicleDriverListModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface OnRouteListClickListener {
        void onRouteMasterPlanListAdapterClick(VehicleDriverListModel vehicleDriverListModel);
    }

    /**
     * Holds the four text views and the button of one driver_list_adpter row, found once per
     * inflated view and reused on rebinds.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView tvDriverName, tvRouteCode, tvDriverNumber, tvVehicleNumber;
        MaterialButton vehicleDriverActive;
        AppCompatTextView plantName;

        MyViewHolder(View view) {
            super(view);

            tvRouteCode = view.findViewById(R.id.tvRouteCode);
            vehicleDriverActive = view.findViewById(R.id.vehicleDriverActive);
            tvVehicleNumber = view.findViewById(R.id.tvVehicleNumber);
            tvDriverName = view.findViewById(R.id.tvDriverName);
            tvDriverNumber = view.findViewById(R.id.tvDriverNumber);

        }
    }
}
