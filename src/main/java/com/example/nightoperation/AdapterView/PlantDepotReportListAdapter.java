/*
 * Binds each depot of the report to a row of six labelled values and, through getFilter, narrows
 * the rows by depot name. The constructor copies the given list into searchArray, so filtering
 * always searches the rows the adapter started with. depotList is swapped for each filter result
 * and drives binding and the row count, and taps pass the bound depot to the OnClickListener.
 */
package com.example.nightoperation.AdapterView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.ModelClasses.PlantDepotReportModelClass;
import com.example.nightoperation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the plant depot report: each depot's PO, dispatched PO, balances and sold NPS. Search
 * matches the depot name; a tapped row goes to the listener.
 */
public class PlantDepotReportListAdapter extends RecyclerView.Adapter<PlantDepotReportListAdapter.MyViewHolder> implements Filterable {
    private List<PlantDepotReportModelClass> depotList;
    private final List<PlantDepotReportModelClass> searchArray;
    private final OnClickListener onClickListener;
    private final Context mContext;

    public PlantDepotReportListAdapter(ArrayList<PlantDepotReportModelClass> depotList, OnClickListener onClickListener, Context mContext) {
        this.depotList = depotList;
        this.onClickListener = onClickListener;
        this.mContext = mContext;
        // This is a copy, so later changes to the caller's list, or the replacement of depotList
        // in publishResults, leave the search source as it was first given.
        searchArray = new ArrayList<>(depotList);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's; attachToRoot is false
        // because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.plant_depot_report_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        PlantDepotReportModelClass depot = depotList.get(position);
        holder.depotName.setText(depot.getDEPOTNAME());
        // Each label is a fixed English prefix joined to the model value, so a depot with a PO of
        // 120 shows "PO : 120".
        holder.depotPo.setText("PO : " + depot.getDEPOTPO());
        holder.depotDispatchPo.setText("Dispatched PO : " + depot.getDEPOTDISPATCHPO());
        holder.depotBalancePo.setText("Depot Balance PO : " + depot.getDepotBalancePo());
        holder.depotSoldNps.setText("Sold NPS : " + depot.getDepotSoldNps());
        holder.plantDepotBalancePo.setText("Plant Depot Balance PO : " + depot.getPlantDepotBalancePo());
        holder.itemView.setOnClickListener(view -> onClickListener.onClick(depot));
    }

    @Override
    public int getItemCount() {
        return depotList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView depotName, depotPo, depotDispatchPo, depotBalancePo, depotSoldNps, plantDepotBalancePo;

        MyViewHolder(View view) {
            super(view);
            depotName = view.findViewById(R.id.depotName);
            depotPo = view.findViewById(R.id.depotPo);
            depotDispatchPo = view.findViewById(R.id.depotDispatchPo);
            depotBalancePo = view.findViewById(R.id.depotBalancePo);
            depotSoldNps = view.findViewById(R.id.depotSoldNps);
            plantDepotBalancePo = view.findViewById(R.id.plantDepotBalancePo);
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Lowercasing both the query and the depot name with the default locale makes
                // matching ignore case, and an empty query keeps every depot.
                String charString = charSequence.toString().toLowerCase();
                List<PlantDepotReportModelClass> newItems = new ArrayList<>();
                for (PlantDepotReportModelClass depot : searchArray) {
                    if (depot.getDEPOTNAME().toLowerCase().contains(charString)) {
                        newItems.add(depot);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = newItems;
                // count is filled alongside values, but publishResults reads only values.
                results.count = newItems.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the main thread and replaces depotList with the filtered list;
                // notifyDataSetChanged then rebinds every row, because old positions no longer
                // match the new list.
                depotList = (List<PlantDepotReportModelClass>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface OnClickListener {
        void onClick(PlantDepotReportModelClass plantDepotReportModelClass);
    }
}
