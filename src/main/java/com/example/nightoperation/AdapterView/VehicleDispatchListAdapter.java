/*
 * Shows vehicle dispatch entries as cards in a RecyclerView and lets the user search them. Rows
 * are bound from vehicleMasterList, while the filter searches searchArray, a copy taken in the
 * constructor, and then swaps vehicleMasterList for the matches before redrawing. Edit and
 * dispatch taps go back through OnVehicleListener with the bound entry, and a dispatch tap is
 * stopped with a toast when the entry has no route id.
 */
package com.example.nightoperation.AdapterView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.ModelClasses.VehicleDispatchListModelClass;
import com.example.nightoperation.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

public class VehicleDispatchListAdapter extends RecyclerView.Adapter<VehicleDispatchListAdapter.MyViewHolder> implements Filterable {
    private final OnVehicleListener onVehicleListener;
    /**
     * Rows currently shown. It starts as the caller's own list (the same reference, not a copy)
     * and is replaced by each filter result, so add and addAll write into whichever list is
     * current at that moment.
     */
    private List<VehicleDispatchListModelClass> vehicleMasterList;
    Context mContext;
    /**
     * Copy of the constructor's list that every filter pass searches. add and addAll never touch
     * it, so entries added later are not found by a search.
     */
    private List<VehicleDispatchListModelClass> searchArray;
    private int row_index;
    static int getPosition;

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvRouteDescription, vehicleDispatchTimeID, vehicleArrivalTime, vehicleNumber, tvRouteCode,  driverName, driverNumber, TaxiType;
        MaterialCardView openpanel;
        MaterialButton dispatchBtn, editRoute;

        MyViewHolder(View view) {
            super(view);
            tvRouteDescription = view.findViewById(R.id.tvRouteDescription);
            openpanel = view.findViewById(R.id.openpanel);
            vehicleDispatchTimeID = view.findViewById(R.id.vehicleDispatchTimeID);
            vehicleArrivalTime = view.findViewById(R.id.vehicleArrivalTime);
            vehicleNumber = view.findViewById(R.id.vehicleNumber);
            tvRouteCode = view.findViewById(R.id.tvRouteCode);
            editRoute = view.findViewById(R.id.editRoute);
            driverName = view.findViewById(R.id.DriverName);
            dispatchBtn = view.findViewById(R.id.dispatchBtn);
            driverNumber = view.findViewById(R.id.driverNumber);
            TaxiType = view.findViewById(R.id.TaxiType);
        }
    }

    /**
     * The list must be non-null, since its entries are copied into searchArray straight away.
     */
    public VehicleDispatchListAdapter(List<VehicleDispatchListModelClass> vmaList, OnVehicleListener onLiveTestClickListener, Context context) {
        this.vehicleMasterList = vmaList;
        this.onVehicleListener = onLiveTestClickListener;
        this.mContext = context;
        this.searchArray = new ArrayList<>();
        this.searchArray.addAll(vmaList);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vehicledispatchlist_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The taxi running type must be non-null because equals is called on it. "Extra" gets
        // orange text, "Casual" gets green, and any other value gets no color set here.
        VehicleDispatchListModelClass vdlmc = vehicleMasterList.get(position);
        if (vdlmc.getTaxirunning_type().equals("Extra")) {
            holder.TaxiType.setTextColor(mContext.getResources().getColor(R.color.orange));
        } else if (vdlmc.getTaxirunning_type().equals("Casual")) {
            holder.TaxiType.setTextColor(mContext.getResources().getColor(R.color.green));
        }
        // For running type Extra and route type R the label reads "Extra (R)". Without a route
        // type, only the running type is shown.
        if (vdlmc.getROUTETYPE() != null) {
            holder.TaxiType.setText(vdlmc.getTaxirunning_type() + " (" + vdlmc.getROUTETYPE() + ")");
        } else {
            holder.TaxiType.setText(vdlmc.getTaxirunning_type());
        }
        holder.vehicleNumber.setText(vdlmc.getVECHILEUMBER());
        holder.driverNumber.setText(vdlmc.getDRIVERNUMBER());
        holder.driverName.setText(vdlmc.getDRIVERNAME());
        holder.tvRouteDescription.setText(vdlmc.getROUTEDESCRIPTION());
        holder.tvRouteCode.setText(vdlmc.getROUTECODE());
        holder.vehicleArrivalTime.setText(vdlmc.getVECHILEARRIVALTIME());
        holder.vehicleDispatchTimeID.setText(vdlmc.getVECHILEDISPATCHTIME());
        // Both click handlers read vehicleMasterList at the position captured when this row was
        // bound, so after a filter they hand the listener the entry from the filtered list.
        holder.editRoute.setOnClickListener(p -> {
            row_index = position;
            onVehicleListener.onClickEdit(vehicleMasterList.get(position));
        });
        holder.dispatchBtn.setOnClickListener(p -> {
            row_index = position;
            // A null or empty route id blocks dispatch. Only a short toast is shown, and onClick
            // is not called.
            if(vdlmc.getRouteId() == null || vdlmc.getRouteId().equals("")){
              Toast.makeText(mContext, "Route id is empty", Toast.LENGTH_SHORT).show();
            } else {
                onVehicleListener.onClick(vehicleMasterList.get(position));
        }});
    }

    /**
     * Appends to the current list only. No change notification is sent here, and searchArray is
     * not updated.
     */
    void add(VehicleDispatchListModelClass VehicleDispatchListModelClass) {
        vehicleMasterList.add(VehicleDispatchListModelClass);
    }

    public void addAll(List<VehicleDispatchListModelClass> VehicleDispatchListModelClasss) {
        vehicleMasterList.addAll(VehicleDispatchListModelClasss);
    }

    @Override
    public int getItemCount() {
        return vehicleMasterList.size();
    }

    public interface OnVehicleListener {
        void onClick(VehicleDispatchListModelClass vm);
        void onClickEdit(VehicleDispatchListModelClass vm);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            // Runs on the Filter's worker thread. The lowercased query is matched as a substring
            // against the lowercased driver name, route description, route code and vehicle
            // number, and each of these must be non-null. For example, "ab" keeps an entry whose
            // vehicle number is "KA01AB1234". An empty query matches every entry, which brings
            // back the whole snapshot.
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString().toLowerCase();
                FilterResults results = new FilterResults();
                int count = searchArray.size();
                VehicleDispatchListModelClass vmList;
                List<VehicleDispatchListModelClass> filterList = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    vmList = searchArray.get(i);
                    if (searchArray.get(i).getDRIVERNAME().toLowerCase().contains(charString) || searchArray.get(i).getROUTEDESCRIPTION().toLowerCase().contains(charString) || searchArray.get(i).getROUTECODE().toLowerCase().contains(charString) || searchArray.get(i).getVECHILEUMBER().toLowerCase().contains(charString)) {
                        filterList.add(vmList);
                    }

                }
                results.values = filterList;
                results.count = filterList.size();
                return results;
            }

            // Runs on the main thread. It replaces the shown list with the matches and redraws
            // every row, so later positions index into the filtered list.
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                vehicleMasterList = (List<VehicleDispatchListModelClass>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
