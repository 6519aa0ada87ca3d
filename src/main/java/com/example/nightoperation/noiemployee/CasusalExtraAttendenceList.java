/*
 * Shows the casual and extra taxis of the signed-in user's plant for vehicle attendance, and posts
 * attendance when a row is tapped. onAttach keeps the context, and onCreateView wires the views
 * and calls getSession. getSession reads plant_id and emp_id from the stored menu JSON and calls
 * getvehicleMasterList, which fetches the rows, sorts them and builds the adapter with this
 * fragment as its click listener. The row callbacks post through addvehicleAttendenceADD; a
 * successful post reloads through getSession, and any other outcome calls showList. attendanceId
 * is the progress view both requests share, and retryData appears after a failed load.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.nightoperation.AdapterView.VehicleAttendenceListAdapter;
import com.example.nightoperation.MainActivity;
import com.example.nightoperation.ModelClasses.MenuClass;
import com.example.nightoperation.ModelClasses.ModelClassVehicleAttendenceList;
import com.example.nightoperation.R;
import com.example.nightoperation.SharedpreferenceDataClass.UserSharedpreference;
import com.example.nightoperation.helper.InternetConnection;
import com.example.nightoperation.helper.RestClient;

import java.util.ArrayList;
import java.util.Collections;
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
 * Acts as the adapter's AttendanceOnClickListener, so row taps, driver taps and redispatch taps
 * come back here.
 */
public class CasusalExtraAttendenceList extends Fragment implements VehicleAttendenceListAdapter.AttendanceOnClickListener {
    private VehicleAttendenceListAdapter vicleattendanceListAdapter;
    Context mContext;
    RecyclerView listView;
    private SwipeRefreshLayout swipeRefreshLayout;
    Button addBtn;
    /**
     * The stored context is used by getSession and every request and toast; onAttach runs before
     * onCreateView, so it is set by the time getSession first runs.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * Holds the parsed rows shown by the adapter; getSession replaces it with a new list on every
     * call, and getvehicleMasterList clears it before each load.
     */
    private ArrayList<ModelClassVehicleAttendenceList> modelClassVehicleAttendenceLists;
    MenuClass menuListData;
    LinearLayout attendanceId;
    UserSharedpreference session;
    /**
     * plaintId and emp_id are filled by getSession and sent in every request body; they stay null
     * if the session JSON fails to parse.
     */
    String jsonData, plaintId,emp_id;
    private boolean loading;
    private int page, position;

    /**
     * The only way the menu data reaches this fragment; instances created with plain new, as the
     * tab buttons do, have no arguments.
     */
    public static CasusalExtraAttendenceList getInstance(MenuClass menuData) {
        CasusalExtraAttendenceList fragment = new CasusalExtraAttendenceList();
        Bundle bundle = new Bundle();
        bundle.putSerializable("menuData", menuData);
        fragment.setArguments(bundle);
        return fragment;
    }

