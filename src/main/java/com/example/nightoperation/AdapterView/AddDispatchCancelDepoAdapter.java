/*
 * Shows a list of dispatch entries as editable card rows, each with either an INIH panel or a depo
 * panel according to the entry's view status, and marks unset fields with a red border and error
 * text. Edits flow back into the shared model list. Text watchers on the PO and vehicle bundle
 * fields write the typed value and a "1"/"0" error flag. Tapping the depo or edition label opens a
 * searchable dialog, and the choice comes back through onOptionClick, which uses the field and row
 * recorded before the dialog opened. A filter narrows the shown rows by depo name, working from a
 * separate copy, searchArray.
 */
package com.example.nightoperation.AdapterView;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.ModelClasses.AddDistpatchPO;
import com.example.nightoperation.ModelClasses.DroupDownModel;
import com.example.nightoperation.R;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the row adapter and also as the listener for picks in the dropdown dialog's adapter,
 * so one instance routes each selection back into its own list.
 */
public class AddDispatchCancelDepoAdapter extends RecyclerView.Adapter<AddDispatchCancelDepoAdapter.MyViewHolder>implements Filterable, DroupdownMenuAdapter.OnMeneuClickListnser {

    /**
     * Entries currently shown; publishResults replaces it with the filter's result list, so after
     * filtering it can hold fewer entries than searchArray.
     */
    public List<AddDistpatchPO> menuClassList;
    /**
     * Unfiltered copy of the entries; every filter pass starts from it, and removeItem keeps it in
     * step.
     */
    private List<AddDistpatchPO> searchArray;
    private int row_index;
    private final OnMeneuClickListnser onMenuListClicklistener;
    private String errorChange;
    static int getPosition;
    /**
     * Either "tvDepo" or "tvEdn", naming the label that opened the dropdown; onOptionClick reads
     * it to decide which field to set.
     */
    String buttonType;
    /**
     * The most recently shown dropdown dialog, closed by its close icon or by onOptionClick.
     */
    AlertDialog alertDialog;
    /**
     * Position of the row whose label was tapped, captured before the dialog opens because the
     * selection arrives later through a callback.
     */
    int getAdapterPosition_value;
    Context dropContext;
    ArrayList<DroupDownModel>  editionArrayList;
    ArrayList<DroupDownModel> depoArrayList;
    Context mContext;

    /**
     * Copies the depo and edition choices and seeds searchArray, but keeps the caller's entry list
     * by reference, so add, addAll and removals change that same list.
     */
    public AddDispatchCancelDepoAdapter(List<AddDistpatchPO> menuClassList, OnMeneuClickListnser onLiveTestClickListener, Context context, ArrayList<DroupDownModel> depoArrayList,ArrayList<DroupDownModel> editionArrayList) {
        this.menuClassList = menuClassList;
        this.onMenuListClicklistener = onLiveTestClickListener;
        this.searchArray = new ArrayList<>();
        this.depoArrayList = new ArrayList<>();
        this.editionArrayList = new ArrayList<>();
        this.editionArrayList.addAll(editionArrayList);
        this.depoArrayList.addAll(depoArrayList);
        this.searchArray.addAll(menuClassList);
        this.mContext = context;
    }


    public interface OnMeneuClickListnser {
        void onOptionClick(AddDistpatchPO addDistpatchPO);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_depo_list_data, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A status of "1" shows the depo panel on a white card; any other value shows the INIH
        // panel on a grey background.
        if (menuClassList.get(position).getViewStatus() .equalsIgnoreCase("1")) {
            holder.inihLayout.setVisibility(View.GONE);
            holder.depoLayout.setVisibility(View.VISIBLE);
            holder.openpanel.setBackgroundTintList(ContextCompat.getColorStateList(mContext, R.color.white));

        } else {
            holder.inihLayout.setVisibility(View.VISIBLE);
            holder.depoLayout.setVisibility(View.GONE);
            holder.openpanel.setBackgroundTintList(ContextCompat.getColorStateList(mContext, R.color.greybg));
        }

        // The placeholder text itself marks an unset field: while the model still holds it, the
        // label turns red with an error instead of showing a value.
        if (menuClassList.get(position).getIn_ih().equalsIgnoreCase("Select INIH")){
            holder.tvINIH.setError("Please Enter Value");
            holder.tvINIH.setBackgroundResource(R.drawable.bg_stroke_red);
            holder.tvINIH.setText("Select INIH");
        } else{
            holder.tvINIH.setError(null);
            holder.tvINIH.setBackgroundResource(R.drawable.bg_stroke_gray);
            holder.tvINIH.setText(menuClassList.get(position).getIn_ih());
        }
        // Hidden on every bind, whatever the entry's state.
        holder.closeView.setVisibility(View.GONE);

