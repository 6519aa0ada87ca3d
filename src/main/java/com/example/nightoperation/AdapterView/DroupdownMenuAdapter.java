/*
 * A RecyclerView adapter that keeps two list references: the full option list that search runs
 * against, and the list currently bound to rows. The Filter from getFilter rebuilds the shown list
 * from the full one off the main thread and swaps it in on publish. After that, the row count and
 * binding follow the new list, and each bound row wires its text to the listener with the option
 * it shows.
 */
package com.example.nightoperation.AdapterView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.ModelClasses.DroupDownModel;
import com.example.nightoperation.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows the options of a drop-down dialog by description, filters them by the search text and
 * reports the tapped one to the listener.
 */
public class DroupdownMenuAdapter extends RecyclerView.Adapter<DroupdownMenuAdapter.MyViewHolder> implements Filterable {

    private final List<DroupDownModel> allOptions;
    private List<DroupDownModel> shownOptions;
    private final OnMeneuClickListnser onMenuClickListener;
    Context mContext;

    public DroupdownMenuAdapter(ArrayList<DroupDownModel> options, OnMeneuClickListnser onMenuClickListener, Context context) {
        this.allOptions = options;
        // Both fields start as the same list the caller passed, so until the first filter the rows
        // show every option in its given order; filtering replaces only shownOptions.
        this.shownOptions = options;
        this.onMenuClickListener = onMenuClickListener;
        mContext = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.droup_down_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        DroupDownModel option = shownOptions.get(position);
        holder.nameText.setText(option.getDescription());
        // The listener sits on the text view rather than the whole row, and it is set again on
        // every bind so that a recycled view reports the option it now shows.
        holder.nameText.setOnClickListener(v -> onMenuClickListener.onOptionClick(option));
    }

    @Override
    public int getItemCount() {
        return shownOptions.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null constraint becomes the empty string, which every description contains, so
                // clearing the search brings back all options; e.g. "ba" matches "Baroda" once
                // both are lowercased in the default locale.
                String text = constraint == null ? "" : constraint.toString().toLowerCase(Locale.getDefault());
                List<DroupDownModel> found = new ArrayList<>();
                for (DroupDownModel option : allOptions) {
                    // String.valueOf turns a null description into "null", so such an option still
                    // takes part in matching instead of throwing.
                    if (String.valueOf(option.getDescription()).toLowerCase(Locale.getDefault()).contains(text)) {
                        found.add(option);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                shownOptions = (List<DroupDownModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface OnMeneuClickListnser {
        void onOptionClick(DroupDownModel droupDownModel);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;

        MyViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.name);
        }
    }
}
