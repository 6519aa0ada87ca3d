/*
 * Shows the route-vehicle mappings for the user's plant, loaded from the server when the view
 * opens and again on pull-to-refresh. getSession reads the plant id from the stored login JSON and
 * calls getRouteMasterList. getRouteMasterList posts that id, builds one model per entry in the
 * response's data array and sets a new adapter with this fragment as its click listener. The
 * search box stays hidden until a load succeeds, and from then on it filters the adapter as the
 * user types. Tapping a row's edit control passes that row to RouteVehicleMappingEdit.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.nightoperation.AdapterView.RouteVehicleMappingListAdapter;
import com.example.nightoperation.MainActivity;
import com.example.nightoperation.ModelClasses.MenuClass;
import com.example.nightoperation.ModelClasses.RouteVehicleMappingListModelClass;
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
 * Lists route-vehicle mappings for the logged-in user's plant. The edit icon opens
 * RouteVehicleMappingEdit, and the add button opens RouteVehicleMappingADD.
 */
public class RouteVehicleMappingList extends Fragment implements RouteVehicleMappingListAdapter.OnRouteListClickListener {
    Button addBtn;
    String jsonData;
    UserSharedpreference session;
    private int position;
    private int page;
    private boolean loading;
    /**
     * Holds this fragment so the anonymous Callback can pass it to the adapter as the row click
     * listener, since this inside the callback is the callback.
     */
    RouteVehicleMappingList livContext;
    RecyclerView listView;
    Context mContext;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * A new list is made in each getSession and cleared again before the request; the adapter is
     * built on this list.
     */
    private ArrayList<RouteVehicleMappingListModelClass> routeVehicleMappings;
    private RouteVehicleMappingListAdapter routeVehicleMappingListAdapter;
    EditText inputSearch;
    static String type;
    MenuClass menuListData;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * Stores the menu entry under "menuData", the key onCreateView reads back.
     */
    public static RouteVehicleMappingList getInstance(
            MenuClass menuData) {
        RouteVehicleMappingList fragment = new RouteVehicleMappingList();
        Bundle bundle = new Bundle();
        bundle.putSerializable("menuData", menuData);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.routemapvehiclelist, container,false);
        Objects.requireNonNull(getActivity()).setTitle("Route Vehicle Mapping List");
        Button button=view.findViewById(R.id.addBtn);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            this.menuListData = (MenuClass) bundle.getSerializable("menuData");
        }
        livContext=this;
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh loads the list again.
        swipeRefreshLayout.setOnRefreshListener(() -> getSession());
        inputSearch = view.findViewById(R.id.search);
        listView = view.findViewById(R.id.listView);
        listView.setHasFixedSize(true);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The box is emptied and hidden because onTextChanged uses routeVehicleMappingListAdapter,
        // which exists only after a successful load.
        inputSearch.setText("");
        inputSearch.setVisibility(View.GONE);
        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                String text = inputSearch.getText().toString()
                        .toLowerCase(Locale.getDefault());
                Log.e("bhs==>>",text);
                // The text is lowercased with the device locale before it reaches the adapter's
                // filter; notifyDataSetChanged then redraws the list.
                routeVehicleMappingListAdapter.getFilter().filter(text);
                routeVehicleMappingListAdapter.notifyDataSetChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }
            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });
        // First load. A later swipe repeats the same path through getSession.
        getSession();
        // The cast needs the host activity to be MainActivity; each tap loads a new
        // RouteVehicleMappingADD.
        button.setOnClickListener(v -> ((MainActivity)Objects.requireNonNull(getActivity())).loadFragment(new RouteVehicleMappingADD(),""));
        return view;
    }

    /**
     * Turns the refresh spinner on before reading the plant id (path data, then USERDATA, then
     * plant_id), and replaces the list so that the next load starts empty.
     */
    private void getSession() {
        swipeRefreshLayout.setRefreshing(true);
        session = new UserSharedpreference(mContext);
        jsonData= (String) session.getData().get(UserSharedpreference.MENU_LIST_KEY);
        routeVehicleMappings=new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(jsonData);
            JSONObject dataObj = obj.getJSONObject("data");
            JSONObject useobj = dataObj.getJSONObject("USERDATA");
            Log.e("plant_id=>>",useobj.getString("plant_id"));
            String plantid=useobj.getString("plant_id");
            getRouteMasterList(plantid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * With no connection it shows a toast and sends no request. Otherwise it posts PlantId and
     * fills the list from the response.
     */
    private void getRouteMasterList(String plant_id) {
        if (InternetConnection.checkConnection(mContext)) {
            routeVehicleMappings.clear();
            swipeRefreshLayout.setRefreshing(true);
            final Map<String, String> params = new HashMap<>();
            params.put("PlantId", plant_id);
            final Call<String> route_vehicle_mapping_list = RestClient.post().routeVehicleMappingList("YOUR_API_KEY",params);
            route_vehicle_mapping_list.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // The outer try catches any exception the inner block does not, turns the
                    // spinner off and shows that exception's message.
                    try {
                        if (response.isSuccessful()) {
                            Log.e("Constraints", response.body());
                            try {
                                final JSONObject jsonObject = new JSONObject(response.body());
                                Log.e("routevehicle", jsonObject.toString());
                                final String status = jsonObject.getString("status");
                                final String message = jsonObject.getString("message");

                                if (status.equalsIgnoreCase("Success")) {
                                    // Here data is the array itself, not an object that wraps one
                                    // as in the vehicle list call.
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        RouteVehicleMappingListModelClass bean = new RouteVehicleMappingListModelClass();
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        bean.setId(object.getString("id"));
                                        bean.setPlant_id(object.getString("plant_id"));
                                        bean.setVehicle_id(object.getString("vehicle_id"));
                                        bean.setRoute_id(object.getString("route_id"));
                                        bean.setRoute_code(object.getString("route_code"));
                                        bean.setDrierNumber(object.getString("DrierNumber"));
                                        bean.setDriverName(object.getString("DriverName"));
                                        bean.setStatus(object.getString("status"));
                                        bean.setVehicle_number(object.getString("vehicle_number"));
                                        routeVehicleMappings.add(bean);
                                    }
                                    // A new adapter is built on each successful load, so the old
                                    // one and any filter typed into it are dropped.
                                    routeVehicleMappingListAdapter = new RouteVehicleMappingListAdapter(routeVehicleMappings,livContext);
                                    listView.setAdapter(routeVehicleMappingListAdapter);
                                    // The search box is shown only once an adapter exists for
                                    // onTextChanged to filter.
                                    inputSearch.setVisibility(View.VISIBLE);
                                } else {
                                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Reached after a success, a non-success status, a caught JSONException or
                        // an HTTP error; an HTTP error shows no message.
                        swipeRefreshLayout.setRefreshing(false);
                    } catch (final Exception e) {
                        swipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                @Override
                public void onFailure(final Call<String> call, final Throwable t) {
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
     * mContext is the context saved in onAttach and must be MainActivity for the cast. The row's
     * model is passed as is into the edit fragment's arguments.
     */
    @Override
    public void onClick(RouteVehicleMappingListModelClass bean) {
        // The edit icon opens the mapping's edit screen, which takes this row.
        RouteVehicleMappingEdit fragment= RouteVehicleMappingEdit.getInstance(bean);
        ((MainActivity)Objects.requireNonNull(mContext)).loadFragment(fragment,"");
    }
}