        if (menuClassList.get(position).getDepoName().equalsIgnoreCase("Select Deponame")){
            holder.tvDepo.setError("Please Enter Value");
            holder.tvDepo.setBackgroundResource(R.drawable.bg_stroke_red);
            holder.tvDepo.setText("Select Deponame");
        } else{
            holder.tvDepo.setError(null);
            holder.tvDepo.setBackgroundResource(R.drawable.bg_stroke_gray);
            holder.tvDepo.setText(menuClassList.get(position).getDepoName());
        }

        if (menuClassList.get(position).getEditionName().equalsIgnoreCase("Select Edition")){
            holder.tvEdn.setError("Please Enter Value");
            holder.tvEdn.setBackgroundResource(R.drawable.bg_stroke_red);
            holder.tvEdn.setText("Select Edition");
        } else{
            holder.tvEdn.setError(null);
            holder.tvEdn.setBackgroundResource(R.drawable.bg_stroke_gray);
            holder.tvEdn.setText(menuClassList.get(position).getEditionName());
        }


        // Error flags are strings, with "0" meaning empty; in that case the field is cleared
        // instead of showing the stored value. Calling setText fires the holder's text watcher,
        // which writes the same value and flag back into the entry.
        if (menuClassList.get(position).getVehicleBundleError() .equalsIgnoreCase("0")){
            holder.vehicleBundleId.setError("Please Enter Value");
            holder.vehicleBundleId.setBackgroundResource(R.drawable.bg_stroke_red);
            holder.vehicleBundleId.setText("");
        } else{
            holder.vehicleBundleId.setError(null);
            holder.vehicleBundleId.setBackgroundResource(R.drawable.bg_stroke_gray);
            holder.vehicleBundleId.setText(menuClassList.get(position).getVehicleBundle());
        }

        // Same rule as the vehicle bundle field, driven by the PO error flag.
        if (menuClassList.get(position).getPoValueError() .equalsIgnoreCase("0")){
            holder.totalPo.setError("Please Enter Value");
            holder.totalPo.setBackgroundResource(R.drawable.bg_stroke_red);
            holder.totalPo.setText("");
        } else{
            holder.totalPo.setError(null);
            holder.totalPo.setBackgroundResource(R.drawable.bg_stroke_gray);
            holder.totalPo.setText(menuClassList.get(position).getPoValue());
        }

        Log.e("menuClassList",position+" - "+menuClassList.get(position).getVehicleBundle());

    }

    @Override
    public int getItemCount() {
        return menuClassList.size();
    }


    /**
     * Listeners are attached once per holder and call getAdapterPosition when the event happens,
     * so they act on whichever entry is bound at that moment.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        MaterialCardView openpanel;
        ImageView closeView;
        TextView tvINIH, tvDepo, tvEdn;
        EditText totalPo, vehicleBundleId;
        LinearLayout inihLayout, depoLayout;

        MyViewHolder(View view) {
            super(view);
            openpanel = view.findViewById(R.id.openpanel);
            tvDepo = view.findViewById(R.id.tvDepo);
            totalPo = view.findViewById(R.id.totalPo);
            vehicleBundleId = view.findViewById(R.id.vehicleBundleId);
            tvEdn= view.findViewById(R.id.tvEdn);
            tvINIH= view.findViewById(R.id.tvINIH);
            inihLayout=view.findViewById(R.id.inihLayout);
            depoLayout=view.findViewById(R.id.depoLayout);
            closeView=view.findViewById(R.id.closeView);
          closeView.setOnClickListener(view1 -> removeItem(getAdapterPosition()));
            // Records which label and which row were tapped before the dialog opens; onOptionClick
            // depends on both values.
            tvDepo.setOnClickListener(view1 -> {
                buttonType = "tvDepo";
                getAdapterPosition_value = getAdapterPosition();
                openDroupDown(depoArrayList, mContext, "Select Depo");
            });
            tvEdn.setOnClickListener(view1 -> {
                buttonType = "tvEdn";
                getAdapterPosition_value = getAdapterPosition();
                openDroupDown(editionArrayList, mContext, "Select Edition");
            });

            // Keep the model in sync with the typed PO value and its error flag
            totalPo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Typing "12" stores "12" with flag "1". Clearing the field sets the flag to
                    // "0" but leaves the last value in the model, and the next bind hides that
                    // value by showing an empty field.
                    if (!TextUtils.isEmpty(totalPo.getText())) {
                        menuClassList.get(getAdapterPosition()).setPoValue(charSequence.toString());
                        menuClassList.get(getAdapterPosition()).setPoValueError("1");
                    } else{
                        menuClassList.get(getAdapterPosition()).setPoValueError("0");
                    }
                }
                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            vehicleBundleId.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }
                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                    // Same scheme as the PO field: a non-empty value is stored with flag "1", and
                    // an empty one only sets the flag to "0".
                    if (!TextUtils.isEmpty(vehicleBundleId.getText())) {
                        menuClassList.get(getAdapterPosition()) .setVehicleBundle(s.toString());

                        menuClassList.get(getAdapterPosition()).setVehicleBundleError("1");
                    }else{
                        menuClassList.get(getAdapterPosition()).setVehicleBundleError("0");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

        }

    }

    /**
     * Appends to the shown list without notifying, so the caller must notify for the row to
     * appear. The entry is not added to searchArray, so a later filter pass will not include it.
     */
    public void add(AddDistpatchPO mc) {
        menuClassList.add(mc);
    }

