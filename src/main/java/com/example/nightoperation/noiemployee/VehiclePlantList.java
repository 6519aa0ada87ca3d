/*
 * Lists the vehicles of the signed-in user's plant and lets each row open its details, add or
 * change a driver, or switch the vehicle's active status. Creating the view or pulling to refresh
 * goes through List, which calls getSession. getSession reads the plant_id from the stored session
 * JSON and passes it to getvehicleMasterList, whose response fills vehicleMasterPlanList and
 * installs a new adapter. The adapter reports row actions back through the OnVehicleListener
 * methods, because this fragment is given to it as the listener. A status switch posts the flipped
 * status, then reloads the list using the plant_id kept in the static field. Navigation casts the
 * host to MainActivity, so the fragment must run inside that activity.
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
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.nightoperation.AdapterView.VicleMasterPlanListAdapter;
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

public class VehiclePlantList extends Fragment implements AbsListView.OnScrollListener, VicleMasterPlanListAdapter.OnVehicleListener {
    /**
     * Reference to this fragment, set in onCreateView and passed to each new adapter as its
     * OnVehicleListener.
     */
    VehiclePlantList lisContext;
    Context mContext;
    RecyclerView listView;
    EditText inputSearch;
    UserSharedpreference session;
    String jsonData;
    MenuClass menuListData;
    static String type;
    /**
     * Rows shown by the adapter. getvehicleMasterList appends to this list, so callers empty it
     * first: getSession replaces it with a new list and getActiveDeactive clears it.
     */
    private ArrayList<VehicleMasterPlanModelClass> vehicleMasterPlanList;
    private VicleMasterPlanListAdapter vicleMasterPlanListAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
Button addBtn;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Factory that stores the menu entry under "menuData", the key onCreateView reads back from
     * the arguments.
     */
    public static VehiclePlantList getInstance(MenuClass menuData) {
        VehiclePlantList salesInstance = new VehiclePlantList();
        Bundle args = new Bundle();
        args.putSerializable("menuData", menuData);
        salesInstance.setArguments(args);
        return salesInstance;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.editwiselistdata, container, false);
        Objects.requireNonNull(getActivity()).setTitle("Vehicle Master");
addBtn =root.findViewById(R.id.addBtn);
        Bundle args = getArguments();
        if (args != null) {
            menuListData = (MenuClass) args.getSerializable("menuData");
        }

        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        // Pulling to refresh fetches the list again.
        swipeRefreshLayout.setOnRefreshListener(() -> List(true));
        lisContext = this;

        inputSearch = root.findViewById(R.id.search);
        // The text is cleared before the watcher is added below, so this line does not run the
        // filter while no adapter exists yet.
        inputSearch.setText("");
        listView = root.findViewById(R.id.listView);
        listView.setHasFixedSize(true);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Starts the first load. The refresh spinner stays on until the request ends.
        List(true);
