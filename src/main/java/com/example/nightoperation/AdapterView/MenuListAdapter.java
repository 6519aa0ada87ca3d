/*
 * Shows a list of menu entries and keeps exactly one of them highlighted, tracked by row_index. A
 * tap stores the row's position, sends its MenuClass to the listener, and rebinds every row so the
 * old highlight is cleared and the new one drawn. Entry id "55" is shown with a fixed label
 * instead of its menu name.
 */
package com.example.nightoperation.AdapterView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.ModelClasses.MenuClass;
import com.example.nightoperation.R;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

public class MenuListAdapter extends RecyclerView.Adapter<MenuListAdapter.MyViewHolder> {

    static int getPosition;

    private final List<MenuClass> menuClassList;

    private final OnMeneuClickListnser onMenuListClicklistener;

    /**
     * Starts at the int default of 0, so the first entry is highlighted before anything is tapped.
     */
    private int row_index;
    Context mContext;


    public MenuListAdapter(List<MenuClass> menuList, OnMeneuClickListnser onMenuListClicklistener, Context context) {
        this.menuClassList = menuList;
        this.onMenuListClicklistener = onMenuListClicklistener;
        mContext = context;


    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.menuviewlayout, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MenuListAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        MenuClass mc = menuClassList.get(position);

        holder.nameText.setText(mc.getMenuName());
        // The id comparison is an exact string match; only "55" gets the replacement label.
        if (mc.getMenuId().equals("55")) {
            holder.nameText.setText("Add C/E Taxi Vendor");
        }

        // Writes each bound entry's id and name to the error log on every bind.
        Log.e("sgsgsgsgsry", mc.getMenuId() + " " + mc.getMenuName());


        holder.openpanel.setOnClickListener(v -> {
            // The position is stored before notifyDataSetChanged so that the rebind sees the new
            // selection. For example, with entry 0 highlighted, tapping entry 3 sets row_index to
            // 3; the rebind paints entry 3 with white text on the ripble color and entry 0 black
            // on white.
            row_index = position;
            onMenuListClicklistener.onMenuClcik(menuClassList.get(position));
            notifyDataSetChanged();
        });

        // highlight the selected menu entry
        if (row_index == position) {

            holder.nameText.setTextColor(Color.WHITE);
            holder.openpanel.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.ripble));

        } else {

            // Colors are reset for every unselected row because a recycled holder may still carry
            // the highlight it had for another position.
            holder.nameText.setTextColor(Color.BLACK);
            holder.openpanel.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.white));

        }


    }


    /**
     * Adds to the caller's list without notifying, so the caller must refresh the adapter to show
     * new entries.
     */
    void add(MenuClass ticket) {
        menuClassList.add(ticket);

    }

    public void addAll(List<MenuClass> issueModels) {
        menuClassList.addAll(issueModels);
    }

    @Override
    public int getItemCount() {
        return menuClassList.size();

    }


    public interface OnMeneuClickListnser {
        void onMenuClcik(MenuClass menuClass);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView number;
        MaterialCardView openpanel;


        MyViewHolder(View view) {
            super(view);
            openpanel = view.findViewById(R.id.openpanel);
            nameText = view.findViewById(R.id.name);


        }
    }
}
