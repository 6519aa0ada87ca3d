/*
 * Shows the city dispatch list for the user's plant. onCreateView wires the three tab buttons and
 * a search box, then getSession reads the stored menu JSON for plant_id, and getvehicleMasterList
 * fetches the rows asynchronously with Retrofit. A successful response is parsed into
 * VehicleDispatchListModelClass objects and handed to VehicleDispatchListAdapter with this
 * fragment as its listener. The search box is then revealed, and typing in it filters the adapter.
 * Row taps come back through onClick and onClickEdit, which replace this screen via
 * MainActivity.loadFragment, so the host activity must be a MainActivity.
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

public class Cityfragment extends Fragment implements VehicleDispatchListAdapter.OnVehicleListener {

    RecyclerView listView;
    /**
     * Replaced with a new list on each getSession call and filled only inside the Retrofit
     * callback, so rows from an earlier load are never carried over.
     */
    private ArrayList<VehicleDispatchListModelClass> vehicleDispatchListModelClasses;
    private VehicleDispatchListAdapter vehicleDispatchListAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds this fragment so the anonymous Retrofit callback, where this means the callback, can
     * pass the fragment to the adapter as its click listener.
     */
    Cityfragment lisContext;
    Context mContext;
    UserSharedpreference session;
    String jsonData;
    private int position;
    EditText inputSearch;
    private int page;
    private boolean loading;
    MenuClass menuListData;
    Button addBtn;
    static String type;
    LinearLayout attendanceId;
    AppCompatButton idCityWise;
    AppCompatButton idUpcWise;
    AppCompatButton idLinkRoute;


    /**
     * mContext is stored here, before onCreateView runs, and every later Toast, preference read
     * and MainActivity cast uses it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Builds a VehicleDispatchCityList, not a Cityfragment, and stores menuData under the key
     * "menuData" in its arguments.
     */
    public static VehicleDispatchCityList getInstance(MenuClass menuData) {
        VehicleDispatchCityList gl = new VehicleDispatchCityList();
        Bundle bundle = new Bundle();
        bundle.putSerializable("menuData", menuData);
        gl.setArguments(bundle);
        return gl;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.city_fragment, container, false);
        // requireNonNull throws if the fragment is not attached to an activity at this point.
        Objects.requireNonNull(getActivity()).setTitle("City  Dispatch");
        lisContext = this;

        inputSearch = view.findViewById(R.id.search);
        listView = view.findViewById(R.id.listView);
        listView.setHasFixedSize(true);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        attendanceId = view.findViewById(R.id.attendanceId);
        idCityWise = view.findViewById(R.id.idCityWise);
        idUpcWise = view.findViewById(R.id.idUpcWise);
        idLinkRoute = view.findViewById(R.id.idLinkRoute);

        // Each tab button gives itself the highlight colour and the other two the base colour,
        // then asks MainActivity to load a fresh fragment for that tab; tapping City loads a new
        // Cityfragment, which fetches the list again.
        idCityWise.setOnClickListener(view1 -> {
            idUpcWise.setBackgroundColor(Color.parseColor("#6A1B9A"));
            idLinkRoute.setBackgroundColor(Color.parseColor("#6A1B9A"));
            idCityWise.setBackgroundColor(Color.parseColor("#37af0f"));
            // Throws NullPointerException if the fragment was never attached; the cast below
            // throws ClassCastException if the host is not a MainActivity.
            Objects.requireNonNull(mContext);
            ((MainActivity) mContext).loadFragment(new Cityfragment(), "");
        });

        idUpcWise.setOnClickListener(view1 -> {
            idCityWise.setBackgroundColor(Color.parseColor("#6A1B9A"));
            idLinkRoute.setBackgroundColor(Color.parseColor("#6A1B9A"));
            idUpcWise.setBackgroundColor(Color.parseColor("#37af0f"));
            Objects.requireNonNull(mContext);
            ((MainActivity) mContext).loadFragment(new Upcfragment(), "");
        });

        idLinkRoute.setOnClickListener(view1 -> {
            idCityWise.setBackgroundColor(Color.parseColor("#6A1B9A"));
            idUpcWise.setBackgroundColor(Color.parseColor("#6A1B9A"));
            idLinkRoute.setBackgroundColor(Color.parseColor("#37af0f"));
            Objects.requireNonNull(mContext);
            ((MainActivity) mContext).loadFragment(new LinkRoutefragment(), "");
        });

        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Logs the current query on every keystroke.
                Log.e("bhs==>>", inputSearch.getText().toString().toLowerCase(Locale.getDefault()));
                // The adapter exists only after a successful load. Empty text shows every row.
                if (vehicleDispatchListAdapter != null) {
                    // Lower-cases the query before handing it to the adapter's Filter; which rows
                    // match is decided inside VehicleDispatchListAdapter.
                    vehicleDispatchListAdapter.getFilter().filter(s.toString().toLowerCase());
                    vehicleDispatchListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Runs last because the request it starts needs inputSearch, listView and attendanceId to
        // be bound already.
        getSession();
        return view;
    }

    /**
     * Expects the stored menu JSON to have the shape {"data":{"USERDATA":{"plant_id":...}}}; if a
     * key is missing or the text is malformed, the JSONException is only printed, no request is
     * made and no adapter is set.
     */
    public void getSession() {
        session = new UserSharedpreference(mContext);
        HashMap<String, String> user = session.getData();
        jsonData = user.get(UserSharedpreference.MENU_LIST_KEY);
        vehicleDispatchListModelClasses = new ArrayList<>();

        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
            JSONObject jsonObject2 = jsonObject1.getJSONObject("USERDATA");

            getvehicleMasterList(jsonObject2.getString("plant_id"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getvehicleMasterList(String plant_id) {
        // Hides search until a successful load creates the adapter, so the user cannot type into a
        // list with nothing behind it.
        inputSearch.setVisibility(View.GONE);
        // When offline, only a toast is shown: the loading panel never appears and search stays
        // hidden.
        if (InternetConnection.checkConnection(mContext)) {
            // attendanceId is shown while the request is pending, and every callback path below
            // hides it again.
            attendanceId.setVisibility(View.VISIBLE);
            Map<String, String> map = new HashMap<>();
            map.put("PlantId", plant_id);

            // Posts the plant id under the key "PlantId", with "YOUR_API_KEY" as the first
            // argument.
            Call<String> call = RestClient.post().getvehicleDispatchCityList("YOUR_API_KEY", map);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // A non-2xx reply skips parsing with no message and falls through to hide
                        // the panel.
                        if (response.isSuccessful()) {
                            Log.e("jsonObjectdispcity", response.body());

                            try {
                                JSONObject jsonObject;
                                jsonObject = new JSONObject(response.body());

                                // getString throws JSONException if status or message is absent;
                                // that is caught below and shown as the generic error toast.
                                String status = jsonObject.getString("status");
                                String message = jsonObject.getString("message");
                                if (status.equalsIgnoreCase("Success")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    Log.e("jsonObjectdisp", jsonArray.toString());
                                    // Every element must carry all thirteen keys read below. If,
                                    // say, element 3 of 10 lacks ROUTEID, the loop stops with a
                                    // JSONException, elements 0–2 stay in the list, and no adapter
                                    // is set.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        VehicleDispatchListModelClass vdlmc = new VehicleDispatchListModelClass();
                                        JSONObject c = jsonArray.getJSONObject(i);
                                        vdlmc.setVECHILEATTENDENCEID(c.getString("VECHILEATTENDENCEID"));
                                        vdlmc.setDRIVERNAME(c.getString("DRIVERNAME"));
                                        vdlmc.setDRIVERNUMBER(c.getString("DRIVERNUMBER"));
                                        vdlmc.setROUTECODE(c.getString("ROUTECODE"));
                                        vdlmc.setCityUpc(c.getString("CITYUPC"));
                                        vdlmc.setVECHILEUMBER(c.getString("VECHILEUMBER"));
                                        vdlmc.setROUTEDESCRIPTION(c.getString("ROUTEDESCRIPTION"));
                                        vdlmc.setVECHILEARRIVALTIME(c.getString("VECHILEARRIVALTIME"));
                                        // The server key VECHILESTD fills the dispatch time, and
                                        // TAXIRUNNIGTYPE fills the running type.
                                        vdlmc.setVECHILEDISPATCHTIME(c.getString("VECHILESTD"));
                                        vdlmc.setTaxirunning_type(c.getString("TAXIRUNNIGTYPE"));
                                        vdlmc.setVechileId(c.getString("VECHICLEID"));
                                        vdlmc.setRouteId(c.getString("ROUTEID"));
                                        vdlmc.setROUTETYPE(c.getString("ROUTETYPE"));
                                        vehicleDispatchListModelClasses.add(vdlmc);
                                    }
                                    // lisContext is passed as the listener, so row taps reach
                                    // onClick and onClickEdit below.
                                    vehicleDispatchListAdapter = new VehicleDispatchListAdapter(vehicleDispatchListModelClasses, lisContext, mContext);
                                    listView.setAdapter(vehicleDispatchListAdapter);
                                    inputSearch.setVisibility(View.VISIBLE);
                                    // Clearing the text fires onTextChanged with an empty value,
                                    // which shows every row.
                                    inputSearch.setText("");
                                } else {
                                    // A non-success status shows the server's message and leaves
                                    // search hidden.
                                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                            }


                        }
                        attendanceId.setVisibility(View.GONE);
                    } catch (Exception ex) {
                        attendanceId.setVisibility(View.GONE);
                        Toast.makeText(mContext, ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Called on a transport-level failure; it hides the panel and shows the
                    // generic error.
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
     * Opens AddDepoDispatch for the tapped row, built by its getInstance factory.
     */
    @Override
    public void onClick(VehicleDispatchListModelClass data) {
        Fragment fragment;
        fragment = AddDepoDispatch.getInstance(data);
        Objects.requireNonNull(mContext);
        ((MainActivity) mContext).loadFragment(fragment, "");
    }

    /**
     * Opens RouteActiveListData for the row through getInstanceAttend, passing the fixed code
     * "VA".
     */
    @Override
    public void onClickEdit(VehicleDispatchListModelClass data) {
        Fragment fragment;
        fragment = RouteActiveListData.getInstanceAttend(data, "VA");
        Objects.requireNonNull(mContext);
        ((MainActivity) mContext).loadFragment(fragment, "");
    }


}
