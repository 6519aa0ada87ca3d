/*
 * Lists the route master records for the signed-in user's plant, with pull-to-refresh, a search
 * filter and a button that opens the vehicle add screen. getInstance stores a MenuClass under
 * "menuData", which onCreateView reads back into menuListData. onCreateView wires the refresh
 * layout, list, search watcher and add button, then calls getSession once. getSession, used both
 * for that first load and for each pull-to-refresh, reads plant_id from the menu JSON kept in
 * UserSharedpreference and passes it to getRouteMasterList. That method posts the id through
 * Retrofit and, on a "Success" status, builds a new RouteMasterPlanListAdapter from the data array
 * and only then shows the search box. The watcher filters through that adapter, so the box stays
 * hidden until it exists.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.nightoperation.AdapterView.RouteMasterPlanListAdapter;
import com.example.nightoperation.MainActivity;
import com.example.nightoperation.ModelClasses.MenuClass;
import com.example.nightoperation.ModelClasses.RouteMasterPlanModelClass;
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

public class RoutePlantList extends Fragment implements RouteMasterPlanListAdapter.OnRouteListClickListener {
    /**
     * getSession replaces this with a new list before each fetch, so a refresh replaces the rows
     * instead of appending to them.
     */
    private ArrayList<RouteMasterPlanModelClass> routeMasterPlanList;
    private RouteMasterPlanListAdapter routeMasterPlanListAdapter;
    UserSharedpreference session;
    static String type;
    RecyclerView listView;
    EditText inputSearch;
    Button addBtn;
    private SwipeRefreshLayout swipeRefreshLayout;
    String jsonData;
    /**
     * Holds this fragment so the Retrofit callback can pass it to the adapter, since inside the
     * anonymous Callback "this" means the callback.
     */
    RoutePlantList clickListner;
    MenuClass menuListData;
    Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * The MenuClass must be Serializable for putSerializable, and the "menuData" key must match
     * the one read in onCreateView.
     */
    public static RoutePlantList getInstance(MenuClass listData) {
        RoutePlantList fragment = new RoutePlantList();
        Bundle args = new Bundle();
        args.putSerializable("menuData", listData); //NO I18N
        fragment.setArguments(args);
        return fragment;
    }

    private int position;
    private int page;
    private boolean loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.routelistdata, container, false);
        inputSearch = rootView.findViewById(R.id.search);
        // Cleared before the watcher below is attached, so clearing it cannot reach the filter
        // while the adapter is still null.
        inputSearch.setText("");
        Objects.requireNonNull(getActivity()).setTitle("Route Master List");
        Button button = rootView.findViewById(R.id.addBtn);
        Bundle arg = this.getArguments();
        // An instance made with the plain constructor instead of getInstance has no arguments, and
        // menuListData then stays null.
        if (arg != null) {
            menuListData = (MenuClass) getArguments().getSerializable("menuData"); //NO I18N

        }
        clickListner=this;
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh loads the list again.
        swipeRefreshLayout.setOnRefreshListener(() -> getSession());

        listView = rootView.findViewById(R.id.listView);
        listView.setHasFixedSize(true);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Hidden until the first successful load, because onTextChanged calls the adapter, which
        // does not exist before then.
        inputSearch.setVisibility(View.GONE);
        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                Log.e("bhs==>>", inputSearch.getText().toString().toLowerCase(Locale.getDefault()));
                // The raw typed text goes to the adapter's filter on every change; the lowercased
                // copy above is only logged.
                routeMasterPlanListAdapter.getFilter().filter(cs);
                routeMasterPlanListAdapter.notifyDataSetChanged();

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {


            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        // Runs once per view creation, not on resume as RouteFragment does; later reloads come
        // from pull-to-refresh.
        getSession();
        // getActivity is cast to MainActivity, so this only works when that activity hosts the
        // fragment.
        button.setOnClickListener(view -> {
            Objects.requireNonNull(getActivity());
            ((MainActivity) getActivity()).loadFragment(new PlantVehicleAddFragmemt(), "");
        });
        return rootView;
    }

    /**
     * Uses mContext from onAttach to open the preferences. If the stored JSON lacks
     * data.USERDATA.plant_id, the exception is only logged and no request is sent.
     */
    private void getSession() {
        session = new UserSharedpreference(mContext);
        HashMap<String, String> data = session.getData();
        jsonData = data.get(UserSharedpreference.MENU_LIST_KEY);
        routeMasterPlanList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            JSONObject data12 = jsonObject.getJSONObject("data"); //NO I18N
            JSONObject autoLoginBean = data12.getJSONObject("USERDATA"); //NO I18N
            Log.e("plant_id=>>", autoLoginBean.getString("plant_id")); //NO I18N
            String plant_id = autoLoginBean.getString("plant_id"); //NO I18N
            getRouteMasterList(plant_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void getRouteMasterList(String plant_id) {
        if (InternetConnection.checkConnection(mContext)) {
            // Shows the refresh spinner on the first load too, not only after a pull gesture.
            swipeRefreshLayout.setRefreshing(true);
            Map<String, String> map = new HashMap<>();
            map.put("PlantId", plant_id);
            Call<String> userCall = RestClient.post().routeVehicleList("YOUR_API_KEY", map);
            userCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    try {
                        // A non-2xx reply skips parsing and shows no message; only the spinner is
                        // stopped below.
                        if (response.isSuccessful()) {
                            Log.e("Constraints", response.body());
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(response.body());
                                Log.e("routevehicle", jsonObject.toString()); //NO I18N
                                String status = jsonObject.getString("status"); //NO I18N
                                String messgae = jsonObject.getString("message"); //NO I18N
                                if (status.equalsIgnoreCase("Success")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data"); //NO I18N
                                    // Each object must carry id, plant_id, route_code, route_desc,
                                    // plant_name and status as strings; one missing key throws,
                                    // the JSONException is logged, and no adapter is set from that
                                    // reply.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        RouteMasterPlanModelClass rmpmc_list = new RouteMasterPlanModelClass();
                                        final JSONObject json = jsonArray.getJSONObject(i);
                                        rmpmc_list.setId(json.getString("id")); //NO I18N
                                        rmpmc_list.setPlant_id(json.getString("plant_id")); //NO I18N
                                        rmpmc_list.setRoute_code(json.getString("route_code")); //NO I18N
                                        rmpmc_list.setRoute_desc(json.getString("route_desc")); //NO I18N
                                        rmpmc_list.setPlant_name(json.getString("plant_name")); //NO I18N
                                        rmpmc_list.setStatus(json.getString("status")); //NO I18N
                                        routeMasterPlanList.add(rmpmc_list);
                                    }
                                    // The adapter is built again for each successful response, so
                                    // the filter always works on the latest list.
                                    routeMasterPlanListAdapter = new RouteMasterPlanListAdapter(routeMasterPlanList, clickListner);
                                    listView.setAdapter(routeMasterPlanListAdapter);
                                    inputSearch.setVisibility(View.VISIBLE);
                                } else {
                                    // For a non-success status the server's message is shown and
                                    // the previous adapter, if any, stays in place.
                                    Toast.makeText(mContext, messgae, Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Reached after success, a non-success status, a JSON error or a non-2xx
                        // reply, so the spinner stops in each of those cases.
                        swipeRefreshLayout.setRefreshing(false);
                    } catch (Exception e) {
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
            // When offline the spinner was never started, so a pull-to-refresh gesture ends with
            // only this toast.
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onRouteMasterPlanListAdapterClick(RouteMasterPlanListAdapter liveTest) {

    }
}
