/*
 * Lists route-to-vehicle mappings showing driver name, driver number, vehicle number and route
 * code, each row carrying an edit icon. The given list is shown directly and also copied into
 * searchArray, which the filter scans; publishResults swaps the match list into vehicleMasterList
 * and redraws. Tapping a row's edit icon passes that row's model to
 * OnRouteListClickListener.onClick. The fields are public, so outside code can replace either
 * list: a replaced searchArray changes what later searches scan, and a replaced vehicleMasterList
 * changes what binds, with no notification from the adapter.
 */
package com.example.nightoperation.AdapterView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.ModelClasses.RouteVehicleMappingListModelClass;
import com.example.nightoperation.R;

import java.util.ArrayList;
import java.util.List;

public class RouteVehicleMappingListAdapter extends RecyclerView.Adapter<RouteVehicleMappingListAdapter.MyViewHolder> implements Filterable {

    public List<RouteVehicleMappingListModelClass> vehicleMasterList;
    public final OnRouteListClickListener onListClickListener;
    /**
     * Snapshot taken in the constructor and left unchanged by filtering, so filtering with an
     * empty string brings back every original row.
     */
    public List<RouteVehicleMappingListModelClass> searchArray;

    public RouteVehicleMappingListAdapter(List<RouteVehicleMappingListModelClass> vehicleMasterListData, OnRouteListClickListener onRouteListClickListener) {
        vehicleMasterList = vehicleMasterListData;
        onListClickListener = onRouteListClickListener;
        searchArray = new ArrayList<>();
        searchArray.addAll(vehicleMasterListData);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.routevehiclemaplayout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Reads the current displayed list, which is the filtered one after a search.
        RouteVehicleMappingListModelClass rvmlmc = vehicleMasterList.get(position);

        holder.tvDriverName.setText(rvmlmc.getDriverName());
        holder.tvDriverNumber.setText(rvmlmc.getDrierNumber());
        holder.tvVehicleNumber.setText(rvmlmc.getVehicle_number());
        holder.tvRouteCode.setText(rvmlmc.getRoute_code());
        // Only the edit icon triggers the callback; the model is fetched from vehicleMasterList at
        // tap time using the position captured at bind time.
        holder.imgEdit.setOnClickListener(view -> onListClickListener.onClick(vehicleMasterList.get(position)));
    }


    @Override
    public int getItemCount() {
        return vehicleMasterList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView tvRouteCode, tvDriverName, tvVehicleNumber,tvDriverNumber, plantName;
        AppCompatImageView imgEdit;

        MyViewHolder(View view) {
            super(view);
            tvRouteCode = view.findViewById(R.id.tvRouteCode);
            imgEdit = view.findViewById(R.id.imgEdit);
            tvVehicleNumber = view.findViewById(R.id.tvVehicleNumber);
            tvDriverName = view.findViewById(R.id.tvDriverName);
            tvDriverNumber = view.findViewById(R.id.tvDriverNumber);

        }
    }

    // filtering
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Lowercased once; an empty query matches every row. Example: query "MH12" becomes
                // "mh12" and keeps a row whose vehicle number lowercases to "mh12ab".
                String charString = charSequence.toString().toLowerCase();
                FilterResults results = new FilterResults();
                int count = searchArray.size();

                List<RouteVehicleMappingListModelClass> newItems = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    RouteVehicleMappingListModelClass filterView = searchArray.get(i);
                    // Searched fields are vehicle number, driver name and route code, while driver
                    // number is shown but not searched; all three getters must return non-null
                    // values because toLowerCase is called on each.
                    if (searchArray.get(i).getVehicle_number().toLowerCase().contains(charString) ||
                            searchArray.get(i).getDriverName().toLowerCase().contains(charString) ||
                            searchArray.get(i).getRoute_code().toLowerCase().contains(charString)
                    )
                        newItems.add(filterView);
                }
                results.values = newItems;
                results.count = newItems.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the displayed list with the new match list; the cast relies on
                // performFiltering having stored an ArrayList.
                vehicleMasterList = (ArrayList<RouteVehicleMappingListModelClass>) filterResults.values;
                notifyDataSetChanged();
            }

        };
    }


    /**
     * Receives the mapping model for the row whose edit icon was tapped.
     */
    public interface OnRouteListClickListener {
        void onClick(RouteVehicleMappingListModelClass rmplmc);
    }


}
