/*
 * Shows vendors as single text rows made of first name, last name and vendor SAP code in
 * parentheses, and filters them by name or code. unitVendorModels is the full list every search
 * scans, and unitVendorModelsFiltered is what binding and the row count read. Both start as the
 * same list object. A search points the filtered reference either at the full list or at a new
 * match list, and a tap on a row passes its model to itemClick.
 */
package com.example.nightoperation.AdapterView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.ModelClasses.UnitVendorModel;
import com.example.nightoperation.R;

import java.util.ArrayList;
import java.util.List;

public class SelectVendorAdpter extends RecyclerView.Adapter<SelectVendorAdpter.MyViewHolder> implements Filterable {


    private Context context;
    private List<UnitVendorModel> unitVendorModels;
    /**
     * Starts as the same object as unitVendorModels, not a copy; after an empty query it points at
     * that full list again.
     */
    private List<UnitVendorModel> unitVendorModelsFiltered;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_item;

        public MyViewHolder(View view) {
            super(view);
            txt_item = view.findViewById(R.id.txt_item);
        }
    }


    public SelectVendorAdpter(Context context, List<UnitVendorModel> unitVendorModels) {
        this.context = context;
        this.unitVendorModels = unitVendorModels;
        unitVendorModelsFiltered = unitVendorModels;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.unit_vendor_row_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final UnitVendorModel contact = unitVendorModelsFiltered.get(position);
        // Example: first name "North", last name "Traders" and SAP code "100" display as "North
        // Traders (100)"; a null part is shown as the text "null" by string concatenation.
        holder.txt_item.setText(contact.getFirst_name()+" "+contact.getLast_name()+" "+"("+contact.getVendor_sap_code()+")");
        holder.txt_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // contact is the vendor bound to this row, captured as a final local when the row
                // was bound.
                itemClick(contact);
            }
        });
    }

    /**
     * Has an empty body in this class; a subclass that overrides it receives the model of each
     * tapped row.
     */
    public void itemClick(UnitVendorModel unitVendorModel){

    }

    @Override
    public int getItemCount() {
        return unitVendorModelsFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected Filter.FilterResults performFiltering(CharSequence charSequence) {
                // An empty query skips the scan and returns the full list as the result.
                // Otherwise the query is lowered again for each comparison.
                String charString = charSequence.toString();
                List<UnitVendorModel> result;
                if (charString.isEmpty()) {
                    result = unitVendorModels;
                } else {
                    List<UnitVendorModel> filteredList = new ArrayList<>();
                    // Scans the full list in order, so matches keep their original relative order;
                    // each of the three getters used below must return non-null. Example: query
                    // "TRA" lowercased to "tra" matches last name "Traders".
                    for (UnitVendorModel row : unitVendorModels) {

                        // match on first name, last name or vendor SAP code
                        if (row.getFirst_name().toLowerCase().contains(charString.toLowerCase()) || row.getLast_name().toLowerCase().contains(charString.toLowerCase()) || row.getVendor_sap_code().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    result = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                // count is left unset because publishResults reads only values.
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast needs values to be an ArrayList; after an empty query values holds
                // unitVendorModels itself, so the type of the caller's list matters on that path.
                unitVendorModelsFiltered = (ArrayList<UnitVendorModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
