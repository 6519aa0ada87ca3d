/*
 * Shows the plant's dispatch vehicle report as a searchable list, and opens an edit or detail
 * screen when a row is tapped. A load goes through List, which turns the refresh spinner on and
 * calls getSession. getSession reads plant_id from the JSON stored under MENU_LIST_KEY and passes
 * it to getplantDepotReport, which posts it and turns each returned row into a report model. A
 * successful reply replaces the adapter and shows the search box, whose text drives the adapter's
 * filter. The adapter calls back onClick with a type string, and that string picks which screen
 * MainActivity loads.
 */
package com.example.nightoperation.noiemployee;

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

import com.example.nightoperation.AdapterView.DispatchReportListAdapter;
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
 * Receives row taps from DispatchReportListAdapter through onClick. The AbsListView scroll
 * callbacks are implemented with empty bodies.
 */
public class DispatchReport extends Fragment implements AbsListView.OnScrollListener,DispatchReportListAdapter.OnClickListener {

    static String type;

    private int position=0;
    private DispatchReportListAdapter dispatchReportListAdapter;
    /**
     * getSession replaces this with a new empty list on each call, and the response callback fills
     * it. A reload therefore shows only the latest rows instead of adding to the old ones.
     */
    private ArrayList<plantdespatchVechicalReportModel> dispatchReportList;
    private SwipeRefreshLayout swipeRefreshLayout;
    private boolean loading;
    private int page;
    Context mContext;
    RecyclerView listView;
    EditText inputSearch;
    MenuClass menuListData;
    UserSharedpreference session;
    String jsonData=null;
    /**
     * Holds this fragment so the anonymous Retrofit callback can hand it to the adapter as its
     * click listener.
     */
    DispatchReport lisContext;
    Button addBtn;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Used for the preferences, the connectivity check, the toasts and the adapter, including
        // inside Retrofit callbacks that run after the request returns.
        mContext = context;
    }

    /**
     * Stores the menu entry in the arguments bundle under "menuData", the same key onCreateView
     * reads back into menuListData.
     */
    public static DispatchReport getInstance(MenuClass menulistData) {
        DispatchReport details = new DispatchReport();
        Bundle passwordData = new Bundle();
        passwordData.putSerializable("menuData",menulistData);
        details.setArguments(passwordData);
        return details;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.pol_list_view_data, container, false);
        Objects.requireNonNull(getActivity()).setTitle("Dispatch Report");
        Bundle bundel = getArguments();
        if (bundel != null) {
            // menuListData stays null when the fragment was created without arguments.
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
        // The first load starts before the search listener is added. The search box stays hidden
        // until a successful reply makes it visible.
        List(true);
        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("bhs==>>",inputSearch.getText().toString()
                        .toLowerCase(Locale.getDefault()));
                // The adapter exists only after the first successful load, so text typed before
                // then does nothing.
                if (dispatchReportListAdapter != null){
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

    /**
     * Reads the stored menu JSON and expects data.USERDATA.plant_id. If any of those keys is
     * missing, no request is sent, the spinner is stopped and an error toast is shown.
     */
    public void getSession(){
        session = new UserSharedpreference(mContext);
        HashMap<String, String> user = session.getData();
        jsonData = user.get(UserSharedpreference.MENU_LIST_KEY);
        dispatchReportList = new ArrayList<plantdespatchVechicalReportModel>();
        try {
            JSONObject menuJson = new JSONObject(jsonData);
            JSONObject jsonObject = menuJson.getJSONObject("data");
            JSONObject object = jsonObject.getJSONObject("USERDATA");
            Log.e("plant_id",object.getString("plant_id"));
            getplantDepotReport(object.getString("plant_id"));

        } catch (JSONException e) {
            e.printStackTrace();
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
        }
    }



    public void getplantDepotReport(String plant_id) {
        // The search box stays hidden for the whole load, and only the success branch makes it
        // visible again.
        inputSearch.setVisibility(View.GONE);
        // Without a connection no request is sent and only a toast is shown.
        if (InternetConnection.checkConnection(mContext)) {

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
                                Log.e("report",jsonObject.toString());
                                String status = jsonObject.getString("status");
                                String message = jsonObject.getString("message");
                                // The spinner is stopped before the status is checked, so both the
                                // success branch and the error-status branch end with it off.
                                swipeRefreshLayout.setRefreshing(false);
                                // The status is compared ignoring case, so "SUCCESS" also counts.
                                if(status.equalsIgnoreCase("Success")) {
                                    JSONArray dataArray = jsonObject.getJSONArray("data");
                                    // Each array element becomes one model. Every field except
                                    // route_code is read with getString, so a row missing any of
                                    // them throws JSONException, the catch below shows a toast,
                                    // and no new adapter is set. For example, with three rows
                                    // where the third lacks driver_number, the previous adapter
                                    // stays on screen.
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
                                        // optString returns an empty string when route_code is
                                        // absent instead of throwing.
                                        vehicleModel.setRoute_code(object.optString("route_code"));
                                        dispatchReportList.add(vehicleModel);
                                    }
                                    // A new adapter is built on every successful load rather than
                                    // updating the old one. lisContext is passed so that row taps
                                    // come back to onClick.
                                    dispatchReportListAdapter = new DispatchReportListAdapter(dispatchReportList, lisContext, mContext);
                                    listView.setAdapter(dispatchReportListAdapter);
                                    inputSearch.setVisibility(View.VISIBLE);
                                    // Clearing the text fires onTextChanged, which runs the new
                                    // adapter's filter with empty text.
                                    inputSearch.setText("");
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
                        // Runs for every reply, so a non-2xx status just stops the spinner and
                        // shows no message.
                        swipeRefreshLayout.setRefreshing(false);
                    } catch (Exception e) {
                        swipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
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
     * page becomes 1 on a refresh load and otherwise grows by one, for example from 1 to 2. The
     * request itself sends only the plant id.
     */
    private void List(boolean pullToRefresh) {
        if (pullToRefresh) page = 1;
        else page = page + 1;
        // The spinner is turned on here, and the response or failure callback turns it off.
        swipeRefreshLayout.setRefreshing(true);
        loading = true;
        getSession();
    }

    @Override
    public void onClick(plantdespatchVechicalReportModel plandespatchReportmodel,String type) {
        if(type.equalsIgnoreCase("disEdp")){
            DisptachReportEditDepo disptachReportEdit = DisptachReportEditDepo.getInstance(plandespatchReportmodel);
            ((MainActivity) Objects.requireNonNull(mContext)).loadFragment(disptachReportEdit,"");
        }else{
            DriverDispatchDetailList driverDispatchDetailList = DriverDispatchDetailList.getInstance(plandespatchReportmodel);
            ((MainActivity) Objects.requireNonNull(mContext)).loadFragment(driverDispatchDetailList,"");
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
