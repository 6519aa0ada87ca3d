/*
 * Shows the plant's UPC dispatch vehicle list and sends row taps and tab taps to other screens.
 * onCreateView wires the three tab buttons, the search box and the list, then calls getSession.
 * getSession reads plant_id from the stored menu JSON and passes it to getvehicleMasterList. That
 * method posts the plant id, turns each row of the response's "data" array into a
 * VehicleDispatchListModelClass, and only then builds the adapter, so the search box stays hidden
 * until a response reports success. The adapter calls back into onClick and onClickEdit, which
 * swap in detail fragments through MainActivity.loadFragment.
 */
package com.example.nightoperation.noiemployee;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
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
 * Implements the adapter's OnVehicleListener, and the adapter is given this instance as
 * lisContext, so taps on rows arrive in onClick and onClickEdit below.
 */
public class Upcfragment extends Fragment implements VehicleDispatchListAdapter.OnVehicleListener {

    /**
     * Set in onAttach and used for toasts, the session, the connectivity check and casts to
     * MainActivity, so the host activity must be a MainActivity.
     */
    Context mContext;
    MenuClass menuListData;
    private VehicleDispatchListAdapter vehicleDispatchListAdapter;
    Upcfragment lisContext;
    /**
     * Created empty in getSession before the request is sent and filled row by row in onResponse;
     * the search watcher only filters once this is non-null.
     */
    private ArrayList<VehicleDispatchListModelClass> vehicleDispatchListModelClasses;
    UserSharedpreference session;
    String jsonData;
    EditText inputSearch;
    String plant_id;
    RecyclerView listView;
    /**
     * Loading view: made visible at the start of getvehicleMasterList and hidden again in the
     * response and failure callbacks.
     */
    LinearLayout attendanceId;
    AppCompatButton idCityWise, idUpcWise, idLinkRoute;


    private SwipeRefreshLayout swipeRefreshLayout;
    private boolean loading;
    static String type;

    public Upcfragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * Puts menuData as a Serializable argument under the key "menuData" into a new
     * VehicleDispatchUpcList instance and returns that fragment.
     */
    public static VehicleDispatchUpcList getInstance(MenuClass menuData) {
        VehicleDispatchUpcList fragment = new VehicleDispatchUpcList();
        Bundle args = new Bundle();
        args.putSerializable("menuData", menuData);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.upc_fragment, container, false);
        attendanceId = view.findViewById(R.id.attendanceId);

        Objects.requireNonNull(getActivity()).setTitle("UPC  Dispatch");

        lisContext = this;
        inputSearch = view.findViewById(R.id.search);
        // Starts every view creation with an empty query, so no filter carries over from earlier
        // text.
        inputSearch.setText("");
        // List view
        listView = view.findViewById(R.id.listView);
        listView.setHasFixedSize(true);


        idCityWise = view.findViewById(R.id.idCityWise);
        idUpcWise = view.findViewById(R.id.idUpcWise);
        idLinkRoute = view.findViewById(R.id.idLinkRoute);

