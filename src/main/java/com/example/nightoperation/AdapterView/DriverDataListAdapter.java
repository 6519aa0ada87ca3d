/*
 * Shows each driver's name and number as a card in a RecyclerView and passes the tapped driver to
 * a listener. The vehicle number, route code and active button are hidden on every row. Rows are
 * bound and counted from vehicleMasterList. searchArray is a copy of the constructor's list, taken
 * once, and the filter always searches that copy. So an empty query brings back every original
 * row, but items appended later through add or addAll are not in the copy and disappear after any
 * filtering.
 */
package com.example.nightoperation.AdapterView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.ModelClasses.VehicleDriverListModel;
import com.example.nightoperation.R;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

public class DriverDataListAdapter extends RecyclerView.Adapter<DriverDataListAdapter.MyViewHolder> implements Filterable {
    static int getPosition;
    private final OnRouteListClickListener onRouteListClickListener;
    private List<VehicleDriverListModel> vehicleMasterList;
    private List<VehicleDriverListModel> searchArray;

    /**
     * Keeps the caller's list object itself as vehicleMasterList, so add and addAll change that
     * same list; searchArray is a separate snapshot of its contents at this moment.
     */
    public DriverDataListAdapter(List<VehicleDriverListModel> vehicleMasterList, OnRouteListClickListener onRouteListClickListener) {
        this.vehicleMasterList = vehicleMasterList;
        this.onRouteListClickListener = onRouteListClickListener;
        searchArray = new ArrayList<>();
        searchArray.addAll(vehicleMasterList);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.driver_list_adpter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // After a filter has been published, vehicleMasterList is the filtered list, so position
        // indexes the matches, not the original data.
        VehicleDriverListModel vma = vehicleMasterList.get(position);
        holder.tvDriverName.setText(vma.getDriver_name());
        holder.tvDriverNumber.setText(vma.getDriver_number());
        holder.tvVehicleNumber.setText(vma.getVehicle_number());

        // These views are set to GONE on every bind, so no row shows them; the vehicle number text
        // above is still set, only hidden.
        holder.tvVehicleNumber.setVisibility(View.GONE);
        holder.tvRouteCode.setVisibility(View.GONE);
        holder.vehicleDriverActive.setVisibility(View.GONE);
        // A tap sends the item stored at this bind position to onClickView.
        holder.cardViewClick.setOnClickListener(view -> onRouteListClickListener.onClickView(vehicleMasterList.get(position)));


    }

    /**
     * Appends only to the displayed list without notifying the adapter, so the caller must call a
     * notify method. searchArray is untouched, so the row is lost after the next filter.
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
                // Both the query and the fields are lowercased, so matching is a case-insensitive
                // substring test. For example, "98" matches driver number "9876543210". An empty
                // query is contained in every string, so it matches every row.
                String filterString = charSequence.toString().toLowerCase();
                FilterResults results = new FilterResults();

                // Iterates the snapshot rather than the current filtered list, so a wider query
                // can bring back rows that a narrower one removed.
                final int count = searchArray.size();
                final List<VehicleDriverListModel> newList = new ArrayList<>();

                VehicleDriverListModel filterableString;

                for (int i = 0; i < count; i++) {
                    filterableString = searchArray.get(i);
                    // A row is kept if either the driver name or the driver number contains the
                    // query.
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
                // Android's Filter calls this on the main thread after performFiltering. Swapping
                // the list reference and then calling notifyDataSetChanged rebinds every visible
                // row from the matches.
                vehicleMasterList = (List<VehicleDriverListModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface OnRouteListClickListener {
        void onClickView(VehicleDriverListModel vehicleDriverListModel);
    }

    /**
     * Caches the views of one driver_list_adpter row. The card is looked up through a different R
     * class than the other views.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView tvDriverName, tvRouteCode, tvDriverNumber, tvVehicleNumber;
        MaterialButton vehicleDriverActive;
        AppCompatTextView plantName;

        CardView cardViewClick;

        MyViewHolder(View view) {
            super(view);

            tvRouteCode = view.findViewById(R.id.tvRouteCode);
            vehicleDriverActive = view.findViewById(R.id.vehicleDriverActive);
            tvVehicleNumber = view.findViewById(R.id.tvVehicleNumber);
            tvDriverName = view.findViewById(R.id.tvDriverName);
            cardViewClick = view.findViewById(com.dbcorp.noi.R.id.cardViewClick);
            tvDriverNumber = view.findViewById(R.id.tvDriverNumber);

        }
    }
}
