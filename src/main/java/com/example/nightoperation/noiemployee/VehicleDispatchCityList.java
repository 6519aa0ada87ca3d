/*
 * Loads the vehicle dispatch records for the logged-in user's plant from the server and shows them
 * in a searchable, pull-to-refresh RecyclerView. onCreateView wires the views and calls
 * List(true), which turns the spinner on and calls getSession. getSession reads the stored login
 * JSON, takes data.USERDATA.plant_id and hands it to getvehicleMasterList. That method posts the
 * id through RestClient, turns each item of the reply's "data" array into a
 * VehicleDispatchListModelClass and builds a new adapter over the list. Text typed into the search
 * box goes to that adapter's filter.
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
 * The fragment is also the adapter's OnVehicleListener and passes itself to each new adapter
 * through lisContext.
 */
public class VehicleDispatchCityList extends Fragment implements AbsListView.OnScrollListener, VehicleDispatchListAdapter.OnVehicleListener {
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView, so every load can
     * use it for preferences, the connection check and toasts.
     */
    Context mContext;
    String jsonData;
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
    VehicleDispatchCityList lisContext;
    private ArrayList<VehicleDispatchListModelClass> vehicleDispatchListModelClasses;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Factory that stores the menu entry in the arguments under "menuData", the key onCreateView
     * reads it back from; putSerializable only accepts it because MenuClass is Serializable.
     */
    public static VehicleDispatchCityList getInstance(MenuClass menuData) {
        VehicleDispatchCityList secondFragment = new VehicleDispatchCityList();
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
        // The text is cleared before the watcher below is added, so this reset does not start a
        // filter.
        inputSearch.setText("");
        listView = root.findViewById(R.id.listView);
        listView.setHasFixedSize(true);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // The button is hidden here, so its click listener, which opens PlantVehicleAddFragmemt,
        // can only fire once the button is made visible.
        addBtn.setVisibility(View.GONE);
        // Starts the first load with the spinner showing; the search box stays hidden until that
        // load has created the adapter.
        List(true);
        addBtn.setOnClickListener(view -> ((MainActivity) Objects.requireNonNull(getActivity())).loadFragment(new PlantVehicleAddFragmemt(), ""));
        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("bhs==>>", inputSearch.getText().toString().toLowerCase(Locale.getDefault()));
                // The adapter exists here because the search box is only made visible after a
                // successful load; Filter.filter runs asynchronously and publishes its result
                // later.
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
     * The preference value under MENU_LIST_KEY must be JSON holding data.USERDATA.plant_id; if any
     * of those keys is missing, the JSONException is logged and no request is sent.
     */
    public void getSession() {
        session = new UserSharedpreference(mContext);
        HashMap<String, String> value = session.getData();
        jsonData = value.get(UserSharedpreference.MENU_LIST_KEY);
        // A fresh list per load makes a refresh replace the rows instead of appending: refreshing
        // after 5 rows gives 5 rows again, not 10.
        vehicleDispatchListModelClasses = new ArrayList<>();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonData);
            JSONObject dataObject = jsonObject.getJSONObject("data");
            JSONObject userObject = dataObject.getJSONObject("USERDATA");
            Log.e("plant_id", jsonObject.toString());
            getvehicleMasterList(userObject.getString("plant_id"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Hides the search box, then posts {"PlantId": plantid} if a connection is available. Results
     * go into the list that getSession prepared, so getSession must run before this method.
     */
    public void getvehicleMasterList(String plantid) {
        inputSearch.setVisibility(View.GONE);
        if (InternetConnection.checkConnection(mContext)) {
            Map<String, String> map = new HashMap<>();
            map.put("PlantId", plantid);
            // enqueue returns at once; Retrofit on Android delivers onResponse or onFailure later
            // on the main thread, so the callbacks can touch views directly.
            RestClient.post().getvehicleDispatchCityList("YOUR_API_KEY", map).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        try {
                            // The reply string must carry "status" and "message"; if either is
                            // absent, getString throws and the catch below only logs it.
                            JSONObject jsonObject = new JSONObject(response.body());
                            String status = jsonObject.getString("status");
                            String message = jsonObject.getString("message");
                            swipeRefreshLayout.setRefreshing(false);
                            // The check ignores case, so "SUCCESS" also passes; any other status
                            // shows the server's message and leaves the current adapter in place.
                            if (status.equalsIgnoreCase("Success")) {
                                JSONArray dataJsonArray = jsonObject.getJSONArray("data");
                                Log.e("jsonObjectdisp", dataJsonArray.toString());
                                // Each row needs all nine keys read below; one missing key throws
                                // and skips the adapter update, even though earlier rows were
                                // already added to the list.
                                for (int i = 0; i < dataJsonArray.length(); i++) {
                                    VehicleDispatchListModelClass vehicleDispatchListModelClass = new VehicleDispatchListModelClass();
                                    JSONObject jsonObject1 = dataJsonArray.getJSONObject(i);
                                    vehicleDispatchListModelClass.setVECHILEATTENDENCEID(jsonObject1.getString("VECHILEATTENDENCEID"));
                                    vehicleDispatchListModelClass.setDRIVERNAME(jsonObject1.getString("DRIVERNAME"));
                                    vehicleDispatchListModelClass.setDRIVERNUMBER(jsonObject1.getString("DRIVERNUMBER"));
                                    vehicleDispatchListModelClass.setROUTECODE(jsonObject1.getString("ROUTECODE"));
                                    vehicleDispatchListModelClass.setCityUpc(jsonObject1.getString("CITYUPC"));
                                    vehicleDispatchListModelClass.setVECHILEUMBER(jsonObject1.getString("VECHILEUMBER"));
                                    vehicleDispatchListModelClass.setROUTEDESCRIPTION(jsonObject1.getString("ROUTEDESCRIPTION"));
                                    vehicleDispatchListModelClass.setVECHILEARRIVALTIME(jsonObject1.getString("VECHILEARRIVALTIME"));
                                    vehicleDispatchListModelClass.setVECHILEDISPATCHTIME(jsonObject1.getString("VECHILEDISPATCHTIME"));
                                    vehicleDispatchListModelClasses.add(vehicleDispatchListModelClass);
                                }
                                // A new adapter is built on every successful load, so the search
                                // filter always works on the latest rows.
                                vehicleDispatchListAdapter = new VehicleDispatchListAdapter(vehicleDispatchListModelClasses, lisContext, mContext);
                                listView.setAdapter(vehicleDispatchListAdapter);
                                // Showing the box only now keeps the text watcher from running
                                // before an adapter exists.
                                inputSearch.setVisibility(View.VISIBLE);
                            } else {
                                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // For a non-2xx reply the error body text is shown; if reading it fails,
                        // the body object's toString is shown instead.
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
            // With no connection no request is made, so the spinner that List turned on is stopped
            // here.
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Every load goes through here: page becomes 1 for a refresh or grows by one otherwise, then
     * the spinner and the loading flag are set before getSession sends the request.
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
