/*
 * Shows red chips for one day's mispunch records, built from three parallel lists read at the same
 * position. Each chip shows its label from misData. A tap reports that position's id and drop name
 * through an empty clickItem hook that callers override.
 */
package com.example.nightoperation.vendor.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.R;

import java.util.ArrayList;

public class MispunchMispuchAdapter extends RecyclerView.Adapter<MispunchMispuchAdapter.MyViewHolder> {
    /**
     * Labels shown on the chips; its size is the item count, so the id and drop-name lists must be
     * at least as long.
     */
    ArrayList<String> misData;
    ArrayList<String> misDataId;
    ArrayList<String> misDataDropName;
    Context context;

    public MispunchMispuchAdapter(ArrayList<String> misData,ArrayList<String> misDataId,  ArrayList<String> misDataDropName, Context context) {
        this.context = context;
        this.misData = misData;
        this.misDataId = misDataId;
        this.misDataDropName = misDataDropName;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_mispunch_mispunch_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.txt_mis.setText(misData.get(position));
        holder.txt_mis.setTextColor(context.getResources().getColor(R.color.white));
        holder.txt_mis.setBackgroundColor(context.getResources().getColor(R.color.red));
        holder.txt_mis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time to index both the id and drop-name
                // lists.
                clickItem(misDataId.get(position),misDataDropName.get(position));
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so holders are only reused at the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return misData.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_mis;

        public MyViewHolder(View view) {
            super(view);

            txt_mis = view.findViewById(R.id.txt_mis);
        }
    }

    /**
     * Does nothing here; override it to receive the tapped record's id and drop name.
     */
    public void clickItem(String missed_id, String misDataDropName) {

    }


}
