/*
 * Shows the drivers linked to one vehicle and lets the user make a tapped driver the active one. A
 * factory puts the vehicle model and a page type in the arguments, and onCreateView takes the
 * vehicle id from them. getSession then reads the plant data from the saved session, and
 * getRouteMasterList posts the vehicle id and fills a DriverListAdapter from the JSON reply. The
 * search box filters that adapter once it exists, and pull-to-refresh runs the load again. Tapping
 * a row comes back through onRouteMasterPlanListAdapterClick, which sends the change in
 * DriverActive behind a blocking progress dialog and pops the back stack on success.
 */
package com.example.nightoperation.noiemployee;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.nightoperation.AdapterView.DriverListAdapter;
import com.example.nightoperation.MainActivity;
import com.example.nightoperation.ModelClasses.ModelClassVehicleAttendenceList;
import com.example.nightoperation.ModelClasses.VehicleDriverListModel;
import com.example.nightoperation.ModelClasses.VehicleMasterPlanModelClass;
import com.example.nightoperation.R;
import com.example.nightoperation.SharedpreferenceDataClass.UserSharedpreference;
import com.example.nightoperation.helper.InternetConnection;
import com.example.nightoperation.helper.RestClient;

import java.io.IOException;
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
 * The fragment is its own row-click listener: each adapter it builds is given this instance, and
 * taps come back through onRouteMasterPlanListAdapterClick.
 */
public class DriverListData extends Fragment implements DriverListAdapter.OnRouteListClickListener {
    RecyclerView listView;
    Context mContext;
    String jsonData;
    Button addBtn;
    private SwipeRefreshLayout swipeRefreshLayout;

    private DriverListAdapter driverListAdapter;
    EditText inputSearch;
    UserSharedpreference session;
    private ArrayList<VehicleDriverListModel> vehicleDriverListModels;
    static String type;
    DriverListData clickListner;
    /**
     * pageType and vehicleId are static, so every instance shares them. The latest factory call
     * sets pageType, and onCreateView uses that shared value only when the arguments have no
     * "pageType" entry.
     */
    static String pageType = "";

