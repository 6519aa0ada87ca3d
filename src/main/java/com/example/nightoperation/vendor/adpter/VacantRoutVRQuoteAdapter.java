/*
 * Binds the V_R_QuoteList entries of a vacant-route screen to expandable cards, using the same
 * rv_vacant_rout_item layout and the same status rules as the new-taxi list. On each bind the card
 * is reset, filled with route details, and given a coloured application status and an action
 * button chosen from the item's status strings. Fresh click handlers then turn taps into clickItem
 * calls with a type code: "1" views a requisition, "2" views a bid and "3" edits. The action
 * handler decides by the button's current label, so those label strings act as the row's state.
 */
package com.example.nightoperation.vendor.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.R;
import com.example.nightoperation.vendor.model.VacantRoutModel;

import java.util.ArrayList;

import net.cachapa.expandablelayout.ExpandableLayout;

public class VacantRoutVRQuoteAdapter extends RecyclerView.Adapter<VacantRoutVRQuoteAdapter.MyViewHolder>  {

    private ArrayList<VacantRoutModel.Data.V_R_QuoteList> data;
    Context context;

    /**
     * Keeps references to every view of one card, found once when the card is inflated and reused
     * on every later bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_state_name,txt_unit_name,txt_plant_name,txt_route_name,txt_route_code,txt_city_upc,txt_no_of_dropping_point,txt_applied_status;
        AppCompatButton txt_action,txt_edit;
        ExpandableLayout expandable_layout;
        ImageView img_arrow;
        LinearLayout mcv_main;


        public MyViewHolder(View view) {
            super(view);

            mcv_main=view.findViewById(R.id.mcv_main);
            txt_state_name=view.findViewById(R.id.txt_state_name);
            txt_unit_name=view.findViewById(R.id.txt_unit_name);
            txt_plant_name=view.findViewById(R.id.txt_plant_name);
            txt_route_name=view.findViewById(R.id.txt_route_name);
            txt_route_code=view.findViewById(R.id.txt_route_code);
            txt_city_upc=view.findViewById(R.id.txt_city_upc);
            txt_no_of_dropping_point=view.findViewById(R.id.txt_no_of_dropping_point);
            txt_applied_status=view.findViewById(R.id.txt_applied_status);
            txt_action=view.findViewById(R.id.txt_action);
            txt_edit=view.findViewById(R.id.txt_edit);
            expandable_layout=view.findViewById(R.id.expandable_layout);
            img_arrow=view.findViewById(R.id.img_arrow);
        }
    }

    public VacantRoutVRQuoteAdapter(ArrayList<VacantRoutModel.Data.V_R_QuoteList> moviesList, Context context) {
        this.data = moviesList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_vacant_rout_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final VacantRoutModel.Data.V_R_QuoteList data = this.data.get(position);
        // A recycled row may come from a closed or a bid one: start from the layout's state.
        holder.txt_edit.setVisibility(View.GONE);
        holder.txt_action.setEnabled(true);
        // The arrow is reset to ic_arrow along with the collapse because the toggle below reads
        // only isExpanded, and the icon has to agree with it.
        holder.expandable_layout.collapse();
        holder.img_arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_arrow));


        holder.txt_state_name.setText(data.getStateName());
        holder.txt_unit_name.setText(data.getUnitName());
        holder.txt_plant_name.setText(data.getPlantName());
        holder.txt_route_name.setText(data.getRouteName());
        holder.txt_route_code.setText(data.getRouteCode());
        // A cityupc of "1" reads "City"; every other value, an empty one included, reads "UPC". A
        // null from any getter compared here makes the bind throw NullPointerException.
        if(data.getCityupc().equals("1")){
            holder.txt_city_upc.setText("City");
        }else {
            holder.txt_city_upc.setText("UPC");
        }
        holder.txt_no_of_dropping_point.setText(data.getNoOfDP());
        // The status label requires exactly "applied". Then agreement "1" with getVendorid equal
        // to getVendorId gives a green "You are Selected", and agreement "1" with unequal ids
        // gives a red "You are Not Selected". Any other agreement gives a red "Applied". Every
        // other applyStatus shows a blue "Not Applied".
        if(data.getApplyStatus().equals("applied")){
            if(data.getIsAgreement().equals("1")){
                if (data.getVendorid().equals(data.getVendorId())){
                    holder.txt_applied_status.setText("You are Selected");
                    holder.txt_applied_status.setTextColor(context.getResources().getColor(R.color.green));
                }else {
                    holder.txt_applied_status.setText("You are Not Selected");
                    holder.txt_applied_status.setTextColor(context.getResources().getColor(R.color.red));
                }
            }else {
                holder.txt_applied_status.setText("Applied");
                holder.txt_applied_status.setTextColor(context.getResources().getColor(R.color.red));
            }
        }else {
            holder.txt_applied_status.setText("Not Applied");
            holder.txt_applied_status.setTextColor(context.getResources().getColor(R.color.blue));
        }
        // An item with no application (empty applyStatus) shows "View Requisition" while approval
        // is "0"; any other approval shows a disabled "Closed". Once applyStatus is non-empty, the
        // green bid button always appears, with Edit added only while approval is "" or "0".
        // Example: applyStatus "applied" and approval "0" show both the bid button and Edit.
        if(data.getApplyStatus().equals("")){
            if(data.getQuoteApprovalStatus().equals("0")){
                holder.txt_action.setText("View Requisition");
                holder.txt_action.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.a_button_blue));
            }else {
                holder.txt_action.setText("Closed");
                holder.txt_action.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.a_button_red));
                holder.txt_action.setEnabled(false);
            }
        }else {
            holder.txt_action.setText("View Requisition Bid");
            holder.txt_action.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.a_button_green));
            if(data.getQuoteApprovalStatus().equals("")||data.getQuoteApprovalStatus().equals("0")){
                holder.txt_edit.setVisibility(View.VISIBLE);
                holder.txt_edit.setText("Edit");
            }
        }


        // Set anew on each bind so the captured data and holder belong to the item now at this
        // position, not to one the card showed earlier.
        holder.txt_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the two labels assigned above trigger a call; the disabled "Closed" label
                // falls through without one.
                if(holder.txt_action.getText().equals("View Requisition")) {
                    clickItem(data,"1");
                }else  if(holder.txt_action.getText().equals("View Requisition Bid")){
                    clickItem(data,"2");
                }
            }
        });
        holder.txt_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               clickItem(data,"3");
            }
        });
        holder.img_arrow.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Flips the panel and its arrow icon together. Nothing records the open state, so
                // rebinding the card closes it.
                if (holder.expandable_layout.isExpanded()) {
                    holder.expandable_layout.collapse();
                    holder.img_arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_arrow));
                }
                else {
                    holder.img_arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_arrow_down_new));
                    holder.expandable_layout.expand();
                }

            }

        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void clickItem(VacantRoutModel.Data.V_R_QuoteList data,String type) {
    }
}
