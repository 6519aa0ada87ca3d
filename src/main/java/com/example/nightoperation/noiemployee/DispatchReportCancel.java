/*
 * Lists the plant's dispatch vehicle report and lets the user cancel a dispatch after confirming,
 * or open its cancel-edit screen. List calls getSession, which reads plant_id from the JSON stored
 * under MENU_LIST_KEY and calls getplantDepotReport. That method hides the list, posts the plant
 * id and, on success, builds a DispatchReportListAdapterCancel over the parsed rows. The adapter
 * reports taps through onClick and onClickEdit. A confirmed cancel posts the dispatch id and taxi
 * running type behind a modal progress dialog and, on success, clears the adapter and reloads the
 * list through getSession.
 */
package com.example.nightoperation.noiemployee;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.nightoperation.AdapterView.DispatchReportListAdapterCancel;
import com.example.nightoperation.MainActivity;
import com.example.nightoperation.ModelClasses.MenuClass;
import com.example.nightoperation.ModelClasses.plantdespatchVechicalReportModel;
import com.example.nightoperation.R;
import com.example.nightoperation.SharedpreferenceDataClass.UserSharedpreference;
import com.example.nightoperation.helper.InternetConnection;
import com.example.nightoperation.helper.RestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives taps from DispatchReportListAdapterCancel through onClick and onClickEdit. The
 * AbsListView scroll callbacks have empty bodies.
 */
public class DispatchReportCancel extends Fragment implements AbsListView.OnScrollListener,DispatchReportListAdapterCancel.OnClickListener {

    static String type;

