/*
 * Shows the plant dispatch vehicle report as RecyclerView rows with vehicle, driver, route,
 * arrival, departure and PO details, and filters the rows by driver or vehicle text. The displayed
 * list starts as the caller's list. searchArray collects the constructor's rows and every row
 * later passed to add or addAll, and it is the pool the filter scans. publishResults swaps in the
 * match list. Both row actions go to one listener method, with a type string naming the tapped
 * control: "disEdp" for the card and "driverEdp" for the driver button.
 */
package com.example.nightoperation.AdapterView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.ModelClasses.plantdespatchVechicalReportModel;
import com.example.nightoperation.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

public class DispatchReportListAdapter extends RecyclerView.Adapter<DispatchReportListAdapter.MyViewHolder> implements Filterable {
    static int getPosition;
    /**
     * Rows are bound from this list and counted from it. It is the caller's list object until a
     * filter result is published. After that it is the filter's result list, which add, addAll and
     * clearData then change.
     */
    private List<plantdespatchVechicalReportModel> vehicleMasterList;
    private final OnClickListener onClickListener;
    /**
     * This is the pool that performFiltering scans. It grows with add and addAll but is never
     * cleared here.
     */
    private List<plantdespatchVechicalReportModel> searchArray;

    /**
     * A single callback serves both row actions. The String argument is the tag set in
     * onBindViewHolder, so a handler must branch on it.
     */
    public interface OnClickListener {
        void onClick(plantdespatchVechicalReportModel plantdespatchVechicalReportModel,String type);
    }

    public DispatchReportListAdapter(List<plantdespatchVechicalReportModel> vehicleMasterList, OnClickListener onClickListener, Context context) {
        this.vehicleMasterList = vehicleMasterList;
        this.onClickListener = onClickListener;
        searchArray = new ArrayList<>();
        // The filter pool starts as a copy. Rows added later through add or addAll are added to it
        // as well.
        this.searchArray.addAll(vehicleMasterList);
    }

    @NonNull
    @Override
    public DispatchReportListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dispatchreportlist_adapter, parent, false);
        return new DispatchReportListAdapter.MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull DispatchReportListAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Position indexes the current displayed list, so while a filter is active it counts among
        // the matches only.
        final plantdespatchVechicalReportModel listData = vehicleMasterList.get(position);

        // The layout is forced visible on each bind, so every holder shows the dispatch layout
        // whichever row it last displayed.
        holder.dispatchLayout.setVisibility(View.VISIBLE);
        holder.vehicleNumber.setText(listData.getVehicle_number());
        holder.driverNumber.setText(listData.getDriver_number());
        holder.driverName.setText(listData.getDriver_name());
        holder.tvRouteDescription.setText(listData.getRoute_desc());
        holder.tvRouteCode.setText(listData.getRoute_code());
        holder.vehicleArrivalTime.setText(listData.getVehcle_arrival());
        holder.vehicleDispatchTimeID.setText(listData.getVehicle_departure());
        // The PO gets a fixed prefix. A PO of 4501 shows as "PO : 4501", and a null PO prints as
        // "PO : null" under String.format's rules.
        holder.vehiclePo.setText(String.format("PO : %s", listData.getVehicle_po()));

        // The openpanel card reports this record with the tag "disEdp".
        holder.openpanel.setOnClickListener(view -> {
            onClickListener.onClick(vehicleMasterList.get(position), "disEdp");
        });

        // The driver button reports the same record with the tag "driverEdp".
        holder.driverDisBtn.setOnClickListener(view -> {
            onClickListener.onClick(vehicleMasterList.get(position), "driverEdp");
        });


    }

    /**
     * The row goes into both lists, so it shows now and also survives later filter passes. No
     * notify is sent, so the caller must refresh the adapter.
     */
    void add(plantdespatchVechicalReportModel modelClassVehicleAttendenceList) {
        vehicleMasterList.add(modelClassVehicleAttendenceList);
        searchArray.add(modelClassVehicleAttendenceList);
    }

    /**
     * Only the displayed list is emptied before the redraw. searchArray keeps its rows, so a later
     * filter pass can bring them back.
     */
    public void clearData() {
        vehicleMasterList.clear();
        notifyDataSetChanged();
    }

    /**
     * This has the same effect as add, for a batch of rows. No notify is sent.
     */
    public void addAll(List<plantdespatchVechicalReportModel> modelClassVehicleAttendenceList) {
        vehicleMasterList.addAll(modelClassVehicleAttendenceList);
        searchArray.addAll(modelClassVehicleAttendenceList);
    }

    @Override
    public int getItemCount() {
        return vehicleMasterList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        MaterialCardView openpanel;
        LinearLayout dispatchLayout;
        TextView vehicleNumber, tvRouteCode, tvRouteDescription, driverName, vehicleArrivalTime, vehicleDispatchTimeID, vehiclePo, driverNumber;
        MaterialButton dispatchBtn, driverDisBtn;

        MyViewHolder(View itemView) {
            super(itemView);
            tvRouteDescription = itemView.findViewById(R.id.tvRouteDescription);
            openpanel = itemView.findViewById(R.id.openpanel);
            driverDisBtn = itemView.findViewById(R.id.driverDisBtn);
            vehicleDispatchTimeID = itemView.findViewById(R.id.vehicleDispatchTimeID);
            vehicleArrivalTime = itemView.findViewById(R.id.vehicleArrivalTime);
            vehicleNumber = itemView.findViewById(R.id.vehicleNumber);
            tvRouteCode = itemView.findViewById(R.id.tvRouteCode);
            driverName = itemView.findViewById(R.id.DriverName);
            vehiclePo = itemView.findViewById(R.id.vehiclePo);
            dispatchBtn = itemView.findViewById(R.id.dispatchBtn);
            driverNumber = itemView.findViewById(R.id.driverNumber);
            dispatchLayout = itemView.findViewById(R.id.dispatchLayout);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // For example, the query "Ram" becomes "ram" and keeps a row whose driver name is
                // "Ramesh". It also keeps rows whose vehicle number or driver number contains that
                // text. Any getter that the short-circuit check reaches must return non-null,
                // because toLowerCase is called on its result.
                String charString = charSequence.toString().toLowerCase();
                FilterResults filterResults = new FilterResults();
                int listsize = searchArray.size();
                List<plantdespatchVechicalReportModel> tempList = new ArrayList<>();
                for (int i = 0; i < listsize; i++) {
                    final plantdespatchVechicalReportModel record = searchArray.get(i);
                    // The filter is a case-insensitive substring match on driver name, vehicle
                    // number or driver number. An empty query keeps every row.
                    if (searchArray.get(i).getDriver_name().toLowerCase().contains(charString) ||
                            searchArray.get(i).getVehicle_number().toLowerCase().contains(charString) ||
                            searchArray.get(i).getDriver_number().toLowerCase().contains(charString)) {
                        tempList.add(record);
                    }
                }
                filterResults.values = tempList;
                filterResults.count = tempList.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The displayed list becomes the new result list, which is not a copy of it, and
                // then every row is redrawn.
                vehicleMasterList = (List<plantdespatchVechicalReportModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
