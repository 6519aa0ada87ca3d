/*
 * Lists vehicle attendance records in a RecyclerView and turns each record's numeric status into a
 * coloured status button with its own tap behaviour. onBindViewHolder parses VEHICLESTATUS: 0
 * shows Not Arrived and reports taps through onClick, 2 shows Dispatched and adds a redispatch
 * button for city routes, and 1 shows Arrived. The card reports its record through onDriverList
 * whatever the status. The filter searches searchArray, a copy made at construction, by vehicle
 * number, route code or driver name, and publishResults swaps the shown list for the matches.
 */
package com.example.nightoperation.AdapterView;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.ModelClasses.ModelClassVehicleAttendenceList;
import com.example.nightoperation.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

public class VehicleAttendenceListAdapter extends RecyclerView.Adapter<VehicleAttendenceListAdapter.MyViewHolder> implements Filterable {
    private final AttendanceOnClickListener attendanceOnClickListener;
    /**
     * Rows shown. This is the caller's list reference until a filter result replaces it.
     */
    private List<ModelClassVehicleAttendenceList> vehicleMasterList;
    Context context;
    static int getPosition;
    /**
     * Copy of the rows given to the constructor. add and addAll do not extend it, so the filter
     * only finds rows that were present at construction.
     */
    private List<ModelClassVehicleAttendenceList> searchArray;

