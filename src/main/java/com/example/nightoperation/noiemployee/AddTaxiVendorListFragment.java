/*
 * Shows a searchable, pull-to-refresh list of taxi vehicles for the signed-in user's plant, and
 * lets a vehicle's active flag be flipped on the server. onCreateView wires the views and calls
 * getSession, which reads the plant id from the stored menu JSON and passes it to
 * getvehicleMasterList. That method posts the id, turns each VECHILELIST entry into a model
 * object, and builds a new adapter over the shared vehicleMasterPlanList. getActiveDeactive sends
 * the toggled status and then reloads through getvehicleMasterList using the static plant_id, so
 * getSession must have run before it.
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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.nightoperation.AdapterView.AddTaxivendorListAdapter;
import com.example.nightoperation.MainActivity;
import com.example.nightoperation.ModelClasses.MenuClass;
import com.example.nightoperation.ModelClasses.VehicleMasterPlanModelClass;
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
 * Implements the adapter's OnVehicleListener so it can be handed to AddTaxivendorListAdapter as
 * the callback target, via lisContext.
 */
public class AddTaxiVendorListFragment extends Fragment implements AbsListView.OnScrollListener, AddTaxivendorListAdapter.OnVehicleListener {
    UserSharedpreference session;
    Context mContext;
    RecyclerView listView;
    String jsonData;
    EditText inputSearch;
    private int position;
    private ArrayList<VehicleMasterPlanModelClass> vehicleMasterPlanList;
    private SwipeRefreshLayout swipeRefreshLayout;
    private AddTaxivendorListAdapter addTaxivendorListAdapter;
    private boolean loading;
    /**
     * Static, so it is shared by every instance of this fragment. It is written by getSession and
     * read by getActiveDeactive's callbacks for the reload.
     */
    static String plant_id;
    static String type;
    Button addBtn;
    private int page;
    MenuClass menuListData;
    AddTaxiVendorListFragment lisContext;

