/*
 * Shows one editable card per dispatch row (AddDistpatchPO) in a RecyclerView and keeps each row's
 * model in step with its views. On bind, each field that still holds its prompt text or a "0"
 * error flag is drawn with a red border and an error. The two EditTexts write edits back through
 * text watchers. getFilter narrows the rows by depot name, searching searchArray and replacing
 * menuClassList. openDroupDown shows a dialog of options, and a pick comes back to onOptionClick,
 * which fills the edition or depot of the row at getAdapterPosition_value according to buttonType
 * and dismisses the dialog saved in alertDialog.
 */
package com.example.nightoperation.AdapterView;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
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
import androidx.annotation.RequiresApi;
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
 * Implements the dropdown adapter's click listener so that options picked in the dialog from
 * openDroupDown come back to this adapter.
 */
public class AddDispatchReportAdapter extends RecyclerView.Adapter<AddDispatchReportAdapter.MyViewHolder> implements Filterable, DroupdownMenuAdapter.OnMeneuClickListnser {

    /**
     * The list the rows are drawn from. After a filter has run it is the filter's result list, not
     * the list given to the constructor.
     */
    public List<AddDistpatchPO> menuClassList;
    private final OnMeneuClickListnser onMenuListClicklistener;
    /**
     * The full set of rows that filtering searches; add, addAll and removeItem keep it in step
     * with menuClassList.
     */
    private List<AddDistpatchPO> searchArray;
    ArrayList<DroupDownModel> depoArrayList;
    ArrayList<DroupDownModel> editionArrayList;
    /**
     * Index into menuClassList that onOptionClick writes the picked value into; it must point at a
     * valid row before a pick is made.
     */
    int getAdapterPosition_value;
    Context mContext,dropContext;
    /**
     * The last dialog opened by openDroupDown; both the close icon and onOptionClick dismiss it
     * through this field.
     */
    AlertDialog alertDialog;
    /**
     * Chooses which field a dropdown pick fills, "tvEdn" or "tvDepo" in any case; it must be set
     * before a pick because it is compared with equalsIgnoreCase.
     */
    String buttonType;
    private int row_index;
    private String errorChange;
    static int getPosition = 0;


