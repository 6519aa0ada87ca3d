/*
 * Shows the drop-point summary rows of one dispatch (from and to point, time and date) as a
 * searchable, pull-to-refresh list. getInstance puts the tapped dispatch model and its vehicle id
 * into the arguments. The first load from onCreateView and each swipe-refresh go through List,
 * then getSession, which reads the plant id from the stored session JSON, then
 * getplantDepotReport, which posts the vehicle id and dispatch id and builds a SummeryAdapter from
 * the response's data array on Retrofit's callback. The search field filters through that adapter
 * once it exists.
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
import com.example.nightoperation.DriverModule.SummeryAdapter;
import com.example.nightoperation.ModelClasses.DispatchDetailsModel;
import com.example.nightoperation.ModelClasses.SummeryModelClass;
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

public class DriverDispatchSummery extends Fragment implements
        AbsListView.OnScrollListener, DispatchDetailsListAdapter.OnRouteListClickListener {
    RecyclerView listView;
    private boolean loading;
    private int position;
    private int page;
    private SwipeRefreshLayout swipeRefreshLayout;
    static String type;
    private SummeryAdapter summeryAdapter;
    DriverDispatchSummery lisContext;
    private ArrayList<SummeryModelClass> summeryModelClassArrayList;
    Button addBtn;
    EditText inputSearch;
    Context mContext;
    /**
     * Static, so it holds the value from the most recent getInstance call. The request reads the
     * id stored in this fragment's arguments and falls back to this field only without one.
     */
    static  String vehicleId="";
    /**
     * The tapped dispatch; only its dispatch id goes into the request, and it stays null when the
     * fragment has no arguments.
     */
    DispatchDetailsModel dataView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }


    UserSharedpreference session;
    String jsonData;


    /**
     * The model goes under "getData", which is the key onCreateView reads. The vehicle id goes
     * under "vehicleId" and is also written to the static field.
     */
    static DriverDispatchSummery getInstance(DispatchDetailsModel getData,String getVehicle_id) {
        DriverDispatchSummery driverDispatchSummery = new DriverDispatchSummery();
        vehicleId=getVehicle_id;
        Bundle bundle = new Bundle();
        bundle.putSerializable("getData", getData);
        bundle.putString("vehicleId", getVehicle_id);
        driverDispatchSummery.setArguments(bundle);

        return driverDispatchSummery;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pol_list_view_data, container, false);


        Objects.requireNonNull(getActivity()).setTitle("Summery List Data");

        Bundle bundle = getArguments();
        if (bundle != null) {
            dataView = (DispatchDetailsModel) bundle.getSerializable("getData");
        }
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout
                .setOnRefreshListener(() -> {
                    List(true);
                });
        lisContext = this;
        inputSearch = view.findViewById(R.id.search);
        // Cleared before the watcher is attached, so no filter call is made while summeryAdapter
        // is still null.
        inputSearch.setText("");
        listView = view.findViewById(R.id.listView);
        listView.setHasFixedSize(true);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        List(true);


        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("bhs==>>", inputSearch.getText().toString().toLowerCase(Locale.getDefault()));
                // Matching is done by the adapter's Filter; the fragment only passes the typed
                // text on.
                summeryAdapter.getFilter().filter(s);
                summeryAdapter.notifyDataSetChanged();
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


        // A new list on each load, so a refresh replaces the summary rows instead of appending to
        // them.
        summeryModelClassArrayList = new ArrayList<>();

        try {
            // Needs data.USERDATA.plant_id in the stored session JSON; without it the
            // JSONException is printed and no request is sent.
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
        // Hidden until a successful response creates summeryAdapter, which the search watcher
        // calls into.
        inputSearch.setVisibility(View.GONE);
        if (InternetConnection.checkConnection(mContext)) {
            swipeRefreshLayout.setRefreshing(true);
            Map<String, String> map = new HashMap<>();
            Bundle args = getArguments();
            // Example: arguments holding vehicleId "V1" send "V1" even if a later getInstance call
            // changed the static field to "V2".
            map.put("VehicleId", args != null ? args.getString("vehicleId", vehicleId) : vehicleId);
            // dataView must be non-null here, which holds when the fragment was created through
            // getInstance.
            map.put("DispatchId", dataView.getDispatch_id());

            Call<String> call = RestClient.post().DroppingPunchedSummery("YOUR_API_KEY", map);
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
                                String status = jsonObject.getString("status");
                                String msg = jsonObject.getString("message");
                                swipeRefreshLayout.setRefreshing(false);
                                // Case-insensitive match; any other status shows the server's
                                // message as a toast.
                                if (status.equalsIgnoreCase("Success")) {


                                    // Here data is the row array itself, whereas the dispatch list
                                    // reads its rows from data.DispatchDetails.
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        // Every row needs all four fields; a missing one ends the
                                        // loop through the JSONException catch, and the adapter is
                                        // not set.
                                        JSONObject dataListobject = jsonArray.getJSONObject(i);
                                       SummeryModelClass summeryModelClass = new SummeryModelClass();
                                       summeryModelClass.setDrop_point_desc_from(dataListobject.getString("drop_point_desc_from"));
                                       summeryModelClass.setDrop_point_desc_to(dataListobject.getString("drop_point_desc_to"));
                                       summeryModelClass.setDropping_time(dataListobject.getString("dropping_time"));
                                       summeryModelClass.setDropping_date(dataListobject.getString("dropping_date"));

                                        summeryModelClassArrayList.add(summeryModelClass);

                                    }


                                    // The adapter gets only the list, not this fragment, so its
                                    // rows are not wired back here as a click listener.
                                    summeryAdapter = new SummeryAdapter(summeryModelClassArrayList);
                                    listView.setAdapter(summeryAdapter);
                                    inputSearch.setVisibility(View.VISIBLE);



                                } else {
                                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Stops the spinner after success, an error status, a JSON error or a
                        // non-2xx HTTP code alike.
                        swipeRefreshLayout.setRefreshing(false);
                    } catch (Exception e) {
                        // Other exceptions from parsing or the UI calls show their message as a
                        // toast.
                        swipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    Log.e("Constraints", "User registration failed!", t);
                    // Network or call failure: the spinner stops and a generic error message is
                    // shown.
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            // Without a connection no request is sent; the user only gets this toast.
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * reset true sets page to 1, otherwise page grows by one; either way the whole summary is
     * reloaded through getSession.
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

    /**
     * The interface requires this method; the body takes no action.
     */
    @Override
    public void onRouteMasterPlanListAdapterClick(DispatchDetailsModel dataList) {

    }



    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }


}
