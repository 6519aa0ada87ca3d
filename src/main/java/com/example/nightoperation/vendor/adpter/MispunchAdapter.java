/*
 * Lists mispunch summaries per route in a RecyclerView. Each row shows the route name and code,
 * month and year, and details such as drop point, plant, route type, punches required and done,
 * missed dispatches, missed drop points and absences. Tapping the arrow icon expands or collapses
 * the details. Tapping the main row area reports the row through an empty hook that a subclass can
 * override. A search filter narrows the rows by route name or code, working from a copy taken at
 * construction and rewriting the caller's list in place.
 */
package com.example.nightoperation.vendor.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.R;
import com.example.nightoperation.vendor.model.MisPunshListModel;

import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class MispunchAdapter extends RecyclerView.Adapter<MispunchAdapter.MyViewHolder> implements Filterable {

    /**
     * Rows currently shown; this is the caller's own list, cleared and refilled whenever filter
     * results are published.
     */
    private List<MisPunshListModel.Data.DataF> data;
    Context context;

    /**
     * Copy of all rows taken at construction, the source every search runs against.
     */
    private List<MisPunshListModel.Data.DataF> exampleListFull;
    String month,year;

    public MispunchAdapter(List<MisPunshListModel.Data.DataF> data, Context context, String month, String year) {
        this.data = data;
        this.context = context;
        exampleListFull = new ArrayList<>(data);
        this.month=month;
        this.year=year;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_mispunch_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        MisPunshListModel.Data.DataF data = this.data.get(position);

        // Every text, including month and year, comes straight from this row's model.
        holder.txt_rout_name.setText(data.getRouteName());
        holder.txt_rout_code.setText(data.getRouteCode());
        holder.txt_month.setText(data.getMonth());
        holder.txt_year.setText(data.getYear());
        holder.txt_drop_point.setText(data.getDropPoint());
        holder.txt_city_upc.setText(data.getCityUpc());
        holder.txt_plant_name.setText(data.getPlantName());
        holder.txt_route_type.setText(data.getRouteType());
        holder.txt_total_punched_required.setText(data.getTotalPunchedRequired());
        holder.txt_punched_till_date.setText(data.getPunchedTillDate());
        holder.txt_miss_dispatch.setText(data.getMissedDispatch());
        holder.txt_miss_drop_point.setText(data.getMissedDropPoint());
        holder.txt_absent.setText(data.getAbsent());

        // Reset to collapsed on each bind so a reused holder does not show a previous expanded
        // state.
        holder.expandable_layout.collapse();
        holder.img_arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_arrow));

        // Only the arrow toggles the details here, which leaves the row tap free for clickItem.
        holder.img_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.expandable_layout.isExpanded()){
                    holder.expandable_layout.collapse();
                    holder.img_arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_arrow));
                }else{
                    holder.img_arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_arrow_down_new));
                    holder.expandable_layout.expand();
                }
            }
        });


        // A tap on the row body passes this row's model to clickItem.
        holder.lin_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem(data);
            }
        });

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so holders are reused only for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_rout_name, txt_month, txt_rout_code, txt_year,txt_drop_point,txt_city_upc,
        txt_plant_name,txt_route_type,txt_total_punched_required,txt_punched_till_date,txt_miss_dispatch,txt_miss_drop_point,
        txt_absent;
        LinearLayout lin_main;
        ExpandableLayout expandable_layout;
        ImageView img_arrow;

        public MyViewHolder(View view) {
            super(view);

            // Lookups run once per holder, so binding only has to set text.
            txt_absent = view.findViewById(R.id.txt_absent);
            txt_miss_drop_point = view.findViewById(R.id.txt_miss_drop_point);
            txt_miss_dispatch = view.findViewById(R.id.txt_miss_dispatch);
            txt_punched_till_date = view.findViewById(R.id.txt_punched_till_date);
            txt_total_punched_required = view.findViewById(R.id.txt_total_punched_required);
            txt_plant_name = view.findViewById(R.id.txt_plant_name);
            txt_route_type = view.findViewById(R.id.txt_route_type);
            txt_city_upc = view.findViewById(R.id.txt_city_upc);
            txt_drop_point = view.findViewById(R.id.txt_drop_point);
            txt_rout_name = view.findViewById(R.id.txt_rout_name);
            txt_month = view.findViewById(R.id.txt_month);
            txt_rout_code = view.findViewById(R.id.txt_rout_code);
            txt_year = view.findViewById(R.id.txt_year);
            lin_main = view.findViewById(R.id.lin_main);
            expandable_layout = view.findViewById(R.id.expandable_layout);
            img_arrow = view.findViewById(R.id.img_arrow);

        }
    }

    /**
     * Empty hook; a subclass overrides it to handle a tap on a row.
     */
    public void clickItem(MisPunshListModel.Data.DataF data) {

    }



    @Override
    public Filter getFilter() {
        return exampleFilter;
    }

    private Filter exampleFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<MisPunshListModel.Data.DataF> filteredList = new ArrayList<>();

            // No query, or an empty one, brings back every row from the snapshot.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(exampleListFull);
            } else {
                // The query is lowercased and trimmed, then kept if it is a substring of the
                // lowercased route name or code; for example, query "12" keeps a row with code
                // "R120".
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (MisPunshListModel.Data.DataF item : exampleListFull) {
                    if (item.getRouteName().toLowerCase().contains(filterPattern)  || item.getRouteCode().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the shown rows in the caller's list and redraws everything; this runs on
            // the UI thread.
            data.clear();
            data.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };
}
