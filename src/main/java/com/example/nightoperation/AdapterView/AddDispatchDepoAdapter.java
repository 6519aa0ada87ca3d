/*
 * Shows a list of dispatch rows, each with INIH, depot and edition pickers plus PO and vehicle
 * bundle inputs, and writes user edits straight back into the row objects. onBindViewHolder paints
 * each row from its model and marks unset pickers and empty inputs in red. The text watchers and
 * the dropdown callback update the model, and notifyDataSetChanged repaints the list. Tapping a
 * picker records the row position and which picker was tapped in shared fields, then opens a
 * dialog of options; onOptionClick later reads those fields to know where the choice goes. A
 * depot-name filter swaps the shown list while searchArray keeps every row.
 */
package com.example.nightoperation.AdapterView;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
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
 * Acts as its own dropdown listener, so the dialogs it opens report each pick back to
 * onOptionClick.
 */
public class AddDispatchDepoAdapter extends RecyclerView.Adapter<AddDispatchDepoAdapter.MyViewHolder> implements Filterable, DroupdownMenuAdapter.OnMeneuClickListnser{
    /**
     * The rows currently shown. Each time a filter publishes, this is replaced by a new filtered
     * list, and view holder positions always index into whichever list is current.
     */
    public List<AddDistpatchPO> menuClassList;
    private final OnMeneuClickListnser onMenuListClicklistener;
    private List<AddDistpatchPO> searchArray;
    private String errorChange;
    private int row_index;
    /**
     * Options for the depot and edition dialogs, copied once at construction.
     */
    ArrayList<DroupDownModel> editionArrayList,depoArrayList;
    AlertDialog alertDialog;
    Context mContext;
    static int getPosition;
    /**
     * Position of the row whose picker was tapped last; onOptionClick writes the choice to this
     * row.
     */
    int getAdapterPosition_value;
    /**
     * Which picker was tapped last, one of tvINIH, tvDepo or tvEdn; it selects the model field
     * that onOptionClick sets.
     */
    String buttonType;
    Context dropContext;
    /**
     * Only changes how the depot text view is styled when bound; see onBindViewHolder.
     */
    private boolean depotStatus = false;
    private String cardType = "";

