/*
 * Lists route master plan rows, showing route code, plant name and route description, and filters
 * them by text. The constructor stores the given list for display and copies it into searchArray,
 * the fixed source for searches. performFiltering builds a list of matches from that copy, and
 * publishResults installs it as the displayed list and redraws every row. The listener interface
 * passes the adapter itself rather than a row model.
 */
package com.example.nightoperation.AdapterView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.ModelClasses.RouteMasterPlanModelClass;
import com.example.nightoperation.R;

import java.util.ArrayList;
import java.util.List;

public class RouteMasterPlanListAdapter extends RecyclerView.Adapter<RouteMasterPlanListAdapter.MyViewHolder> implements Filterable {
    static int getPosition = 0;
    private List<RouteMasterPlanModelClass> vehicleMasterList;
    private final OnRouteListClickListener onRouteListClickListener;
    /**
     * Final and filled only in the constructor, so rows added later through add or addAll are
     * never searched by the filter.
     */
    private final List<RouteMasterPlanModelClass> searchArray;

    public RouteMasterPlanListAdapter(List<RouteMasterPlanModelClass> vehicleMasterList, OnRouteListClickListener onRouteListClickListener) {
        this.vehicleMasterList = vehicleMasterList;
        this.onRouteListClickListener = onRouteListClickListener;
        searchArray = new ArrayList<>();
        searchArray.addAll(vehicleMasterList);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.routemasterview, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Reads vehicleMasterList, which after any filter pass is the filtered result, so the
        // position indexes into that list.
        RouteMasterPlanModelClass varlmc = vehicleMasterList.get(position);
        holder.route_code.setText(varlmc.getRoute_code());
        holder.plant_name.setText(varlmc.getPlant_name());
        holder.route_desc.setText(varlmc.getRoute_desc());
    }

    /**
     * Appends to the displayed list without notifying the RecyclerView and without adding to
     * searchArray.
     */
    void add(RouteMasterPlanModelClass varlmc) {
        vehicleMasterList.add(varlmc);
    }

    public void addAll(List<RouteMasterPlanModelClass> varlmc) {
        vehicleMasterList.addAll(varlmc);
    }


    @Override
    public int getItemCount() {
        return vehicleMasterList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView route_code,plant_name,route_desc;

        MyViewHolder(View view) {
            super(view);
            route_code = view.findViewById(R.id.route_code);
            route_desc = view.findViewById(R.id.route_desc);
            plant_name = view.findViewById(R.id.plant_name);
        }
    }


    // filtering
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Lowercased once per pass; an empty query keeps every row. Example: query "North"
                // becomes "north" and keeps a row whose plant name lowercases to "north unit".
                String charString = charSequence.toString().toLowerCase();
                FilterResults results = new FilterResults();
                int count = searchArray.size();

                List<RouteMasterPlanModelClass> newItems = new ArrayList<>();

                for (int i = 0; i < count; i++) {
                    RouteMasterPlanModelClass filterView = searchArray.get(i);
                    // A row is kept if the query appears in plant name, route code or route
                    // description; all three getters must return non-null values because
                    // toLowerCase is called on each.
                    if (searchArray.get(i).getPlant_name().toLowerCase().contains(charString) ||
                            searchArray.get(i).getRoute_code().toLowerCase().contains(charString)||
                            searchArray.get(i).getRoute_desc().toLowerCase().contains(charString))
                        newItems.add(filterView);
                }
                results.values = newItems;
                results.count = newItems.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast relies on performFiltering having stored an ArrayList in
                // results.values; the new list fully replaces the displayed one.
                vehicleMasterList = (ArrayList<RouteMasterPlanModelClass>) filterResults.values;
                notifyDataSetChanged();
            }

        };
    }


    /**
     * The callback receives the adapter instance, not a row item.
     */
    public interface OnRouteListClickListener {
        void onRouteMasterPlanListAdapterClick(RouteMasterPlanListAdapter adapter);
    }

}
