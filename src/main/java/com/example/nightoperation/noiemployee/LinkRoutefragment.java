/*
 * Lists the vehicles on linked routes for the user's plant and turns taps on a row into detail
 * screens. getSession reads the plant id from the stored login JSON and passes it to
 * getvehicleMasterList. That method posts the id to getLinkRouteVehicle, turns each element of the
 * data array into a VehicleDispatchListModelClass and hands the list to a
 * VehicleDispatchListAdapter. The adapter reports row taps back through onClick and onClickEdit,
 * which open AddDepoDispatchLinkedRoute or RouteActiveListData. Three tab buttons recolour
 * themselves and swap in the city, UPC or linked-route fragment through MainActivity.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * Implementing OnVehicleListener lets this fragment, passed to the adapter as lisContext, receive
 * the row callbacks below.
 */
public class LinkRoutefragment extends Fragment implements VehicleDispatchListAdapter.OnVehicleListener{

    Context mContext;
    static String type;
    MenuClass menuListData;
    RecyclerView listView;
    private VehicleDispatchListAdapter vehicleDispatchListAdapter;
    /**
     * Holds the parsed rows; getSession replaces it with an empty list before each load, and the
     * response loop appends to it.
     */
    private ArrayList<VehicleDispatchListModelClass> vehicleDispatchListModelClasses;
    EditText inputSearch;
    Button addBtn;
    private int position;

    UserSharedpreference session;
    /**
     * Set to this in onCreateView and given to the adapter as its listener.
     */
    LinkRoutefragment lisContext;
    /**
     * Acts as the loading indicator, visible only while the request is in flight.
     */
    LinearLayout attendanceId;

    String jsonData;
    private SwipeRefreshLayout swipeRefreshLayout;
    private boolean loading;
    private int page;