    public AddDispatchDepoAdapter(String cardType,List<AddDistpatchPO> movieResults, OnMeneuClickListnser onLiveTestClickListener, Context context,
                                  ArrayList<DroupDownModel> depoArrayList, ArrayList<DroupDownModel> editionArrayList,
                                  boolean depotStatus) {
        this.depotStatus = depotStatus;
        // The caller's list is kept by reference, so until a filter runs, add, addAll and removals
        // change it directly. The dropdown lists and searchArray are copies.
        this.menuClassList = movieResults;

        this.onMenuListClicklistener = onLiveTestClickListener;
        searchArray = new ArrayList();
        this.depoArrayList = new ArrayList<>();
        this.editionArrayList = new ArrayList<>();
        this.cardType = cardType;
        this.editionArrayList.addAll(editionArrayList);
        this.depoArrayList.addAll(depoArrayList);
        // searchArray holds every row, whatever the filter shows: add, addAll and removals keep it
        // in step, and getArrayData returns it.
        searchArray.addAll(movieResults);
        mContext = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.add_depo_list_data, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // A viewStatus of "1" shows the depot section, hides the INIH section and tints the card
        // white; any other value does the reverse with a grey tint.
        if (menuClassList.get(position).getViewStatus().equalsIgnoreCase("1")){
            holder.inihLayout.setVisibility(View.GONE);
            holder.depoLayout.setVisibility(View.VISIBLE);
            holder.openpanel.setBackgroundTintList(ContextCompat.getColorStateList(mContext, R.color.white));

        }else {
            holder.inihLayout.setVisibility(View.VISIBLE);
            holder.depoLayout.setVisibility(View.GONE);
            holder.openpanel.setBackgroundTintList(ContextCompat.getColorStateList(mContext, R.color.greybg));

        }


        // The placeholder text doubles as the unset marker: a row still holding "Select INIH" is
        // flagged red with an error until a pick replaces it.
        if (menuClassList.get(position).getIn_ih().equalsIgnoreCase("Select INIH")) {
            holder.tvINIH.setError("Please Enter Value");
            holder.tvINIH.setBackgroundResource(R.drawable.bg_stroke_red);
            holder.tvINIH.setText("Select INIH");
        } else {
            holder.tvINIH.setError(null);
            holder.tvINIH.setBackgroundResource(R.drawable.bg_stroke_gray);
            holder.tvINIH.setText(menuClassList.get(position).getIn_ih());
        }

        // Both branches show the same text, and the depot field is never flagged red. A picked
        // depot resets the background to grey only when depotStatus is false.
        if (depotStatus){
            if (menuClassList.get(position).getDepoName().equalsIgnoreCase("Select Deponame")) {
                holder.tvDepo.setText("Select Deponame");
            } else {
                holder.tvDepo.setText(menuClassList.get(position).getDepoName());
            }
        }else {


            if (menuClassList.get(position).getDepoName().equalsIgnoreCase("Select Deponame")) {
                holder.tvDepo.setText("Select Deponame");
            } else {
                holder.tvDepo.setBackgroundResource(R.drawable.bg_stroke_gray);
                holder.tvDepo.setText(menuClassList.get(position).getDepoName());
            }
        }

        if (menuClassList.get(position).getEditionName().equalsIgnoreCase("Select Edition")) {
            holder.tvEdn.setError("Please Enter Value");
            holder.tvEdn.setBackgroundResource(R.drawable.bg_stroke_red);
            holder.tvEdn.setText("Select Edition");
        } else {
            holder.tvEdn.setError(null);
            holder.tvEdn.setBackgroundResource(R.drawable.bg_stroke_gray);
            holder.tvEdn.setText(menuClassList.get(position).getEditionName());
        }

        // The error flags are "0" when the input is empty and "1" once it has text, kept current
        // by the watchers in MyViewHolder. Setting the text here also runs those watchers, and
        // their result agrees with what is shown: empty text keeps "0" and a value keeps "1".
        if (menuClassList.get(position).getVehicleBundleError().equalsIgnoreCase("0")) {
            holder.vehicleBundleId.setError("Please Enter Value");
            holder.vehicleBundleId.setBackgroundResource(R.drawable.bg_stroke_red);
            holder.vehicleBundleId.setText("");
        } else {
            holder.vehicleBundleId.setError(null);
            holder.vehicleBundleId.setBackgroundResource(R.drawable.bg_stroke_gray);
            holder.vehicleBundleId.setText(menuClassList.get(position).getVehicleBundle());
        }

        if (menuClassList.get(position).getPoValueError().equalsIgnoreCase("0")) {
            holder.totalPo.setError("Please Enter Value");
            holder.totalPo.setBackgroundResource(R.drawable.bg_stroke_red);
            holder.totalPo.setText("");
        } else {
            holder.totalPo.setError(null);
            holder.totalPo.setBackgroundResource(R.drawable.bg_stroke_gray);
            holder.totalPo.setText(menuClassList.get(position).getPoValue());
        }

        Log.e("menuClassList",position+" - "+menuClassList.get(position).getVehicleBundle());

    }


    /**
     * Appends to both the shown list and searchArray. No notify call is made here, so callers must
     * refresh the adapter themselves.
     */
    public void add(AddDistpatchPO mc) {
        menuClassList.add(mc);
        searchArray.add(mc);
    }

    public void addAll(List<AddDistpatchPO> mcList) {
        menuClassList.addAll(mcList);
        searchArray.addAll(mcList);
    }


    @Override
    public int getItemCount() {
        return menuClassList.size();
    }

    public void setError(int i, String s) {
        errorChange = s;
    }