    /**
     * The context kept here is used later for the session store, the connectivity check and every
     * toast, including those shown from network callbacks.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * pageType is also stored in the arguments Bundle under "pageType", so each instance reads the
     * value it was created with. Both factories store their
     * model under the same "menuData" key.
     */
    public static DriverListData getInstance(VehicleMasterPlanModelClass menuData, String pagetype) {
        pageType = pagetype;
        DriverListData frag = new DriverListData();
        Bundle args = new Bundle();
        args.putSerializable("menuData", menuData);
        args.putString("pageType", pagetype);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Same steps as getInstance but for an attendance model. Because both models share one key,
     * onCreateView decides which type to cast to only from the page type.
     */
    public static DriverListData getInstanceAttend(ModelClassVehicleAttendenceList menuData, String pagetype) {
        pageType = pagetype;
        DriverListData frag = new DriverListData();
        Bundle args = new Bundle();
        args.putSerializable("menuData", menuData);
        args.putString("pageType", pagetype);
        frag.setArguments(args);
        return frag;
    }

    public DriverListData() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View roorView = inflater.inflate(R.layout.driver_list, container, false);
        inputSearch = roorView.findViewById(R.id.search);
        Objects.requireNonNull(getActivity()).setTitle("Driver  List");
        addBtn = roorView.findViewById(R.id.addBtn);

        // The model is cast to match pageType, compared case-insensitively: "VM" reads a
        // VehicleMasterPlanModelClass and "VA" a ModelClassVehicleAttendenceList. Any other value
        // leaves vehicleId as it was, which is "" if no earlier instance set it.
        if (getArguments() != null) {
            pageType = getArguments().getString("pageType", pageType);
            if (pageType.equalsIgnoreCase("VM")) {
                ListData = (VehicleMasterPlanModelClass) getArguments().getSerializable("menuData");
                vehicleId = ListData.getVECHILEID();
            }
            if (pageType.equalsIgnoreCase("VA")) {
                ListData2 = (ModelClassVehicleAttendenceList) getArguments().getSerializable("menuData");
                vehicleId = ListData2.getVECHILEID();
            }

        }
        // The fragment is kept in a field so the anonymous Callback in getRouteMasterList can hand
        // it to the adapter; inside that callback, this means the Callback.
        clickListner = this;
        swipeRefreshLayout = roorView.findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh loads the list again.
        swipeRefreshLayout.setOnRefreshListener(() -> getSession());
        listView = roorView.findViewById(R.id.listView);
        listView.setHasFixedSize(true);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                // driverListAdapter exists only after a successful load. Restored text can arrive
                // before then, so a null adapter is skipped.
                if (driverListAdapter == null) {
                    return;
                }
                driverListAdapter.getFilter().filter(cs);
                driverListAdapter.notifyDataSetChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });
        // The first load starts here, so it runs each time the view is created, for example when
        // the fragment comes back from the back stack.
        getSession();
        // The host activity must be a MainActivity, or this cast throws when the button is tapped.
        addBtn.setOnClickListener(v -> {
            ((MainActivity) Objects.requireNonNull(getActivity())).loadFragment(new PlantVehicleAddFragmemt(), "");
        });

        return roorView;
    }

    VehicleMasterPlanModelClass ListData;
    ModelClassVehicleAttendenceList ListData2;

    /**
     * vehicleDriverListModels is replaced with an empty list before each load, so a refresh does
     * not append rows to the previous ones. The plant id comes from the JSON saved under
     * MENU_LIST_KEY, at data.USERDATA.plant_id. If that JSON fails to parse or a key is missing,
     * the exception is only printed and no request is sent.
     */
    private void getSession() {
        session = new UserSharedpreference(mContext);
        HashMap<String, String> data = session.getData();
        jsonData = data.get(UserSharedpreference.MENU_LIST_KEY);
        vehicleDriverListModels = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            JSONObject dataJSONObject = jsonObject.getJSONObject("data");
            JSONObject userDataJSONObject = dataJSONObject.getJSONObject("USERDATA");
            String userid = userDataJSONObject.getString("plant_id");
            Log.e("plant_id=>>", userDataJSONObject.getString("plant_id"));
            getRouteMasterList(userid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * The request body holds one entry, the shared vehicleId under "VechileId". The search box
     * stays hidden from here until a reply with status Success has been turned into an adapter.
     */
    private void getRouteMasterList(String plant_id) {
        inputSearch.setVisibility(View.GONE);
        if (InternetConnection.checkConnection(mContext)) {
            // The spinner is switched on before the call. Each callback path below switches it off
            // again, including the catch for unexpected exceptions.
            swipeRefreshLayout.setRefreshing(true);
            Map<String, String> map = new HashMap<>();
            map.put("VechileId", vehicleId.toString());
            Log.e("VechileId", vehicleId.toString());

            RestClient.post().vehicleDriverList("YOUR_API_KEY", map).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if (response.isSuccessful()) {
                            Log.e("Constraints", response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                Log.e("routevehicle", jsonObject.toString());
                                String success = jsonObject.getString("status");
                                String msg = jsonObject.getString("message");
                                // status is compared case-insensitively with "Success". A missing
                                // "status" or "message" key throws JSONException, which is caught
                                // below and shows a generic error message.
                                if (success.equalsIgnoreCase("Success")) {
                                    // Each element of "data" becomes one model, built from seven
                                    // string fields. If any element lacks one of them, the
                                    // JSONException ends the whole parse, and the generic error
                                    // toast is shown instead of a partial list.
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        VehicleDriverListModel vehicleDriverListModel = new VehicleDriverListModel();
                                        JSONObject childJSONObject = jsonArray.getJSONObject(j);
                                        vehicleDriverListModel.setId(childJSONObject.getString("id"));
                                        vehicleDriverListModel.setVehicle_id(childJSONObject.getString("vehicle_id"));
                                        vehicleDriverListModel.setDriver_name(childJSONObject.getString("driver_name"));
                                        vehicleDriverListModel.setDriver_number(childJSONObject.getString("driver_number"));
                                        vehicleDriverListModel.setVehicle_number(childJSONObject.getString("vehicle_number"));
                                        vehicleDriverListModel.setStatus(childJSONObject.getString("status"));
                                        vehicleDriverListModel.setUniqueid(childJSONObject.getString("uniqueid"));
                                        vehicleDriverListModels.add(vehicleDriverListModel);
                                    }
                                    // A new adapter is built on every successful load rather than
                                    // updating the old one, so the list on screen always matches
                                    // the latest reply.
                                    driverListAdapter = new DriverListAdapter(vehicleDriverListModels, clickListner);
                                    listView.setAdapter(driverListAdapter);
                                    inputSearch.setVisibility(View.VISIBLE);
                                    // Clearing the text after the adapter is attached means the
                                    // new list starts with no search text.
                                    inputSearch.setText("");
                                } else {
                                    // When status is not Success, the server's own message is
                                    // shown and the list on screen is left unchanged.
                                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            try {
                                // For an HTTP error, the error body is read as text for the toast.
                                // If reading it fails, the body object's toString is shown
                                // instead.
                                Toast.makeText(mContext, "error message" + response.errorBody().string(), Toast.LENGTH_SHORT).show();
                            } catch (IOException e) {
                                Toast.makeText(mContext, "error message" + response.errorBody().toString(), Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        }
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
     * The change is sent using the tapped row's own vehicle_id, not the fragment's shared
     * vehicleId.
     */
    @Override
    public void onRouteMasterPlanListAdapterClick(VehicleDriverListModel ListData) {
        DriverActive(ListData.getId(), ListData.getVehicle_id(), ListData.getUniqueid());
    }

    static String vehicleId = "";

    /**
     * The request sends the driver row id as "VehicalDeiverId", along with the vehicle id and
     * uniqueid. When offline, no dialog is shown and only a toast is displayed.
     */
    public void DriverActive(String id, String vehicle_id, String uniqueid) {
        if (InternetConnection.checkConnection(mContext)) {
            // The non-cancelable dialog blocks further taps while the request runs. Every callback
            // path below, success, error, exception or failure, dismisses it.
            showProgressDialog();
            Map<String, String> map = new HashMap<>();
            map.put("VechileId", vehicle_id);
            map.put("VehicalDeiverId", id);
            map.put("uniqueid", uniqueid);

            RestClient.post().vehicleDriverActive("YOUR_API_KEY", map).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if (response.isSuccessful()) {
                            Log.e("Constraints", response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                String success = jsonObject.getString("status");
                                String msg = jsonObject.getString("message");
                                if (success.equalsIgnoreCase("Success")) {

                                    Toast.makeText(mContext, "Driver Changed", Toast.LENGTH_SHORT).show();
                                    // After a successful change, the fragment pops the back stack,
                                    // which takes the user off this list.
                                    getActivity().getSupportFragmentManager().popBackStack();

                                } else {
                                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            try {
                                Toast.makeText(mContext, "error message" + response.errorBody().string(), Toast.LENGTH_SHORT).show();
                            } catch (IOException e) {
                                Toast.makeText(mContext, "error message" + response.errorBody().toString(), Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        }
                        dismissProgressDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                        dismissProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.e("Constraints", "User registration failed!", t);
                    dismissProgressDialog();
                    Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }

    }


    private ProgressDialog progressDialog;

    /**
     * A new dialog is created on each call and replaces the reference in progressDialog. Because
     * it cannot be cancelled, only dismissProgressDialog closes it.
     */
    public void showProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The dialog is not shown while the activity is finishing. dismissProgressDialog checks
        // isShowing, so it still works when the dialog was never shown.
        if (!getActivity().isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * showProgressDialog must have run first, because progressDialog starts out null.
     */
    public void dismissProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    private boolean loading;
    private int page;
    private int position;
}
