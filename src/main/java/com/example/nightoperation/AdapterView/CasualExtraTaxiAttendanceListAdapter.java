/*
 * Shows casual extra taxi attendance records as RecyclerView rows and narrows them with a text
 * filter. The constructor keeps the caller's list as the displayed list and copies its rows into
 * searchArray, which each filter pass scans. publishResults then makes the match list the
 * displayed one and redraws. Tapping a row's vdispatch card passes that row's record to the
 * listener's onDriverList.
 */
package com.example.nightoperation.AdapterView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.ModelClasses.Casualextrataxi;
import com.example.nightoperation.ModelClasses.ModelClassVehicleAttendenceList;
import com.example.nightoperation.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

public class CasualExtraTaxiAttendanceListAdapter extends RecyclerView.Adapter<CasualExtraTaxiAttendanceListAdapter.MyViewHolder> implements Filterable {
    static int getPosition;
    /**
     * Rows are bound from this list and counted from it. It starts as the caller's own list
     * object. Once a filter result is published it is the filter's result list, so add, addAll and
     * clearData then act on that result list.
     */
    private List<Casualextrataxi> vehicleMasterList;
    private final AttendanceOnClickListener attendanceOnClickListener;
    /**
     * This is the pool that performFiltering scans. It is filled once, from the constructor's
     * list.
     */
    private List<Casualextrataxi> searchArray;
    Context context;

    /**
     * The hosting screen implements this callback to handle row actions. In this adapter only
     * onDriverList is invoked, from the row's click handler.
     */
    public interface AttendanceOnClickListener {
        void onClick(Casualextrataxi casualextrataxi);

        void onClickRedispatch(ModelClassVehicleAttendenceList casualextrataxi);

        void onDriverList(Casualextrataxi casualextrataxi);
    }

    public CasualExtraTaxiAttendanceListAdapter(List<Casualextrataxi> vehicleMasterList, AttendanceOnClickListener attendanceOnClickListener, Context context) {
        this.vehicleMasterList = vehicleMasterList;
        this.attendanceOnClickListener = attendanceOnClickListener;
        this.context = context;
        searchArray = new ArrayList<>();
        this.searchArray.addAll(vehicleMasterList);
    }

    @NonNull
    @Override
    public CasualExtraTaxiAttendanceListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vicleattendance, parent, false);
        return new CasualExtraTaxiAttendanceListAdapter.MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull CasualExtraTaxiAttendanceListAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Position indexes the current displayed list, so while a filter is active it counts among
        // the matches only.
        final Casualextrataxi listData = vehicleMasterList.get(position);

        holder.tvDriverName.setText(listData.getDRIVERNAME());
        holder.tvDriverNumber.setText(listData.getDRIVERNUMBER());
        holder.tvArriveTime.setText(listData.getVECHILESTA());
        holder.tvRouteCode.setText(listData.getROUTECODE());
        holder.tvVehicleNumber.setText(listData.getVECHILEUMBER());

        // The whole vdispatch card is the tap target. It reports this row's record to
        // onDriverList.
        holder.vdispatch.setOnClickListener(view2 -> {
            attendanceOnClickListener.onDriverList(vehicleMasterList.get(position));
        });


    }

    /**
     * Neither add nor addAll calls a notify method, so the caller must refresh the adapter after
     * adding rows.
     */
    void add(Casualextrataxi modelClassVehicleAttendenceList) {
        vehicleMasterList.add(modelClassVehicleAttendenceList);
    }

    /**
     * This empties the displayed list and redraws at once. searchArray keeps its rows, so a later
     * filter pass can still return them.
     */
    public void clearData() {
        vehicleMasterList.clear();
        notifyDataSetChanged();
    }

    public void addAll(List<Casualextrataxi> modelClassVehicleAttendenceList) {
        vehicleMasterList.addAll(modelClassVehicleAttendenceList);
    }

    @Override
    public int getItemCount() {
        return vehicleMasterList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView plantName, tvRouteCode, tvVehicleNumber, tvDriverName, tvDriverNumber, tvArriveTime;
        MaterialButton statusValue, redispatch;
        MaterialCardView vdispatch;

        MyViewHolder(View itemView) {
            super(itemView);
            tvRouteCode = itemView.findViewById(R.id.tvRouteCode);
            statusValue = itemView.findViewById(R.id.statusValue);
            vdispatch = itemView.findViewById(R.id.vdispatch);
            redispatch = itemView.findViewById(R.id.redispatch);

            tvVehicleNumber = itemView.findViewById(R.id.tvVehicleNumber);
            tvDriverName = itemView.findViewById(R.id.tvDriverName);
            tvDriverNumber = itemView.findViewById(R.id.tvDriverNumber);
            tvArriveTime = itemView.findViewById(R.id.tvArriveTime);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The query is lower-cased so that the contains checks below compare lower case
                // with lower case. For example, "MH12" becomes "mh12" and keeps a record whose
                // vehicle number is "MH12AB1234". It also keeps a record whose route code or
                // driver name contains it. An empty query keeps every record.
                String charString = charSequence.toString().toLowerCase();
                FilterResults filterResults = new FilterResults();
                int listsize = searchArray.size();
                List<Casualextrataxi> tempList = new ArrayList<>();
                for (int i = 0; i < listsize; i++) {
                    final Casualextrataxi record = searchArray.get(i);
                    // The checks short-circuit left to right, so a later getter is read only when
                    // the earlier fields fail to match. Any getter that is reached must return
                    // non-null, because toLowerCase is called on its result.
                    if (searchArray.get(i).getVECHILEUMBER().toLowerCase().contains(charString) ||
                            searchArray.get(i).getROUTECODE().toLowerCase().contains(charString) ||
                            searchArray.get(i).getDRIVERNAME().toLowerCase().contains(charString)) {
                        tempList.add(record);
                    }
                }
                filterResults.values = tempList;
                filterResults.count = tempList.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The displayed list is replaced by the new result list rather than filled from
                // it, and then every row is redrawn.
                vehicleMasterList = (List<Casualextrataxi>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

}