    AppCompatButton idCityWise,idUpcWise,idLinkRoute;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Builds a VehicleDispatchCityList, not this class, and stores the menu under the "menuData"
     * argument key.
     */
    public static VehicleDispatchCityList getInstance(MenuClass mMenuClass) {
        VehicleDispatchCityList fragmentEven = new VehicleDispatchCityList();
        Bundle bundle = new Bundle();
        bundle.putSerializable("menuData", mMenuClass);
        fragmentEven.setArguments(bundle);
        return fragmentEven;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.linkroute_fragment, container, false);
        Objects.requireNonNull(getActivity()).setTitle("Linked Route ");
        lisContext=this;
        inputSearch = view.findViewById(R.id.search);
        listView = view.findViewById(R.id.listView);
        listView.setHasFixedSize(true);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(),
                RecyclerView.VERTICAL, false));
        attendanceId=view.findViewById(R.id.attendanceId);

        idCityWise=view.findViewById(R.id.idCityWise);
        idUpcWise=view.findViewById(R.id.idUpcWise);
        idLinkRoute=view.findViewById(R.id.idLinkRoute);

        // In each tab listener green #37af0f marks the chosen tab and purple #6A1B9A the other
        // two; then MainActivity replaces the screen.
        idCityWise.setOnClickListener(view1 -> {

            idUpcWise.setBackgroundColor(Color.parseColor("#6A1B9A"));
            idLinkRoute.setBackgroundColor(Color.parseColor("#6A1B9A"));
            idCityWise.setBackgroundColor(Color.parseColor("#37af0f"));
            Objects.requireNonNull(mContext);
            ((MainActivity)mContext).loadFragment(new Cityfragment(),"");

        });

        idUpcWise.setOnClickListener(view1 -> {

            idCityWise.setBackgroundColor(Color.parseColor("#6A1B9A"));
            idLinkRoute.setBackgroundColor(Color.parseColor("#6A1B9A"));
            idUpcWise.setBackgroundColor(Color.parseColor("#37af0f"));
            Objects.requireNonNull(mContext);
            ((MainActivity)mContext).loadFragment(new Upcfragment(),"");

        });

        // Loading a fresh LinkRoutefragment rebuilds the view and fetches the list again.
        idLinkRoute.setOnClickListener(view1 -> {


            idCityWise.setBackgroundColor(Color.parseColor("#6A1B9A"));
            idUpcWise.setBackgroundColor(Color.parseColor("#6A1B9A"));
            idLinkRoute.setBackgroundColor(Color.parseColor("#37af0f"));
            Objects.requireNonNull(mContext);
            ((MainActivity)mContext).loadFragment(new LinkRoutefragment(),"");

        });

        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Log.e("bhs==>>",inputSearch.getText().toString().toLowerCase(Locale.getDefault()));
                // The text is lowercased and sent to the filter; clearing the box shows every row.
                // The adapter exists only after a list has loaded.
                if (vehicleDispatchListAdapter != null) {
                    vehicleDispatchListAdapter.getFilter().filter(charSequence.toString().toLowerCase());
                    vehicleDispatchListAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // getSession runs after the views are bound because the request path touches inputSearch,
        // attendanceId and listView.
        getSession();
        return view;
    }

    public void getSession() {
        session = new UserSharedpreference(mContext);
        HashMap<String, String> user = session.getData();
        jsonData = user.get(UserSharedpreference.MENU_LIST_KEY);
        // Each call starts an empty list, so rows from an earlier load are not carried into this
        // one.
        vehicleDispatchListModelClasses = new ArrayList<>();
        try {
            JSONObject jArray = new JSONObject(jsonData);
            JSONObject object = jArray.getJSONObject("data");
            JSONObject object1 = object.getJSONObject("USERDATA");
            Log.e("plant_id","Id "+object1.getString("plant_id"));
            getvehicleMasterList(object1.getString("plant_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getvehicleMasterList(String userId_forfetchCity) {
        // Search stays hidden until a list has loaded; the null check in onTextChanged covers text
        // typed before the adapter exists.
        inputSearch.setVisibility(View.GONE);
        // When offline, only a toast appears; attendanceId is never shown and the search box stays
        // hidden.
        if (InternetConnection.checkConnection(mContext)) {
            attendanceId.setVisibility(View.VISIBLE);
            Map<String, String> map = new HashMap<>();
            // Unlike the dashboard, this request uses the plant id passed in.
            map.put("PlantId", userId_forfetchCity);
            final String Token = "YOUR_API_TOKEN";
            Call<String> apiCall = RestClient.post().getLinkRouteVehicle(Token, map);
            apiCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if (response.isSuccessful()) {
                            Log.e("jsonObjectdispcity", response.body());
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(response.body());
                                String status = jsonObject.getString("status");
                                String message = jsonObject.getString("message");
                                // Any other status toasts the server message and leaves the list
                                // and adapter unchanged.
                                if (status.equalsIgnoreCase("Success")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    Log.e("jsonObjectdisp", jsonArray.toString());
                                    // Every element must carry all thirteen keys read below; if,
                                    // say, the third lacks ROUTETYPE, getString throws, the first
                                    // two rows stay in the list but no adapter is set, and a
                                    // generic error toast is shown.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        VehicleDispatchListModelClass vdlmc = new VehicleDispatchListModelClass();
                                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                        vdlmc.setVECHILEATTENDENCEID(jsonObject1.getString("VECHILEATTENDENCEID"));
                                        vdlmc.setDRIVERNAME(jsonObject1.getString("DRIVERNAME"));
                                        vdlmc.setDRIVERNUMBER(jsonObject1.getString("DRIVERNUMBER"));
                                        vdlmc.setROUTECODE(jsonObject1.getString("ROUTECODE"));
                                        vdlmc.setCityUpc(jsonObject1.getString("CITYUPC"));
                                        vdlmc.setVECHILEUMBER(jsonObject1.getString("VECHILEUMBER"));
                                        vdlmc.setROUTEDESCRIPTION(jsonObject1.getString("ROUTEDESCRIPTION"));
                                        vdlmc.setVECHILEARRIVALTIME(jsonObject1.getString("VECHILEARRIVALTIME"));
                                        // The server's VECHILESTD value is stored as the dispatch
                                        // time; the keys are read exactly as the server spells
                                        // them.
                                        vdlmc.setVECHILEDISPATCHTIME(jsonObject1.getString("VECHILESTD"));
                                        vdlmc.setTaxirunning_type(jsonObject1.getString("TAXIRUNNIGTYPE"));
                                        vdlmc.setVechileId(jsonObject1.getString("VECHICLEID"));
                                        vdlmc.setRouteId(jsonObject1.getString("ROUTEID"));
                                        vdlmc.setROUTETYPE(jsonObject1.getString("ROUTETYPE"));
                                        vehicleDispatchListModelClasses.add(vdlmc);
                                    }
                                    // A new adapter is built on each successful load, taking the
                                    // filled list, this fragment as listener and the context.
                                    vehicleDispatchListAdapter = new VehicleDispatchListAdapter(vehicleDispatchListModelClasses, lisContext, mContext);
                                    listView.setAdapter(vehicleDispatchListAdapter);
                                    inputSearch.setVisibility(View.VISIBLE);
                                    // Clearing the box after showing it fires onTextChanged with
                                    // empty text, which shows every row.
                                    inputSearch.setText("");
                                } else {
                                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                Log.e("sfasbkafaks",e.getMessage());
                                Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Hides the indicator after success, a failed status, a JSON error, or a
                        // non-2xx response, which otherwise shows nothing.
                        attendanceId.setVisibility(View.GONE);
                    } catch (Exception e) {
                        attendanceId.setVisibility(View.GONE);
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.e("Constraints", "User registration failed!", t);
                    attendanceId.setVisibility(View.GONE);
                    Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called by the adapter for a row tap; opens AddDepoDispatchLinkedRoute for the selected
     * vehicle.
     */
    @Override
    public void onClick(VehicleDispatchListModelClass vehicleDispatchListModelClass) {
        AddDepoDispatchLinkedRoute regularVehicleDispatchDetails = AddDepoDispatchLinkedRoute.getInstance(vehicleDispatchListModelClass);
        Objects.requireNonNull(mContext);
        ((MainActivity) mContext).loadFragment(regularVehicleDispatchDetails, "");
    }

    /**
     * Called by the adapter for the edit action; opens RouteActiveListData for the row, tagged
     * with "VA".
     */
    @Override
    public void onClickEdit(VehicleDispatchListModelClass vehicleDispatchListModelClass) {
        RouteActiveListData routeActiveListData=RouteActiveListData.getInstanceAttend(vehicleDispatchListModelClass,"VA");
        Objects.requireNonNull(mContext);
        ((MainActivity) mContext).loadFragment(routeActiveListData, "");
    }
}