    public void addAll(List<AddDistpatchPO> mcList) {
        menuClassList.addAll(mcList);
    }

    public void setError(int position,String error){
        this.errorChange=error;
    }
    /**
     * The NO_POSITION guard covers a tap while a layout is pending. The removed entry is also
     * taken out of searchArray so it cannot come back after filtering. For example, removing
     * position 2 of 5 leaves 4 entries and animates only that row.
     */
    private void removeItem(int position) {
        if (position == RecyclerView.NO_POSITION) return;
        searchArray.remove(menuClassList.remove(position));
        // notify the item removed by position
        // to perform recycler view delete animations
        notifyItemRemoved(position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The shown list becomes the filter's new list object, so after this menuClassList
                // no longer refers to the caller's list and later add calls go to the filtered
                // list.
                menuClassList = (List<AddDistpatchPO>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Matching is a case-insensitive substring test on the depo name, so "MAIN"
                // matches "Main Depot". An empty constraint matches every entry and restores the
                // full list.
                String charString = constraint.toString().toLowerCase();
                FilterResults filterResults = new FilterResults();
                final int listSize = searchArray.size();
                final List<AddDistpatchPO> listFilterArray = new ArrayList<>();

                for (int i = 0; i < listSize; i++) {
                    AddDistpatchPO mProductList = searchArray.get(i);
                    if (searchArray.get(i).getDepoName().toLowerCase().contains(charString)) {
                        listFilterArray.add(mProductList);
                    }
                }
                filterResults.values = listFilterArray;
                filterResults.count = listFilterArray.size();
                return filterResults;
            }
        };
    }



    /**
     * Returns the shown list cast to ArrayList; after filtering, that is only the filtered subset.
     */
    public ArrayList<AddDistpatchPO> getArrayData() {
        return (ArrayList<AddDistpatchPO>) menuClassList;
    }



    /**
     * Builds a dialog that back presses and outside taps cannot close, listing the given options.
     * The option adapter reports picks to this adapter's onOptionClick, and each change to the
     * search text is passed to that adapter's filter.
     */
    public void openDroupDown(ArrayList<DroupDownModel> menuClasslistDD, Context mContext,String tittle) {
        Log.e("menuOption", menuClasslistDD.toString());
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.droup_down_layout, null);
        TextView titelName=view.findViewById(R.id.tittleName);
        titelName.setVisibility(View.VISIBLE);
        ImageView closeImage = view.findViewById(R.id.closeImg);
        EditText inputSearch=view.findViewById(R.id.search);
        titelName.setText(tittle);
        RecyclerView listView = view.findViewById(R.id.listView);
        listView.setHasFixedSize(true);
        listView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        DroupdownMenuAdapter optionList = new DroupdownMenuAdapter(menuClasslistDD, this::onOptionClick, mContext);
        listView.setAdapter(optionList);
        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("bhs==>>",inputSearch.getText().toString().toLowerCase(Locale.getDefault()));
                optionList.getFilter().filter(s);
                optionList.notifyDataSetChanged();
            }


            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });


        builder.setView(view);
        // Reads the alertDialog field at tap time; the field is assigned below before the dialog
        // is shown, so this closes the same dialog.
        closeImage.setOnClickListener(v -> {
            alertDialog.cancel();
            alertDialog.dismiss();
        });

         // Kept in a field so both onOptionClick and the close icon can dismiss it.
         alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onOptionClick(DroupDownModel droupDownModel) {
       // An edition pick stores only the description as the name, while a depo pick stores both
       // the description and the id. notifyDataSetChanged rebinds the rows, so the label shows the
       // new value and its red error clears.
       if (buttonType.equalsIgnoreCase("tvEdn"))
        {
            menuClassList.get(getAdapterPosition_value).setEditionName(droupDownModel.getDescription());
            notifyDataSetChanged();
            alertDialog.dismiss();
            alertDialog.cancel();
        }

       else if (buttonType.equalsIgnoreCase("tvDepo"))
       {
           menuClassList.get(getAdapterPosition_value).setDepoName(droupDownModel.getDescription());
           menuClassList.get(getAdapterPosition_value).setDepoId(droupDownModel.getId());

           notifyDataSetChanged();
           alertDialog.dismiss();
           alertDialog.cancel();
       }
    }

}
