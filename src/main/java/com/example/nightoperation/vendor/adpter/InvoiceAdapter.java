/*
 * Shows invoice rows, one per route, in a RecyclerView with an expandable detail section and two
 * action buttons. The caller's list is displayed and is also rewritten in place by the filter. A
 * copy taken at construction keeps every row, so clearing the search brings them all back. Each
 * row shows the route description and code, plus the same month and year that were passed to the
 * constructor. Taps on view and print go to two empty hooks that a subclass overrides to act on
 * the chosen row.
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
import com.example.nightoperation.vendor.model.InvoiceModel;

import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class InvoiceAdapter extends RecyclerView.Adapter<InvoiceAdapter.MyViewHolder> implements Filterable {

    /**
     * Rows currently shown; this is the caller's own list, cleared and refilled each time filter
     * results are published.
     */
    private List<InvoiceModel.Data.DataF> data;
    Context context;

    /**
     * Snapshot of all rows taken at construction, used as the source for every search.
     */
    private List<InvoiceModel.Data.DataF> exampleListFull;
    /**
     * Shown unchanged on every row.
     */
    String month,year;

    public InvoiceAdapter(List<InvoiceModel.Data.DataF> data, Context context,String month,String year) {
        this.data = data;
        this.context = context;
        exampleListFull = new ArrayList<>(data);
        this.month=month;
        this.year=year;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_invoice_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        InvoiceModel.Data.DataF data = this.data.get(position);

        holder.txt_rout_name.setText(data.getRouteDesc());
        holder.txt_rout_code.setText(data.getRouteCode());

        holder.txt_month.setText(month);
        holder.txt_year.setText(year);

        // Each bind resets the row to collapsed with the collapsed arrow icon, so a recycled
        // holder never keeps an old expanded state.
        holder.expandable_layout.collapse();
        holder.img_arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_arrow));


        // Tapping the row toggles the detail section and swaps the arrow icon to match.
        holder.lin_main.setOnClickListener(new View.OnClickListener() {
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

        // View and print pass this row's model to the hooks below.
        holder.txt_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItem(data);
            }
        });

        holder.txt_print.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickItemDownload(data);
            }
        });



    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_rout_name, txt_month, txt_rout_code, txt_year;
        TextView txt_view,txt_print;
        LinearLayout lin_main;
        ExpandableLayout expandable_layout;
        ImageView img_arrow;

        public MyViewHolder(View view) {
            super(view);

            txt_print = view.findViewById(R.id.txt_print);
            txt_view = view.findViewById(R.id.txt_view);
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
     * Does nothing here; override it to act on the row whose view button was tapped.
     */
    public void clickItem(InvoiceModel.Data.DataF data) {

    }

    /**
     * Does nothing here; override it to act on the row whose print button was tapped.
     */
    public void clickItemDownload(InvoiceModel.Data.DataF data) {

    }




    @Override
    public Filter getFilter() {
        return exampleFilter;
    }

    private Filter exampleFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<InvoiceModel.Data.DataF> filteredList = new ArrayList<>();

            // A null or empty query restores every row from the snapshot.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(exampleListFull);
            } else {
                // The query is lowercased and trimmed, then kept if it is a substring of the
                // lowercased route description or code; for example, query "ab" keeps a row coded
                // "XAB1".
                String filterPattern = constraint.toString().toLowerCase().trim();

                for (InvoiceModel.Data.DataF item : exampleListFull) {
                    if (item.getRouteDesc().toLowerCase().contains(filterPattern)  || item.getRouteCode().toLowerCase().contains(filterPattern)) {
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
            // Runs on the UI thread, replaces the shown rows in the caller's list, then redraws
            // the whole list.
            data.clear();
            data.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };
}
