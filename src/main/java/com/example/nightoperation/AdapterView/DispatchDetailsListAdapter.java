/*
 * Lists dispatch details records in a RecyclerView, shows records whose last dropping status is
 * "1" as completed, and filters the rows by edition code. The constructor keeps the caller's list
 * for display and copies its rows into searchArray. The filter scans that copy, and publishResults
 * makes the match list the displayed one. A tap on a row's card sends that row's record to the
 * listener's onRouteMasterPlanListAdapterClick.
 */
package com.example.nightoperation.AdapterView;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.ModelClasses.DispatchDetailsModel;
import com.example.nightoperation.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

public class DispatchDetailsListAdapter extends RecyclerView.Adapter<DispatchDetailsListAdapter.MyViewHolder> implements Filterable {
    static int getPosition;
    /**
     * Rows are bound from this list and counted from it. It is the caller's list object until a
     * filter result is published. After that it is the filter's result list, and add and addAll
     * then append to that list.
     */
    private List<DispatchDetailsModel> listData;
    private final OnRouteListClickListener onRouteListClickListener;
    /**
     * This is the pool that the filter scans. It is copied once, from the constructor's list.
     */
    private List<DispatchDetailsModel> searchArray;

    public interface OnRouteListClickListener {
        void onRouteMasterPlanListAdapterClick(DispatchDetailsModel DispatchDetailsModel);
    }

    /**
     * The method accepts an ArrayList but stores it in a List field, because publishResults later
     * puts the filter's result list in the same field.
     */
    public DispatchDetailsListAdapter(ArrayList<DispatchDetailsModel> listData, OnRouteListClickListener onRouteListClickListener) {
        this.listData = listData;
        this.onRouteListClickListener = onRouteListClickListener;
        searchArray = new ArrayList<>();
        this.searchArray.addAll(listData);
    }

    @NonNull
    @Override
    public DispatchDetailsListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.distpatch_layout_view, parent, false);
        return new DispatchDetailsListAdapter.MyViewHolder(itemView);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView publicationDate, edtn_codeId,DISPATCHPOID,drop_date,drop_time;
        MaterialButton viewWayPoint;
        MaterialCardView cardViewClick;
        AppCompatTextView textSatus;

        MyViewHolder(View itemView) {
            super(itemView);
            edtn_codeId = itemView.findViewById(R.id.edtn_codeId);
            publicationDate = itemView.findViewById(R.id.publicationDate);
            textSatus = itemView.findViewById(R.id.textSatus);
            DISPATCHPOID = itemView.findViewById(R.id.DISPATCHPOID);
            cardViewClick = itemView.findViewById(com.dbcorp.noi.R.id.cardViewClick);
            drop_date = itemView.findViewById(R.id.drop_date);
            drop_time = itemView.findViewById(R.id.drop_time);

        }
    }

    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(@NonNull DispatchDetailsListAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Position indexes the current displayed list, which holds only the matches while a filter
        // is active.
        final DispatchDetailsModel listRecord = listData.get(position);
        holder.DISPATCHPOID.setText(listRecord.getDISPATCHPO());
        holder.edtn_codeId.setText(listRecord.getEdtn_code());
        holder.drop_date.setText(listRecord.getDispatch_date());
        holder.drop_time.setText(listRecord.getVehicle_departure());
        holder.publicationDate.setText(listRecord.getPubl_date());

        // The status is compared with "1" ignoring case. Any other value takes the else branch.
        // getLast_droping_status must not return null here, because equalsIgnoreCase is called on
        // its result.
        if (listRecord.getLast_droping_status().equalsIgnoreCase("1"))
        {
            holder.cardViewClick.setCardBackgroundColor(Color.LTGRAY);
            holder.textSatus.setVisibility(View.VISIBLE);
            holder.textSatus.setText("Completed");

        } else {
            // Both branches set the label visibility and the card colour, because holders are
            // recycled. Without this reset, a row that reused a completed record's holder would
            // stay grey and keep the label.
            holder.textSatus.setVisibility(View.GONE);
            holder.cardViewClick.setCardBackgroundColor(Color.WHITE);
        }

        // The whole card is the tap target. It passes this row's record to the listener.
        holder.cardViewClick.setOnClickListener(v -> {
            onRouteListClickListener.onRouteMasterPlanListAdapterClick(listData.get(position));
        });
    }

    /**
     * These methods append to the displayed list only and send no notify, so the caller must
     * refresh the adapter afterwards.
     */
    void add(DispatchDetailsModel RouteVehicleMappingListModelClass) {
        listData.add(RouteVehicleMappingListModelClass);
    }

    public void addAll(List<DispatchDetailsModel> RouteVehicleMappingListModelClasses) {
        listData.addAll(RouteVehicleMappingListModelClasses);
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
                // For example, the query "AB" becomes "ab" and keeps a record whose edition code
                // is "xAB1". getEdtn_code must return non-null for every pooled record, because
                // toLowerCase is called on it.
                String charString = charSequence.toString().toLowerCase();
                FilterResults filterResults = new FilterResults();
                int listsize = searchArray.size();
                List<DispatchDetailsModel> tempList = new ArrayList<>();
                for (int i = 0; i < listsize; i++) {
                    final DispatchDetailsModel record = searchArray.get(i);
                    // Only the edition code shown in edtn_codeId is searched. The match is a
                    // case-insensitive substring test, and an empty query keeps every record.
                    if (searchArray.get(i).getEdtn_code().toLowerCase().contains(charString))
                    {
                        tempList.add(record);
                    }
                }
                filterResults.values = tempList;
                filterResults.count = tempList.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The displayed list is replaced by the new result list, and then every row is
                // redrawn.
                listData = (List<DispatchDetailsModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
