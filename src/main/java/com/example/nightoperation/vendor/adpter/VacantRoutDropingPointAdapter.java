/*
 * Lists a route's dropping points in a RecyclerView, one row per DropingPointModel, showing a
 * running stop number, the point's name, its distance from the previous point and a standard time.
 * The constructor keeps the caller's list itself rather than a copy, and every bind and count
 * reads from it, so RecyclerView must be notified whenever that list changes.
 */
package com.example.nightoperation.vendor.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.R;
import com.example.nightoperation.vendor.model.DropingPointModel;
import com.example.nightoperation.vendor.model.VacantRoutNewTaxiDetailsModel;

import java.util.ArrayList;

public class VacantRoutDropingPointAdapter extends RecyclerView.Adapter<VacantRoutDropingPointAdapter.MyViewHolder>  {

    private ArrayList<DropingPointModel> data;
    Context context;

    /**
     * Holds the four text views of one row. They are looked up once when the row is inflated, so
     * later binds only change the text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        public TextView txt_droping_point_schedule,txt_droping_point,txt_distnc_from_prev_point,txt_standard_copy;


        public MyViewHolder(View view)
        {
            super(view);

            txt_droping_point_schedule = view.findViewById(R.id.txt_droping_point_schedule);
            txt_droping_point = view.findViewById(R.id.txt_droping_point);
            txt_distnc_from_prev_point = view.findViewById(R.id.txt_distnc_from_prev_point);
            txt_standard_copy = view.findViewById(R.id.txt_standard_copy);
        }
    }

    public VacantRoutDropingPointAdapter(ArrayList<DropingPointModel> moviesList, Context context)
    {
        this.data = moviesList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_vacant_rout_droping_point_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final DropingPointModel data = this.data.get(position);

        // The schedule column is the row's 1-based place in the list, not a stored value: position
        // 0 shows "1" and position 4 shows "5".
        int k=position+1;
        holder.txt_droping_point_schedule.setText(String.valueOf(k));
        holder.txt_droping_point.setText(data.getDropingPointName());
        holder.txt_distnc_from_prev_point.setText(data.getDistanceFromPre());
        holder.txt_standard_copy.setText(data.getStandardTimeTo());


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void clickItem(VacantRoutNewTaxiDetailsModel.Data.route_doppings data){
    }
}
