/*
 * Shows an editable list of dispatch rows, each pairing a depot and an edition picked from dialogs
 * with a typed PO total and vehicle bundle, and marks unfilled fields in red. The row watchers
 * write typed text back into the row models along with a "1" or "0" filled flag. Tapping the depot
 * or edition field records in shared fields which field and which row were tapped, then opens a
 * searchable dialog. The dialog's adapter calls back onOptionClick, which uses those fields to
 * update the row. The close icon removes a row from both the shown list and the search copy, and
 * the filter narrows the shown list by depot name.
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
 * Acts as the click listener for the option dialogs it opens, so the adapter receives the picked
 * option itself.
 */
public class AddDispatchDepoCityAdapter extends RecyclerView.Adapter<AddDispatchDepoCityAdapter.MyViewHolder> implements Filterable, DroupdownMenuAdapter.OnMeneuClickListnser {
    private final OnMeneuClickListnser onMenuListClicklistener;
    public List<AddDistpatchPO> menuClassList;
    private List<AddDistpatchPO> searchArray;
    Context mContext;
    /**
     * The row position captured when a picker field is tapped; onOptionClick writes the chosen
     * option into this row, so it must be set before the dialog opens.
     */
    int getAdapterPosition_value;
    /**
     * The picker dialog that is open now; it is replaced on every openDroupDown call, so the close
     * icon and a selection close only the latest dialog.
     */
    AlertDialog alertDialog;
    static int getPosition;
    /**
     * Which picker opened the dialog, "tvDepo" or "tvEdn"; with any other value, onOptionClick
     * changes nothing.
     */
    String buttonType;
    private String errorChange;
    private int row_index;
    ArrayList<DroupDownModel> depoArrayList;
    ArrayList<DroupDownModel> editionArrayList;

    Context dropContext;

    public interface OnMeneuClickListnser {
        void onOptionClick(AddDistpatchPO live_test);
    }

    public AddDispatchDepoCityAdapter(List<AddDistpatchPO> menuClassList, OnMeneuClickListnser onLiveTestClickListener, Context context, ArrayList<DroupDownModel> depoArrayList, ArrayList<DroupDownModel> editionArrayList) {
        this.menuClassList = menuClassList;
        this.onMenuListClicklistener = onLiveTestClickListener;
        // searchArray is a snapshot taken here, and filtering always starts from it. Rows added
        // later through add or addAll, or removed through removeItem, are applied to it as well.
        searchArray = new ArrayList<>();
        // The option lists are copied, so rows later added to or removed from the caller's lists
        // do not show up in the dialogs.
        this.depoArrayList = new ArrayList<>();
        this.editionArrayList = new ArrayList<>();
        this.editionArrayList.addAll(editionArrayList);
        this.depoArrayList.addAll(depoArrayList);
        this.searchArray.addAll(menuClassList);
        mContext = context;
    }