    public VehicleAttendenceListAdapter(List<ModelClassVehicleAttendenceList> vehicleMasterList,
                                        AttendanceOnClickListener attendanceOnClickListener,
                                        Context context) {
        this.vehicleMasterList = vehicleMasterList;
        this.attendanceOnClickListener = attendanceOnClickListener;
        this.context = context;
        this.searchArray = new ArrayList<>();
        this.searchArray.addAll(vehicleMasterList);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vicleattendance, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ModelClassVehicleAttendenceList listData = vehicleMasterList.get(position);
        holder.tvDriverName.setText(listData.getDRIVERNAME());
        holder.tvDriverNumber.setText(listData.getDRIVERNUMBER());
        holder.tvTAXIRUNNIGTYPE.setText(listData.getTAXIRUNNIGTYPE());
        holder.tvArriveTime.setText(listData.getVECHILESTA());
        // With a route type set, the label reads like "R12 (TYPE/city)", built from ROUTECODE,
        // ROUTETYPE and CITYUPC. Otherwise only the route code is shown.
        if(listData.getROUTETYPE()!=null)
            holder.tvRouteCode.setText(listData.getROUTECODE() + " (" + listData.getROUTETYPE() + "/" + listData.getCITYUPC() + ")");
        else
            holder.tvRouteCode.setText(listData.getROUTECODE());
        holder.tvVehicleNumber.setText(listData.getVECHILEUMBER());
        // Integer.parseInt throws on a null or non-numeric status. Statuses other than 0, 1 and 2
        // set nothing below, so a recycled holder keeps the text, tint and listeners of the row it
        // showed before.
        int status1 = Integer.parseInt(listData.getVEHICLESTATUS());
        Log.e("sdfkjsgkfsdf",listData.getCITYUPC());
        Log.e("sdsgsgsgsgd",status1+"");
        if(status1 == 0) {
            holder.statusValue.setText("Not Arrived");
            holder.redispatch.setVisibility(View.GONE);
            holder.statusValue.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.colorPrimary));
            holder.statusValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A record with no vehicle number gets a toast instead of being reported to
                    // the listener.
                    if (listData.getVECHILEUMBER() == null || listData.getVECHILEUMBER().equals("")) {
                        Toast.makeText(context, "Vehicle  number is empty", Toast.LENGTH_SHORT).show();
                    } else {
                        attendanceOnClickListener.onClick(vehicleMasterList.get(position));
                    }
                }
            });
        }
        if(status1 == 2){
            // Because of equalsIgnoreCase, "City" and "CITY" also get the redispatch button.
            if(listData.getCITYUPC().equalsIgnoreCase("city")){
                holder.redispatch.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.orange));
                holder.statusValue.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.green));
                holder.statusValue.setText("Dispatched");
                // Turning off clickability stops a listener set during an earlier Not Arrived bind
                // of this holder from firing.
                holder.statusValue.setClickable(false);
                holder.redispatch.setVisibility(View.VISIBLE);
                holder.redispatch.setOnClickListener(v ->
                        attendanceOnClickListener.onClickRedispatch(vehicleMasterList.get(position)));
            }else{
                holder.statusValue.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.green));
                holder.statusValue.setText("Dispatched");
                holder.statusValue.setClickable(false);
                holder.redispatch.setVisibility(View.GONE);
            }
        }
        if(status1 == 1) {
            holder.statusValue.setText("Arrived");
            holder.statusValue.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.green));
            holder.redispatch.setVisibility(View.GONE);
            // The empty listener replaces any Not Arrived listener left on a recycled holder, so
            // tapping Arrived does nothing.
            holder.statusValue.setOnClickListener(v->{

            });
        }
        // Set on every bind, so each card reports the record at its bind-time position.
        holder.vdispatch.setOnClickListener(v ->
                attendanceOnClickListener.onDriverList(vehicleMasterList.get(position)));
    }

    @Override
    public int getItemCount() {
        return vehicleMasterList.size();
    }

    public interface AttendanceOnClickListener {
        void onClick(ModelClassVehicleAttendenceList attendance);
        void onDriverList(ModelClassVehicleAttendenceList attendance);
        void onClickRedispatch(ModelClassVehicleAttendenceList attendance);
    }

    /**
     * Neither add nor addAll notifies the adapter, so the caller must refresh the view after
     * adding.
     */
    void add(ModelClassVehicleAttendenceList modelClassVehicleAttendenceList) {
        vehicleMasterList.add(modelClassVehicleAttendenceList);
    }
    /**
     * Before any filter this empties the caller's own list. After a filter it empties only the
     * filtered list, and searchArray still holds its rows for the next search.
     */
    public void clearData(){
        vehicleMasterList.clear();
        notifyDataSetChanged();
    }


    public void addAll(List<ModelClassVehicleAttendenceList> modelClassVehicleAttendenceList) {
        vehicleMasterList.addAll(modelClassVehicleAttendenceList);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView tvDriverName,tvDriverNumber,tvArriveTime,tvVehicleNumber,plantName,tvRouteCode, tvTAXIRUNNIGTYPE;
        MaterialButton statusValue,  redispatch;
        MaterialCardView  vdispatch;

        MyViewHolder(View itemView) {
            super(itemView);
            tvRouteCode= itemView.findViewById(R.id.tvRouteCode);

            statusValue = itemView.findViewById(R.id.statusValue);
            vdispatch = itemView.findViewById(R.id.vdispatch);
            redispatch = itemView.findViewById(R.id.redispatch);
            tvVehicleNumber = itemView.findViewById(R.id.tvVehicleNumber);


            tvDriverName =  itemView.findViewById(R.id.tvDriverName);
            tvDriverNumber = itemView.findViewById(R.id.tvDriverNumber);
            tvArriveTime =   itemView.findViewById(R.id.tvArriveTime);
            tvTAXIRUNNIGTYPE = itemView.findViewById(R.id.tvTAXIRUNNIGTYPE);
        }

    }

    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Case-insensitive substring test on vehicle number, route code or driver name. An
                // empty constraint keeps every row.
                String charString = constraint.toString().toLowerCase();
                FilterResults filterResults = new FilterResults();
                int length = searchArray.size();
                List<ModelClassVehicleAttendenceList> filterList = new ArrayList<>();

                for (int i = 0; i < length; i++) {
                    ModelClassVehicleAttendenceList vehicleMasterList = searchArray.get(i);
                    if (searchArray.get(i).getVECHILEUMBER().toLowerCase().contains(charString) ||
                            searchArray.get(i).getROUTECODE().toLowerCase().contains(charString) ||
                            searchArray.get(i).getDRIVERNAME().toLowerCase().contains(charString)) {
                        filterList.add(vehicleMasterList);
                    }
                }

                filterResults.values = filterList;
                filterResults.count = filterList.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {


                vehicleMasterList = ((List<ModelClassVehicleAttendenceList>) results.values);
                notifyDataSetChanged();

            }
        };
    }
}
