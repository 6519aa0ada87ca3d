/*
 * Binds driver routes to a RecyclerView and filters them by route name. Binding and getItemCount
 * both read vehicleMasterList. Once a filter publishes, that field points at the result list, so
 * row positions, add and the next bind all refer to the filtered rows. The row button either shows
 * a no-dispatch toast or calls OnRouteListClickListener.startRoute, depending on routeShow.
 * Neither add nor addAll notifies the RecyclerView, so callers must do that themselves.
 */
package com.example.nightoperation.DriverModule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.ModelClasses.DriverList;
import com.example.nightoperation.R;
import com.example.nightoperation.SharedpreferenceDataClass.AppsContants;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists routes in one of two card styles depending on punch type. The list can be filtered by
 * route name against a copy taken at construction and extended by addAll.
 */
public class RouteListAdapter extends RecyclerView.Adapter<RouteListAdapter.MyViewHolder> implements Filterable {
    static int getPosition;
    private final OnRouteListClickListener onRouteListClickListener;
    int storedPos;
    Context context;
    String strMissPunchStaus = "";
    String strMissPunchPos = "";
    private List<DriverList> vehicleMasterList;
    /**
     * Copied in the constructor and used only for filtering; addAll also appends to it. Items
     * passed to add later never become searchable. After a filter has run, add and addAll
     * append to the filtered list instead.
     */
    private List<DriverList> searchArray;
    private boolean routeShow;

    /**
     * The caller's list is kept by reference, not copied, so the caller's later changes to it show
     * here until a filter swaps it out. routeShow fixes the button behaviour for every row.
     */
    public RouteListAdapter(ArrayList<DriverList> vehicleMasterList, final OnRouteListClickListener onRouteListClickListener, boolean routeShow, Context context) {
        this.vehicleMasterList = vehicleMasterList;
        this.onRouteListClickListener = onRouteListClickListener;
        this.routeShow = routeShow;
        this.context = context;
        searchArray = new ArrayList<>();
        searchArray.addAll(vehicleMasterList);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rough, parent, false);

        // The preferences and both miss-punch values are reloaded on every view holder creation,
        // so they hold whatever was stored when the latest holder was made. Both default to empty
        // when the key is missing.
        AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        strMissPunchStaus = AppsContants.sharedpreferences.getString("MissPunchStatus", "");
        strMissPunchPos = AppsContants.sharedpreferences.getString("MissPunchStatusPos", "");

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Position indexes the currently shown list, which after a filter is the filter result,
        // not the full list.
        final DriverList listData = vehicleMasterList.get(position);
        // Punch type must be non-null. Both "p" and "P" pick the completed card.
        if (listData.getPunch_type().equalsIgnoreCase("P")) {
            // Holders are recycled, so each branch sets the visibility of both cards; otherwise a
            // reused holder could still show the previous row's card.
            holder.cardCompelted.setVisibility(View.VISIBLE);
            holder.cardViewClick.setVisibility(View.GONE);
            holder.datetxt.setText(listData.getDatestr());
            holder.timetxt.setText(listData.getTimestr());
            holder.tvComStartPoint.setText(listData.getStartaddresss());
            holder.tvComEndPoint.setText(listData.getEndAddress());
            holder.txtPunchStatus.setText(R.string.completed);

        } else {
            holder.cardCompelted.setVisibility(View.GONE);
            holder.cardViewClick.setVisibility(View.VISIBLE);
            holder.tvRouteName.setText(listData.getRouteName());
            holder.tvStartPoint.setText(listData.getStartaddresss());
            holder.tvEndPoint.setText(listData.getEndAddress());
        }

        // In this mode (no dispatch) the button only tells so; startRoute fires on a click only.
        if (routeShow) {

            holder.startNav.setOnClickListener(view ->
                    Toast.makeText(context, context.getResources().getString(R.string.no_dispatch_details), Toast.LENGTH_SHORT).show());

        } else {
            holder.startNav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position captured at bind time refers to the shown list, so after
                    // filtering it is an index into the filtered rows.
                    onRouteListClickListener.startRoute(listData, position);
                }
            });
        }
    }

    void add(DriverList RouteVehicleMappingListModelClass) {
        vehicleMasterList.add(RouteVehicleMappingListModelClass);
    }

    public void addAll(List<DriverList> RouteVehicleMappingListModelClasses) {
        vehicleMasterList.addAll(RouteVehicleMappingListModelClasses);
        searchArray.addAll(RouteVehicleMappingListModelClasses);
    }

    @Override
    public int getItemCount() {
        // The count follows the shown list, which is the last published filter result once one
        // exists.
        return vehicleMasterList.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);

    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Matching is a case-insensitive substring test on route name: "north" keeps
                // "North Gate" and "Far North". An empty query keeps every searchArray row. Route
                // names must be non-null.
                String charString = charSequence.toString().toLowerCase();
                FilterResults results = new FilterResults();
                // Filter runs performFiltering on a worker thread and publishResults on the UI
                // thread.
                final int count = searchArray.size();
                final List<DriverList> nlist = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    final DriverList model = searchArray.get(i);
                    if (searchArray.get(i).getRouteName().toLowerCase().contains(charString)) {
                        nlist.add(model);
                    }
                }
                results.values = nlist;
                results.count = nlist.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Each query starts again from searchArray, so successive queries do not narrow
                // each other. notifyDataSetChanged then rebinds every row.
                vehicleMasterList = (List<DriverList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Of these three callbacks, this adapter calls only startRoute.
     */
    public interface OnRouteListClickListener {

        void startRoute(DriverList vehicleListNew, int pos);

        void stopRoute(DriverList vehicleListNew);

        void startNavigation(DriverList vehicleListNew);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView tvRouteName, tvStartPoint, tvEndPoint, tvComStartPoint, tvComEndPoint, timetxt, datetxt, txtPunchStatus;
        MaterialButton startNav;
        MaterialCardView cardViewClick, cardCompelted;

        MyViewHolder(View itemView) {
            super(itemView);
            tvRouteName = itemView.findViewById(com.dbcorp.noi.R.id.tvRouteName);
            tvStartPoint = itemView.findViewById(com.dbcorp.noi.R.id.tvStartPoint);
            tvEndPoint = itemView.findViewById(com.dbcorp.noi.R.id.tvEndPoint);
            tvComStartPoint = itemView.findViewById(R.id.tvComStartPoint);
            tvComEndPoint = itemView.findViewById(R.id.tvComEndPoint);
            timetxt = itemView.findViewById(com.dbcorp.noi.R.id.timetxt);
            datetxt = itemView.findViewById(com.dbcorp.noi.R.id.datetxt);
            startNav = itemView.findViewById(com.dbcorp.noi.R.id.startNav);
            txtPunchStatus = itemView.findViewById(R.id.txtPunchStatus);
            cardViewClick = itemView.findViewById(com.dbcorp.noi.R.id.cardViewClick);
            cardCompelted = itemView.findViewById(R.id.cardCompelted);
        }
    }

}
