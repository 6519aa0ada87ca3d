/*
 * Shows supplement rows in a RecyclerView, each with an editable revised value and an
 * increase/decrease step, and lets the user search them by edition or route code. onBindViewHolder
 * copies each SupplementModel into its row, while the text watchers and the plus and sub buttons
 * in MyViewHolder write edits straight back into the same model objects, so the list given to the
 * constructor carries the user's changes. menuClassList holds the rows on screen and searchArray
 * keeps every row for the filter, whose publishResults replaces menuClassList with the matches.
 * Tapping a row's card passes its model to the caller's OnMeneuClickListnser.
 */
package com.example.nightoperation.AdapterView;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.ModelClasses.DroupDownModel;
import com.example.nightoperation.ModelClasses.SupplementModel;
import com.example.nightoperation.R;
import com.example.nightoperation.helper.Util;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

public class SupplementPOAdapter extends RecyclerView.Adapter<SupplementPOAdapter.MyViewHolder> implements Filterable {
    /**
     * Rows currently shown. It starts as the caller's own list reference, not a copy, so edits and
     * add calls reach that list until a filter result replaces it.
     */
    public List<SupplementModel> menuClassList;
    private final OnMeneuClickListnser onMenuListClicklistener;
    Context mContext;
    ArrayList<DroupDownModel> depoArrayList, editionArrayList;
    AlertDialog alertDialog;
    String buttonType;
    int getAdapterPosition_value;
    private String errorChange;
    Context dropContext;
    private int row_index;
    static int getPosition;
    private List<SupplementModel> searchArray;

    /**
     * searchArray is a copy taken here, and filtering always reads from it. Rows added later
     * through add or addAll are appended to it as well.
     */
    public SupplementPOAdapter(List<SupplementModel> liveTestList, OnMeneuClickListnser onLiveTestClickListener, Context mContext) {
        this.menuClassList = liveTestList;
        this.onMenuListClicklistener = onLiveTestClickListener;
        this.searchArray = new ArrayList<>();
        this.depoArrayList = new ArrayList<>();
        this.editionArrayList = new ArrayList<>();
        this.searchArray.addAll(liveTestList);
        this.mContext = mContext;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.supplement_list_data, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Reads from menuClassList, so after a filter has run, position indexes the filtered list
        // rather than the full one.
        SupplementModel supplementModels = menuClassList.get(position);
        holder.editionName.setText(menuClassList.get(position).getEditionName());
        holder.smdPO.setText(String.format("SMD PO.= %s", menuClassList.get(position).getSMDPOvalue()));
        holder.revisePo.setText(menuClassList.get(position).getReviseValue());
        holder.IncresDecres.setText(menuClassList.get(position).getIncDecValue());
        holder.entCode.setText(menuClassList.get(position).getEdtn_code());
        holder.routeDesc.setText(menuClassList.get(position).getRoute_desc());
        holder.routeCode.setText(menuClassList.get(position).getRoute_code());
        holder.PoValue.setText(String.format("SMD PO.= %s", menuClassList.get(position).getPo_value()));

        // The lambda captures the position given at bind time and looks the row up again only when
        // the card is tapped.
        holder.openpanel.setOnClickListener(v-> onMenuListClicklistener.onOptionClick(menuClassList.get(position)));

    }




    @Override
    public int getItemCount() {
        return menuClassList.size();
    }


    public interface OnMeneuClickListnser {
        void onOptionClick(SupplementModel userObj);
    }

    /**
     * Adds to both lists so the row can still be found by later filters. No notify call is made,
     * so the caller must refresh the view after add or addAll.
     */
    public void add(SupplementModel mc) {
        menuClassList.add(mc);
        searchArray.add(mc);
    }

    public void addAll(List<SupplementModel> moveResults) {

        menuClassList.addAll(moveResults);
        searchArray.addAll(moveResults);
    }
    public void setError(int position,String data){
        errorChange=data;

    }