        // Vertical, non-reversed list, one dispatch row under another.
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));


        // Tab handler: the tapped button gets the highlight colour and the other two get the
        // shared default colour, then MainActivity replaces this screen with the city view.
        idCityWise.setOnClickListener(view1 -> {

            idUpcWise.setBackgroundColor(Color.parseColor("#6A1B9A"));
            idLinkRoute.setBackgroundColor(Color.parseColor("#6A1B9A"));
            idCityWise.setBackgroundColor(Color.parseColor("#37af0f"));
            ((MainActivity) Objects.requireNonNull(mContext)).loadFragment(new Cityfragment(), "");

        });

        // Loads a fresh Upcfragment, so tapping this tab rebuilds the screen and sends the list
        // request again.
        idUpcWise.setOnClickListener(view1 -> {

            idCityWise.setBackgroundColor(Color.parseColor("#6A1B9A"));
            idLinkRoute.setBackgroundColor(Color.parseColor("#6A1B9A"));
            idUpcWise.setBackgroundColor(Color.parseColor("#37af0f"));
            ((MainActivity) Objects.requireNonNull(mContext)).loadFragment(new Upcfragment(), "");

        });


        idLinkRoute.setOnClickListener(view1 -> {

            idCityWise.setBackgroundColor(Color.parseColor("#6A1B9A"));
            idUpcWise.setBackgroundColor(Color.parseColor("#6A1B9A"));
            idLinkRoute.setBackgroundColor(Color.parseColor("#37af0f"));

            ((MainActivity) Objects.requireNonNull(mContext)).loadFragment(new LinkRoutefragment(), "");

        });



        // Filtering runs in onTextChanged with the query lower-cased; beforeTextChanged and
        // afterTextChanged do nothing.
        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {


                Log.e("bhs==>>", inputSearch.getText().toString().toLowerCase(Locale.getDefault()));

                // Deleting the text back to empty shows every row again.
                if (vehicleDispatchListModelClasses != null) {
                    vehicleDispatchListAdapter.getFilter().filter(cs.toString().toLowerCase());
                    vehicleDispatchListAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });


        // Called last because getvehicleMasterList changes attendanceId and inputSearch, which
        // must already be found above.
        getSession();


        return view;
    }


    /**
     * Reads the MENU_LIST_KEY JSON and follows data → USERDATA → plant_id; for example
     * {"data":{"USERDATA":{"plant_id":"12"}}} sends a request with PlantId 12. A missing key or
     * malformed text throws JSONException, which is printed, and no request is sent.
     */
    public void getSession() {
        session = new UserSharedpreference(mContext);
        HashMap<String, String> user = session.getData();
        jsonData = user.get(UserSharedpreference.MENU_LIST_KEY);
        vehicleDispatchListModelClasses = new ArrayList<VehicleDispatchListModelClass>();

        try {
            JSONObject jsonObj = new JSONObject(jsonData);

            JSONObject jsonObject = jsonObj.getJSONObject("data");
            JSONObject jsonObject1 = jsonObject.getJSONObject("USERDATA");

            Log.e("plant_id", jsonObj.toString());

            plant_id = jsonObject1.getString("plant_id");

            getvehicleMasterList(jsonObject1.getString("plant_id"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

        /**
         * Hides the search box and shows the loader, then posts the plant id asynchronously; the
         * list and adapter are only set up in onResponse.
         */
        public void getvehicleMasterList(String plant_id) {

        attendanceId.setVisibility(View.VISIBLE);
        inputSearch.setVisibility(View.GONE);

        // When offline only a toast is shown and no request is made.
        if (InternetConnection.checkConnection(mContext)) {
            Map<String, String> params = new HashMap<>();
            params.put("PlantId", plant_id);



            Call<String> call = RestClient.post().getvehicleDispatchUpcList("YOUR_API_KEY", params);
            // Retrofit runs these callbacks on the main thread, so the views can be changed
            // directly here.
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if (response.isSuccessful()) {
                            try {
                                String status, message;
                                JSONObject job = new JSONObject(response.body());
                                status = job.getString("status");
                                message = job.getString("message");
                                // Status is matched case-insensitively, so "success" or "SUCCESS"
                                // also fills the list.
                                if (status.equalsIgnoreCase("Success")) {
                                    attendanceId.setVisibility(View.GONE);
                                    JSONArray jsonObject = job.getJSONArray("data");
                                    Log.e("jsonObjectdisp", jsonObject.toString());
                                    // getString throws if any listed key is missing from a row,
                                    // which ends the loop in the catch below: rows added earlier
                                    // stay in the list, but no adapter is set and the search box
                                    // stays hidden.
                                    for (int i = 0; i < jsonObject.length(); i++) {
                                        VehicleDispatchListModelClass vdlmc = new VehicleDispatchListModelClass();
                                        JSONObject jsonObject1 = jsonObject.getJSONObject(i);

                                        vdlmc.setVECHILEATTENDENCEID(jsonObject1.getString("VECHILEATTENDENCEID"));
                                        vdlmc.setDRIVERNAME(jsonObject1.getString("DRIVERNAME"));
                                        vdlmc.setCityUpc(jsonObject1.getString("CITYUPC"));
                                        vdlmc.setDRIVERNUMBER(jsonObject1.getString("DRIVERNUMBER"));
                                        vdlmc.setROUTECODE(jsonObject1.getString("ROUTECODE"));
                                        vdlmc.setVECHILEUMBER(jsonObject1.getString("VECHILEUMBER"));
                                        vdlmc.setROUTEDESCRIPTION(jsonObject1.getString("ROUTEDESCRIPTION"));
                                        vdlmc.setVECHILEARRIVALTIME(jsonObject1.getString("VECHILEARRIVALTIME"));
                                        // The server's VECHILESTD field is stored as the dispatch
                                        // time.
                                        vdlmc.setVECHILEDISPATCHTIME(jsonObject1.getString("VECHILESTD"));
                                        vdlmc.setTaxirunning_type(jsonObject1.getString("TAXIRUNNIGTYPE"));
                                        vdlmc.setVechileId(jsonObject1.getString("VECHICLEID"));
                                        vdlmc.setRouteId(jsonObject1.getString("ROUTEID"));
                                        vdlmc.setROUTETYPE(jsonObject1.getString("ROUTETYPE"));

                                        vehicleDispatchListModelClasses.add(vdlmc);
                                    }

                                    // A new adapter is built for each successful response, with
                                    // this fragment as its click listener.
                                    vehicleDispatchListAdapter = new VehicleDispatchListAdapter(vehicleDispatchListModelClasses, lisContext, mContext);
                                    listView.setAdapter(vehicleDispatchListAdapter);
                                    inputSearch.setVisibility(View.VISIBLE);
                                    // Clearing the text fires the watcher, which filters with an
                                    // empty query now that the list exists.
                                    inputSearch.setText("");


                                } else {

                                    // A non-success status shows the server's message and leaves
                                    // the list empty.
                                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs for every response, including non-2xx ones that skip parsing, so
                        // the loader never stays visible after a reply.
                        attendanceId.setVisibility(View.GONE);
                    } catch (Exception e) {
                        attendanceId.setVisibility(View.GONE);
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Transport failures, such as no route to the server, end here with a generic
                    // message.
                    Log.e("Constraints", "User registration failed!", t);
                    attendanceId.setVisibility(View.GONE);
                    Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onClick(VehicleDispatchListModelClass data) {

        Log.e("sdfsdfsdfsf", data.getTaxirunning_type());
        // Fails fast with a NullPointerException if the fragment is detached, before the cast to
        // MainActivity.
        Objects.requireNonNull(mContext);
        ((MainActivity) mContext).loadFragment(AddDepoDispatchUpc.getInstance(data), "");

    }

    /**
     * The edit action opens RouteActiveListData for the row, passing the fixed mode string "VA".
     */
    @Override
    public void onClickEdit(VehicleDispatchListModelClass data) {


        Objects.requireNonNull(mContext);
        ((MainActivity) mContext).loadFragment(RouteActiveListData.getInstanceAttend(data, "VA"), "");

    }
}
