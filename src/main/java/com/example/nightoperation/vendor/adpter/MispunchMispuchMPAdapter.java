/*
 * Shows green chips for one day's MP records from two parallel lists indexed by position. Each
 * chip's text comes from misDataDropName. A tap passes that position's id and text to an empty
 * clickItem hook that a subclass can override.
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

public class MispunchMispuchMPAdapter extends RecyclerView.Adapter<MispunchMispuchMPAdapter.MyViewHolder> {
    /**
     * Its size sets the item count, so misDataDropName must hold at least as many entries.
     */
    ArrayList<String> misDataId;
    ArrayList<String> misDataDropName;
    Context context;

    public MispunchMispuchMPAdapter(ArrayList<String> misDataId, ArrayList<String> misDataDropName, Context context) {
        this.context = context;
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

        // Text comes from the second list, which callers may fill with labels rather than names.
        holder.txt_mis.setText(misDataDropName.get(position));
        holder.txt_mis.setTextColor(context.getResources().getColor(R.color.white));
        holder.txt_mis.setBackgroundColor(context.getResources().getColor(R.color.green));
        holder.txt_mis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, indexing both lists.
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
        // One view type per position, so holders are reused only at the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return misDataId.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_mis;

        public MyViewHolder(View view) {
            super(view);

            txt_mis = view.findViewById(R.id.txt_mis);
        }
    }

    /**
     * Does nothing here; override it to receive the tapped chip's id and text.
     */
    public void clickItem(String missed_id, String misDataDropName) {

    }


}
