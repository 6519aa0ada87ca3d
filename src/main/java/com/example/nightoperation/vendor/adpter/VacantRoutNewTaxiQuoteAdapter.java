/*
 * Shows the new-taxi quote entries of a vacant-route screen as expandable cards, one per
 * NewTaxiQuoteList item. Each bind resets the recycled card, fills its text, and works out a
 * status label, a colour and an action button from the item's status strings. It then attaches
 * click handlers that capture that item. Clicks become clickItem calls with a type code: "1" views
 * a requisition, "2" views a bid and "3" edits. The action handler tells the cases apart by the
 * button's label, so the labels set during bind must match the ones compared on click.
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

public class VacantRoutNewTaxiQuoteAdapter extends RecyclerView.Adapter<VacantRoutNewTaxiQuoteAdapter.MyViewHolder>  {

    private ArrayList<VacantRoutModel.Data.NewTaxiQuoteList> data;
    Context context;

    /**
     * Caches the views of one rv_vacant_rout_item card once per inflation; later binds only change
     * their content and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_state_name,txt_unit_name,txt_plant_name,txt_route_name,txt_route_code,txt_city_upc,txt_no_of_dropping_point,
                txt_applied_status;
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

    public VacantRoutNewTaxiQuoteAdapter(ArrayList<VacantRoutModel.Data.NewTaxiQuoteList> moviesList, Context context) {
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
        final VacantRoutModel.Data.NewTaxiQuoteList data = this.data.get(position);
        // A recycled row may come from a closed or a bid one: start from the layout's state.
        holder.txt_edit.setVisibility(View.GONE);
        holder.txt_action.setEnabled(true);
        // Showing ic_arrow together with the collapse keeps the icon matched to the panel, which
        // the arrow toggle relies on because it decides by isExpanded alone.
        holder.expandable_layout.collapse();
        holder.img_arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_arrow));


        holder.txt_state_name.setText(data.getStateName());
        holder.txt_unit_name.setText(data.getUnitName());
        holder.txt_plant_name.setText(data.getPlantName());
        holder.txt_route_name.setText(data.getRouteName());
        holder.txt_route_code.setText(data.getRouteCode());
        // Any cityupc other than "1", including an empty string, shows as "UPC". Every status
        // getter compared with equals in this bind must return non-null, or the bind throws
        // NullPointerException.
        if(data.getCityupc().equals("1")){
            holder.txt_city_upc.setText("City");
        }else {
            holder.txt_city_upc.setText("UPC");
        }
        holder.txt_no_of_dropping_point.setText(data.getNoOfDP());
        // Only "applied" counts as applied. With agreement "1", the label is a green "You are
        // Selected" when getVendorid equals getVendorId, and a red "You are Not Selected"
        // otherwise. Applied without agreement "1" gives a red "Applied", and anything else gives
        // a blue "Not Applied". Example: applyStatus "applied" with isAgreement "0" shows a red
        // "Applied".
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

        // An empty applyStatus with approval "0" offers "View Requisition". Any other approval
        // shows "Closed" and disables the button, so its handler never runs. A non-empty
        // applyStatus offers the green bid button, and Edit appears only while approval is "" or
        // "0". Example: "applied" with approval "1" gives the bid button and no Edit.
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
            if(data.getQuoteApprovalStatus().equals("")||data.getQuoteApprovalStatus().equals("0")){
                holder.txt_edit.setVisibility(View.VISIBLE);
                holder.txt_edit.setText("Edit");
            }
                holder.txt_action.setText("View Requisition Bid");
                holder.txt_action.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.a_button_green));
            }


        // Listeners are replaced on every bind, so a recycled card reports the item now at this
        // position rather than the one it showed before.
        holder.txt_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem(data,"3");
            }
        });

        holder.txt_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares against the labels set above; "Closed", or any other text, matches
                // neither and makes no call.
                if(holder.txt_action.getText().equals("View Requisition")){
                clickItem(data,"1");
            }else  if(holder.txt_action.getText().equals("View Requisition Bid")){
                    clickItem(data,"2");
                }
            }
        });

        holder.img_arrow.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Opens or closes the detail panel and swaps the arrow between ic_arrow (closed)
                // and ic_arrow_down_new (open). The open state is not kept in the item, so a
                // rebind closes the panel again.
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

    public void clickItem(VacantRoutModel.Data.NewTaxiQuoteList data,String type) {
    }
}
