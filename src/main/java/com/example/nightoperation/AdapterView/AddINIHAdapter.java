/*
 * Shows one editable row per dispatch entry, each with an INIH picker, an edition picker and two
 * text fields for vehicle bundle and PO value, and writes every edit straight back into that row's
 * AddDistpatchPO. Tapping a picker records which field (buttonType) and which row
 * (getAdapterPosition_value) was tapped, then opens a dialog of DroupDownModel options. The
 * dialog's adapter calls onOptionClick, which reads those two fields to update the row and closes
 * the shared alertDialog. The text fields set "1"/"0" error flags that onBindViewHolder reads to
 * paint empty fields red. A depo-name filter swaps menuClassList for the matching rows taken from
 * searchArray.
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

public class AddINIHAdapter extends RecyclerView.Adapter<AddINIHAdapter.MyViewHolder> implements Filterable, DroupdownMenuAdapter.OnMeneuClickListnser {
    /**
     * The rows being shown; the filter replaces this reference with its own result list, and
     * getArrayData hands it out cast to ArrayList.
     */
    public List<AddDistpatchPO> menuClassList;
    /**
     * Every row, unfiltered; performFiltering always searches this list so a wider query can bring
     * back rows a narrower one hid.
     */
    private List<AddDistpatchPO> searchArray;
    private final OnMeneuClickListnser onMenuListClicklistener;
    static int getPosition;
    /**
     * When false, a chosen depo name also gets the gray stroke background; the shown text is the
     * same in both cases.
     */
    private boolean depotStatus = false;
    Context mContext, dropContext;
    /**
     * Dialog opened most recently by openDroupDown; the close image and onOptionClick both dismiss
     * whatever this field holds when they run.
     */
    AlertDialog alertDialog;
    /**
     * Either "tvDepo" or "tvEdn", set by the row tap just before the dialog opens; onOptionClick
     * uses it to choose which row fields to update.
     */
    String buttonType;
    /**
     * Filled in the constructor with copies of the caller's lists, so later changes to the
     * caller's lists do not reach the pickers.
     */
    ArrayList<DroupDownModel> editionArrayList, depoArrayList;
    /**
     * Row index captured at tap time; onOptionClick writes the picked option into menuClassList at
     * this index.
     */
    int getAdapterPosition_value;
    private int row_index;
    private String errorChange;

    public AddINIHAdapter(List<AddDistpatchPO> menuClassList, OnMeneuClickListnser onLiveTestClickListener, Context context, ArrayList<DroupDownModel> depoArrayList, ArrayList<DroupDownModel> editionArrayList, boolean depotStatusstr) {
        this.depotStatus = depotStatusstr;
        this.menuClassList = menuClassList;
        this.onMenuListClicklistener = onLiveTestClickListener;
        searchArray = new ArrayList<>();
        this.depoArrayList = new ArrayList<>();
        this.editionArrayList = new ArrayList<>();
        this.editionArrayList.addAll(editionArrayList);
        this.depoArrayList.addAll(depoArrayList);
        // searchArray is a copy taken now; rows added later through add or addAll are also put
        // into it so the filter sees them.
        searchArray.addAll(menuClassList);
        mContext = context;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_inih_list_data, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Every field is set on every bind, and both branches set text, error and background,
        // because recycled holders would otherwise keep another row's state.
        AddDistpatchPO addDistpatchPO = menuClassList.get(position);
        holder.openpanel.setBackgroundTintList(ContextCompat.getColorStateList(mContext, R.color.greybg));
        if (depotStatus) {
            // "Select INIH" is the placeholder for a row with no depo chosen yet and is shown as
            // is.
            if (menuClassList.get(position).getDepoName().equalsIgnoreCase("Select INIH")) {
                holder.tvDepo.setText("Select INIH");
            } else {
                holder.tvDepo.setText(menuClassList.get(position).getDepoName());
            }
        } else {
            if (menuClassList.get(position).getDepoName().equalsIgnoreCase("Select INIH")) {
                holder.tvDepo.setText("Select INIH");
            } else {
                holder.tvDepo.setBackgroundResource(R.drawable.bg_stroke_gray);
                holder.tvDepo.setText(menuClassList.get(position).getDepoName());
            }
        }

        // "Select Edition" means no edition chosen; the field stays flagged red until
        // onOptionClick stores a real edition name.
        if (menuClassList.get(position).getEditionName().equalsIgnoreCase("Select Edition")) {
            holder.tvEdn.setError("Please Enter Value");
            holder.tvEdn.setBackgroundResource(R.drawable.bg_stroke_red);
            holder.tvEdn.setText("Select Edition");
        } else {
            holder.tvEdn.setError(null);
            holder.tvEdn.setBackgroundResource(R.drawable.bg_stroke_gray);
            holder.tvEdn.setText(menuClassList.get(position).getEditionName());
        }
        // Flag "0" is written by the text watcher when the field is emptied; any other value, such
        // as "1", shows the stored bundle text. setText here fires that watcher, which writes the
        // same value and flag back into the row.
        if (menuClassList.get(position).getVehicleBundleError().equalsIgnoreCase("0")) {
            holder.vehicleBundleId.setError("Please Enter Value");
            holder.vehicleBundleId.setBackgroundResource(R.drawable.bg_stroke_red);
            holder.vehicleBundleId.setText("");
        } else {
            holder.vehicleBundleId.setError(null);
            holder.vehicleBundleId.setBackgroundResource(R.drawable.bg_stroke_gray);
            holder.vehicleBundleId.setText(menuClassList.get(position).getVehicleBundle());
        }
        // Same rule as the bundle field: "0" clears and flags the PO field, otherwise the stored
        // PO value is shown.
        if (menuClassList.get(position).getPoValueError().equalsIgnoreCase("0")) {
            holder.totalPo.setError("Please Enter Value");
            holder.totalPo.setBackgroundResource(R.drawable.bg_stroke_red);
            holder.totalPo.setText("");
        } else {
            holder.totalPo.setError(null);
            holder.totalPo.setBackgroundResource(R.drawable.bg_stroke_gray);
            holder.totalPo.setText(menuClassList.get(position).getPoValue());
        }
        Log.e("menuClassList", position + " - " + menuClassList.get(position).getVehicleBundle());
    }

    /**
     * Both add methods also update searchArray, but neither notifies the view, so the caller must
     * refresh the adapter.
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

    public void setError(int position, String isError) {
        errorChange = isError;
    }

    /**
     * notifyItemRemoved makes every later row move up one position. Both the current list and
     * searchArray lose the row.
     */
    private void removeItem(int position) {
        // remove(position) returns the removed row, and searchArray.remove(Object) then drops the
        // first equal element, so the row disappears from both lists.
        searchArray.remove(menuClassList.remove(position));
        notifyItemRemoved(position);
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Lowercasing both the query and the name makes the match case-insensitive; an
                // empty query keeps every row, since contains("") is always true.
                String charString = charSequence.toString().toLowerCase();
                final FilterResults oReturn = new FilterResults();
                // Scans searchArray rather than menuClassList, so typing "ab" and then deleting
                // back to "a" brings back rows that "ab" had hidden.
                int len = searchArray.size();
                List<AddDistpatchPO> nlist = new ArrayList<AddDistpatchPO>();
                for (int i = 0; i < len; i++) {
                    final AddDistpatchPO completereelmc = searchArray.get(i);
                    if (searchArray.get(i).getDepoName().toLowerCase().contains(charString))
                        nlist.add(completereelmc);
                }
                oReturn.values = nlist;
                oReturn.count = nlist.size();
                return oReturn;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread after performFiltering; the filtered list becomes the
                // shown list and every row is rebound.
                menuClassList = (List<AddDistpatchPO>) filterResults.values;
                notifyDataSetChanged();
            }
        };
        return filter;
    }
    public ArrayList<AddDistpatchPO> getArrayData() {
        // The cast needs the current list to be an ArrayList; lists set by the filter always are,
        // otherwise it depends on the list passed to the constructor.
        return (ArrayList<AddDistpatchPO>) this.menuClassList;
    }
    public void openDroupDown(ArrayList<DroupDownModel> droupDownModelslist, Context mContext, String tittle) {
        Log.e("menuOption", droupDownModelslist.toString());
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Not cancelable, so back or an outside touch does not close it; only the close image or
        // picking an option does.
        builder.setCancelable(false);
        View layout = LayoutInflater.from(mContext).inflate(R.layout.droup_down_layout, null);
        TextView tittleView = layout.findViewById(R.id.tittleName);
        tittleView.setVisibility(View.VISIBLE);
        ImageView closeImgView = layout.findViewById(R.id.closeImg);
        EditText inputSearch = layout.findViewById(R.id.search);
        tittleView.setText(tittle);
        RecyclerView listView = layout.findViewById(R.id.listView);
        listView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);

        // this::onOptionClick routes the chosen option back into this adapter, where buttonType
        // and getAdapterPosition_value say which row field it fills.
        DroupdownMenuAdapter optionList = new DroupdownMenuAdapter(droupDownModelslist, this::onOptionClick, mContext);
        listView.setAdapter(optionList);
        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("bhs==>>", inputSearch.getText().toString().toLowerCase(Locale.getDefault()));
                // The search box filters the option adapter, not the rows of this adapter.
                optionList.getFilter().filter(s);
                optionList.notifyDataSetChanged();
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        builder.setView(layout);
        closeImgView.setOnClickListener(view -> {
            alertDialog.cancel();
            alertDialog.dismiss();
        });
        // alertDialog is assigned before show, and the close listener reads the field only when
        // clicked, so it closes this dialog.
        alertDialog = builder.create();
        alertDialog.show();
    }
    @Override
    public void onOptionClick(DroupDownModel liveTest) {
        // A depo choice stores both the description and the id; an edition choice stores only the
        // description.
        if (buttonType.equalsIgnoreCase("tvEdn")) {
            menuClassList.get(getAdapterPosition_value).setEditionName(liveTest.getDescription());
            // Rebinding all rows clears the red error styling once a real name replaces the
            // placeholder.
            notifyDataSetChanged();
            alertDialog.dismiss();
            alertDialog.cancel();
        } else if (buttonType.equalsIgnoreCase("tvDepo")) {
            menuClassList.get(getAdapterPosition_value).setDepoName(liveTest.getDescription());
            menuClassList.get(getAdapterPosition_value).setDepoId(liveTest.getId());
            notifyDataSetChanged();
            alertDialog.dismiss();
            alertDialog.cancel();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        MaterialCardView openpanel;
        TextView tvDepo;
        TextView tvEdn;
        EditText totalPo, vehicleBundleId;
        ImageView closeView;

        /**
         * Listeners are attached once per holder, not per bind; each reads getAdapterPosition when
         * it fires, so it acts on whichever row the holder shows at that moment.
         */
        MyViewHolder(View view) {
            super(view);
            openpanel = view.findViewById(R.id.openpanel);
            tvDepo = view.findViewById(R.id.tvDepo);
            totalPo = view.findViewById(R.id.totalPo);
            vehicleBundleId = view.findViewById(R.id.vehicleBundleId);
            tvEdn = view.findViewById(R.id.tvEdn);
            closeView = view.findViewById(R.id.closeView);
            tvDepo.setOnClickListener(view1 -> {
                buttonType = "tvDepo";
                getAdapterPosition_value = this.getAdapterPosition();
                openDroupDown(depoArrayList, mContext, "Select INIH");
            });
            tvEdn.setOnClickListener(view1 -> {
                buttonType = "tvEdn";
                getAdapterPosition_value = getAdapterPosition();
                openDroupDown(editionArrayList, mContext, "Select Edition");
            });
            closeView.setOnClickListener(view12 -> {
                int pos = getAdapterPosition();
                // NO_POSITION is returned while the holder has no bound row, for example during
                // its own removal; the check stops remove(-1).
                if (pos != RecyclerView.NO_POSITION) {
                    removeItem(pos);
                }
            });
            totalPo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Non-empty text stores the value and flag "1"; empty text stores only flag
                    // "0" and leaves the old value in the row, so the next bind shows a blank red
                    // field.
                    if (!TextUtils.isEmpty(totalPo.getText())) {
                        menuClassList.get(getAdapterPosition()).setPoValue(s.toString());
                        menuClassList.get(getAdapterPosition()).setPoValueError("1");
                    } else {
                        menuClassList.get(getAdapterPosition()).setPoValueError("0");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            vehicleBundleId.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Same rule as the PO field: non-empty stores text with "1", empty sets only
                    // "0".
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

    public interface OnMeneuClickListnser {
        void onOptionClick(AddDistpatchPO addDistpatchPO);
    }
}