    /**
     * Each listener below finds its row through getAdapterPosition when the event fires, so it
     * acts on whichever model this holder is bound to at that moment, not at creation.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView closeView;
        TextView routeCode,   routeDesc,editionName, smdPO, entCode,PoValue;
        EditText  revisePo, IncresDecres;
        MaterialCardView  openpanel;
        Button plusBtn,subBtn;

        MyViewHolder(View view) {
            super(view);
            openpanel = view.findViewById(R.id.openpanel);
            editionName =   view.findViewById(R.id.editionName);
            revisePo =   view.findViewById(R.id.revisePo);
            smdPO =   view.findViewById(R.id.smdPO);
            entCode =   view.findViewById(R.id.entCode);
            routeCode =   view.findViewById(R.id.routeCode);
            PoValue =   view.findViewById(R.id.PoValue);
            plusBtn =   view.findViewById(R.id.plus);
            subBtn =   view.findViewById(R.id.sub);
            routeDesc =   view.findViewById(R.id.routeDesc);
            IncresDecres =   view.findViewById(R.id.IncresDecres);
            revisePo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Non-empty text is stored and flagged "1". Clearing the field only sets the
                    // flag to "0" and leaves the last non-empty revise value in the model.
                    if (!TextUtils.isEmpty(revisePo.getText())) {
                        menuClassList.get(getAdapterPosition()).setReviseValue(s.toString());
                        menuClassList.get(getAdapterPosition()).setReviseValueError("1");


                    } else {
                        menuClassList.get(getAdapterPosition()).setReviseValueError("0");
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            // A tap is ignored while either field is empty. Integer.parseInt throws on non-numeric
            // text in either field or in the SMD PO value.
            plusBtn.setOnClickListener(v->{
                if (TextUtils.isEmpty(IncresDecres.getText()) || TextUtils.isEmpty(revisePo.getText())) {
                    return;
                }
                int IncresDecresValue= Integer.parseInt(IncresDecres.getText().toString());
                int reviseValue= Integer.parseInt(revisePo.getText().toString());
                int PO_Value= Integer.parseInt(menuClassList.get(getAdapterPosition()).getSMDPOvalue());
                // The step itself, not the resulting total, is checked against the SMD PO value.
                // With revise 10, step 5 and SMD PO 20 the row becomes 15, while a step of 25 only
                // shows the message.
                if (IncresDecresValue<= PO_Value){
                    menuClassList.get(getAdapterPosition()).setReviseValue(String.valueOf(IncresDecresValue+reviseValue));
                    // notifyDataSetChanged rebinds every row, which is how revisePo comes to show
                    // the new total.
                    notifyDataSetChanged();
                }
                else{
                 Util.show(mContext,"Number Should not greater  then SMD PO");
                }

            });



           subBtn.setOnClickListener(view1->{
               if (TextUtils.isEmpty(IncresDecres.getText()) || TextUtils.isEmpty(revisePo.getText())) {
                   return;
               }
               int IncresDecresValue= Integer.parseInt(IncresDecres.getText().toString());
               int reviseValue= Integer.parseInt(revisePo.getText().toString());
               // Any step of 0 or more is subtracted and the result has no lower bound, so revise
               // 3 with step 5 stores -2.
               if (IncresDecresValue>=0){
                   menuClassList.get(getAdapterPosition()).setReviseValue(String.valueOf(reviseValue-IncresDecresValue));
                   notifyDataSetChanged();
               }
               else{
                   Util.show(mContext, "Number Should not less then 0");
               }

           });
            IncresDecres.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Unlike revisePo, every change is stored here, including an empty string
                        // when the field is cleared.
                        menuClassList.get(getAdapterPosition()).setIncDecValue(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        }

    }

    private void removeItem(int position) {
        menuClassList.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public Filter getFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Matching is a case-insensitive substring test on the edition code or route code,
                // and an empty constraint matches every row. For example "ab" keeps a row whose
                // route code is "XAB1".
                String charString = constraint.toString().toLowerCase();
                FilterResults filterResults = new FilterResults();
                int length = searchArray.size();
                List<SupplementModel> filterList = new ArrayList<>();

                for (int i = 0; i < length; i++) {
                    SupplementModel vehicleMasterList = searchArray.get(i);
                    if (searchArray.get(i).getEdtn_code().toLowerCase().contains(charString) ||
                            searchArray.get(i).getRoute_code().toLowerCase().contains(charString)) {
                        filterList.add(vehicleMasterList);
                    }
                }

                filterResults.values = filterList;
                filterResults.count = filterList.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {


                // Swaps the list reference, so later add, addAll and getArrayData work on the
                // filtered list; add and addAll also extend searchArray.
                menuClassList = ((List<SupplementModel>) results.values);
                notifyDataSetChanged();

            }
        };
    }

    /**
     * performFiltering builds its result as an ArrayList, so the cast holds once a filter has run.
     * Before that it depends on the type of the list passed to the constructor.
     */
    public ArrayList<SupplementModel> getArrayData() {
        return (ArrayList<SupplementModel>) menuClassList;
    }

}