    /**
     * menuList is kept by reference, so the caller's list changes with add, addAll and removeItem
     * until a filter replaces it; the depot and edition options are copied into new lists.
     */
    public AddDispatchReportAdapter(List<AddDistpatchPO> menuList, OnMeneuClickListnser onMenuClicklistener, Context mContext,ArrayList<DroupDownModel> depoArrayList,ArrayList<DroupDownModel> editionArrayList) {
        this.menuClassList = menuList;
        this.onMenuListClicklistener = onMenuClicklistener;
        this.searchArray = new ArrayList<AddDistpatchPO>();
        this.depoArrayList = new ArrayList<DroupDownModel>();
        this.editionArrayList = new ArrayList<DroupDownModel>();
        this.editionArrayList.addAll(editionArrayList);
        this.depoArrayList.addAll(depoArrayList);
        // Filtering searches this list. Rows added later through add or addAll are added to it
        // as well.
        this.searchArray.addAll(menuClassList);
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_depo_list_data, parent, false);
        return new MyViewHolder(itemView);
    }

    @SuppressLint("UseCompatLoadingForColorStateLists")
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBindViewHolder(@NonNull AddDispatchReportAdapter.MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // A viewStatus of "1" shows the depot layout on a white card; any other value shows the
        // INIH layout on a grey card.
        if (menuClassList.get(position).getViewStatus().equalsIgnoreCase("1")) {
            holder.inihLayout.setVisibility(View.GONE);
            holder.depoLayout.setVisibility(View.VISIBLE);
            holder.openpanel.setBackgroundTintList(ContextCompat.getColorStateList(mContext, R.color.white));

        } else {
            holder.inihLayout.setVisibility(View.VISIBLE);
            holder.depoLayout.setVisibility(View.GONE);
            holder.openpanel.setBackgroundTintList(ContextCompat.getColorStateList(mContext, R.color.greybg));
        }

        // Every branch sets both the error and the background because holders are recycled; if it
        // did not, a red state from an earlier row would stay on a reused view.
        if( menuClassList.get(position).getIn_ih().equalsIgnoreCase("Select INIH")){
            holder.tvINIH.setError("Please Enter Value");
            holder.tvINIH.setBackgroundResource(R.drawable.bg_stroke_red);
            holder.tvINIH.setText("Select INIH");
        }else{
            holder.tvINIH.setError(null);
            holder.tvINIH.setBackgroundResource(R.drawable.bg_stroke_gray);
            holder.tvINIH.setText(menuClassList.get(position).getIn_ih());
        }
        // Each bind hides the remove icon and disables both EditTexts, so here they show values
        // but cannot be typed into.
        holder.closeView.setVisibility(View.GONE);
        holder.totalPo.setEnabled(false);
        holder.vehicleBundleId.setEnabled(false);

        if( menuClassList.get(position).getDepoName().equalsIgnoreCase("Select Deponame")){
            holder.tvDepo.setError("Please Enter Value");
            holder.tvDepo.setBackgroundResource(R.drawable.bg_stroke_red);
            holder.tvDepo.setText("Select Deponame");
        }else{
            holder.tvDepo.setError(null);
            holder.tvDepo.setBackgroundResource(R.drawable.bg_stroke_gray);
            holder.tvDepo.setText(menuClassList.get(position).getDepoName());
        }
        if( menuClassList.get(position).getEditionName().equalsIgnoreCase("Select Edition")){
            holder.tvEdn.setError("Please Enter Value");
            holder.tvEdn.setBackgroundResource(R.drawable.bg_stroke_red);
            holder.tvEdn.setText("Select Edition");
        }else {
            holder.tvEdn.setError(null);
            holder.tvEdn.setBackgroundResource(R.drawable.bg_stroke_gray);
            holder.tvEdn.setText(menuClassList.get(position).getEditionName());

        }
        // setText fires the holder's watcher, which writes back to the model: setText("") sets the
        // flag to "0" again, while setText("12") on a row flagged "1" stores "12" and sets "1"
        // again, so binding leaves the row unchanged.
        if( menuClassList.get(position).getVehicleBundleError().equalsIgnoreCase("0")){
            holder.vehicleBundleId.setError("Please Enter Value");
            holder.vehicleBundleId.setBackgroundResource(R.drawable.bg_stroke_red);
            holder.vehicleBundleId.setText("");
        }else{
            holder.vehicleBundleId.setError(null);
            holder.vehicleBundleId.setBackgroundResource(R.drawable.bg_stroke_gray);
            holder.vehicleBundleId.setText(menuClassList.get(position).getVehicleBundle());
        }
        if( menuClassList.get(position).getPoValueError().equalsIgnoreCase("0")){
            holder.totalPo.setError("Please Enter Value");
            holder.totalPo.setBackgroundResource(R.drawable.bg_stroke_red);
            holder.totalPo.setText("");
        }else{
            holder.totalPo.setError(null);
            holder.totalPo.setBackgroundResource(R.drawable.bg_stroke_gray);
            holder.totalPo.setText(menuClassList.get(position).getPoValue());
        }

        Log.e("menuClassList",  position+" - "+menuClassList.get(position).getVehicleBundle());
    }


    /**
     * Adds to both lists but sends no notify call, so the caller must refresh the view.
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

    /**
     * Stores title in errorChange; i is not read.
     */
    public void setError(int i, String title) {
        errorChange = title;
    }

    /**
     * Removes from whichever list is current, the filtered one if a filter has run, and from
     * searchArray, so a later filter does not bring it back.
     */
    private void removeItem(int position) {
        // A holder that is detached or waiting for layout reports NO_POSITION (-1); returning
        // avoids remove(-1) throwing.
        if (position == RecyclerView.NO_POSITION) return;
        // remove(position) returns the removed row, which is then removed from searchArray by
        // equals.
        searchArray.remove(menuClassList.remove(position));
        notifyItemRemoved(position);
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Lowercased with the default locale and matched as a substring of the lowercased
                // depot name. For example "ab" matches "Main Abad", and an empty query matches
                // every row because contains("") is true.
                String Serchdata =charSequence.toString().toLowerCase();
                FilterResults filterResults = new FilterResults();
                // Runs off the UI thread and only reads searchArray.
                int listSize = searchArray.size();
                List<AddDistpatchPO> foundFilter = new ArrayList<AddDistpatchPO>();
                for (int i = 0; i < listSize; i++) {
                    AddDistpatchPO data2 = searchArray.get(i);
                    if (searchArray.get(i).getDepoName().toLowerCase().contains(Serchdata)) {

                        foundFilter.add(data2);
                    }
                }
                filterResults.values = foundFilter;
                filterResults.count = foundFilter.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread. From here on, positions, add and addAll refer to this new
                // filtered list rather than the constructor's list.
                menuClassList =(List<AddDistpatchPO>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface OnMeneuClickListnser {
        void onOptionClick(AddDistpatchPO holder);
    }

    /**
     * The cast holds while menuClassList is an ArrayList; the filter's result always is one, so
     * only the list given to the constructor must also be one.
     */
    public ArrayList<AddDistpatchPO> getArrayData() {
        return (ArrayList<AddDistpatchPO>) menuClassList;

    }

    /**
     * The dialog cannot be closed with back or an outside tap, only by the close icon or a pick.
     * The mContext parameter shadows the field.
     */
    public void openDroupDown(ArrayList<DroupDownModel> droupDownModelslist, Context mContext, String title) {
        Log.e("menuOption", droupDownModelslist.toString());

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(false);
        View v = LayoutInflater.from(mContext).inflate(R.layout.droup_down_layout, null);
        TextView tittleName = v.findViewById(R.id.tittleName);
        tittleName.setVisibility(View.VISIBLE);
        ImageView closeImg = v.findViewById(R.id.closeImg);
        final EditText inputSearch = v.findViewById(R.id.search);
        tittleName.setText(title);
        RecyclerView listView = v.findViewById(R.id.listView);
        listView.setHasFixedSize(true);
        listView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // this::onOptionClick sends each picked option to onOptionClick(DroupDownModel) below.
        DroupdownMenuAdapter optionList = new DroupdownMenuAdapter(droupDownModelslist, this::onOptionClick, mContext);
        listView.setAdapter(optionList);

        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                Log.e("bhs==>>", inputSearch.getText().toString().toLowerCase(Locale.getDefault()));
                // Filters the options again on every text change; the filter runs asynchronously,
                // so results arrive after this handler returns.
                optionList.getFilter().filter(cs);
                optionList.notifyDataSetChanged();

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        builder.setView(v);
        // The listener reads alertDialog when clicked, so it sees the dialog assigned below even
        // though it is set up first.
        closeImg.setOnClickListener(v1 -> {
            alertDialog.cancel();
            alertDialog.dismiss();
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void onOptionClick(DroupDownModel holder) {
        // Any other buttonType makes a pick do nothing, and the dialog stays open.
        if (buttonType.equalsIgnoreCase("tvEdn")) {
            menuClassList.get(getAdapterPosition_value).setEditionName(holder.getDescription());
            // Redrawing every row lets the bind code clear the red placeholder state of the
            // updated field.
            notifyDataSetChanged();
            alertDialog.dismiss();
            alertDialog.cancel();
        } else if (buttonType.equalsIgnoreCase("tvDepo")) {
            // A depot pick stores both the description and the id; an edition pick stores only the
            // description.
            menuClassList.get(getAdapterPosition_value).setDepoName(holder.getDescription());
            menuClassList.get(getAdapterPosition_value).setDepoId(holder.getId());
            notifyDataSetChanged();
            alertDialog.dismiss();
            alertDialog.cancel();
        }
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvDepo, tvEdn, tvINIH;
        MaterialCardView openpanel;
        EditText totalPo, vehicleBundleId;
        ImageView closeView;
        LinearLayout inihLayout,depoLayout;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            openpanel = itemView.findViewById(R.id.openpanel);
            tvDepo = itemView.findViewById(R.id.tvDepo);
            totalPo = itemView.findViewById(R.id.totalPo);
            vehicleBundleId = itemView.findViewById(R.id.vehicleBundleId);
            tvEdn = itemView.findViewById(R.id.tvEdn);
            closeView = itemView.findViewById(R.id.closeView);
            tvINIH = itemView.findViewById(R.id.tvINIH);
            inihLayout = itemView.findViewById(R.id.inihLayout);
            depoLayout = itemView.findViewById(R.id.depoLayout);

            // Removes the row at the holder's current position, which after filtering indexes the
            // filtered list.
            closeView.setOnClickListener(v -> removeItem(getAdapterPosition()));

            totalPo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Writes to the model row at the holder's current position. Empty text only
                    // sets the flag to "0" and keeps the old value: typing "5" and then deleting
                    // it leaves poValue "5" with flag "0", which the next bind draws as an empty
                    // red field.
                    if (!TextUtils.isEmpty(totalPo.getText())) {
                        menuClassList.get(getAdapterPosition()).setPoValue(charSequence.toString());
                        menuClassList.get(getAdapterPosition()).setPoValueError("1");
                    }else{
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

                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Same rule as totalPo: a non-empty value is stored with flag "1", and empty
                    // text sets flag "0" but keeps the previous vehicle bundle.
                    if (!TextUtils.isEmpty(vehicleBundleId.getText())) {
                        menuClassList.get(getAdapterPosition()).setVehicleBundle(charSequence.toString());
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
}
