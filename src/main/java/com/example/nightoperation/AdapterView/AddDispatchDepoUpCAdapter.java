/*
 * Shows one editable card per dispatch entry and writes the user's edits back into those entries.
 * onBindViewHolder picks which panel to show from the entry's view status and paints each field
 * red or gray, based on placeholder text or "0"/"1" error flags. The holder's text watchers set
 * those flags as the user types. Tapping the INIH, depo or edition field stores which field and
 * which row were tapped in buttonType and getAdapterPosition_value, then opens a searchable dialog
 * through openDroupDown; onOptionClick, handed to that dialog's list adapter, reads both fields to
 * update the right entry. getFilter narrows the list by depo name against the full copy in
 * searchArray, and the close icon removes an entry from both lists.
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

public class AddDispatchDepoUpCAdapter extends RecyclerView.Adapter<AddDispatchDepoUpCAdapter.MyViewHolder> implements Filterable, DroupdownMenuAdapter.OnMeneuClickListnser {
    private final AddDispatchDepoUpCAdapter.OnMeneuClickListnser onMenuListClicklistener;
    public List<AddDistpatchPO> menuClassList;
    /**
     * Snapshot of every entry taken in the constructor; the filter always searches this list, not
     * menuClassList, so a wider query can bring back rows a narrower one hid. Entries appended
     * later through add or addAll go only into menuClassList, so the filter does not see them.
     */
    private final List<AddDistpatchPO> searchArray;
    private int row_index;
    static int getPosition;
    /**
     * Row index of the last tapped dropdown field; onOptionClick writes the chosen option into the
     * entry at this index of menuClassList.
     */
    int getAdapterPosition_value;
    /**
     * Set to "tvINIH", "tvDepo" or "tvEdn" by the tapped field's listener before the dialog opens;
     * onOptionClick branches on it to pick which entry field to set.
     */
    String buttonType;
    Context dropContext;
    Context mContext;
    ArrayList<DroupDownModel> depoArrayList;
    ArrayList<DroupDownModel> editionArrayList;
    /**
     * The dropdown dialog that is open now; each openDroupDown call replaces it, and both the
     * close icon and onOptionClick dismiss it.
     */
    AlertDialog alertDialog;
    private String errorChange;

    /**
     * The option lists and searchArray are copied into new lists, but testList itself is kept by
     * reference, so add, addAll, removeItem and text edits change the caller's list until a filter
     * replaces menuClassList.
     */
    public AddDispatchDepoUpCAdapter(List<AddDistpatchPO> testList, AddDispatchDepoUpCAdapter.OnMeneuClickListnser onLiveTestClickListener, Context context, ArrayList<DroupDownModel> depoArrayList, ArrayList<DroupDownModel> editionArrayList) {
        this.menuClassList = testList;
        this.onMenuListClicklistener = onLiveTestClickListener;
        searchArray = new ArrayList<>();
        this.depoArrayList= new ArrayList<>();
        this.editionArrayList= new ArrayList<>();
        this.editionArrayList.addAll(editionArrayList);
        this.depoArrayList.addAll(depoArrayList);
        this.searchArray.addAll(menuClassList);
        mContext = context;
    }

    @Override
    public AddDispatchDepoUpCAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_depo_list_data, parent, false);
        return new AddDispatchDepoUpCAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddDispatchDepoUpCAdapter.MyViewHolder holder, int position) {
        // A view status of "1" shows the depo panel on a white card; any other value shows the
        // INIH panel on a grey card.
        if (menuClassList.get(position).getViewStatus().equalsIgnoreCase("1")) {
            holder.inihLayout.setVisibility(View.GONE);
            holder.depoLayout.setVisibility(View.VISIBLE);
            holder.openpanel.setBackgroundTintList(ContextCompat.getColorStateList(mContext, R.color.white));
        } else {
            holder.inihLayout.setVisibility(View.VISIBLE);
            holder.depoLayout.setVisibility(View.GONE);
            holder.openpanel.setBackgroundTintList(ContextCompat.getColorStateList(mContext, R.color.greybg));
        }

        // The placeholder text also marks "not chosen yet": until onOptionClick replaces "Select
        // INIH", the field shows an error and a red border.
        if (menuClassList.get(position).getIn_ih().equalsIgnoreCase("Select INIH")) {
            holder.tvINIH.setError("Please Enter Value");
            holder.tvINIH.setBackgroundResource(R.drawable.bg_stroke_red);
            holder.tvINIH.setText("Select INIH");
        } else {
            holder.tvINIH.setError(null);
            holder.tvINIH.setBackgroundResource(R.drawable.bg_stroke_gray);
            holder.tvINIH.setText(menuClassList.get(position).getIn_ih());
        }
        // A missing depo only gets the placeholder text, with no error or red border; the gray
        // background is set only once a depo is chosen.
        if (menuClassList.get(position).getDepoName().equalsIgnoreCase("Select Deponame")) {
            holder.tvDepo.setText("Select Deponame");
        } else {
            holder.tvDepo.setBackgroundResource(R.drawable.bg_stroke_gray);
            holder.tvDepo.setText(menuClassList.get(position).getDepoName());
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
        // An error flag of "0" means the bundle field was left empty, so it is shown blank with an
        // error. Any other flag shows the stored text. Either setText call also fires the holder's
        // text watcher.
        if (menuClassList.get(position).getVehicleBundleError().equalsIgnoreCase("0")) {
            holder.vehicleBundleId.setError("Please Enter Value");
            holder.vehicleBundleId.setBackgroundResource(R.drawable.bg_stroke_red);
            holder.vehicleBundleId.setText("");
        } else {
            holder.vehicleBundleId.setError(null);
            holder.vehicleBundleId.setBackgroundResource(R.drawable.bg_stroke_gray);
            holder.vehicleBundleId.setText(menuClassList.get(position).getVehicleBundle());
        }

        // Same rule as the bundle field: flag "0" shows an empty field in red, anything else shows
        // the stored PO value.
        if (menuClassList.get(position).getPoValueError().equalsIgnoreCase("0")) {
            holder.totalPo.setError("Please Enter Value");
            holder.totalPo.setBackgroundResource(R.drawable.bg_stroke_red);
            holder.totalPo.setText("");
        } else {
            holder.totalPo.setError(null);
            holder.totalPo.setBackgroundResource(R.drawable.bg_stroke_gray);
            holder.totalPo.setText(menuClassList.get(position).getPoValue());
        }

        Log.e("menuClassList", position+" - "+menuClassList.get(position).getVehicleBundle());
    }


    /**
     * Appends to the displayed list only; nothing is notified here, so the caller must refresh the
     * RecyclerView.
     */
    public void add(AddDistpatchPO ticketListData) {
        menuClassList.add(ticketListData);
    }

    public void addAll(List<AddDistpatchPO> ticketListData) {
        menuClassList.addAll(ticketListData);
    }


    @Override
    public int getItemCount() {
        return menuClassList.size();
    }

    /**
     * Only the message is kept; adapterPosition is not used.
     */
    public void setError(int adapterPosition, String error) {
        errorChange = error;
    }

    /**
     * The item is removed from the current list and from searchArray, so a later filter does not
     * bring it back.
     */
    private void removeItem(int position) {
        // List.remove(int) returns the removed entry, and that same object is then removed from
        // searchArray. If a filter is active, position refers to the filtered list, and the
        // matching entry is still found in searchArray by equality.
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
                // The filtered list replaces menuClassList, so later edits, removals and
                // getArrayData act on it. Its entries are the same objects as in searchArray, so
                // field edits made while filtered are still there after the filter is cleared.
                menuClassList = (List<AddDistpatchPO>) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                // Case-insensitive substring match on the depo name. For example, "Nor" becomes
                // "nor" and matches "North Depo". An empty query matches every entry, which
                // restores the full list.
                String charString = constraint.toString().toLowerCase();
                FilterResults filterResults = new FilterResults();

                int listSize = searchArray.size();
                List<AddDistpatchPO> filteredList = new ArrayList<>();

                for (int i = 0; i < listSize; i++) {
                    AddDistpatchPO ticketListData = searchArray.get(i);

                    if (searchArray.get(i).getDepoName().toLowerCase().contains(charString)) {
                        filteredList.add(ticketListData);
                    }
                }

                filterResults.values = filteredList;
                filterResults.count = filteredList.size();

                return filterResults;
            }

        };

    }

    /**
     * Returns the live list now shown, which is the filtered list if a filter has been published,
     * cast to ArrayList.
     */
    public ArrayList<AddDistpatchPO> getArrayData() {
        return (ArrayList<AddDistpatchPO>) menuClassList;
    }

    public void openDroupDown(ArrayList<DroupDownModel> menuOptions, Context context, String titles) {
        Log.e("menuOption", menuOptions.toString());
        final AlertDialog.Builder builderSingle = new AlertDialog.Builder(context);
        // With cancellation off, back and outside taps do not close the dialog; only the close
        // icon or a selection does.
        builderSingle.setCancelable(false);

        LayoutInflater li = LayoutInflater.from(context);
        @SuppressLint("InflateParams") final View view = li.inflate(R.layout.droup_down_layout, null);
        TextView tittleT = view.findViewById(R.id.tittleName);
        tittleT.setVisibility(View.VISIBLE);
        ImageView closeImg = view.findViewById(R.id.closeImg);
        EditText inputSearch = view.findViewById(R.id.search);
        tittleT.setText(titles);
        RecyclerView listView = view.findViewById(R.id.listView);
        listView.setHasFixedSize(true);
        listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter's own onOptionClick becomes the option list's click callback, which ties a
        // selection back to the tapped row through buttonType and getAdapterPosition_value.
        DroupdownMenuAdapter optionList = new DroupdownMenuAdapter(menuOptions, this::onOptionClick, context);
        listView.setAdapter(optionList);

        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e("bhs==>>", inputSearch.getText().toString().toLowerCase(Locale.getDefault()));
                // Each keystroke re-filters the option list with the typed text.
                optionList.getFilter().filter(charSequence);
                optionList.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        builderSingle.setView(view);
        // The lambda reads alertDialog when clicked, so it sees the dialog assigned just below,
        // after create.
        closeImg.setOnClickListener(view1 -> {
            alertDialog.cancel();
            alertDialog.dismiss();
        });
        alertDialog = builderSingle.create();
        alertDialog.show();
    }

    @Override
    public void onOptionClick(DroupDownModel item) {
        // Writes the option's description into the tapped row, then rebinds every row so that
        // row's red error state clears, and closes the dialog.
        if (buttonType.equalsIgnoreCase("tvEdn")) {
            menuClassList.get(getAdapterPosition_value).setEditionName(item.getDescription());
            notifyDataSetChanged();
            alertDialog.dismiss();
            alertDialog.cancel();
        } else if (buttonType.equalsIgnoreCase("tvDepo")) {
            menuClassList.get(getAdapterPosition_value).setDepoName(item.getDescription());
            // Depo is the only choice that also stores the option's id.
            menuClassList.get(getAdapterPosition_value).setDepoId(item.getId());
            notifyDataSetChanged();
            alertDialog.dismiss();
            alertDialog.cancel();
        } else if (buttonType.equalsIgnoreCase("tvINIH")) {
            menuClassList.get(getAdapterPosition_value).setIn_ih(item.getDescription());
            notifyDataSetChanged();
            alertDialog.dismiss();
            alertDialog.cancel();
        }

    }

    /**
     * Callback type taking a dispatch entry; an instance is supplied to the constructor and kept
     * in onMenuListClicklistener.
     */
    public interface OnMeneuClickListnser {
        void onOptionClick(AddDistpatchPO item);
    }

    /**
     * A non-static inner class, so its listeners can set the adapter's buttonType and
     * getAdapterPosition_value and call openDroupDown.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        android.widget.EditText vehicleBundleId,   totalPo;
        TextView tvEdn, tvDepo, tvINIH;
        MaterialCardView openpanel;
        ImageView closeView;
        android.widget.LinearLayout depoLayout, inihLayout;

        MyViewHolder(View view) {
            super(view);

            openpanel = view.findViewById(R.id.openpanel);
            tvDepo =  view.findViewById(R.id.tvDepo);
            totalPo = view.findViewById(R.id.totalPo);
            tvINIH = view.findViewById(R.id.tvINIH);
            inihLayout = view.findViewById(R.id.inihLayout);
            depoLayout = view.findViewById(R.id.depoLayout);
            depoLayout = view.findViewById(R.id.depoLayout);
            vehicleBundleId = view.findViewById(R.id.vehicleBundleId);
            tvEdn = view.findViewById(R.id.tvEdn);
            closeView = view.findViewById(R.id.closeView);
            // The INIH options are built fresh on each tap: "IN" and "IH", both with id "1". Only
            // the description is written back by onOptionClick.
            tvINIH.setOnClickListener(v -> {
                buttonType = "tvINIH";
                ArrayList<DroupDownModel> arrayList = new ArrayList<>();
                DroupDownModel modelName = new DroupDownModel();
                modelName.setId("1");
                modelName.setDescription("IN");
                modelName.setName("1");
                arrayList.add(modelName);

                DroupDownModel modelName1 = new DroupDownModel();
                modelName1.setId("1");
                modelName1.setDescription("IH");
                modelName1.setName("1");
                arrayList.add(modelName1);
                getAdapterPosition_value = getAdapterPosition();
                openDroupDown(arrayList, mContext, "Select  INIH");
            });
            // Depo and edition reuse the lists copied in the constructor rather than building new
            // ones.
            tvDepo.setOnClickListener(v -> {
                buttonType = "tvDepo";
                getAdapterPosition_value = getAdapterPosition();
                openDroupDown(depoArrayList, mContext, "Select Depo");
            });
            tvEdn.setOnClickListener(v -> {
                buttonType = "tvEdn";
                getAdapterPosition_value = getAdapterPosition();
                openDroupDown(editionArrayList, mContext, "Select Edition");

            });
            closeView.setOnClickListener(v -> {
                int pos = getAdapterPosition();
                // NO_POSITION is returned for a row that is being removed or is not yet laid out,
                // so such taps are ignored.
                if (pos != RecyclerView.NO_POSITION) {
                    removeItem(pos);
                }
            });
            // Keeps the entry in step with the PO field as the user types. Non-empty text stores
            // the value and sets flag "1". Empty text sets flag "0" but leaves the old value. For
            // example, clearing "25" keeps poValue "25" with flag "0", so the next bind shows an
            // empty red field.
            totalPo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }



                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (!TextUtils.isEmpty(totalPo.getText())) {
                        menuClassList.get(getAdapterPosition()).setPoValue(charSequence.toString());
                        menuClassList.get(getAdapterPosition()).setPoValueError("1");
                    } else {
                        menuClassList.get(getAdapterPosition()).setPoValueError("0");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            // Same rule for the vehicle bundle field: non-empty text stores the value with flag
            // "1", and empty text only sets the flag to "0".
            vehicleBundleId.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!TextUtils.isEmpty(vehicleBundleId.getText())) {
                        menuClassList.get(getAdapterPosition()).setVehicleBundle(s.toString());
                        menuClassList.get(getAdapterPosition()).setVehicleBundleError("1");
                    } else {
                        menuClassList.get(getAdapterPosition()).setVehicleBundleError("0");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });


        }
    }
}