    private void removeItem(int position) {
        // NO_POSITION (-1) comes back when the holder no longer maps to a row; returning here
        // avoids an index error.
        if (position == RecyclerView.NO_POSITION) return;
        // List.remove(int) returns the removed row, and that same object is then removed from
        // searchArray. Both lists drop it even when filtering has made the two lists' positions
        // differ.
        searchArray.remove(menuClassList.remove(position));
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Runs on the Filter worker thread and always scans the full searchArray, so
                // widening the query brings hidden rows back. Matching is a lower-case substring
                // test on the depot name: an empty query keeps every row, and "nor" matches
                // "North".
                String charString = charSequence.toString().toLowerCase();
                FilterResults oReturn = new FilterResults();
                List<AddDistpatchPO> results = new ArrayList<>();

                for (int i = 0; i < searchArray.size(); i++) {
                    final AddDistpatchPO list = searchArray.get(i);
                    if (searchArray.get(i).getDepoName().toLowerCase().contains(charString)) {
                        results.add(list);
                    }
                }

                oReturn.values = results;
                oReturn.count = results.size();
                return oReturn;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread. The results hold the same row objects as searchArray, so
                // edits made while filtered reach both lists.
                menuClassList = (List<AddDistpatchPO>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Every row, the ones that a filter hides included, in the order they were added.
     */
    public ArrayList<AddDistpatchPO> getArrayData() {
     // The cast holds because the constructor creates searchArray as an ArrayList and nothing
     // reassigns it.
     return (ArrayList<AddDistpatchPO>) searchArray;
    }



    /**
     * Finds the row views once and wires their listeners. Each listener looks up its row through
     * getAdapterPosition at event time, so a recycled holder acts on whichever row it currently
     * shows.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

       MaterialCardView openpanel;
       TextView tvDepo;
        EditText totalPo;
        EditText vehicleBundleId;
        TextView  tvEdn, tvINIH;
        ImageView closeView;
        LinearLayout inihLayout,depoLayout;


        MyViewHolder(View view) {
            super(view);

            openpanel = view.findViewById(R.id.openpanel);
            tvDepo = view.findViewById(R.id.tvDepo);
           totalPo = view.findViewById(R.id.totalPo);
          vehicleBundleId = view.findViewById(R.id.vehicleBundleId);
            tvEdn = view.findViewById(R.id.tvEdn);
            tvINIH = view.findViewById(R.id.tvINIH);
            closeView = view.findViewById(R.id.closeView);
            inihLayout = view.findViewById(R.id.inihLayout);
            depoLayout = view.findViewById(R.id.depoLayout);

            // INIH has a fixed two-option list that is rebuilt on each tap. Only the description,
            // IN or IH, is copied into the row, so the ids are not used for this picker.
            tvINIH.setOnClickListener(view1 ->{
                buttonType  = "tvINIH";
                ArrayList<DroupDownModel> droupDownModels = new ArrayList<>();
                DroupDownModel droupDownModel = new DroupDownModel();
                droupDownModel.setId("1");
                droupDownModel.setDescription("IN");
                droupDownModel.setName("1");
                droupDownModels.add(droupDownModel);

                DroupDownModel droupDownModel2 = new DroupDownModel();
                droupDownModel2.setId("1");
                droupDownModel2.setDescription("IH");
                droupDownModel2.setName("1");
                droupDownModels.add(droupDownModel2);
                // The position and buttonType must be stored before the dialog opens, because
                // onOptionClick reads them when a choice is made.
                getAdapterPosition_value = getAdapterPosition();
                openDroupDown(droupDownModels,mContext,"Select  INIH");

            });
            tvDepo.setOnClickListener(view1 ->{
                buttonType  = "tvDepo";
                getAdapterPosition_value = getAdapterPosition();
                openDroupDown(depoArrayList,mContext,"Select Depo");


            });
            tvEdn.setOnClickListener(view1 ->{
                buttonType  = "tvEdn";
                getAdapterPosition_value = getAdapterPosition();
                openDroupDown(editionArrayList, mContext,"Select Edition");
            });

            closeView.setOnClickListener(view12 -> removeItem(getAdapterPosition()));

            totalPo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Non-empty text saves the value and marks it valid. Clearing the field only
                    // sets the flag to "0" and leaves the last value in the model.
                    if (!TextUtils.isEmpty(totalPo.getText())){
                        menuClassList.get(getAdapterPosition()).setPoValue(charSequence.toString());
                        menuClassList.get(getAdapterPosition()).setPoValueError("1");
                    }else {
                        menuClassList.get(getAdapterPosition()).setPoValueError("0");
                    }


                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            vehicleBundleId.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Same rule as the PO field: text saves the bundle and sets "1"; empty text
                    // sets "0" but keeps the old bundle value.
                    if (!TextUtils.isEmpty(vehicleBundleId.getText())){
                        menuClassList.get(getAdapterPosition()).setVehicleBundle(s.toString());
                        menuClassList.get(getAdapterPosition()).setVehicleBundleError("1");
                    }else {
                        menuClassList.get(getAdapterPosition()).setVehicleBundleError("0");
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


        }
    }

    /**
     * Row-level callback type accepted by the constructor. Dropdown picks go through
     * DroupdownMenuAdapter's listener instead.
     */
    public interface OnMeneuClickListnser {
        void onOptionClick(AddDistpatchPO liveTest);

    }

    /**
     * Builds a non-cancelable dialog that back presses and outside taps cannot close, so it closes
     * only through the close icon or a pick in onOptionClick. The new dialog is stored in
     * alertDialog, replacing any earlier one.
     */
    public void openDroupDown(ArrayList<DroupDownModel> droupDownModelslist, Context mContext, String tittle) {

        Log.e("menuOption", droupDownModelslist.toString());
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setCancelable(false);
        View view = LayoutInflater.from(mContext).inflate(R.layout.droup_down_layout,null);
        TextView titleView = view.findViewById(R.id.tittleName);
        titleView.setVisibility(View.VISIBLE);
        ImageView closeImg = view.findViewById(R.id.closeImg);
        EditText inputSearch = view.findViewById(R.id.search);
        titleView.setText(tittle);

        final DroupdownMenuAdapter optionList;
        RecyclerView listView  = view.findViewById(R.id.listView);
        listView.setHasFixedSize(true);
        listView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // this::onOptionClick routes each pick back here, and the search field narrows the options
        // through the option adapter's own filter as the user types.
        optionList = new DroupdownMenuAdapter(droupDownModelslist,this::onOptionClick, mContext);
        listView.setAdapter(optionList);
        inputSearch.addTextChangedListener(new TextWatcher() {

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                Log.e("bhs==>>", inputSearch.getText().toString().toLowerCase(Locale.getDefault()));
                optionList.getFilter().filter(cs);
                optionList.notifyDataSetChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        builder.setView(view);
        // The listener reads alertDialog only when clicked, and by then the create call below has
        // assigned it.
        closeImg.setOnClickListener(view1 -> {
            alertDialog.cancel();
            alertDialog.dismiss();
        });
        alertDialog = builder.create();
        alertDialog.show();



    }

    // Applies the picked dropdown option to the row that opened the dropdown.
    @Override
    public void onOptionClick(DroupDownModel liveTest) {
        // Example: tapping the depot field of row 2 stores "tvDepo" and 2. Picking an option with
        // description "East" and id "5" then sets that row's depot name to East and depot id to 5,
        // repaints every row and closes the dialog. Only the depot pick stores an id.
        if (buttonType.equalsIgnoreCase("tvEdn")){
            menuClassList.get(getAdapterPosition_value).setEditionName(liveTest.getDescription());
            notifyDataSetChanged();
            alertDialog.dismiss();
            alertDialog.cancel();
        }else if (buttonType.equalsIgnoreCase("tvDepo")){
            menuClassList.get(getAdapterPosition_value).setDepoName(liveTest.getDescription());
            menuClassList.get(getAdapterPosition_value).setDepoId(liveTest.getId());
            notifyDataSetChanged();
            alertDialog.dismiss();
            alertDialog.cancel();
        }else if (buttonType.equalsIgnoreCase("tvINIH")){
            menuClassList.get(getAdapterPosition_value).setIn_ih(liveTest.getDescription());
            notifyDataSetChanged();
            alertDialog.dismiss();
            alertDialog.cancel();
        }
    }
}