addBtn.setOnClickListener(v ->  ((MainActivity) Objects.requireNonNull(getActivity())).loadFragment(new PlantVehicleAddFragmemt(), ""));

        // Search stays hidden until a successful load installs an adapter, because onTextChanged
        // calls that adapter's filter.
        inputSearch.setVisibility(View.GONE);
        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                Log.e("bhs==>>", inputSearch.getText().toString().toLowerCase(Locale.getDefault()));
                // Filters the adapter built in getvehicleMasterList. The adapter's filter decides
                // how the typed text matches rows.
                vicleMasterPlanListAdapter.getFilter().filter(s);
                vicleMasterPlanListAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return root;
    }

    /**
     * Starts each full reload with a new empty list, then reads the plant_id from data.USERDATA in
     * the stored menu JSON. On a JSONException the stack trace is printed and no request is sent.
     */
    public void getSession() {
        // get user data from session
        session = new UserSharedpreference(mContext);
        HashMap<String, String> user = session.getData();
        jsonData = user.get(UserSharedpreference.MENU_LIST_KEY);
        vehicleMasterPlanList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            JSONObject jsonData1 = jsonObject.getJSONObject("data");
            JSONObject jsonData = jsonData1.getJSONObject("USERDATA");
            Log.e("plant_id",jsonObject.toString());
            // Kept in the static field so getActiveDeactive can later reload the same plant
            // without parsing the session again.
            plant_id = jsonData.getString("plant_id");
            getvehicleMasterList(jsonData.getString("plant_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
   /**
    * Static, so every instance of this fragment shares the value.
    */
   static String plant_id;
    /**
     * Posts PlantId. On status "Success" it appends one model per VECHILELIST entry and builds a
     * new adapter with this fragment as the listener. Any other status shows the server message.
     * Without a connection it only stops the spinner and shows a toast.
     */
    public void getvehicleMasterList(String plant_id) {
        inputSearch.setVisibility(View.GONE);
        if (InternetConnection.checkConnection(mContext)) {

            Map<String, String> params = new HashMap<String, String>();
            params.put("PlantId", plant_id);
            Call<String> call3 = RestClient.post().getVehicleMasterList("YOUR_API_KEY", params);
            call3.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    JSONObject jsonObject;
                    try {
                        if (response.isSuccessful()) {
                            Log.e("Constraints", response.body());
                            // parsing the response

                            try {
                                jsonObject = new JSONObject(response.body());
                                Log.e("jsonObject", jsonObject.toString());

                                String status = jsonObject.getString("status");
                                String message = jsonObject.getString("message");
                                // Shows the list again whatever the status, which undoes the hide
                                // done in getActiveDeactive.
                                listView.setVisibility(View.VISIBLE);
                                if (status.equalsIgnoreCase("Success")) {
                                    JSONObject jsonData1 = jsonObject.getJSONObject("data");
                                    JSONArray attandenceData = jsonData1.getJSONArray("VECHILELIST");
                                    for (int i = 0; i < attandenceData.length(); i++) {
                                        VehicleMasterPlanModelClass vmpmc = new VehicleMasterPlanModelClass();
                                        JSONObject data = attandenceData.getJSONObject(i);
                                        vmpmc.setPlant_id(data.getString("PLANTID"));
                                        vmpmc.setVehicle_number(data.getString("VECHILEUMBER"));
                                        vmpmc.setVehicle_type(data.getString("VEHICLETYPE"));
                                        vmpmc.setDriver_name(data.getString("DRIVERNAME"));
                                        vmpmc.setDriver_number(data.getString("DRIVERNUMBER"));
                                        vmpmc.setVECHILECAPICITY(data.getString("VECHILECAPICITY"));
                                        vmpmc.setVECHILESTA(data.getString("VECHILESTA"));
                                        vmpmc.setVECHILEID(data.getString("VECHILEID"));
                                        vmpmc.setStatus(data.getString("VECHILESTATUS"));
                                        vehicleMasterPlanList.add(vmpmc);

                                    }
                                    // A new adapter is created for each load instead of notifying
                                    // the previous one.
                                    vicleMasterPlanListAdapter = new VicleMasterPlanListAdapter(vehicleMasterPlanList, lisContext, mContext);
                                    listView.setAdapter(vicleMasterPlanListAdapter);
                                    inputSearch.setVisibility(View.VISIBLE);
                                } else {
                                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                }


                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        }
                        // Runs after a successful or unsuccessful HTTP response, and also after a
                        // parse failure. The catch below stops the spinner for other exceptions,
                        // so the spinner stops in each of these cases.
                        swipeRefreshLayout.setRefreshing(false);
                    } catch (Exception e) {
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
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }


    }

    private int page, position;
    private boolean loading;

    /**
     * Sets page to 1 on refresh and increments it otherwise. Every call shows the spinner and
     * reloads the whole list through getSession.
     */
    private void List(boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page++;
        }
        swipeRefreshLayout.setRefreshing(true);
        loading = true;
        getSession();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onVehicleMasterPlanModelClassClick(VehicleMasterPlanModelClass workList) {

        // Opens the details screen for the tapped vehicle through the host MainActivity.
        VehicleDetails vehicleDetails = VehicleDetails.getInstance(workList);
        ((MainActivity)Objects.requireNonNull(mContext)).loadFragment(vehicleDetails,"");


    }

    @Override
    public void addDriver(VehicleMasterPlanModelClass workList) {
        AddDriver addDriver = AddDriver.getInstance(workList);
        ((MainActivity)Objects.requireNonNull(mContext)).loadFragment(addDriver,"");

    }

    @Override
    public void activeDeactive(VehicleMasterPlanModelClass workList) {

        // Passes the vehicle's current status, and getActiveDeactive sends the opposite value.
        getActiveDeactive(workList.getVECHILEID(),workList.getStatus());
    }

    @Override
    public void changeDriver(VehicleMasterPlanModelClass workList) {
        // Passes the "VM" tag to DriverListData along with the selected vehicle.
        DriverListData addDriver=DriverListData.getInstance(workList,"VM");
        ((MainActivity)Objects.requireNonNull(mContext)).loadFragment(addDriver,"");


    }

    /**
     * Iid is the vehicle's current status, and the request sends its opposite. For example, "1"
     * sends "0", and "0" or any other value sends "1". On data.status "1" or "0" the list reloads
     * with the saved plant_id. Any other status shows the message followed by the raw JSON, and
     * the list is reloaded as well.
     */
    public void getActiveDeactive(String vehcileId,String Iid) {
        if (InternetConnection.checkConnection(mContext)) {
            // Emptied here because each reload below appends to this list.
            vehicleMasterPlanList.clear();
            swipeRefreshLayout.setRefreshing(true);
            // Hidden until getvehicleMasterList parses a response and makes the list visible
            // again.
            listView.setVisibility(View.GONE);
            Map<String, String> params = new HashMap<String, String>();

            // send the opposite of the current status
            params.put("VECHILESTATUS",  Iid.equalsIgnoreCase("1")?"0":"1");
            params.put("VECHILEID", vehcileId);
            Call<String> call3 = RestClient.post().getvehicleActiveDeactive("YOUR_API_KEY", params);
            call3.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    JSONObject jsonObject;
                    try {
                        if (response.isSuccessful()) {
                            Log.e("Constraints", response.body());
                            // parsing the response

                            try {
                                jsonObject = new JSONObject(response.body());
                                Log.e("jsonObject", jsonObject.toString());

                                JSONObject jsonData = jsonObject.getJSONObject("data");
                                String message = jsonObject.getString("message");
                                if (jsonData.getString("status").equalsIgnoreCase("1")) {
                                    // Each outcome, failures included, reloads the list with the
                                    // static plant_id set by getSession.
                                    getvehicleMasterList(plant_id);
                                } else if(jsonData.getString("status").equalsIgnoreCase("0")){
                                    getvehicleMasterList(plant_id);
                                }else {
                                    Toast.makeText(mContext, message+jsonObject.toString(),Toast.LENGTH_SHORT).show();
                                    getvehicleMasterList(plant_id);
                                }

                            } catch (JSONException e1) {
                                e1.printStackTrace();
                                getvehicleMasterList(plant_id);
                            }
                        } else {
                            Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                            getvehicleMasterList(plant_id);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getvehicleMasterList(plant_id);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.e("Constraints", "User registration failed!", t);
                    Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                    getvehicleMasterList(plant_id);
                }
            });
        } else {
            // Without a connection nothing is cleared or hidden, so the current list stays on
            // screen.
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }
    }

}
