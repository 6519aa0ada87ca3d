/*
 * Binds each drop of the list to its order, name and a status line whose text and colour both come
 * from punchStatus, and forwards taps to OnRouteListClickListener.startRoute. The list is held by
 * reference, so a caller that changes it must notify the adapter for the rows to update.
 */
package com.example.nightoperation.AdapterView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.ModelClasses.TrackingUserDropModel;
import com.example.nightoperation.R;

import java.util.ArrayList;

/**
 * Lists the drop points of the plant user's route in order, with whether each one is reached
 * (punchStatus other than "0"); a tap on a row hands the drop and its position to the listener.
 */
public class TrackingUserDropAdapter extends RecyclerView.Adapter<TrackingUserDropAdapter.MyViewHolder> {
    private final Context context;
    private final ArrayList<TrackingUserDropModel> dropList;
    private final OnRouteListClickListener onRouteListClickListener;

    public TrackingUserDropAdapter(Context context, ArrayList<TrackingUserDropModel> dropList, OnRouteListClickListener onRouteListClickListener) {
        this.context = context;
        this.dropList = dropList;
        this.onRouteListClickListener = onRouteListClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tracking_user_drop_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        TrackingUserDropModel drop = dropList.get(position);
        holder.tvDropOrder.setText(drop.getDrop_order());
        holder.tvDropName.setText(drop.getDropping_name());
        // Only the exact string "0" means pending; any other value, e.g. "1" or "2", shows as
        // reached.
        holder.tvDropStatus.setText(drop.getPunchStatus().equals("0") ? R.string.track_drop_pending : R.string.track_drop_reached);
        // The colour repeats the same test as the text, so the two stay in step: orange for
        // pending, green for reached.
        holder.tvDropStatus.setTextColor(context.getResources().getColor(drop.getPunchStatus().equals("0") ? R.color.orange : R.color.green));
        // The position is read when the tap happens rather than captured at bind, so it stays
        // right after items move; it is NO_POSITION (-1) if the row is being removed.
        holder.itemView.setOnClickListener(view -> onRouteListClickListener.startRoute(drop, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return dropList.size();
    }

    public interface OnRouteListClickListener {
        void startRoute(TrackingUserDropModel list, int pos);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView tvDropOrder, tvDropName, tvDropStatus;

        MyViewHolder(View view) {
            super(view);
            tvDropOrder = view.findViewById(R.id.tvDropOrder);
            tvDropName = view.findViewById(R.id.tvDropName);
            tvDropStatus = view.findViewById(R.id.tvDropStatus);
        }
    }
}
