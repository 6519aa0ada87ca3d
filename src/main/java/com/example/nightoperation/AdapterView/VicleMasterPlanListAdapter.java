/*
 * Lists vehicles with their driver, type, capacity and status in a RecyclerView and lets the user
 * search them. Rows are bound from vehicleMasterList. The filter searches searchArray, a copy made
 * in the constructor, and replaces vehicleMasterList with the matches before redrawing. Taps on
 * the card and its three buttons reach OnVehicleListener with the entry at the bound position, and
 * the activate button's color and text follow the entry's status.
 */
package com.example.nightoperation.AdapterView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.ModelClasses.VehicleMasterPlanModelClass;
import com.example.nightoperation.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

public class VicleMasterPlanListAdapter extends RecyclerView.Adapter<VicleMasterPlanListAdapter.MyViewHolder> implements Filterable {
  private final OnVehicleListener onVehicleListener;
  /**
   * Rows shown. It begins as the caller's list itself and is replaced by each new filter result.
   */
  private List<VehicleMasterPlanModelClass> vehicleMasterList;
  Context mContext;
  /**
   * Copy searched by every filter pass. add and addAll leave it unchanged.
   */
  private List<VehicleMasterPlanModelClass> searchArray;
  private int row_index;
  static int getPosition;

  class MyViewHolder extends RecyclerView.ViewHolder {
    TextView vehicleCap, vehicleNumber, driverName, driverNumber, type, VehicleSta;
    MaterialCardView  openpanel;
    MaterialButton addDriver, changDriver,ActDeAct;

    MyViewHolder(View view) {
      super(view);
      type = view.findViewById(R.id.type);
      openpanel = view.findViewById(R.id.openpanel);
      addDriver = view.findViewById(R.id.addDriver);
      ActDeAct = view.findViewById(R.id.ActDeAct);
      VehicleSta = view.findViewById(R.id.VehicleSta);
      vehicleCap = view.findViewById(R.id.vehicleCap);
      changDriver = view.findViewById(R.id.changDriver);
      vehicleNumber = view.findViewById(R.id.vehicleNumber);
      driverName = view.findViewById(R.id.DriverName);

      driverNumber = view.findViewById(R.id.driverNumber);
    }
  }

  /**
   * The list must be non-null, since it is copied into searchArray right away.
   */
  public VicleMasterPlanListAdapter(List<VehicleMasterPlanModelClass> vmaList, OnVehicleListener onLiveTestClickListener, Context context) {
    this.vehicleMasterList = vmaList;
    this.onVehicleListener = onLiveTestClickListener;
    this.mContext = context;
    this.searchArray = new ArrayList<>();
    this.searchArray.addAll(vmaList);
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vehiclelist, parent, false);
    return new MyViewHolder(itemView);
  }

  // Replace the contents of a view (invoked by the layout manager)
  @Override
  public void onBindViewHolder(final MyViewHolder holder, final int position) {
    VehicleMasterPlanModelClass vmpmc = vehicleMasterList.get(position);
    holder.vehicleNumber.setText(vmpmc.getVehicle_number());
    holder.driverNumber.setText(vmpmc.getDriver_number());
    holder.driverName.setText(vmpmc.getDriver_name());
    holder.type.setText(vmpmc.getVehicle_type());
    holder.vehicleCap.setText(vmpmc.getVECHILECAPICITY());
    holder.VehicleSta.setText(vmpmc.getVECHILESTA());

    // Status must be non-null. A status of "1" gives a green button offering deactivation. Any
    // other value, such as "0", gives an orange button offering activation.
    if(vmpmc.getStatus().equalsIgnoreCase("1")){
      holder.ActDeAct.setBackgroundTintList(ContextCompat.getColorStateList(mContext, R.color.green));
      holder.ActDeAct.setText("click to\nDeActive");
    }else {
      holder.ActDeAct.setBackgroundTintList(ContextCompat.getColorStateList(mContext, R.color.orange));
      holder.ActDeAct.setText("click to\nActive");
    }
    // The card and each button read the current list at the position captured at bind time, so
    // after a filter they pass the filtered entry.
    holder.openpanel.setOnClickListener(p -> {
      row_index = position;
      onVehicleListener.onVehicleMasterPlanModelClassClick(vehicleMasterList.get(position));
    });
    // The three buttons differ only in which callback they call. The adapter changes nothing
    // itself, so the shown status and driver stay as bound until the rows are bound again.
    holder.addDriver.setOnClickListener(p -> onVehicleListener.addDriver(vehicleMasterList.get(position)));
    holder.changDriver.setOnClickListener(p -> onVehicleListener.changeDriver(vehicleMasterList.get(position)));
    holder.ActDeAct.setOnClickListener(p -> onVehicleListener.activeDeactive(vehicleMasterList.get(position)));
  }

  /**
   * Adds to the current list only. No notification is sent, and searchArray is not updated, so the
   * new entry will not appear in later search results.
   */
  void add(VehicleMasterPlanModelClass VehicleMasterPlanModelClass) {
    vehicleMasterList.add(VehicleMasterPlanModelClass);
  }

  public void addAll(List<VehicleMasterPlanModelClass> VehicleMasterPlanModelClasss) {
    vehicleMasterList.addAll(VehicleMasterPlanModelClasss);
  }

  @Override
  public int getItemCount() {
    return vehicleMasterList.size();
  }

  public interface OnVehicleListener {
    void onVehicleMasterPlanModelClassClick(VehicleMasterPlanModelClass vm);
    void addDriver(VehicleMasterPlanModelClass vm);
    void changeDriver(VehicleMasterPlanModelClass vm);
    void activeDeactive(VehicleMasterPlanModelClass vm);
  }

  @Override
  public Filter getFilter() {
    return new Filter() {
      // Runs off the main thread. The lowercased query is matched as a substring of the lowercased
      // vehicle number, driver name or driver number, all of which must be non-null. For example,
      // "98" keeps any entry whose driver number contains 98. An empty query keeps every entry in
      // the snapshot.
      @Override
      protected FilterResults performFiltering(CharSequence charSequence) {
        String charString = charSequence.toString().toLowerCase();
        FilterResults results = new FilterResults();
        int count = searchArray.size();
        VehicleMasterPlanModelClass vmList;
        List<VehicleMasterPlanModelClass> filterList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
          vmList = searchArray.get(i);
          if (searchArray.get(i).getVehicle_number().toLowerCase().contains(charString) || searchArray.get(i).getDriver_name().toLowerCase().contains(charString) || searchArray.get(i).getDriver_number().toLowerCase().contains(charString)) {
            filterList.add(vmList);
          }
        }
        results.values = filterList;
        results.count = filterList.size();
        return results;
      }

      // Runs on the main thread. It swaps in the matches and redraws every row.
      @Override
      protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        vehicleMasterList = (List<VehicleMasterPlanModelClass>) filterResults.values;
        notifyDataSetChanged();
      }
    };
  }
}