    private int position;
    private DispatchReportListAdapterCancel dispatchReportListAdapter;
    private ArrayList<plantdespatchVechicalReportModel> dispatchReportList;
    private SwipeRefreshLayout swipeRefreshLayout;
    private boolean loading;
    /**
     * Holds the confirmation dialog most recently created by onClick. Its button lambdas read this
     * field when clicked, so they close whichever dialog is current.
     */
    AlertDialog alertDialog;
    /**
     * Replaced by each showProgressDialog call and read by dismissProgressDialog.
     */
    private ProgressDialog progressDialog;
    private int page;
    Context mContext;
    RecyclerView listView;
    EditText inputSearch;
    MenuClass menuListData;
    UserSharedpreference session;
    String jsonData=null;
    /**
     * Lets the anonymous Retrofit callback pass this fragment to the adapter as its click
     * listener.
     */
    DispatchReportCancel lisContext;
    Button addBtn;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Used for preferences, connectivity checks, dialogs, toasts and the adapter, including
        // inside callbacks that run after a request returns.
        mContext = context;
    }

    /**
     * Puts the menu entry under "menuData", the key onCreateView reads back into menuListData.
     */
    public static DispatchReportCancel getInstance(MenuClass menulistData) {
        DispatchReportCancel details = new DispatchReportCancel();
        Bundle passwordData = new Bundle();
        passwordData.putSerializable("menuData",menulistData);
        details.setArguments(passwordData);
        return details;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.pol_list_view_data, container, false);
        Objects.requireNonNull(getActivity()).setTitle("Dispatch Report Cancel");
        Bundle bundel = getArguments();
        if (bundel != null) {
            menuListData = (MenuClass) bundel.getSerializable("menuData");
        }
        swipeRefreshLayout = v.findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh loads the list again.
        swipeRefreshLayout.setOnRefreshListener(() -> List(true));
        lisContext = this;
        inputSearch = v.findViewById(R.id.search);
        listView = v.findViewById(R.id.listView);
        listView.setHasFixedSize(true);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // This is the first load. Unlike DispatchReport, List here does not start the spinner;
        // getplantDepotReport starts it, and only once a connection is confirmed.
        List(true);
        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("bhs==>>",inputSearch.getText().toString()
                        .toLowerCase(Locale.getDefault()));
                // The adapter is null until the first successful load, so typing before then has
                // no effect.
                if (dispatchReportListAdapter != null) {
                    dispatchReportListAdapter.getFilter()
                            .filter(s);
                    dispatchReportListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return v;
    }


    public void getSession(){
        session = new UserSharedpreference(mContext);
        HashMap<String, String> user = session.getData();
        jsonData = user.get(UserSharedpreference.MENU_LIST_KEY);
        // A new list on each call, so the reload after a cancel shows only fresh rows.
        dispatchReportList = new ArrayList<plantdespatchVechicalReportModel>();
        try {
            JSONObject menuJson = new JSONObject(jsonData);
            JSONObject jsonObject = menuJson.getJSONObject("data");
            JSONObject object = jsonObject.getJSONObject("USERDATA");
            Log.e("plant_id",object.getString("plant_id"));
            getplantDepotReport(object.getString("plant_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    public void getplantDepotReport(String plant_id) {
        // Without a connection only a toast is shown, and the list and search box keep their
        // current visibility.
        if (InternetConnection.checkConnection(mContext)) {
            swipeRefreshLayout.setRefreshing(true);
            // The list and search box are hidden for the load, and only the success branch shows
            // them again. After an error status or a parse failure, both stay hidden.
            listView.setVisibility(View.GONE);
            inputSearch.setVisibility(View.GONE);
            Map<String, String> params = new HashMap<>();
            params.put("PlantId",plant_id);
            Call<String> registerCall = RestClient.post().getplantdespatchVechicalReport("YOUR_API_KEY",params);
            registerCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if (response.isSuccessful()) {
                            Log.e("Constraints", response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                Log.e("jsonObject",jsonObject.toString());
                                String status = jsonObject.getString("status");
                                String message = jsonObject.getString("message");

                                // The status is compared ignoring case.
                                if(status.equalsIgnoreCase("Success")) {
                                    JSONArray dataArray = jsonObject.getJSONArray("data");
                                    // Every field except route_code is read with getString, now
                                    // including taxi_running_type, which the cancel request later
                                    // sends. A row missing any of these throws, control goes to
                                    // the catch below, and no adapter is set.
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        plantdespatchVechicalReportModel vehicleModel = new plantdespatchVechicalReportModel();
                                        JSONObject object = dataArray.getJSONObject(i);
                                        vehicleModel.setId(object.getString("dispatch_id"));
                                        vehicleModel.setRoute_id(object.getString("route_id"));
                                        vehicleModel.setVehicle_po(object.getString("POVALUE"));
                                        vehicleModel.setVehicle_bundle(object.getString("NOOFBUNDLE"));
                                        vehicleModel.setVehicle_number(object.getString("vehicle_number"));
                                        vehicleModel.setVehcle_arrival(object.getString("vehcle_arrival"));
                                        vehicleModel.setVehicle_departure(object.getString("vehicle_departure"));
                                        vehicleModel.setCity_upc(object.getString("city_upc"));
                                        vehicleModel.setDriver_name(object.getString("driver_name"));
                                        vehicleModel.setDriver_number(object.getString("driver_number"));
                                        vehicleModel.setRoute_desc(object.getString("route_desc"));
                                        vehicleModel.setRoute_code(object.optString("route_code"));
                                        vehicleModel.setTaxi_running_type(object.getString("taxi_running_type"));
                                        dispatchReportList.add(vehicleModel);
                                    }
                                    // A fresh adapter on each successful load, with lisContext as
                                    // its click listener.
                                    dispatchReportListAdapter = new DispatchReportListAdapterCancel(dispatchReportList, lisContext, mContext);
                                    listView.setAdapter(dispatchReportListAdapter);
                                    listView.setVisibility(View.VISIBLE);
                                    inputSearch.setVisibility(View.VISIBLE);
                                    // Clearing the text fires onTextChanged, which runs the new
                                    // adapter's filter with empty text.
                                    inputSearch.setText("");
                                    swipeRefreshLayout.setRefreshing(false);
                                }else{
                                    swipeRefreshLayout.setRefreshing(false);
                                    Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                swipeRefreshLayout.setRefreshing(false);
                                e.printStackTrace();
                                Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Reached for every reply, so a non-2xx status only stops the spinner, and
                        // the list stays hidden.
                        swipeRefreshLayout.setRefreshing(false);
                    } catch (Exception e) {
                        swipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // On a network or conversion failure the spinner stops and a generic error
                    // toast is shown. The list and search box stay hidden.
                    Log.e("Constraints", "User registration failed!", t);
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Sets page (1 on refresh, otherwise one more) and loading, then reloads through getSession.
     */
    private void List(boolean pullToRefresh) {
        if (pullToRefresh) page = 1;
        else page = page + 1;
        loading = true;
        getSession();
    }

    @Override
    public void onClick(plantdespatchVechicalReportModel plandespatchReportModel) {
        // The builder is made non-cancelable, so the dialog closes only through its two buttons.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
        dialogBuilder.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View dialogView = inflater.inflate(R.layout.deletealertlayout, null);

        Button successBtn = dialogView.findViewById(R.id.deleteId);
        Button cancelBtn = dialogView.findViewById(R.id.cancelId);
        // The cancel button just closes the dialog without sending anything.
        cancelBtn.setOnClickListener(v -> {
            alertDialog.dismiss();
            alertDialog.cancel();
        });
        successBtn.setOnClickListener(v -> {
                    // The confirm button sends the cancel request for this row's id and running
                    // type, then closes the dialog. The request runs on its own and reports back
                    // through toasts.
                    addvehicleAttendenceADD(plandespatchReportModel.getId(),plandespatchReportModel.getTaxi_running_type());
                    alertDialog.dismiss();
                    alertDialog.cancel();
                }
        );
        dialogBuilder.setView(dialogView);
        alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void onClickEdit(plantdespatchVechicalReportModel plandespatchReportModel) {
        // Opens CancelDisptachEditDepo for the row. mContext must be a MainActivity, or the cast
        // throws.
        CancelDisptachEditDepo disptachEdit = CancelDisptachEditDepo.getInstance(plandespatchReportModel);
        ((MainActivity) Objects.requireNonNull(mContext)).loadFragment(disptachEdit,"");
    }


    /**
     * Posts DispatchId and taxi_running_type to the cancel endpoint. A "Success" status (in any
     * case) shows the server message, empties the adapter and reloads the list. Any other status
     * only shows the message. Without a connection only a toast appears, and no progress dialog is
     * opened.
     */
    public void addvehicleAttendenceADD(String id,String running_type){
        if (InternetConnection.checkConnection(mContext)) {
            showProgressDialog();
            Map<String, String> params = new HashMap<>();
            params.put("DispatchId",id);
            params.put("taxi_running_type",running_type);
            Log.e("disid",id);
            Call<String> registerCall = RestClient.post().plandespatchCancel("YOUR_API_KEY",params);
            registerCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if (response.isSuccessful()) {
                            Log.e("", response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                Log.e("jsonObject",jsonObject.toString());
                                String status = jsonObject.getString("status");
                                String message = jsonObject.getString("message");
                                if(status.equalsIgnoreCase("Success")) {
                                    Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show();
                                    // Empties the current rows first. The getSession reload builds
                                    // a new adapter once the report returns.
                                    dispatchReportListAdapter.clearData();
                                    getSession();
                                }else{
                                    Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                                getSession();
                            }
                        }
                        // Runs on every reply, including non-2xx ones. After a JSON parse error a
                        // toast is shown and the list reloaded, and the progress dialog is still closed.
                        dismissProgressDialog();
                    } catch (Exception e) {
                        // Any other runtime exception closes the dialog and shows its message in a
                        // toast.
                        dismissProgressDialog();
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.e("Constraints", "User registration failed!", t);
                    // On a request failure the dialog closes with a generic error toast, and no
                    // reload happens.
                    dismissProgressDialog();
                    Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Creates a new non-cancelable spinner dialog on each call and shows it only while the
     * activity is not finishing. The fragment must be attached, because getActivity() is
     * dereferenced.
     */
    public void showProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        if (!getActivity().isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * showProgressDialog must have run first, because progressDialog is assigned only there. The
     * isShowing check covers a dialog that was never shown because the activity was finishing.
     */
    public void dismissProgressDialog() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