    /**
     * The fragment lifecycle calls onAttach before onCreateView, so mContext is set before
     * getSession and the toasts use it.
     */
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Stores the menu entry under "menuData", the key onCreateView reads it back from.
     */
    public static AddTaxiVendorListFragment getInstance(MenuClass menuListData) {

        AddTaxiVendorListFragment editWisePunchingFragment = new AddTaxiVendorListFragment();
        Bundle args = new Bundle();
        args.putSerializable("menuData", menuListData);
        editWisePunchingFragment.setArguments(args);
        return editWisePunchingFragment;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.editwiselistdata, container, false);
        Objects.requireNonNull(getActivity()).setTitle("Taxi Vendor List");
        addBtn = view.findViewById(R.id.addBtn);
        addBtn.setText("Add C/E Taxi Vendor");
        Bundle bundle = getArguments();
        if (bundle != null) {
            // menuListData stays null when the fragment was built with the plain constructor
            // instead of getInstance.
            menuListData = (MenuClass) bundle.getSerializable("menuData");
        }
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh loads the list again.
        swipeRefreshLayout.setOnRefreshListener(() -> getSession());
        // Kept so the Retrofit callback can pass the fragment itself as the adapter's listener,
        // since this inside the anonymous Callback is the callback object.
        lisContext = this;
        inputSearch = view.findViewById(R.id.search);
        inputSearch.setText("");
        listView = view.findViewById(R.id.listView);
        listView.setHasFixedSize(true);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The cast requires the hosting activity to be MainActivity; any other host throws
        // ClassCastException on tap.
        addBtn.setOnClickListener(v -> {

            ((MainActivity) Objects.requireNonNull(getActivity())).
                    loadFragment(new AddTaxiVendorFragment(), "");
        });
        // The load is asynchronous, so the adapter is created later, inside the response callback,
        // not by the time this method returns.
        getSession();
        // Search stays hidden until a list load has built the adapter, because the watcher below
        // dereferences addTaxivendorListAdapter without a null check.
        inputSearch.setVisibility(View.GONE);
        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("bhs==>>", inputSearch.getText().toString().toLowerCase(Locale.getDefault()));
                // Filters on every keystroke with the full current text s, through the adapter's
                // own Filter.
                addTaxivendorListAdapter.getFilter().filter(s);
                addTaxivendorListAdapter.notifyDataSetChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return view;
    }


    /**
     * Replaces vehicleMasterPlanList with a new empty list on each call, so a pull-to-refresh does
     * not append onto the previous rows. The plant id is read from the path
     * data.USERDATA.plant_id; if any key is missing, the JSONException is only printed and no
     * request is sent.
     */
    public void getSession() {
        session = new UserSharedpreference(mContext);
        jsonData = (String) session.getData().get(UserSharedpreference.MENU_LIST_KEY);
        vehicleMasterPlanList = new ArrayList<>();
        try {
            JSONObject rootObject = new JSONObject(jsonData);
            JSONObject jsonObject = rootObject.getJSONObject("data");
            jsonObject = jsonObject.getJSONObject("USERDATA");
            Log.e("plant_id", rootObject.toString());
            plant_id = jsonObject.getString("plant_id");
            getvehicleMasterList(jsonObject.getString("plant_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends parsed vehicles to the current vehicleMasterPlanList without clearing it, so callers
     * must hand over an empty list: getSession makes a new one and getActiveDeactive clears the
     * old one.
     */
    public void getvehicleMasterList(String plant_id) {
        // Search is hidden for the whole load and only shown again after a successful parse has
        // built a new adapter.
        inputSearch.setVisibility(View.GONE);
        if (InternetConnection.checkConnection(mContext)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("PlantId", plant_id);
            Call<String> call = RestClient.post().getVehicleMasterList("YOUR_API_KEY", params);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // A non-2xx response skips parsing entirely; only the refresh spinner is
                        // stopped below.
                        if (response.isSuccessful()) {
                            Log.e("Constraints", response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                Log.e("jsonObject", jsonObject.toString());
                                String status = jsonObject.getString("status");
                                String message = jsonObject.getString("message");
                                // Shown before the status check because getActiveDeactive hides
                                // the list, and it must reappear even when the server reports a
                                // non-success status.
                                listView.setVisibility(View.VISIBLE);
                                if (status.equalsIgnoreCase("Success")) {
                                    JSONArray jsonArray = jsonObject.getJSONObject("data").
                                            getJSONArray("VECHILELIST");
                                    // getString throws JSONException when any of the nine keys is
                                    // absent, which ends the loop early. The rows already added
                                    // stay in the list, but no new adapter is set.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        VehicleMasterPlanModelClass vicleattendanceAprovalModelClass = new VehicleMasterPlanModelClass();
                                        JSONObject attendancedataObj = jsonArray.getJSONObject(i);
                                        vicleattendanceAprovalModelClass.setPlant_id(attendancedataObj.getString("PLANTID"));
                                        vicleattendanceAprovalModelClass.setVehicle_number(attendancedataObj.getString("VECHILEUMBER"));
                                        vicleattendanceAprovalModelClass.setVehicle_type(attendancedataObj.getString("VEHICLETYPE"));
                                        vicleattendanceAprovalModelClass.setDriver_name(attendancedataObj.getString("DRIVERNAME"));
                                        vicleattendanceAprovalModelClass.setDriver_number(attendancedataObj.getString("DRIVERNUMBER"));
                                        vicleattendanceAprovalModelClass.setVECHILECAPICITY((attendancedataObj.getString("VECHILECAPICITY")));
                                        vicleattendanceAprovalModelClass.setVECHILESTA(attendancedataObj.getString("VECHILESTA"));
                                        vicleattendanceAprovalModelClass.setVECHILEID(attendancedataObj.getString("VECHILEID"));
                                        vicleattendanceAprovalModelClass.setStatus(attendancedataObj.getString("VECHILESTATUS"));
                                        vehicleMasterPlanList.add(vicleattendanceAprovalModelClass);
                                    }
                                    // A fresh adapter is built on each successful load, so any
                                    // filter typed earlier is not reapplied to the new rows.
                                    addTaxivendorListAdapter = new AddTaxivendorListAdapter(vehicleMasterPlanList,
                                            lisContext, mContext);
                                    listView.setAdapter(addTaxivendorListAdapter);
                                    inputSearch.setVisibility(View.VISIBLE);
                                } else {
                                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Reached for both successful and unsuccessful HTTP responses, so the
                        // spinner stops in either case.
                        swipeRefreshLayout.setRefreshing(false);
                    } catch (final Exception e) {
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                        swipeRefreshLayout.setRefreshing(false);
                        e.printStackTrace();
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
            // Offline: the spinner is stopped and the rows already shown are left in place.
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void addDriver(VehicleMasterPlanModelClass vicleattendanceApproval) {

    }
    @Override
    public void changeDriver(VehicleMasterPlanModelClass vicleattendanceApproval) {

    }
    @Override
    public void activeDeactive(VehicleMasterPlanModelClass vicleattendanceApproval) {

    }
    @Override
    public void onVehicleMasterPlanModelClassClick(VehicleMasterPlanModelClass vicleattendanceApproval) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }


    /**
     * Toggles one vehicle's status and then reloads the whole list. VECHILESTATUS "1" sends "0";
     * any other value, such as "0" or "2", sends "1". For example, getActiveDeactive("17", "1")
     * posts VECHILEID 17 with VECHILESTATUS 0.
     */
    public void getActiveDeactive(String VECHILEID, String VECHILESTATUS) {

        if (InternetConnection.checkConnection(mContext)) {
            // Cleared because the reload through getvehicleMasterList appends to this same list;
            // without it every row would appear twice after a toggle.
            vehicleMasterPlanList.clear();
            // The spinner shows and the list hides until the reload's response makes the list
            // visible again.
            swipeRefreshLayout.setRefreshing(true);
            listView.setVisibility(View.GONE);
            Map<String, String> params = new HashMap<String, String>();
            // Toggle the current status
            String newStatus;
            if (VECHILESTATUS.equalsIgnoreCase("1")) {
                newStatus = "0";
            } else {
                newStatus = "1";
            }
            params.put("VECHILESTATUS", newStatus);
            params.put("VECHILEID", VECHILEID);
            Call<String> call = RestClient.post().getvehicleActiveDeactive("YOUR_API_KEY", params);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if (response.isSuccessful()) {
                            Log.e("Constraints", response.body());
                            try {
                                JSONObject rootObject = new JSONObject(response.body());
                                Log.e("jsonObject", rootObject.toString());
                                JSONObject jsonObject = rootObject.getJSONObject("data");
                                String message = rootObject.getString("message");
                                // The reply's data.status decides nothing but the toast: "1", "0"
                                // and any other value all reload. Only the last case also shows
                                // the message followed by the raw JSON.
                                if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                                    getvehicleMasterList(plant_id);
                                } else if (jsonObject.getString("status").equalsIgnoreCase("0")) {
                                    getvehicleMasterList(plant_id);
                                } else {
                                    Toast.makeText(mContext, message + rootObject.toString(), Toast.LENGTH_SHORT).show();
                                    getvehicleMasterList(plant_id);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A malformed reply still triggers a reload, so the cleared list
                                // is refilled from the server.
                                getvehicleMasterList(plant_id);
                            }
                        } else {
                            // An unsuccessful HTTP response only shows the generic error toast; no
                            // reload is issued from this branch.
                            Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.e("Constraints", "User registration failed!", t);
                    Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                    // A network failure also reloads the list, after the generic error toast.
                    getvehicleMasterList(plant_id);
                }
            });
        } else {
            // Offline: nothing is cleared or hidden and no request is made; only the toast is
            // shown.
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }
    }
}
