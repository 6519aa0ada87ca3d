/*
 * Binds a list of PoModelClass entries, one row of two texts each, showing the name and the code
 * value. The list is held as given and never replaced, so the row count follows it directly. A tap
 * calls onClcik with the row's entry only when a listener was supplied.
 */
package com.example.nightoperation.AdapterView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.ModelClasses.PoModelClass;
import com.example.nightoperation.R;

import java.util.ArrayList;

/**
 * Rows of the edition, depot and route wise PO lists: the name (edition code, depot name or
 * route code) and its PO. A tapped row goes to the listener, when there is one.
 */
public class PoAdapter extends RecyclerView.Adapter<PoAdapter.MyViewHolder> {
    private final ArrayList<PoModelClass> poList;
    private final OnMeneuClickListnser onMeneuClickListnser;
    private final Context mContext;

    public PoAdapter(ArrayList<PoModelClass> poList, OnMeneuClickListnser onMeneuClickListnser, Context mContext) {
        this.poList = poList;
        this.onMeneuClickListnser = onMeneuClickListnser;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.po_adapter_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        PoModelClass pmc = poList.get(position);
        holder.poName.setText(pmc.getName());
        // The value column is filled from getCode, not from a separate PO field.
        holder.poValue.setText(pmc.getCode());
        holder.itemView.setOnClickListener(view -> {
            // The listener may be null for lists that only display; the check sits inside the
            // click handler, so rows still take taps but then do nothing.
            if (onMeneuClickListnser != null) {
                onMeneuClickListnser.onClcik(pmc);
            }
        });
    }

    @Override
    public int getItemCount() {
        return poList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView poName, poValue;

        MyViewHolder(View view) {
            super(view);
            poName = view.findViewById(R.id.poName);
            poValue = view.findViewById(R.id.poValue);
        }
    }

    public interface OnMeneuClickListnser {
        void onClcik(PoModelClass poModelClass);
    }
}
