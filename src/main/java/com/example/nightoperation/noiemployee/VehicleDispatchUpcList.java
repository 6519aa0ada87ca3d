/*
 * Loads the plant's vehicle dispatch records from the getvehicleDispatchUpcList endpoint and shows
 * them in a searchable, pull-to-refresh RecyclerView. onCreateView wires the views and calls
 * List(true); List turns the spinner on and calls getSession, which reads data.USERDATA.plant_id
 * from the stored login JSON, keeps it in plant_id and passes it to getvehicleMasterList. That
 * method posts the id, maps each reply row, including its ROUTETYPE, into a
 * VehicleDispatchListModelClass and sets a new adapter over the list. Every path out of the reply
 * stops the spinner, and search text is sent to the adapter's filter.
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

import com.example.nightoperation.AdapterView.VehicleDispatchListAdapter;
import com.example.nightoperation.MainActivity;
import com.example.nightoperation.ModelClasses.MenuClass;
import com.example.nightoperation.ModelClasses.VehicleDispatchListModelClass;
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
 * The fragment doubles as the adapter's OnVehicleListener and hands itself to each adapter through
 * lisContext.
 */
public class VehicleDispatchUpcList extends Fragment implements AbsListView.OnScrollListener, VehicleDispatchListAdapter.OnVehicleListener {
    /**
     * Assigned in onAttach, which runs before onCreateView, so the preference read, connection
     * check and toasts in each load have a context.
     */
    Context mContext;
    /**
     * plant_id keeps the id read by the last successful getSession; jsonData holds the raw stored
     * login JSON it came from.
     */
    String jsonData, plant_id;
    UserSharedpreference session;
    MenuClass menuListData;

    RecyclerView listView;
    private boolean loading;

    private int page;
    private int position;

