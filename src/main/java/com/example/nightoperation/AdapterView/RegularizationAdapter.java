/*
 * Shows a list of RegularizeModal rows in a RecyclerView, one card per item with route code,
 * vehicle number, DP count, punch and miss-punch values. Binding reads the item at the adapter
 * position from the list given to the constructor, which the adapter holds by reference. Tapping a
 * card first writes that item's dispatch ID into the shared preferences file named by
 * AppsContants.MyPREFERENCES and only then starts PunchDetailScreen. The next screen can therefore
 * find the selected dispatch under the "DispatchID" key.
 */
package com.example.nightoperation.AdapterView;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.ModelClasses.RegularizeModal;
import com.example.nightoperation.R;
import com.example.nightoperation.SharedpreferenceDataClass.AppsContants;
import com.example.nightoperation.noiemployee.PunchDetailScreen;

import java.util.List;

public class RegularizationAdapter extends RecyclerView.Adapter<RegularizationAdapter.ViewHolder> {
    int count = 0;
    String totalRemain  ="";
    /**
     * Held by reference, so changes the caller makes to this list reach the screen only after a
     * notify call on this adapter.
     */
    List<RegularizeModal> dataAdapters;
    /**
     * Used both to open the shared preferences and to start PunchDetailScreen when a card is
     * tapped.
     */
    Context context;

    public RegularizationAdapter(List<RegularizeModal> getDataAdapter, Context context){
        super();
        this.dataAdapters = getDataAdapter;
        this.context=context;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.regularization_adapter, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(ViewHolder Viewholder, final int position) {
        // Final so the click listener below can capture it; a tap then acts on the item bound to
        // this row at bind time.
        final  RegularizeModal dataAdapterOBJ =  dataAdapters.get(position);
        Viewholder.txtRouteCode.setText(dataAdapterOBJ.getRouteCode());
        Viewholder.txtVehicleNumber.setText(dataAdapterOBJ.getVehicleNumber());
        Viewholder.txtShowDP.setText(dataAdapterOBJ.getNoOfDP());
        Viewholder.txtP.setText(dataAdapterOBJ.getPUNCH());
        Viewholder.txtMP.setText(dataAdapterOBJ.getMISSPUNCH());


        Viewholder.cardview1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preferences handle is stored in a static field of AppsContants, so any other
                // code reading that field afterwards sees the instance set here.
                AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();

                // commit() writes synchronously before startActivity runs, so the DispatchID value
                // is already saved when PunchDetailScreen opens.
                editor.putString("DispatchID", dataAdapterOBJ.getDispatchId());
                editor.commit();
                Intent intent=new Intent(context,PunchDetailScreen.class );
                context.startActivity(intent);

            }
        });
    }
    @Override
    public int getItemCount() {
        // Row count comes straight from the held list; an empty list shows no cards.
        return dataAdapters.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Looks up each child view once per holder, so binding only sets text and listeners.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        private TextView txtRouteCode, txtVehicleNumber, txtShowDP, txtP, txtMP;
        CardView cardview1;
        LinearLayout linearButtons;

        public ViewHolder(View v) {
            super(v);

            txtRouteCode                = v.findViewById(R.id.txtRouteCode);
            txtVehicleNumber            = v.findViewById(R.id.txtVehicleNumber);
            txtShowDP                   = v.findViewById(R.id.txtShowDP);
            txtP                        = v.findViewById(R.id.txtP);
            txtMP                       = v.findViewById(R.id.txtMP);
            // The card whose tap saves the dispatch ID and opens the punch detail screen.
            cardview1                   = v.findViewById(com.dbcorp.noi.R.id.cardViewClick);
            linearButtons               = v.findViewById(R.id.linearButtons);
        }
    }
}
