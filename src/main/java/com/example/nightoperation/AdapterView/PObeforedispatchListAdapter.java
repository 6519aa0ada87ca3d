/*
 * Lists vehicles with their number and route code in a RecyclerView, and sends a tapped row to one
 * of two callbacks depending on whether it is already booked. Rows whose ALREADYBOOKED value is
 * "1" are drawn green with white text and go to onClickEdit. All other rows are white and go to
 * onClick. Rows come from vehicleMasterList. searchArray, a copy made once in the constructor, is
 * what the filter scans, matching on city, vehicle number or route code. Because that copy is
 * never updated, rows added later or removed by clearData are not reflected in filter results.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.ModelClasses.PoBeforeDispatchModel;
import com.example.nightoperation.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

public class PObeforedispatchListAdapter extends RecyclerView.Adapter<PObeforedispatchListAdapter.MyViewHolder> implements Filterable {

    static int getPosition;
    private final OnClickListener onClickListener;
    private List<PoBeforeDispatchModel> vehicleMasterList;
    private List<PoBeforeDispatchModel> searchArray;


    /**
     * The context argument is not stored; colors are resolved later from each row's own context.
     */
    public PObeforedispatchListAdapter(List<PoBeforeDispatchModel> vehicleMasterList, OnClickListener onClickListener, Context context) {
        this.vehicleMasterList = vehicleMasterList;
        this.onClickListener = onClickListener;

        searchArray = new ArrayList<>();
        searchArray.addAll(vehicleMasterList);


    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pobeforedispatch_cancel_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PObeforedispatchListAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // After filtering, this list holds only the matches, so positions refer to the filtered
        // order.
        PoBeforeDispatchModel vma = vehicleMasterList.get(position);

        holder.vehicleNumber.setText(vma.getVECHICLENUMBER());
        holder.tvRouteCode.setText(vma.getROUTECODE());
        // already booked entries are shown green and open the edit action
        if (vma.getALREADYBOOKED().equalsIgnoreCase("1")) {
            holder.vehicleNumber.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.white));
            holder.tvRouteCode.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.white));
            holder.openpanel.setCardBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.green));
            // The listener is set again on each bind so that a recycled card calls the callback
            // matching its current row.
            holder.openpanel.setOnClickListener(view -> onClickListener.onClickEdit(vehicleMasterList.get(position)));
        } else {
            // Text colors, background and listener are all reset here, so a holder reused from a
            // booked row does not keep its green styling or edit action.
            holder.vehicleNumber.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.colorPrimary));
            holder.tvRouteCode.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.black));
            holder.openpanel.setCardBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.white));
            holder.openpanel.setOnClickListener(view -> onClickListener.onClick(vehicleMasterList.get(position)));
        }

    }


    void add(PoBeforeDispatchModel modelClassVehicleAttendenceList) {
        vehicleMasterList.add(modelClassVehicleAttendenceList);

    }

    /**
     * Empties whichever list is currently shown: the caller's list before any filtering, or the
     * filtered list afterwards. searchArray is not cleared, so a later filter brings the snapshot
     * rows back.
     */
    public void clearData() {
        vehicleMasterList.clear(); // clear list
        notifyDataSetChanged();
    }

    /**
     * Appends without notifying; the caller must refresh the view, and the filter will not see
     * these rows.
     */
    public void addAll(List<PoBeforeDispatchModel> modelClassVehicleAttendenceList) {
        vehicleMasterList.addAll(modelClassVehicleAttendenceList);
    }

    @Override
    public int getItemCount() {
        return vehicleMasterList.size();

    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Matching is case-insensitive substring. For example, query "ab1" matches route
                // code "AB12" after it is lowercased to "ab12". An empty query keeps every row.
                String filterString = charSequence.toString().toLowerCase();
                FilterResults results = new FilterResults();

                final int count = searchArray.size();
                final List<PoBeforeDispatchModel> newList = new ArrayList<>();

                PoBeforeDispatchModel filterableString;

                for (int i = 0; i < count; i++) {
                    filterableString = searchArray.get(i);
                    // A row passes if any one of the three fields contains the query.
                    if ((searchArray.get(i).getCITYUPC().toLowerCase().contains(filterString)) || (searchArray.get(i).getVECHICLENUMBER().toLowerCase().contains(filterString)) || (searchArray.get(i).getROUTECODE().toLowerCase().contains(filterString))) {
                        newList.add(filterableString);
                    }
                }

                results.values = newList;
                results.count = newList.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Called on the main thread with the list built above. The adapter then shows only
                // those rows until another filter is published.
                vehicleMasterList = (List<PoBeforeDispatchModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }


    /**
     * Lets the screen react differently to rows that are not booked (onClick) and to booked rows
     * (onClickEdit).
     */
    public interface OnClickListener {
        void onClick(PoBeforeDispatchModel poBeforeDispatchModel);

        void onClickEdit(PoBeforeDispatchModel poBeforeDispatchModel);
    }

    /**
     * Only openpanel, vehicleNumber and tvRouteCode are looked up from
     * pobeforedispatch_cancel_adapter. These are the only views that onBindViewHolder touches.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvRouteDescription;
        TextView vehicleArrivalTime;
        TextView driverNumber;
        TextView vehicleDispatchTimeID;
        TextView vehiclePo;

        TextView driverName;
        TextView vehicleNumber, tvRouteCode;
        MaterialButton dispatchBtn, cancelId;

        MaterialCardView openpanel;

        MyViewHolder(View view) {
            super(view);
            openpanel = view.findViewById(R.id.openpanel);
            vehicleNumber = view.findViewById(R.id.vehicleNumber);
            tvRouteCode = view.findViewById(R.id.tvRouteCode);

        }
    }
}
