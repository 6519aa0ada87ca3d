/*
 * Lists plant dispatch vehicle report rows with their taxi running type, offers cancel and edit
 * actions on each row, and filters the rows by driver or vehicle text. The caller's list is shown
 * directly. searchArray gathers the constructor's rows and every row later passed to add or
 * addAll, and it is the pool the filter scans. publishResults swaps the displayed list for the
 * match list and redraws. The cancel button calls the listener's onClick and the edit button calls
 * onClickEdit, each with that row's record.
 */
package com.example.nightoperation.AdapterView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.ModelClasses.plantdespatchVechicalReportModel;
import com.example.nightoperation.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

public class DispatchReportListAdapterCancel extends RecyclerView.Adapter<DispatchReportListAdapterCancel.MyViewHolder> implements Filterable {
    static int getPosition;
    /**
     * Rows are bound from this list and counted from it. It is the caller's list object until a
     * filter result is published. After that it is the filter's result list, which add, addAll and
     * clearData then change.
     */
    private List<plantdespatchVechicalReportModel> vehicleMasterList;
    private final OnClickListener onClickListener;
    /**
     * This is the pool that the filter scans. It grows with add and addAll and is left untouched
     * by clearData.
     */
    private List<plantdespatchVechicalReportModel> searchArray;

    /**
     * onClick is wired to the cancel button and onClickEdit to the edit button. Each receives the
     * record from the current displayed list.
     */
    public interface OnClickListener {
        void onClick(plantdespatchVechicalReportModel plantdespatchVechicalReportModel);

        void onClickEdit(plantdespatchVechicalReportModel plantdespatchVechicalReportModel);
    }

    public DispatchReportListAdapterCancel(List<plantdespatchVechicalReportModel> vehicleMasterList, OnClickListener onClickListener, Context context) {
        this.vehicleMasterList = vehicleMasterList;
        this.onClickListener = onClickListener;
        searchArray = new ArrayList<>();
        // This copy is taken at construction. Rows added afterwards through add or addAll are
        // appended to it as well.
        this.searchArray.addAll(vehicleMasterList);
    }

    @NonNull
    @Override
    public DispatchReportListAdapterCancel.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dispatchreportlist_cancel_adapter, parent, false);
        return new DispatchReportListAdapterCancel.MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull DispatchReportListAdapterCancel.MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Position indexes the current displayed list, which holds only the matches while a filter
        // is active.
        final plantdespatchVechicalReportModel listData = vehicleMasterList.get(position);

        // This row also shows the taxi running type, which the report row in
        // DispatchReportListAdapter does not bind.
        holder.tvTAXIRUNNIGTYPE.setText(listData.getTaxi_running_type());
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

        // The cancel button reports this row's record through onClick.
        holder.cancelId.setOnClickListener(view -> {
            onClickListener.onClick(vehicleMasterList.get(position));
        });

        // The edit button reports the same record through onClickEdit.
        holder.editData.setOnClickListener(view -> {
            onClickListener.onClickEdit(vehicleMasterList.get(position));
        });

    }

    /**
     * The row goes into both lists, so it shows now and is still found by later filter passes. No
     * notify is sent, so the caller must refresh the adapter.
     */
    void add(plantdespatchVechicalReportModel modelClassVehicleAttendenceList) {
        vehicleMasterList.add(modelClassVehicleAttendenceList);
        searchArray.add(modelClassVehicleAttendenceList);
    }

    /**
     * Only the displayed list is emptied before the redraw. searchArray keeps its rows, so a later
     * filter pass can return them.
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
        TextView vehicleNumber, tvRouteCode, tvRouteDescription, driverName, vehicleArrivalTime, tvTAXIRUNNIGTYPE, vehicleDispatchTimeID, vehiclePo, driverNumber;
        MaterialButton cancelId, editData, dispatchBtn;

        MyViewHolder(View itemView) {
            super(itemView);
            tvRouteDescription = itemView.findViewById(R.id.tvRouteDescription);
            openpanel = itemView.findViewById(R.id.openpanel);
            vehicleDispatchTimeID = itemView.findViewById(R.id.vehicleDispatchTimeID);
            vehicleArrivalTime = itemView.findViewById(R.id.vehicleArrivalTime);
            vehicleNumber = itemView.findViewById(R.id.vehicleNumber);
            tvRouteCode = itemView.findViewById(R.id.tvRouteCode);
            cancelId = itemView.findViewById(R.id.cancelId);
            driverName = itemView.findViewById(R.id.DriverName);
            vehiclePo = itemView.findViewById(R.id.vehiclePo);
            dispatchBtn = itemView.findViewById(R.id.dispatchBtn);
            driverNumber = itemView.findViewById(R.id.driverNumber);
            editData = itemView.findViewById(R.id.editData);
            tvTAXIRUNNIGTYPE = itemView.findViewById(R.id.tvTAXIRUNNIGTYPE);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // For example, the query "9876" keeps a row whose driver number is "9876543210",
                // even when the name and vehicle number do not match. Any getter that the
                // short-circuit check reaches must return non-null, because toLowerCase is called
                // on its result.
                String charString = charSequence.toString().toLowerCase();
                FilterResults filterResults = new FilterResults();
                int listsize = searchArray.size();
                List<plantdespatchVechicalReportModel> tempList = new ArrayList<>();
                for (int i = 0; i < listsize; i++) {
                    final plantdespatchVechicalReportModel record = searchArray.get(i);
                    // The match is a case-insensitive substring test on driver name, vehicle
                    // number or driver number, using the default locale's lower-casing. An empty query matches
                    // every row.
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
                // The displayed list becomes the new result list itself, and then every row is
                // redrawn.
                vehicleMasterList = (List<plantdespatchVechicalReportModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