    @NonNull
    @Override
    public AddDispatchDepoCityAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.add_depo_list_data, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddDispatchDepoCityAdapter.MyViewHolder holder, int position) {
        AddDistpatchPO live_test = menuClassList.get(position);

        // A depot name equal to the placeholder in any letter case counts as unpicked, so the
        // field gets an error and a red border, and its text is reset to the placeholder's exact
        // casing.
        if (menuClassList.get(position).getDepoName().equalsIgnoreCase("Select Deponame")) {
            holder.tvDepo.setError("Please Enter Value");
            holder.tvDepo.setBackgroundResource(R.drawable.bg_stroke_red);
            holder.tvDepo.setText("Select Deponame");
        } else {
            holder.tvDepo.setError(null);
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

        // The flag, not the stored text, decides the state: on "0" the box is cleared even if the
        // model still holds an older value. Calling setText here also fires this row's text
        // watcher.
        if (menuClassList.get(position).getVehicleBundleError().equalsIgnoreCase("0")) {
            holder.vehicleBundleId.setError("Please Enter Value");
            holder.vehicleBundleId.setBackgroundResource(R.drawable.bg_stroke_red);
            holder.vehicleBundleId.setText("");
        } else {
            holder.vehicleBundleId.setError(null);
            holder.vehicleBundleId.setBackgroundResource(R.drawable.bg_stroke_gray);
            holder.vehicleBundleId.setText(menuClassList.get(position).getVehicleBundle());

        }

        // Works like the vehicle bundle check: the "0" flag clears the box and shows an error.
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
     * Adds the row to both lists without any notify call, so the caller must notify the adapter
     * for the row to appear.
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

    public void setError(int position, String errorType) {
        errorChange = errorType;
    }

    private void removeItem(int adapterPosition) {
        // List.remove(int) returns the removed row, which is then removed from searchArray by
        // equality, so a later filter cannot bring it back.
        searchArray.remove(menuClassList.remove(adapterPosition));
        notifyItemRemoved(adapterPosition);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {


        MaterialCardView openpanel;
        TextView tvDepo, tvEdn;
        EditText totalPo, vehicleBundleId;
        ImageView closeView;

        MyViewHolder(View itemView) {
            super(itemView);


            openpanel = itemView.findViewById(R.id.openpanel);
            tvDepo = itemView.findViewById(R.id.tvDepo);
            totalPo = itemView.findViewById(R.id.totalPo);
            vehicleBundleId = itemView.findViewById(R.id.vehicleBundleId);
            tvEdn = itemView.findViewById(R.id.tvEdn);
            closeView = itemView.findViewById(R.id.closeView);


            tvDepo.setOnClickListener(view -> {
                buttonType = "tvDepo";
                // The position is read at click time, not bind time, so the right row is targeted
                // even after rows above it were removed.
                getAdapterPosition_value = getAdapterPosition();
                openDroupDown(depoArrayList, mContext, "Select Depo");
            });

            tvEdn.setOnClickListener(view -> {
                buttonType = "tvEdn";
                getAdapterPosition_value = getAdapterPosition();
                openDroupDown(editionArrayList, mContext, "Select Edition");
            });

            closeView.setOnClickListener(view -> {
                // NO_POSITION means the holder is not bound to a row, for example while it is
                // being removed; the check avoids removing at index -1.
                if (getAdapterPosition() != RecyclerView.NO_POSITION) removeItem(getAdapterPosition());
            });

            totalPo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Typing "12" stores "12" and sets the flag to "1". Clearing the box only sets
                    // the flag to "0" and leaves "12" in poValue, which onBindViewHolder then
                    // hides.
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

            vehicleBundleId.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Follows the same rules as the PO watcher: the text is stored only when the
                    // box is non-empty, and the flag follows emptiness.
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


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Matching is a case-insensitive substring test on the depot name, so the query
                // "pun" keeps a row named "Pune City".
                String usersquery = constraint.toString().toLowerCase();
                FilterResults results = new FilterResults();
                final int count = searchArray.size();
                final List<AddDistpatchPO> list = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    final AddDistpatchPO group = AddDispatchDepoCityAdapter.this.searchArray.get(i);

                    String valueText = searchArray.get(i).getDepoName().toLowerCase();
                    if (valueText.contains(usersquery)) {
                        list.add(group);
                    }

                }
                results.values = list;
                results.count = list.size();

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The shown list is replaced by the new filtered list. Its row objects are the
                // same ones held in searchArray, so edits through the watchers reach both lists,
                // while add and removeItem now act on this new list.
                menuClassList = (List<AddDistpatchPO>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public ArrayList<AddDistpatchPO> getArrayData() {
        // The cast needs menuClassList to be an ArrayList. The live list is returned, so the
        // caller sees every edit the watchers and pickers have made.
        return (ArrayList<AddDistpatchPO>) menuClassList;
    }

    /**
     * Builds a dialog that back presses and outside taps cannot close, holding a title, a search
     * box and the option list. This adapter is passed as the list's click listener, so a tap on an
     * option lands in onOptionClick.
     */
    public void openDroupDown(ArrayList<DroupDownModel> droupDownModelslist, Context mContext, String tittle) {

        Log.e("menuOption", droupDownModelslist.toString());
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setCancelable(false);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.droup_down_layout, null);
        TextView tittleName = dialogView.findViewById(R.id.tittleName);
        tittleName.setVisibility(View.VISIBLE);

        ImageView imageView = dialogView.findViewById(R.id.closeImg);
        EditText inputSearch = dialogView.findViewById(R.id.search);
        tittleName.setText(tittle);
        RecyclerView optionListRecylerView = dialogView.findViewById(R.id.listView);
        optionListRecylerView.setHasFixedSize(true);
        optionListRecylerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        DroupdownMenuAdapter optionList = new DroupdownMenuAdapter(droupDownModelslist, this, mContext);
        optionListRecylerView.setAdapter(optionList);

        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.e("bhs==>>", inputSearch.getText().toString().toLowerCase(Locale.getDefault()));
                // Filter.filter runs asynchronously, so the notify call right after it runs before
                // the filtered results are published.
                optionList.getFilter().filter(charSequence);
                optionList.notifyDataSetChanged();

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        builder.setView(dialogView);

        // The handler reads alertDialog only when clicked, and by then it has been assigned below
        // and the dialog shown.
        imageView.setOnClickListener(view -> {
            alertDialog.cancel();
            alertDialog.dismiss();
        });
        alertDialog = builder.create();

        alertDialog.show();

    }

    // Applies the picked option to the row whose dropdown was opened
    @Override
    public void onOptionClick(DroupDownModel live_test) {

        // An edition pick stores only the description, while a depot pick also stores the option
        // id. notifyDataSetChanged rebinds every row, so the red border of the updated field is
        // cleared.
        if (buttonType.equalsIgnoreCase("tvEdn")) {
            menuClassList.get(getAdapterPosition_value).setEditionName(live_test.getDescription());
            notifyDataSetChanged();
            alertDialog.dismiss();
            alertDialog.cancel();
        } else if (buttonType.equalsIgnoreCase("tvDepo")) {
            menuClassList.get(getAdapterPosition_value).setDepoName(live_test.getDescription());
            menuClassList.get(getAdapterPosition_value).setDepoId(live_test.getId());
            notifyDataSetChanged();
            alertDialog.dismiss();
            alertDialog.cancel();
        }

    }
}
