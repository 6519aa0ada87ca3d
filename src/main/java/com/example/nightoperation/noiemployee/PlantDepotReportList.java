/*
 * Loads a per-depot report for the signed-in user's plant and shows it in a searchable,
 * pull-to-refresh list. onCreateView sets up the views and calls List(true), which turns on the
 * refresh indicator and calls getSession. getSession reads plant_id from the menu JSON kept in
 * UserSharedpreference, starts a fresh row list and passes the id to getplantDepotReport. That
 * method posts PlantId through RestClient asynchronously, and its callback parses the data array
 * into PlantDepotReportModelClass rows, builds a new adapter over them and shows the search box,
 * whose text then drives the adapter's filter.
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

import com.example.nightoperation.AdapterView.PlantDepotReportListAdapter;
import com.example.nightoperation.ModelClasses.MenuClass;
import com.example.nightoperation.ModelClasses.PlantDepotReportModelClass;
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

public class PlantDepotReportList  extends Fragment implements AbsListView.OnScrollListener, PlantDepotReportListAdapter.OnClickListener{
    UserSharedpreference session;
    String jsonData ;
    private int position;
    EditText inputSearch;
    RecyclerView listView;
    Button addBtn;
    Context mContext;
    MenuClass menuListData;
    static String type  ;
    /**
     * Rows for the current load. getSession replaces this with an empty list before each request,
     * and the response callback appends to whichever list the field holds when the response
     * arrives.
     */
    private ArrayList<PlantDepotReportModelClass> depotReportList;
    /**
     * Stays null until the first successful response, which is also when the search box is made
     * visible.
     */
    private PlantDepotReportListAdapter plantDepotReportListAdapter;
    private int page;
    /**
     * Holds this fragment so the anonymous callback can pass it to the adapter as its click
     * listener.
     */
    PlantDepotReportList lisContext;
    private boolean loading;
    private SwipeRefreshLayout swipeRefreshLayout;
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // mContext is set only here and is used by the preferences, the connection check, the
        // adapter and every toast, so the loading path needs the fragment to be attached first.
        this.mContext = context;
    }
    /**
     * Stores the menu entry in the arguments under "menuData", the same key onCreateView reads
     * back.
     */
    public static PlantDepotReportList getInstance(MenuClass menuData) {
        PlantDepotReportList fragment = new PlantDepotReportList();
        Bundle args = new Bundle();
        args.putSerializable("menuData", menuData);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pol_list_view_data, container, false);
        // Throws a NullPointerException if the fragment has no activity, instead of continuing
        // without a title.
        Objects.requireNonNull(getActivity()).setTitle("Plant Depo Report");
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            menuListData = (MenuClass) bundle.getSerializable("menuData");
        }
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh loads the list again.
        swipeRefreshLayout.setOnRefreshListener(() -> List(true));
        lisContext = this;
        inputSearch = rootView.findViewById(R.id.search);
        // The text is cleared before the watcher below is added, so this does not trigger a filter
        // call.
        inputSearch.setText("");
        listView = rootView.findViewById(R.id.listView);
        listView.setHasFixedSize(true);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The first load starts before the watcher is attached; getplantDepotReport hides the
        // search box until rows arrive.
        this.List(true);
        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                      int arg3) {
                Log.e("bhs==>>", inputSearch.getText().toString().toLowerCase(Locale.getDefault()));
                // The raw CharSequence goes to the adapter's filter; the lower-cased copy above is
                // only logged.
                plantDepotReportListAdapter.getFilter().filter(cs);
                plantDepotReportListAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        return rootView;
    }
    /**
     * Reads data.USERDATA.plant_id from the stored menu JSON and requests the report for it. The
     * row list is replaced first, so a refresh starts from empty instead of adding to old rows. If
     * any of those keys is missing, the JSONException is printed and no request is sent.
     */
    public void getSession() {
        session  = new UserSharedpreference(mContext);

        HashMap<String, String> adminData = session.getData();
        jsonData  = adminData.get(UserSharedpreference.MENU_LIST_KEY);
        depotReportList = new ArrayList<>();
        try {
            JSONObject jsonObject1 = new JSONObject(jsonData);
            JSONObject jsonArray = jsonObject1.getJSONObject("data");
            JSONObject jsonObject = jsonArray.getJSONObject("USERDATA");
            Log.e("plant_id",jsonObject.getString("plant_id"));
            getplantDepotReport(jsonObject.getString("plant_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
    }
    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {
    }



    /**
     * The search box is hidden for the length of the request. Without a connection, this only
     * stops the refresh indicator and shows a toast; otherwise the call is enqueued and the method
     * returns before any rows exist.
     */
    public void getplantDepotReport(String plant_id) {
        inputSearch.setVisibility(View.GONE);
        if (InternetConnection.checkConnection(mContext)) {
            swipeRefreshLayout.setRefreshing(true);
            Map<String, String> postParam = new HashMap<String, String>();
            postParam.put("PlantId", plant_id);
            Call<String> registerAPI = RestClient.post().getplantDepotReport("YOUR_API_KEY", postParam);
            registerAPI.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if (response.isSuccessful()) {
                            Log.e("Constraints", response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body().toString());
                                Log.e("jsonObject", jsonObject.toString());
                                String status = jsonObject.getString("status");
                                String message = jsonObject.getString("message");
                                // The indicator is turned off once the body parses, before the
                                // status is checked, so both a success and a server error message
                                // end it.
                                swipeRefreshLayout.setRefreshing(false);
                                // The check ignores case, so "SUCCESS" also passes; any other
                                // status shows the server's message as a toast.
                                if (status.equalsIgnoreCase("Success")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    // Each element needs all seven keys. getString throws on a
                                    // missing one, the catch below only prints it, and rows parsed
                                    // before it stay in the list with no adapter set.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        PlantDepotReportModelClass enquiryDetails = new PlantDepotReportModelClass();
                                        JSONObject vehiclePlantingObject = jsonArray.getJSONObject(i);
                                        enquiryDetails.setDEPOTID(vehiclePlantingObject.getString("DEPOTID"));
                                        enquiryDetails.setDEPOTNAME(vehiclePlantingObject.getString("DEPOTNAME"));
                                        enquiryDetails.setDEPOTDISPATCHPO(vehiclePlantingObject.getString("DEPOTDISPATCHPO"));
                                        enquiryDetails.setDEPOTPO(vehiclePlantingObject.getString("DEPOTPO"));
                                        enquiryDetails.setDepotBalancePo(vehiclePlantingObject.getString("DepotBalancePo"));
                                        enquiryDetails.setDepotSoldNps(vehiclePlantingObject.getString("DepotSoldNps"));
                                        enquiryDetails.setPlantDepotBalancePo(vehiclePlantingObject.getString("PlantDepotBalancePo"));
                                        depotReportList.add(enquiryDetails);
                                    }
                                    // A new adapter is made on every successful load, and the
                                    // search watcher uses it from then on.
                                    plantDepotReportListAdapter = new PlantDepotReportListAdapter(depotReportList, lisContext, mContext);
                                    listView.setAdapter(plantDepotReportListAdapter);
                                    inputSearch.setVisibility(View.VISIBLE);
                                } else {
                                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // Reached after success, a non-2xx reply or a JSON error alike, so the
                        // indicator stops for all three; a non-2xx reply shows no message.
                        swipeRefreshLayout.setRefreshing(false);
                    } catch (Exception e) {
                        // Any other exception in the callback ends the indicator and toasts the
                        // exception's message.
                        swipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    // Transport failures land here: the indicator stops and a generic message is
                    // shown.
                    Log.e("Constraints", "User registration failed!", throwable);
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            swipeRefreshLayout.setRefreshing(false);
            Toast toast1 = Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT);
            toast1.show();
        }
    }

    /**
     * Both callers pass true, so page is set to 1 each time. The indicator is turned on here,
     * before getSession checks the connection.
     */
    private void List( boolean isTarget) {
        if (isTarget) {
            // you should init page start point on the first request
            page = 1;
        } else {
            page++;
        }
        swipeRefreshLayout.setRefreshing(true);
        loading = true;
        getSession();
    }

    @Override
    public void onClick(PlantDepotReportModelClass alreadyDispatched) {

    }
}
