/*
 * Shows the dispatches of one vehicle as a searchable, pull-to-refresh list and opens a dispatch's
 * summary when a row is tapped. The vehicle model arrives in the fragment arguments. The first
 * load from onCreateView and each swipe-refresh go through List, then getSession, which reads the
 * plant id from the stored session JSON, then getplantDepotReport, which posts the vehicle number
 * and fills the list on Retrofit's callback. That response also sets vehicle_id, which the
 * row-click handler hands to DriverDispatchSummery together with the tapped dispatch, shown
 * through MainActivity.loadFragment.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.nightoperation.AdapterView.DispatchDetailsListAdapter;
import com.example.nightoperation.MainActivity;
import com.example.nightoperation.ModelClasses.DispatchDetailsModel;
import com.example.nightoperation.ModelClasses.PlantDepotReportModelClass;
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

public class DriverDispatchDetailList extends Fragment implements
        AbsListView.OnScrollListener, DispatchDetailsListAdapter.OnRouteListClickListener {
    RecyclerView listView;
    private boolean loading;
    private int position;
    private int page;
    private SwipeRefreshLayout swipeRefreshLayout;
    static String type;
    private DispatchDetailsListAdapter dispatchDetailsListAdapter;
    DriverDispatchDetailList lisContext;
    private ArrayList<PlantDepotReportModelClass> vehicleMasterPlanList;
    Button addBtn;
    EditText inputSearch;
    Context mContext;
    plantdespatchVechicalReportModel dataView;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // mContext backs the session, the connection check, the toasts and the cast to
        // MainActivity, and onAttach runs before onCreateView starts the first load, so it is set
        // in time.
        this.mContext = context;
    }


    UserSharedpreference session;
    String jsonData;
    private ArrayList<DispatchDetailsModel> dispatchDetailslist;
    /**
     * Empty until a successful response sets it from data.VehicleRoute.vehicle_id; it then goes to
     * the summary screen with whichever dispatch is tapped.
     */
    String vehicle_id="";

    /**
     * Stores the vehicle model under the key "data", the same key onCreateView reads back; the
     * model must be Serializable to go into the Bundle.
     */
    static DriverDispatchDetailList getInstance(plantdespatchVechicalReportModel getData) {
        DriverDispatchDetailList dispatchMasterSummeryList = new DriverDispatchDetailList();

        Bundle bundle = new Bundle();
        bundle.putSerializable("data", getData);
        dispatchMasterSummeryList.setArguments(bundle);

        return dispatchMasterSummeryList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pol_list_view_data, container, false);


        // requireNonNull throws if the fragment has no activity at this point.
        Objects.requireNonNull(getActivity()).setTitle("Dispatch List ");

        Bundle bundle = getArguments();
        if (bundle != null) {
            // dataView stays null when no arguments were set, yet getplantDepotReport reads its
            // vehicle number, so the fragment should be created through getInstance.
            dataView = (plantdespatchVechicalReportModel) bundle.getSerializable("data");
        }
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout
                .setOnRefreshListener(() -> List(true));
        lisContext = this;
        inputSearch = view.findViewById(R.id.search);
        // Cleared before the watcher below is attached, so this does not trigger a filter while no
        // adapter exists yet.
        inputSearch.setText("");
        listView = view.findViewById(R.id.listView);
        listView.setHasFixedSize(true);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Starts the first load; rows appear only once the asynchronous response arrives.
        List(true);


        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("bhs==>>", inputSearch.getText().toString().toLowerCase(Locale.getDefault()));
                // The adapter's own Filter does the matching; the fragment only forwards the typed
                // text.
                dispatchDetailsListAdapter.getFilter().filter(s);
                dispatchDetailsListAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });


        return view;
    }

    public void getSession() {
        session = new UserSharedpreference(mContext);
        HashMap<String, String> user = session.getData();
        jsonData = user.get(UserSharedpreference.MENU_LIST_KEY);

        // A new list on every load, so a refresh replaces the rows instead of appending to the
        // previous ones.
        dispatchDetailslist = new ArrayList<>();

        try {
            // Expects data.USERDATA.plant_id in the stored session JSON; if any level is missing,
            // the JSONException is only printed and no request is sent.
            JSONObject jsnobject = new JSONObject(jsonData);
            JSONObject data = jsnobject.getJSONObject("data");
            JSONObject userData = data.getJSONObject("USERDATA");
            Log.e("plant_id", userData.getString("plant_id"));
            getplantDepotReport(userData.getString("plant_id"));


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void getplantDepotReport(String plant_id)
    {
        // Hidden while a request runs and shown again only after a successful parse, which keeps
        // typing from reaching the adapter before one is set.
        inputSearch.setVisibility(View.GONE);
        if (InternetConnection.checkConnection(mContext)) {
            swipeRefreshLayout.setRefreshing(true);
            Map<String, String> map = new HashMap<>();
            // The request is keyed by the vehicle number of the model passed to getInstance.
            map.put("VehicleNumber", dataView.getVehicle_number());

            Call<String> call = RestClient.post().getRouteListDriver("YOUR_API_KEY", map);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call,
                                       @NonNull retrofit2.Response<String> response) {
                    try {
                        if (response.isSuccessful()) {
                            Log.e("Constraints", response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                Log.e("jsonObject", jsonObject.toString());
                                // getString throws if status or message is missing; that lands in
                                // the JSONException catch, so the spinner stops below but nothing
                                // is shown to the user.
                                String status = jsonObject.getString("status");
                                String msg = jsonObject.getString("message");
                                swipeRefreshLayout.setRefreshing(false);
                                // Compared ignoring case, so "SUCCESS" or "success" also pass; any
                                // other status shows the server's message as a toast.
                                if (status.equalsIgnoreCase("Success")) {


                                    JSONObject jsonObjectdata = jsonObject.getJSONObject("data");
                                    JSONObject jsonObjectVehicleRoute = jsonObjectdata.getJSONObject("VehicleRoute");
                                    // Read before the rows, so vehicle_id is already updated even
                                    // when a later row fails to parse.
                                    vehicle_id=jsonObjectVehicleRoute.getString("vehicle_id");
                                    JSONArray jsonArray = jsonObjectdata.getJSONArray("DispatchDetails");
                                    Log.e("routevehicle", jsonArray.toString());

                                    // Each row must carry all ten fields; a missing one throws
                                    // JSONException, leaving the rows added so far in the list but
                                    // never displayed, because the adapter is not set.
                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        JSONObject dataListobject = jsonArray.getJSONObject(i);
                                        DispatchDetailsModel dispatchDetailsModel = new DispatchDetailsModel();
                                        dispatchDetailsModel.setDISPATCHPO(dataListobject.getString("DISPATCHPO"));
                                        dispatchDetailsModel.setEdtn_code(dataListobject.getString("edtn_code"));
                                        dispatchDetailsModel.setDispatch_id(dataListobject.getString("dispatch_id"));
                                        dispatchDetailsModel.setDispatch_date(dataListobject.getString("dispatch_date"));
                                        dispatchDetailsModel.setVehicle_departure(dataListobject.getString("vehicle_departure"));
                                        dispatchDetailsModel.setPubl_date(dataListobject.getString("publ_date"));
                                        dispatchDetailsModel.setRoute_desc(dataListobject.getString("route_desc"));
                                        dispatchDetailsModel.setLast_droping_time(dataListobject.getString("last_droping_time"));
                                        dispatchDetailsModel.setLast_dropping_date(dataListobject.getString("last_dropping_date"));
                                        dispatchDetailsModel.setLast_droping_status(dataListobject.getString("last_droping_status"));

                                        dispatchDetailslist.add(dispatchDetailsModel);

                                    }


                                    // lisContext is this fragment, so row taps come back to
                                    // onRouteMasterPlanListAdapterClick.
                                    dispatchDetailsListAdapter = new DispatchDetailsListAdapter(dispatchDetailslist, lisContext);

                                    listView.setAdapter(dispatchDetailsListAdapter);
                                    inputSearch.setVisibility(View.VISIBLE);



                                } else {
                                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Reached after success, an error status, a JSON error or a non-2xx HTTP
                        // code, so the spinner stops in each of these cases.
                        swipeRefreshLayout.setRefreshing(false);
                    } catch (Exception e) {
                        // Any other exception from parsing or the UI calls ends up here and shows
                        // its message.
                        swipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    Log.e("Constraints", "User registration failed!", t);
                    // Network or call failure: the spinner stops and whatever adapter was set
                    // before stays in place.
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            // No connection: the spinner that List turned on is stopped, the user is told, and no
            // request is sent.
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * reset true restarts page at 1, otherwise page grows by one (1 becomes 2); both paths then
     * reload the whole list through getSession.
     */
    private void List(boolean reset) {
        if (reset) {
            page = 1;
        } else {
            page++;
        }

        swipeRefreshLayout.setRefreshing(true);
        loading = true;
        getSession();


    }

    @Override
    public void onRouteMasterPlanListAdapterClick(DispatchDetailsModel dataList) {
        // vehicle_id holds the value from this fragment's latest successful response.
        DriverDispatchSummery driverDispatchSummery = DriverDispatchSummery.getInstance(dataList,vehicle_id);
        // The host activity must be MainActivity; any other activity makes the cast below throw
        // ClassCastException.
        Objects.requireNonNull(mContext);
        ((MainActivity) mContext).loadFragment(driverDispatchSummery, "");
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }


}
