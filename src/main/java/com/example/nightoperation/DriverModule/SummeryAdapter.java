/*
 * Binds drop summaries (from point, to point, date, time) to a RecyclerView and filters them by
 * from-point description. getFilter replaces the shown list with its result, and getItemCount and
 * onBindViewHolder always read the shown list. Neither add nor addAll notifies the RecyclerView,
 * so callers must do that themselves.
 */
package com.example.nightoperation.DriverModule;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.ModelClasses.DispatchDetailsModel;
import com.example.nightoperation.ModelClasses.SummeryModelClass;
import com.example.nightoperation.R;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

public class SummeryAdapter extends RecyclerView.Adapter<SummeryAdapter.MyViewHolder> implements Filterable {
    static int getPosition;

    private List<SummeryModelClass> listData;
    private List<SummeryModelClass> searchArray;

    /**
     * The caller's list is kept by reference, so the caller's later changes to it show here until
     * a filter replaces it.
     */
    public SummeryAdapter(ArrayList<SummeryModelClass> listData) {
        this.listData = listData;
        searchArray = new ArrayList<>();
        // Copy used only as the filter source. Later add calls do not reach it, so rows added that
        // way cannot be found by search.
        searchArray.addAll(listData);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.summery_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // After a filter, position indexes the filtered result rather than the constructor's list.
        final SummeryModelClass smc = listData.get(position);
        holder.drop_from.setText(smc.getDrop_point_desc_from());
        holder.drop_to.setText(smc.getDrop_point_desc_to());
        holder.publdate.setText(smc.getDropping_date());
        holder.punIntime.setText(smc.getDropping_time());


    }

    void add(SummeryModelClass RouteVehicleMappingListModelClass) {
        listData.add(RouteVehicleMappingListModelClass);
    }

    public void addAll(List<SummeryModelClass> RouteVehicleMappingListModelClasses) {
        // Extends both lists, so rows added this way stay searchable. After a filter, the shown
        // half of the append goes to the filtered list.
        listData.addAll(RouteVehicleMappingListModelClasses);
        searchArray.addAll(RouteVehicleMappingListModelClasses);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Case-insensitive substring test on the from-point only: "ma" keeps a row from
                // "Main Road" but not one where only the to-point contains it. An empty query
                // keeps every searchArray row.
                String charString = charSequence.toString().toLowerCase();
                FilterResults results = new FilterResults();
                final int count = searchArray.size();
                final List<SummeryModelClass> nlist = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    final SummeryModelClass model = searchArray.get(i);
                    if (searchArray.get(i).getDrop_point_desc_from().toLowerCase().contains(charString)) {
                        nlist.add(model);
                    }
                }
                results.values = nlist;
                results.count = nlist.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swaps in the result and rebinds all rows. The next query starts from searchArray
                // again, so queries do not narrow each other.
                listData = (List<SummeryModelClass>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface OnRouteListClickListener {
        void onRouteMasterPlanListAdapterClick(DispatchDetailsModel vehicleListNew);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView edtn_codeId;
        AppCompatTextView publdate;
        AppCompatTextView punIntime;
        AppCompatTextView drop_from;
        AppCompatTextView drop_to;
        MaterialButton viewWayPoint;

        MyViewHolder(View view) {
            super(view);
            edtn_codeId = view.findViewById(R.id.edtn_codeId);
            publdate = view.findViewById(R.id.publdate);
            punIntime = view.findViewById(R.id.punIntime);
            drop_from = view.findViewById(R.id.drop_from);
            drop_to = view.findViewById(R.id.drop_to);


        }
    }

}