    EditText inputSearch;
    private SwipeRefreshLayout swipeRefreshLayout;
    private VehicleDispatchListAdapter vehicleDispatchListAdapter;
    static String type;
    Button addBtn;
    VehicleDispatchUpcList lisContext;
    private ArrayList<VehicleDispatchListModelClass> vehicleDispatchListModelClasses;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Factory that puts the menu entry into the arguments under "menuData", the same key
     * onCreateView reads; MenuClass has to be Serializable for putSerializable.
     */
    public static VehicleDispatchUpcList getInstance(MenuClass menuData) {
        VehicleDispatchUpcList secondFragment = new VehicleDispatchUpcList();
        Bundle bundle = new Bundle();
        bundle.putSerializable("menuData", menuData);
        secondFragment.setArguments(bundle);
        return secondFragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View root = layoutInflater.inflate(R.layout.editwiselistdata, viewGroup, false);
        Objects.requireNonNull(getActivity()).setTitle("Plant Vehicle List");
        Button addBtn = root.findViewById(R.id.addBtn);
        Bundle bundleValue = this.getArguments();
        if (bundleValue != null) {
            menuListData = (MenuClass) bundleValue.getSerializable("menuData");
        }
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh loads the list again.
        swipeRefreshLayout.setOnRefreshListener(() -> List(true));
        lisContext = this;
        inputSearch = root.findViewById(R.id.search);
        // Cleared before the text watcher is attached, so this reset does not start a filter.
        inputSearch.setText("");
        listView = root.findViewById(R.id.listView);
        listView.setHasFixedSize(true);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The button is hidden, so its listener, which opens PlantVehicleAddFragmemt, only fires
        // if the button is later made visible.
        addBtn.setVisibility(View.GONE);
        // Runs the first load with the spinner shown; the search box stays hidden until that load
        // creates the adapter.
        List(true);
        addBtn.setOnClickListener(view -> ((MainActivity) Objects.requireNonNull(getActivity())).loadFragment(new PlantVehicleAddFragmemt(), ""));
        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("bhs==>>", inputSearch.getText().toString().toLowerCase(Locale.getDefault()));
                // The adapter is set before the search box becomes visible, so typing only reaches
                // this after a successful load; Filter.filter works asynchronously and updates the
                // rows later.
                vehicleDispatchListAdapter.getFilter().filter(s);
                vehicleDispatchListAdapter.notifyDataSetChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return root;
    }
    /**
     * The stored value under MENU_LIST_KEY must be JSON containing data.USERDATA.plant_id; if any
     * key is missing, the JSONException is logged, plant_id keeps its old value and no request is
     * sent.
     */
    public void getSession() {
        session = new UserSharedpreference(mContext);
        HashMap<String, String> value = session.getData();
        jsonData = value.get(UserSharedpreference.MENU_LIST_KEY);
        // Starting a new list on each load makes a refresh replace the rows: refreshing after 8
        // rows gives 8 rows again, not 16.
        vehicleDispatchListModelClasses = new ArrayList<>();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonData);
            JSONObject dataObject = jsonObject.getJSONObject("data");
            JSONObject userObject = dataObject.getJSONObject("USERDATA");
            Log.e("plant_id", jsonObject.toString());
            plant_id = userObject.getString("plant_id");
            getvehicleMasterList(userObject.getString("plant_id"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Hides the search box, checks the connection and posts {"PlantId": plantid}. Rows are added
     * to the list getSession just created, so getSession must run before this method.
     */
    public void getvehicleMasterList(String plantid) {
        inputSearch.setVisibility(View.GONE);
        if (InternetConnection.checkConnection(mContext)) {
            Map<String, String> map = new HashMap<>();
            map.put("PlantId", plantid);
            // enqueue returns immediately; Retrofit on Android calls onResponse or onFailure later
            // on the main thread, which lets the callbacks update views.
            RestClient.post().getvehicleDispatchUpcList("YOUR_API_KEY", map).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        try {
                            // The reply must carry "status" and "message". If either is missing,
                            // the catch stops the spinner and no list is shown.
                            JSONObject jsonObject = new JSONObject(response.body());
                            String status = jsonObject.getString("status");
                            String message = jsonObject.getString("message");
                            swipeRefreshLayout.setRefreshing(false);
                            // Compared without case, so "SUCCESS" also counts; any other status
                            // shows the server's message and keeps the adapter already on screen.
                            if (status.equalsIgnoreCase("Success")) {
                                JSONArray dataJsonArray = jsonObject.getJSONArray("data");
                                Log.e("jsonObjectdisp", dataJsonArray.toString());
                                // Each row must hold all ten keys read below; a missing one
                                // throws, and the catch shows the generic error with no new
                                // adapter, although earlier rows were already added.
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    VehicleDispatchListModelClass vehicleDispatchListModelClass = new VehicleDispatchListModelClass();
                                    JSONObject jsonObject1 = dataJsonArray.getJSONObject(i);
                                    vehicleDispatchListModelClass.setVECHILEATTENDENCEID(jsonObject1.getString("VECHILEATTENDENCEID"));
                                    vehicleDispatchListModelClass.setDRIVERNAME(jsonObject1.getString("DRIVERNAME"));
                                    vehicleDispatchListModelClass.setCityUpc(jsonObject1.getString("CITYUPC"));
                                    vehicleDispatchListModelClass.setDRIVERNUMBER(jsonObject1.getString("DRIVERNUMBER"));
                                    vehicleDispatchListModelClass.setROUTECODE(jsonObject1.getString("ROUTECODE"));
                                    vehicleDispatchListModelClass.setVECHILEUMBER(jsonObject1.getString("VECHILEUMBER"));
                                    vehicleDispatchListModelClass.setROUTEDESCRIPTION(jsonObject1.getString("ROUTEDESCRIPTION"));
                                    vehicleDispatchListModelClass.setVECHILEARRIVALTIME(jsonObject1.getString("VECHILEARRIVALTIME"));
                                    vehicleDispatchListModelClass.setVECHILEDISPATCHTIME(jsonObject1.getString("VECHILEDISPATCHTIME"));
                                    vehicleDispatchListModelClass.setROUTETYPE(jsonObject1.getString("ROUTETYPE"));
                                    vehicleDispatchListModelClasses.add(vehicleDispatchListModelClass);
                                }
                                // A new adapter per successful load keeps filtering tied to the
                                // newest rows.
                                vehicleDispatchListAdapter = new VehicleDispatchListAdapter(vehicleDispatchListModelClasses, lisContext, mContext);
                                listView.setAdapter(vehicleDispatchListAdapter);
                                // Shown only after the adapter is set, so the text watcher never
                                // runs before one exists.
                                inputSearch.setVisibility(View.VISIBLE);
                            } else {
                                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Reached when the reply string is not valid JSON or lacks a key; the
                            // spinner stops and a generic message replaces the list update.
                            swipeRefreshLayout.setRefreshing(false);
                            Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A non-2xx reply first stops the spinner, then shows the error body text,
                        // or the body object's toString if reading the text fails.
                        swipeRefreshLayout.setRefreshing(false);
                        try {
                            Toast.makeText(mContext, "error message" + response.errorBody().string(), Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            Toast.makeText(mContext, "error message" + response.errorBody().toString(), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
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
            // No connection means no request, so the spinner that List started is stopped here.
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Every load goes through here: page is reset to 1 for a refresh or incremented otherwise,
     * then the spinner and loading flag are set before getSession sends the request.
     */
    private void List(boolean isRefresh) {
        if (isRefresh)
            page = 1;
        else {
            page++;
        }
        swipeRefreshLayout.setRefreshing(true);
        loading = true;
        getSession();
    }
    /**
     * Row taps and edit actions from the adapter arrive here and are ignored.
     */
    @Override
    public void onClick(VehicleDispatchListModelClass item) {

    }

    @Override
    public void onClickEdit(VehicleDispatchListModelClass edititem) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
    }
}
