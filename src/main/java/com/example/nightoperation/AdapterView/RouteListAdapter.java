/*
 * Displays route rows with description, vehicle number and route code, and supports text search
 * over them. The constructor copies the incoming list into searchArray, the snapshot every filter
 * pass scans, while vehicleMasterList is what binding and the row count read. A filter pass builds
 * a new list of matches from the snapshot, and publishResults swaps it in as vehicleMasterList
 * before redrawing every row. Tapping a row's button hands that row's model to the
 * OnRouteListClickListener supplied at construction.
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

import com.example.nightoperation.ModelClasses.vechileAllRouteListModelClass;
import com.example.nightoperation.R;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

public class RouteListAdapter extends RecyclerView.Adapter<RouteListAdapter.MyViewHolder> implements Filterable {
    static int getPosition = 0;
    private List<vechileAllRouteListModelClass> vehicleMasterList;
    private final OnRouteListClickListener onRouteListClickListener;
    /**
     * Filled once in the constructor; add and addAll do not touch it, so items appended later are
     * not part of later filter results.
     */
    private List<vechileAllRouteListModelClass> searchArray;

    public RouteListAdapter(List<vechileAllRouteListModelClass> vehicleMasterList, OnRouteListClickListener onRouteListClickListener) {
        this.vehicleMasterList = vehicleMasterList;
        this.onRouteListClickListener = onRouteListClickListener;
        searchArray = new ArrayList<>();
        searchArray.addAll(vehicleMasterList);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.route_list_adpter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        vechileAllRouteListModelClass varlmc = vehicleMasterList.get(position);
        holder.tvRouteName.setText(varlmc.getRoute_desc());
        holder.tvVehicleNumber.setText(varlmc.getVehicle_number());
        holder.tvRouteCode.setText(varlmc.getRoute_code());
        // The model is fetched from vehicleMasterList when the button is tapped, using the
        // position captured at bind time.
        holder.btnActive.setOnClickListener(view -> onRouteListClickListener.onRouteMasterPlanListAdapterClick(vehicleMasterList.get(position)));
    }

    /**
     * Appends to the displayed list only and does not notify the RecyclerView; after a filter has
     * run, that list is the filtered result, not the caller's original list.
     */
    void add(vechileAllRouteListModelClass varlmc) {
        vehicleMasterList.add(varlmc);
    }

    public void addAll(List<vechileAllRouteListModelClass> varlmc) {
        vehicleMasterList.addAll(varlmc);
    }


    @Override
    public int getItemCount() {
        return vehicleMasterList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView tvRouteCode, tvRouteName,tvVehicleNumber;
        MaterialButton btnActive;

        MyViewHolder(View view) {
            super(view);
            tvRouteCode = view.findViewById(R.id.tvRouteCode);
            tvRouteName = view.findViewById(com.dbcorp.noi.R.id.tvRouteName);
            btnActive = view.findViewById(R.id.btnActive);
            tvVehicleNumber = view.findViewById(R.id.tvVehicleNumber);
        }
    }


    // filtering
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Lowercased once per pass; an empty query keeps every item because any string
                // contains the empty string. Example: query "Ab" becomes "ab" and keeps a row
                // whose route code lowercases to "xab1".
                String charString = charSequence.toString().toLowerCase();
                FilterResults results = new FilterResults();
                int count = searchArray.size();

                List<vechileAllRouteListModelClass> newItems = new ArrayList<>();

                for (int i = 0; i < count; i++) {
                    vechileAllRouteListModelClass filterView = searchArray.get(i);
                    // A row matches on route code or route description only; both getters must
                    // return non-null values, since toLowerCase is called on each.
                    if (searchArray.get(i).getRoute_code().toLowerCase().contains(charString) ||
                            searchArray.get(i).getRoute_desc().toLowerCase().contains(charString))
                        newItems.add(filterView);
                }
                results.values = newItems;
                results.count = newItems.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the displayed list with the new match list, so after the first filter
                // the adapter no longer refers to the caller's original list; the cast relies on
                // performFiltering storing an ArrayList.
                vehicleMasterList = (ArrayList<vechileAllRouteListModelClass>) filterResults.values;
                notifyDataSetChanged();
            }

        };
    }


    /**
     * Implemented by the owner to receive the model of the row whose button was tapped.
     */
    public interface OnRouteListClickListener {
        void onRouteMasterPlanListAdapterClick(vechileAllRouteListModelClass varlmc);
    }

}