    static String type;
    EditText inputSearch;
    AppCompatButton btnRegular,btnCausal;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.casual_attendence_list, container, false);
        // requireNonNull throws if the fragment is not attached to an activity.
        Objects.requireNonNull(getActivity()).setTitle("Vehicle Attendance");
        Button addBtn = view.findViewById(R.id.addBtn);


        // With no arguments the bundle is null and menuListData stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            menuListData = (MenuClass) bundle.getSerializable("menuData");
        }

        btnRegular =  view.findViewById(R.id.btnRegular);
        btnCausal =  view.findViewById(R.id.btnCausal);

        // Tapping a tab gives it the colour #37af0f and the other tab #6A1B9A, then swaps the
        // screen through MainActivity; Regular opens the regular list.
        btnRegular.setOnClickListener(view1 -> {
            btnCausal.setBackgroundColor(Color.parseColor("#6A1B9A"));
            btnRegular.setBackgroundColor(Color.parseColor("#37af0f"));
            ((MainActivity) Objects.requireNonNull(mContext)).loadFragment(new RegularVehicleAttendenceList(), "");
        });
        // Loads a fresh instance of this same fragment, which reloads the casual and extra list
        // from the session.
        btnCausal.setOnClickListener(view1 -> {
            btnRegular.setBackgroundColor(Color.parseColor("#6A1B9A"));
            btnCausal.setBackgroundColor(Color.parseColor("#37af0f"));
            ((MainActivity) Objects.requireNonNull(mContext)).loadFragment(new CasusalExtraAttendenceList(), "");
        });

        attendanceId = view.findViewById(R.id.attendanceId);
        retryData = view.findViewById(R.id.retryData);
        inputSearch = view.findViewById(R.id.search);
        listView = view.findViewById(R.id.listView);
        // Fixed size lets the RecyclerView skip re-measuring itself when rows change.
        listView.setHasFixedSize(true);
        // vertical list layout
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        // This fragment is handed to the adapter as its listener when the list is built.
        lisContext = this;

        // This local button opens the add-vehicle screen.
        addBtn.setOnClickListener(view1 -> ((MainActivity) Objects.requireNonNull(getActivity())).loadFragment(new PlantVehicleAddFragmemt(), ""));

        // Search stays hidden until a load succeeds and the adapter exists.
        inputSearch.setVisibility(View.GONE);
        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {


                Log.e("bhs==>>",inputSearch.getText().toString().toLowerCase(Locale.getDefault()));
                // When user changed the Text
                if (vicleattendanceListAdapter != null) {
                    // The query is lower-cased before filtering, so matching is done in lower
                    // case; the null check skips typing before the first load.
                    vicleattendanceListAdapter.getFilter().filter(cs.toString().toLowerCase());
                    vicleattendanceListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        // Retry hides itself and repeats the load for the plant id saved by getSession.
        retryData.setOnClickListener(view1 -> {
            retryData.setVisibility(View.GONE);
            getvehicleMasterList(plaintId);
        });

        getSession();

        return view;

    }

    /**
     * get session data
     */

    public void getSession() {
        // The stored menu JSON must have the shape data.USERDATA with plant_id and emp_id strings;
        // a missing key throws JSONException, which is only logged, so no load starts.
        session = new UserSharedpreference(mContext);
        HashMap<String, String> user = session.getData();
        jsonData = user.get(UserSharedpreference.MENU_LIST_KEY);
        // A new list every call; the reload after a successful post therefore fills a new list,
        // not the one the old adapter held.
        modelClassVehicleAttendenceLists = new ArrayList<>();
        try {
            JSONObject main = new JSONObject(jsonData);
            JSONObject subMain = main.getJSONObject("data");
            JSONObject diverData = subMain.getJSONObject("USERDATA");
            Log.e("vehicle sesiondata", main.toString());
            plaintId = diverData.getString("plant_id");
            emp_id = diverData.getString("emp_id");
            getvehicleMasterList(diverData.getString("plant_id"));
        } catch (JSONException ex) {
            // On a parse failure the progress view is never shown and nothing reaches the screen
            // but this log.
            Log.e("asfasfasfass", "Main" + ex.getMessage());
        }

    }

    /**
     *
     * get All list how many attendance needed for this Plant
     */
    public void getvehicleMasterList(String plant_id) {
          // Clearing first and hiding search means stale rows can't be filtered while the request
          // is in flight.
          modelClassVehicleAttendenceLists.clear();
           inputSearch.setVisibility(View.GONE);
        // Without a connection only a toast appears; the progress view is not shown and retry
        // stays hidden.
        if (InternetConnection.checkConnection(mContext)) {

            Log.e("asfasfasfass", "Ok");
            attendanceId.setVisibility(View.VISIBLE);
            Map<String, String> data = new HashMap<>();
            // The body takes the plant id from the field, not the parameter; getSession and retry
            // both pass that same field value.
            data.put("PlantId", plaintId);

            Call<String> call = attendanceList(data);
            call.enqueue(new Callback<String>() {

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // A non-successful HTTP response skips parsing, and the progress view is
                        // still hidden below.
                        if (response.isSuccessful()) {
                            Log.e("Constraints", response.body());
                            Log.e("asfasfasfass", response.body());


                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                Log.e("jsonObject", jsonObject.toString());

                                String status = jsonObject.getString("status");
                                String message = jsonObject.getString("message");
                                // Shows the list again after onClick hid it, whatever the status
                                // turns out to be.
                                listView.setVisibility(View.VISIBLE);

                                // Status is matched case-insensitively, so "SUCCESS" and "success"
                                // both count; any other status toasts the server message.
                                if (status.equalsIgnoreCase("Success")) {

                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    // Each row must carry all fifteen keys below; one missing key
                                    // throws JSONException, and no adapter is built for that load.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        ModelClassVehicleAttendenceList live = new ModelClassVehicleAttendenceList();
                                        JSONObject jsonObjectData = jsonArray.getJSONObject(i);

                                        live.setMAPVECHILEROUTEID(jsonObjectData.getString("MAPVECHILEROUTEID"));
                                        live.setDRIVERNAME(jsonObjectData.getString("DRIVERNAME"));
                                        live.setDRIVERNUMBER(jsonObjectData.getString("DRIVERNUMBER"));
                                        live.setVECHILESTA(jsonObjectData.getString("VECHILESTA"));
                                        live.setVECHILEUMBER(jsonObjectData.getString("VECHILEUMBER"));
                                        live.setROUTECODE(jsonObjectData.getString("ROUTECODE"));
                                        live.setROUTEDESCRIPTION(jsonObjectData.getString("ROUTEDESCRIPTION"));
                                        live.setTAXIRUNNIGTYPE(jsonObjectData.getString("TAXIRUNNIGTYPE"));
                                        live.setARRIVALDATE(jsonObjectData.getString("ARRIVALDATE"));
                                        live.setARRIVALTIME(jsonObjectData.getString("ARRIVALTIME"));
                                        live.setVEHICLESTATUS(jsonObjectData.getString("VEHICLESTATUS"));
                                        live.setNOOFDISTATCH(jsonObjectData.getString("NOOFDISTATCH"));
                                        live.setCITYUPC(jsonObjectData.getString("CITYUPC"));
                                        live.setVECHILEID(jsonObjectData.getString("VECHILEID"));
                                        live.setROUTETYPE(jsonObjectData.getString("ROUTETYPE"));
                                        modelClassVehicleAttendenceLists.add(live);

                                    }
                                    // Rows are ordered by the model's StatusFilter comparator
                                    // before they reach the adapter.
                                    Collections.sort(modelClassVehicleAttendenceLists, ModelClassVehicleAttendenceList.StatusFilter);
                                    // The adapter is rebuilt on every successful load and gets
                                    // this fragment as the listener.
                                    vicleattendanceListAdapter = new VehicleAttendenceListAdapter(modelClassVehicleAttendenceLists, lisContext, mContext);
                                    listView.setAdapter(vicleattendanceListAdapter);
                                     inputSearch.setVisibility(View.VISIBLE);
                                    // Resetting the text fires onTextChanged with an empty query,
                                    // which shows every row.
                                    inputSearch.setText("");

                                } else {
                                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();

                                }

                            } catch (JSONException e) {
                                // A parse failure is only logged; the progress view is still
                                // hidden by the line after this block.
                                Log.e("asfasfasfass", e.getMessage());
                                e.printStackTrace();
                            }

                        }

                        // Reached after a success, a non-success status, a non-successful HTTP
                        // code or a caught JSONException.
                        attendanceId.setVisibility(View.GONE);
                    } catch (Exception e) {
                        // Any other exception while handling the response shows retry and toasts
                        // the exception message.
                        attendanceId.setVisibility(View.GONE);
                        retryData.setVisibility(View.VISIBLE);
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A network failure shows retry so the user can start the load again.
                    Log.e("Constraints", "User registration failed!", t);
                    attendanceId.setVisibility(View.GONE);
                    retryData.setVisibility(View.VISIBLE);
                    Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }

    }


    /** The list this screen shows: the casual and extra taxis (RegularVehicleAttendenceList: the regular ones). */
    Call<String> attendanceList(Map<String, String> data) {
        // Posts the map as the request body, with PlantId as its only key here.
        return RestClient.post().getCasualExtraTaxiList("YOUR_API_KEY", data);
    }

    CasusalExtraAttendenceList lisContext;
    TextView retryData;

    @Override
    public void onClick(ModelClassVehicleAttendenceList data) {
        // The progress view is shown and the list hidden here; the list becomes visible again when
        // a reload response parses, or at once when the post doesn't succeed (showList).
        attendanceId.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);

        // Status "0" and status "1" both post attendance with STATUS "1". For example, a row with
        // VEHICLESTATUS "0" sends STATUS "1" for its vehicle and route id. Any other status sends
        // no request.
        if (data.getVEHICLESTATUS().equalsIgnoreCase("0")) {
            addvehicleAttendenceADD(data.getTAXIRUNNIGTYPE(), data.getVECHILEID(), data.getMAPVECHILEROUTEID(), emp_id, "1");
        }else if (data.getVEHICLESTATUS().equalsIgnoreCase("1")) {
              addvehicleAttendenceADD(data.getTAXIRUNNIGTYPE(), data.getVECHILEID(), data.getMAPVECHILEROUTEID(), emp_id, "1");
        }

    }

    @Override
    public void onDriverList(ModelClassVehicleAttendenceList liveTest) {
        // Opens the driver list for this row; "VA" is the tag passed along with it.
        DriverListData driverListData = DriverListData.getInstanceAttend(liveTest, "VA");
        ((MainActivity) Objects.requireNonNull(mContext)).loadFragment(driverListData, "");
           }

    @Override
    public void onClickRedispatch(ModelClassVehicleAttendenceList redispatchData) {
            // Redispatch posts the same STATUS "1" request as onClick, but leaves the list visible
            // while it runs.
            addvehicleAttendenceADD(redispatchData.getTAXIRUNNIGTYPE(), redispatchData.getVECHILEID(), redispatchData.getMAPVECHILEROUTEID(), emp_id, "1");

    }

    /**
     * Vehicle  attendance
     */
    public void addvehicleAttendenceADD(String type, String vId, String mapvechilerouteid, String empId, String status) {
        // Without a connection the list is restored at once and a toast explains why.
        if (InternetConnection.checkConnection(mContext)) {
            Map<String, String> data = new HashMap<>();
            // The body holds six keys: plant, route mapping id, creator, status, vehicle id and
            // running type.
            data.put("PlantId", plaintId);
            data.put("MAPVECHILEROUTEID", mapvechilerouteid);
            // CREATEDBY comes from the emp_id field, which getSession set; the empId argument is
            // not read.
            data.put("CREATEDBY", emp_id);
            data.put("STATUS", status);
            data.put("VEHICLEID", vId);
            data.put("TAXIRUNNIGTYPE", type);

            Log.e("dataparam", data.toString());
            Call<String> call = RestClient.post().addvehicleAttendenceADD("YOUR_API_KEY", data);
            call.enqueue(new Callback<String>() {

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if (response.isSuccessful()) {
                            Log.e("", response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                Log.e("jsonObject", jsonObject.toString());

                                String status = jsonObject.getString("status");
                                String message = jsonObject.getString("message");

                                if (status.equalsIgnoreCase("Success")) {
                                   // On success the adapter is emptied and getSession reloads from
                                   // the session, which hands the list a new adapter once the
                                   // reload parses.
                                   vicleattendanceListAdapter.clearData();
                                   getSession();
                                } else {
                                    // A non-success status restores the list and toasts the server
                                    // message.
                                    showList();
                                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                // An unparsable body restores the list with no toast.
                                showList();
                                e.printStackTrace();
                            }

                        } else {
                            // A non-successful HTTP code restores the list and shows the generic
                            // error toast.
                            showList();
                            Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ignored) {
                        // Any other exception only restores the list.
                        showList();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.e("Constraints", "User registration failed!", t);
                    // A failed request restores the list and shows the generic error toast.
                    showList();
                    Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            showList();
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }
    }

    /** Hides the progress view and shows the list again, after a post that reloads nothing. */
    private void showList() {
        attendanceId.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

}
