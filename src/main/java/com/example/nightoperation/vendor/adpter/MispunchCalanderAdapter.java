/*
 * Draws one cell per day for a route's mispunch calendar. Each entry in totalDay becomes a cell
 * with a two-digit day label. That label is matched against the day of month of the present,
 * absent and mispunch records in the model. A match marks the cell P with a dropping point or A,
 * or adds nested lists of mispunch chips. Taps on the plain mispunch chips are forwarded to
 * reguliClick, an empty hook the owner overrides.
 */
package com.example.nightoperation.vendor.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.R;
import com.example.nightoperation.vendor.model.InvoiceModel;
import com.example.nightoperation.vendor.model.MisPunshCalanderModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MispunchCalanderAdapter extends RecyclerView.Adapter<MispunchCalanderAdapter.MyViewHolder> {

    private MisPunshCalanderModel.Data data;
    Context context;
    /**
     * Zero-based day numbers as strings; its size sets the cell count.
     */
    ArrayList<String>totalDay;

    public MispunchCalanderAdapter(ArrayList<String> totalDay,MisPunshCalanderModel.Data data, Context context) {
        this.data = data;
        this.context = context;
        this.totalDay=totalDay;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_mispunch_calander_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {


        // For example, "0" becomes 1 and is shown as "01", while "14" becomes 15 and stays "15";
        // the zero pad lets the label equal the output of getDate.
        final  int i = Integer.parseInt(totalDay.get(position))+1;

        if(String.valueOf(i).length()==1){
            holder.txt_id.setText("0"+String.valueOf(i));
        }else{
            holder.txt_id.setText(String.valueOf(i));
        }

        // Matching compares just the two-digit day from getDate with the cell label.
        if(data.getPresent_data().size()>0){
            for (int x = 0; x<data.getPresent_data().size(); x++) {
                if(holder.txt_id.getText().toString().equals(getDate(data.getPresent_data().get(x).getPublDate()))){
                    holder.txt_present_abs.setText("P ("+ data.getPresent_data().get(x).getDroppingPoint()+")");
                    holder.txt_present_abs.setTextColor(context.getResources().getColor(R.color.white));
                    holder.txt_present_abs.setBackgroundColor(context.getResources().getColor(R.color.green));
                    holder.txt_present_abs.setVisibility(View.VISIBLE);
                }
            }
        }


        // Absent records are checked after present ones, so a day listed in both ends up showing A
        // in red.
        if(data.getAbsent_data().size()>0){
            for (int x = 0; x<data.getAbsent_data().size(); x++) {
                if(holder.txt_id.getText().toString().equals(getDate(data.getAbsent_data().get(x).getDate()))){
                    holder.txt_present_abs.setText("A");
                    holder.txt_present_abs.setTextColor(context.getResources().getColor(R.color.white));
                    holder.txt_present_abs.setBackgroundColor(context.getResources().getColor(R.color.red));
                    holder.txt_present_abs.setVisibility(View.VISIBLE);
                }
            }
        }


        if(data.getMisspunch_m_data().size()>0){
            // Collects ids and the literal label MP for each record on this day; an adapter is set
            // even when nothing matches, giving an empty nested list.
            ArrayList<String> mis = new ArrayList<>();
            ArrayList<String> misId = new ArrayList<>();
            for (int x = 0; x<data.getMisspunch_m_data().size(); x++) {
                if(holder.txt_id.getText().toString().equals(getDate(data.getMisspunch_m_data().get(x).getPubl_date()))){
                    misId.add(data.getMisspunch_m_data().get(x).getId());
                    mis.add("MP");
                }
            }

            // The MP adapter takes ids first and labels second, so these MP strings fill its
            // drop-name slot and are what each chip shows.
            MispunchMispuchMPAdapter misMPAdapter = new MispunchMispuchMPAdapter(misId,mis,context);
            // A default LinearLayoutManager stacks chips vertically whatever the variable name
            // says.
            LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(context);
            holder.recycler1.setLayoutManager(horizontalLayoutManager);
            holder.recycler1.setItemAnimator(new DefaultItemAnimator());
            holder.recycler1.setAdapter(misMPAdapter);
        }

        // M chips carry the record id and dropping-to name in parallel lists, one index per
        // matching record.
        if(data.getMisspunch_data().size()>0){
            ArrayList<String> mis = new ArrayList<>();
            ArrayList<String> misId = new ArrayList<>();
            ArrayList<String> misDropName = new ArrayList<>();
            for (int x = 0; x<data.getMisspunch_data().size(); x++) {
                if(holder.txt_id.getText().toString().equals(getDate(data.getMisspunch_data().get(x).getPublDate()))){
                    mis.add("M");
                    misId.add(data.getMisspunch_data().get(x).getId());
                    misDropName.add(data.getMisspunch_data().get(x).getDroppingTo());
                }
            }

            // Each tap on an M chip is passed on to reguliClick with its id and drop name.
            MispunchMispuchAdapter misAdpter = new MispunchMispuchAdapter(mis,misId,misDropName,context){
                @Override
                public void clickItem(String missed_id, String misDataDropName) {
                    super.clickItem(missed_id, misDataDropName);
                    reguliClick(missed_id,misDataDropName);
                }
            };
            LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(context);
            holder.recycler.setLayoutManager(horizontalLayoutManager);
            holder.recycler.setItemAnimator(new DefaultItemAnimator());
            holder.recycler.setAdapter(misAdpter);
        }
    }

    /**
     * Parses a yyyy-MM-dd string and returns its day as two digits, so a day part of 7 gives "07";
     * any trailing text after the date, such as a time, is ignored by the parse.
     */
    public static String getDate(String milliSeconds)
    {
        Date date = null;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = formatter.parse(milliSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SimpleDateFormat formatter1 = new SimpleDateFormat("dd");

        return formatter1.format(date);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same day.
        return position;
    }

    @Override
    public int getItemCount() {
        return totalDay.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_id, txt_present_abs;
        RecyclerView recycler,recycler1;

        public MyViewHolder(View view) {
            super(view);

            txt_id = view.findViewById(R.id.txt_id);
            txt_present_abs = view.findViewById(R.id.txt_present_abs);
            recycler = view.findViewById(R.id.recycler);
            recycler1 = view.findViewById(R.id.recycler1);
            // Nested scrolling is off so the chip lists move with the outer list instead of
            // scrolling on their own.
            recycler.setNestedScrollingEnabled(false);
            recycler1.setNestedScrollingEnabled(false);
        }
    }

    public void clickItem(InvoiceModel.Data.DataF data) {

    }

    /**
     * Empty hook the owner overrides to handle an M chip tap with that record's id and drop name.
     */
    public void reguliClick(String missed_id, String misDataDropName) {
    }


}
