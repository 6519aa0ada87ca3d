/*
 * Lets the user record a dispatch for an earlier publication date, built as a list of depot or
 * IN/IH rows. getSession reads plantId from the stored session and starts a chain: depots and
 * editions load first, and then the saved rows, which fall back to one blank depot row. Vehicle,
 * route, trip, reason and vendor choices are loaded separately and kept in fields when the user
 * picks them. On submit, the rows become a JSON array and a flag is set for any incomplete row.
 * ValidationData then checks the reason and vendor before setSaveData posts everything the fields
 * hold.
 */
package com.example.nightoperation.noiemployee;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.AdapterView.AddDispatchDepoAdapter;
import com.example.nightoperation.AdapterView.DroupdownMenuAdapter;
import com.example.nightoperation.AdapterView.SelectVendorAdpter;
import com.example.nightoperation.ModelClasses.AddDistpatchPO;
import com.example.nightoperation.ModelClasses.DroupDownModel;
import com.example.nightoperation.ModelClasses.UnitVendorModel;
import com.example.nightoperation.ModelClasses.routeListModel.RouteData;
import com.example.nightoperation.R;
import com.example.nightoperation.SharedpreferenceDataClass.UserSharedpreference;
import com.example.nightoperation.custom.BetterSpinner;
import com.example.nightoperation.helper.InternetConnection;
import com.example.nightoperation.helper.RestClient;
import com.example.nightoperation.helper.Util;
import com.google.android.material.button.MaterialButton;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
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
 * A simple {@link Fragment} subclass.
 */
public class PreviousFragmentDispatch extends Fragment implements AddDispatchDepoAdapter.OnMeneuClickListnser, DroupdownMenuAdapter.OnMeneuClickListnser {
    /**
     * Set in onAttach and used for toasts, connectivity checks and the row adapter, including from
     * network callbacks that run after onCreateView has returned.
     */
    private Context mContext;
    LinearLayout addRemarkLayout;

    /**
     * Rows shown in the dispatch list. viewDepo, viewInIh and the saved-list response all append
     * to this one list, and every rebuilt adapter is handed the same list object.
     */
    ArrayList<AddDistpatchPO> adddepolist;
    AddDispatchDepoAdapter addDispatchDepoAdapter;
    RecyclerView listView;
    /**
     * Rows read back from the adapter each time submit is pressed; the JSON sent to the server is
     * built from these.
     */
    ArrayList<AddDistpatchPO> sendArray;
    UserSharedpreference session;

    String plantId;
    String getPlantId;
    TextView DriverName,driverNumber,vehicleNumber,tvRouteCode;
    LinearLayout pleaseWaitlayout;
    String jsonData;
    String emp_id;
    String userId = "";
    MaterialButton saveData;
    /**
     * editionArrayList and depoArrayList are created empty and filled in place by
     * getplantDepotEdtnList after the first adapter has been built; every adapter built later
     * receives these same list objects.
     */
    ArrayList<DroupDownModel> editionArrayList;
    ArrayList<DroupDownModel> depoArrayList;
    MaterialButton addInIh,addRemark,dispatchBtn, submit;
    AddDepoDispatch lisContext;
    TextView selectReason;
    TextView selectOption;
    private ProgressDialog progressDialog;
    /**
     * Delay reasons filled by getReason and shown by the reason dropdown; it stays empty until
     * that response arrives.
     */
    private ArrayList<DroupDownModel>  droupDownModelslist;
    private ArrayList<DroupDownModel> droupDownModelslist2;
    /**
     * Id of the chosen reason, set only by onOptionClick and sent as reason_id.
     */
    String reasonId="";
    EditText remarktxt;

    private ArrayList<UnitVendorModel> unitVendorModelArrayList;
    String remarktxtstr = "",reasonIdstr="";
    static String menuType = "";
    AlertDialog alertDialog;
    TextView spnUnitVendor,txtSelectVenSap;

    public PreviousFragmentDispatch() {
        // Required empty public constructor
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * flag is true when the last submit stopped on an incomplete row. btnVs is true while the
     * remark layout is hidden. depoStatus becomes true when the plant returns no depots and is
     * passed to every adapter built after that.
     */
    boolean flag = false, btnVs = true,depoStatus = false;

    /**
     * pleaseWaitlayout must be found before getSession runs, because the chained depot request
     * shows it. getSession must also run before getRouteList, getVehicle and getUnitVendor, since
     * all three send plantId.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_previous_dispatch, container, false);
        Objects.requireNonNull(getActivity()).setTitle("Previous Dispatch");
        // The keyboard is shown on entry and the window resizes above it, so the row inputs near
        // the bottom stay reachable.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        spnUnitVendor = view.findViewById(R.id.spnUnitVendor);
        txtSelectVenSap = view.findViewById(R.id.txtSelectVenSap);

        lin_ven_vehicle = view.findViewById(R.id.lin_ven_vehicle);
        chk_mark_abs = view.findViewById(R.id.chk_mark_abs);
        lin_ven_vehicle.setVisibility(View.VISIBLE);
        // status sent with the saved dispatch: "4" when marked absent, "3" otherwise
        chk_mark_abs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    markAbs = "4";
                }else {
                    markAbs = "3";
                }
            }
        });

        submit = view.findViewById(R.id.submit);
        saveData = view.findViewById(R.id.saveData);
        adddepolist = new ArrayList<>();
        editionArrayList = new ArrayList<>();
        sendArray = new ArrayList<>();
        depoArrayList = new ArrayList<>();
        selectReason= view.findViewById(R.id.selectReason);
        vehicleNumber = view.findViewById(R.id.vehicleNumber);
        tvRouteCode = view.findViewById(R.id.tvRouteCode);
        pleaseWaitlayout = view.findViewById(R.id.pleaseWaitlayout);
        DriverName = view.findViewById(R.id.DriverName);
        addRemarkLayout = view.findViewById(R.id.addRemarkLayout);
        addRemark = view.findViewById(R.id.addRemark);
        driverNumber = view.findViewById(R.id.driverNumber);
        remarktxt = view.findViewById(R.id.remarktxt);
        dispatchBtn = view.findViewById(R.id.dispatchBtn);
        listView =  view.findViewById(R.id.listView);
        listView.setHasFixedSize(true);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        getSession();
        addRemark.setVisibility(View.GONE);
        addInIh = view.findViewById(R.id.addInIh);
        addInIh.setVisibility(View.VISIBLE);

        // Toggles the remark area: the first click shows it with a green tint, the next click
        // hides it and restores the primary colour, and btnVs records which state is current.
        addRemark.setOnClickListener(view1 -> {
            if(btnVs){
                btnVs = false;
                addRemark.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.green));
                addRemarkLayout.setVisibility(View.VISIBLE);
            }else {
                btnVs = true;
                addRemark.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.colorPrimary));
                addRemarkLayout.setVisibility(View.GONE);
            }
        });

        // Adds a blank depot row (view status "1").
        dispatchBtn.setOnClickListener(view1 -> viewDepo());

        // Adds a blank IN/IH row (view status "2").
        addInIh.setOnClickListener(view1 -> viewInIh());

        // This adapter is built before any load returns, so it starts with no rows and depoStatus
        // false. The boolean is copied at this call, so later changes reach only the adapters
        // built afterwards.
        addDispatchDepoAdapter = new AddDispatchDepoAdapter("1",adddepolist,lisContext,mContext,depoArrayList,editionArrayList,depoStatus);
        listView.setAdapter(addDispatchDepoAdapter);


        // Reads the adapter's rows, adds each row to jsonArray, and stops at the first incomplete
        // row with flag set. ValidationData then acts on that flag, so setSaveData is never
        // reached while a row fails.
        submit.setOnClickListener(view1 -> {
            remarktxtstr = remarktxt.getText().toString();
            addDispatchDepoAdapter.notifyDataSetChanged();
            sendArray = addDispatchDepoAdapter.getArrayData();
            // An empty row list ends with a prompt instead of validation.
            if (!sendArray.isEmpty()) {
                // A fresh array on each press keeps repeated submits from piling up rows from
                // earlier attempts.
                jsonArray = new JSONArray();
                for (int i = 0; i < sendArray.size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("edition_Name", sendArray.get(i).getEditionName());
                        jsonObject.put("depo_Id", sendArray.get(i).getDepoId());
                        jsonObject.put("po_value", sendArray.get(i).getPoValue());
                        jsonObject.put("in_ih", sendArray.get(i).getIn_ih());
                        jsonObject.put("VehicleBundle", sendArray.get(i).getVehicleBundle());
                        jsonArray.put(jsonObject);

                        // A row counts as incomplete when either error marker is still "0", or the
                        // edition or IN/IH text still equals its placeholder. Both branches apply
                        // the same four tests. For example, a row from viewDepo starts with both
                        // markers "0" and edition "Select Edition", so it fails until those
                        // change. Its in_ih is "0", so the INIH test can only catch rows added by
                        // viewInIh.
                        if(depoStatus){
                            if (sendArray.get(i).getVehicleBundleError().equalsIgnoreCase("0") ||
                                    sendArray.get(i).getPoValueError().equalsIgnoreCase("0") ||
                                    sendArray.get(i).getEditionName().equalsIgnoreCase("Select Edition") ||
                                    sendArray.get(i).getIn_ih().equalsIgnoreCase("Select INIH"))
                            {
                                flag = true;
                                break;
                            }
                            else {
                                // Resetting on each passing row keeps a true value from an earlier
                                // submit from surviving once every row passes.
                                flag = false;
                            }
                        }else {
                            if (sendArray.get(i).getVehicleBundleError().equalsIgnoreCase("0") ||
                                    sendArray.get(i).getPoValueError().equalsIgnoreCase("0") ||
                                    sendArray.get(i).getEditionName().equalsIgnoreCase("Select Edition") ||
                                    sendArray.get(i).getIn_ih().equalsIgnoreCase("Select INIH"))
                            {
                                flag = true;
                                break;
                            }
                            else {
                                flag = false;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Log.e("test sendArray",  jsonArray.toString() );
                ValidationData();

            } else {
                Toast.makeText(mContext,"Please Add Depo", Toast.LENGTH_SHORT).show();
            }
        });

        // The dropdown shows whatever getReason has added by the time it is clicked, which is an
        // empty list before the response.
        getReason();
        selectReason.setOnClickListener(view1 ->
                Util.showDropDown(droupDownModelslist, "Select Reason", mContext, this)
        );
        spnTaxiType = view.findViewById(R.id.spnTaxiType);
        spnRoute = view.findViewById(R.id.spnRoute);
        spnTrip = view.findViewById(R.id.spnTrip);
        // These three lists fill the vehicle, route and trip spinners.
        getRouteList();
        getVehicle();
        getTrip();

        // default publication date is yesterday
        Calendar cal = Calendar.getInstance();
        // Locale.US keeps the digits in yyyy-MM-dd fixed whatever the device language. Subtracting
        // one day rolls across months, so on the 1st of a month the default becomes the last day
        // of the previous month.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        cal.add(Calendar.DATE,-1);
        strDate = sdf.format(cal.getTime());
        txtDate = view.findViewById(R.id.txtDate);
        txtDate.setText(strDate);

        // myCalendar starts at the current time and changes only when a date is picked, so the
        // picker first opens on today's fields while txtDate shows yesterday.
        myCalendar = Calendar.getInstance();
        DatePickerDialog.OnDateSetListener dateTO = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateToLabel();
            }
        };


        RelativeLayout relRelease= view.findViewById(R.id.relDate);
        relRelease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), dateTO, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // The picker's latest selectable day is yesterday, so a publication date can never
                // be today or later.
                final Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, -1);
                datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
                datePickerDialog.show();
            }
        });

        // The vendor list is loaded once here; venDialog only displays it.
        getUnitVendor();

        // Each click builds a new vendor dialog over the list loaded by getUnitVendor.
        spnUnitVendor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                venDialog();
            }
        });
        return view;
    }

    /**
     * spnTaxiType lists vehicle numbers from getVehicle, spnRoute lists route descriptions from
     * getRouteList, and spnTrip lists the trip numbers from getTrip.
     */
    BetterSpinner spnTaxiType,spnRoute,spnTrip;
    BetterSpinner sRoute,sVehicle;
    String vehilcleId;
    String RouteId;
    /**
     * routeId and vehicleId stay empty until an item is picked, and setSaveData sends them as they
     * stand.
     */
    String routeId="";
    String vehicleId ="";
    /**
     * Holds the publication date sent as publ_date: yesterday by default, replaced by
     * updateToLabel.
     */
    String strDate = "";
    /**
     * Empty until a trip is picked; sent as taxi_trip.
     */
    String strTripType = "";
    ArrayList<RouteData> vehicleList;
    ArrayList<RouteData> routeList;
    LinearLayout lin_ven_vehicle;
    AppCompatCheckBox chk_mark_abs;
    String VECHILEATTENDENCEID;
    /**
     * markAbs is sent as status: "3" by default, "4" while the absent box is checked.
     * selectedUnitVendorId holds the chosen vendor's SAP code and must be non-empty before
     * ValidationData will save.
     */
    String markAbs = "3",selectedUnitVendorId = "";
    String selectedUnitVehicleId = "";
    /**
     * Fills the trip spinner with the fixed values "1" to "4". The clicked position indexes the
     * same list, so picking the third entry sets strTripType to "3".
     */
    public void getTrip(){
        List<String> taxiTypeArray = new ArrayList<>();
        taxiTypeArray.add("1");
        taxiTypeArray.add("2");
        taxiTypeArray.add("3");
        taxiTypeArray.add("4");
        ArrayAdapter<String> stateAdapter = new ArrayAdapter<String>(getActivity(), R.layout.item_spinner_view,taxiTypeArray);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnTrip.setAdapter(stateAdapter);
        spnTrip.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                strTripType = taxiTypeArray.get(position);
            }
        });
    }
    Calendar myCalendar;
    TextView txtDate;
    /**
     * Keeps strDate and the visible label in step after a pick; strDate is the value setSaveData
     * sends.
     */
    private void updateToLabel() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        String todt = sdf.format(myCalendar.getTime());
        strDate = todt;
        txtDate.setText(todt);
    }
    /**
     * Loads the plant's vehicles and binds their numbers to spnTaxiType. Only the vehicle id is
     * kept when an item is clicked.
     */
    public void getVehicle(){
        vehicleList = new ArrayList<>();
        if (InternetConnection.checkConnection(getActivity())) {
            HashMap<String, String> params = new HashMap<>();
            params.put("PlantId", plantId);

            Call<String> call = RestClient.post().vehicleList("YOUR_API_KEY", params);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    try {

                            // quantites and vehicleList are filled in the same loop, so spinner
                            // position p maps to vehicleList.get(p). A missing key jumps to the
                            // catch before the adapter is set, so the spinner keeps whatever it
                            // showed before.
                            JSONObject jsnobject = new JSONObject(response.body());
                            JSONArray jsonArray = jsnobject.getJSONArray("data");
                            List<String> quantites = new ArrayList<>();
                            vehicleList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject explrObject = jsonArray.getJSONObject(i);
                                RouteData item = new RouteData();
                                item.setId(explrObject.getString("id"));
                                item.setPlantId(explrObject.getString("plant_id"));
                                quantites.add(new String(explrObject.getString("vehicle_number")));
                                vehicleList.add(item);
                            }



                    ArrayAdapter<String> stateAdapter = new ArrayAdapter<String>(getActivity(), R.layout.item_spinner_view,quantites);
                    stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spnTaxiType.setAdapter(stateAdapter);
                    spnTaxiType.setOnItemClickListener( new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            vehicleId = vehicleList.get(position).getId();
                            Log.e("sdfsdfsfs",vehicleId);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e("Constraints", "Vehicle list failed!", t);
                Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
            }
        });
        } else {
            Toast.makeText(getActivity(), "No Internet!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the plant's routes and binds their descriptions to spnRoute. Every RouteData field is
     * filled, but only the id is read when an item is clicked.
     */
    public void getRouteList(){
        routeList = new ArrayList<>();
        if (InternetConnection.checkConnection(getActivity())) {
            HashMap<String, String> params = new HashMap<>();
            params.put("PlantId", plantId);

            Call<String> call = RestClient.post().routeVehicleList("YOUR_API_KEY", params);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    try {

                        JSONObject jsnobject = new JSONObject(response.body());
                        JSONArray jsonArray = jsnobject.getJSONArray("data");
                        List<String> quantites = new ArrayList<>();
                        routeList = new ArrayList<>();
                        // Labels and RouteData items are added together, so the position clicked
                        // in spnRoute indexes routeList directly.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject explrObject = jsonArray.getJSONObject(i);
                            RouteData item = new RouteData();
                            item.setId(explrObject.getString("id"));;
                            item.setStateId(explrObject.getString("state_id"));
                            item.setUnitId(explrObject.getString("unit_id"));
                            item.setPlantId(explrObject.getString("plant_id"));
                            item.setCityUpc(explrObject.getString("city_upc"));
                            item.setRouteCode(explrObject.getString("route_code"));
                            item.setRouteDesc(explrObject.getString("route_desc"));

                            quantites.add(new String(explrObject.getString("route_desc")));
                            routeList.add(item);
                        }
                        ArrayAdapter<String> stateAdapter = new ArrayAdapter<String>(getActivity(), R.layout.item_spinner_view,quantites);
                        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spnRoute.setAdapter(stateAdapter);
                        spnRoute.setOnItemClickListener( new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                routeId = routeList.get(position).getId();
                                Log.e("sdfsdfsfs", routeId);
                            }
                        });


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.e("Constraints", "Route list failed!", t);
                    Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(getActivity(), "No Internet!!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Appends a blank depot row with both error markers "0", which fails submit validation until
     * those markers change. The adapter is then rebuilt in mode "1" with the current depoStatus,
     * rather than only notified.
     */
    public void viewDepo() {
        AddDistpatchPO item = new AddDistpatchPO();
        item.setDepoName("Select Deponame");
        item.setIn_ih("0");
        item.setEditionName("Select Edition");
        item.setPoValue("");
        item.setVehicleBundle("");
        item.setViewStatus("1");
        item.setDepoId("");
        item.setVehicleBundleError("0");
        item.setPoValueError("0");
        item.setEditionNameError("0");
        item.setDepoNameError("0");

        adddepolist.add(item);
        addDispatchDepoAdapter = new AddDispatchDepoAdapter("1",adddepolist,lisContext,mContext,depoArrayList,editionArrayList,depoStatus);
        listView.setAdapter(addDispatchDepoAdapter);
        addDispatchDepoAdapter.notifyDataSetChanged();
    }

    /**
     * Same as viewDepo, but the row's IN/IH field starts at "Select INIH". The rebuilt adapter
     * gets mode "2", and that mode applies to the whole list, including depot rows added earlier.
     */
    public void viewInIh() {
        AddDistpatchPO item = new AddDistpatchPO();
        item.setDepoName("Select Deponame");
        item.setIn_ih("Select INIH");
        item.setEditionName("Select Edition");
        item.setPoValue("");
        item.setVehicleBundle("");
        item.setViewStatus("2");
        item.setDepoId("");
        item.setVehicleBundleError("0");
        item.setPoValueError("0");
        item.setEditionNameError("0");
        item.setDepoNameError("0");

        adddepolist.add(item);
        addDispatchDepoAdapter = new AddDispatchDepoAdapter("2",adddepolist,lisContext,mContext,depoArrayList,editionArrayList,depoStatus);
        listView.setAdapter(addDispatchDepoAdapter);
        addDispatchDepoAdapter.notifyDataSetChanged();
    }

    /**
     * Built on each submit and sent by setSaveData as depoArrayData, so the saved rows are those
     * from the most recent submit press.
     */
    JSONArray jsonArray;
    /**
     * Requests reasons with status "1". Items are added only when the reply's status equals
     * "Success", ignoring case; each stores id, delay_reason as description and status as name. On
     * an HTTP error, the error body text is shown, or its object string if reading it fails.
     */
    private void getReason() {
        droupDownModelslist = new ArrayList<>();
        if (InternetConnection.checkConnection(mContext)) {
            Map<String, String> params = new HashMap<>();
            params.put("status", "1");
            Call<String> call = RestClient.post().getdelayReasonList("YOUR_API_KEY", params);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        Log.e("VECHILELISTdata", response.body());
                        try {
                            JSONObject jsnobject = new JSONObject(response.body());
                            String Status = jsnobject.getString("status");
                            if (Status.equalsIgnoreCase("Success")) {

                                JSONArray jsonArray = jsnobject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    DroupDownModel item = new DroupDownModel();
                                    JSONObject explrObject = jsonArray.getJSONObject(i);
                                    item.setId(explrObject.getString("id"));
                                    item.setDescription(explrObject.getString("delay_reason"));
                                    item.setName(explrObject.getString("status"));
                                    droupDownModelslist.add(item);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }else {
                        try {
                            Log.e("dgssdgsd","1");
                            Toast.makeText(mContext,"error message"+ response.errorBody().string(),Toast.LENGTH_SHORT).show();

                        } catch (IOException e) {
                            Log.e("dgssdgsd","2");
                            Toast.makeText(mContext,"error message"+ response.errorBody().toString(),Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.e("Constraints", "User registration failed!", t);
                    Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Checks run in order, and the first failure shows its message and stops: an incomplete row,
     * then an empty reason label, then an empty vendor. The reason label only gets text through
     * onOptionClick, so a non-empty label means reasonId was set with it.
     */
    public void ValidationData() {
        if (flag) {
            Util.show(mContext,"Please fill all data ");
        } else {
            if (selectReason.getText().toString().length() == 0) {
                Util.show(mContext,"Enter Reason ");
            } else {
                reasonIdstr = reasonId;
                if (remarktxt.getText().toString().length() == 0){
                    // An empty remark is sent as the four-letter string "null", not as an empty
                    // value.
                    remarktxtstr = "null";
                }else {
                    remarktxtstr = remarktxt.getText().toString();
                }
                if(selectedUnitVendorId.equals("")){
                    Toast.makeText(mContext, "Please Select Vendor", Toast.LENGTH_LONG).show();
                }else {
                    setSaveData();
                }

            }
        }
    }


    /**
     * Reads the stored menu-list JSON and takes plant_id and emp_id from data.USERDATA. Then it
     * starts the depot/edition load. A parse error or missing key is caught, and in that case the
     * chained load never starts.
     */
    private void getSession() {
        session = new UserSharedpreference(mContext);
        HashMap<String, String> user = session.getData();
        jsonData = user.get(UserSharedpreference.MENU_LIST_KEY);
        try {
            JSONObject jsnobject = new JSONObject(jsonData);
            jsnobject = jsnobject.getJSONObject("data").getJSONObject("USERDATA");
            Log.e("plant_id=>>",jsnobject.getString("plant_id"));
            plantId = jsnobject.getString("plant_id");
            emp_id = jsnobject.getString("emp_id");
            getplantDepotEdtnList(plantId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the wait layout, then fills depoArrayList and editionArrayList from a single response.
     * Only after success does it chain to the saved-row load, so rows are seeded after these
     * lookup lists are in place.
     */
    private void getplantDepotEdtnList(String plant_id) {
        if (InternetConnection.checkConnection(mContext)) {
            pleaseWaitlayout.setVisibility(View.VISIBLE);
            Map<String, String> params = new HashMap<>();
            params.put("PlantId",plant_id);
                Call<String> call = RestClient.post().getplantDepotEdtnList_("YOUR_API_KEY", params);
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        try {
                            if (response.isSuccessful()) {
                                Log.e("dbfksdfksbfkjs",response.body());
                                try {
                                    JSONObject jsnobject = new JSONObject(response.body());
                                    String Status = jsnobject.getString("status");
                                    String message = jsnobject.getString("message");
                                    if (Status.equalsIgnoreCase("Success")) {
                                        JSONObject rjsnobject = jsnobject.getJSONObject("data");
                                        JSONArray DepotList = rjsnobject.getJSONArray("DepotList");
                                        Log.e("DepotList",DepotList.toString());
                                        JSONArray EdtnList = rjsnobject.getJSONArray("EdtnList");
                                        // An empty DepotList, for example "DepotList": [], sets
                                        // depoStatus true; any depot sets it false. The value
                                        // reaches only adapters built after this point.
                                        if(DepotList.length()<1){
                                            depoStatus = true;
                                        }else {
                                            depoStatus = false;
                                        }
                                        for(int i = 0; i < DepotList.length();i++) {
                                            DroupDownModel item = new DroupDownModel();
                                            JSONObject explrObject = DepotList.getJSONObject(i);
                                            Log.e("dataValue"+i, explrObject.getString("DEPOTNAME"));
                                            item.setId(explrObject.getString("DEPOTID"));
                                            item.setName(explrObject.getString("DEPOTCODE"));
                                            item.setDescription(explrObject.getString("DEPOTNAME"));
                                            depoArrayList.add(item);
                                        }

                                        for(int i = 0; i < EdtnList.length();i++) {
                                            DroupDownModel item = new DroupDownModel();
                                            JSONObject explrObject = EdtnList.getJSONObject(i);
                                            Log.e("EdtnList"+i, explrObject.getString("EDTNCODE"));
                                            // Every edition gets the id "1"; the row adapter tells
                                            // editions apart by name (EDTNNAME) and description
                                            // (EDTNCODE).
                                            item.setId("1");
                                            item.setName(explrObject.getString("EDTNNAME"));
                                            item.setDescription(explrObject.getString("EDTNCODE"));
                                            editionArrayList.add(item);
                                        }

                                        // The layout is hidden here and shown again at once by the
                                        // chained call, which hides it when it finishes.
                                        pleaseWaitlayout.setVisibility(View.GONE);
                                        getadvancevechileroutesaveList();

                                    }else  {
                                        Log.e("dgssdgsd","3");
                                        Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show();
                                        pleaseWaitlayout.setVisibility(View.GONE);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();

                                    Toast.makeText(mContext,e.getMessage(),Toast.LENGTH_SHORT).show();
                                    pleaseWaitlayout.setVisibility(View.GONE);
                                }
                            } else {
                                pleaseWaitlayout.setVisibility(View.GONE);
                            }
                        }catch (Exception e){
                            pleaseWaitlayout.setVisibility(View.GONE);
                            Toast.makeText(mContext,e.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        Log.e("Constraints", "User registration failed!", t);
                        pleaseWaitlayout.setVisibility(View.GONE);
                        Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                    }
                });

        } else {
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Sends an empty parameter map. On "Success", each saved row is appended with error markers
     * "1", so those rows pass the marker tests on submit, and its in_ih is "". When the status is
     * not Success, viewDepo adds one blank row instead.
     */
    private void getadvancevechileroutesaveList() {
        if (InternetConnection.checkConnection(mContext)) {
            pleaseWaitlayout.setVisibility(View.VISIBLE);
            HashMap<String, String> params = new HashMap<>();

            Log.e("paramdata",params.toString());
            Call<String> call = RestClient.post().getadvancevechileroutesaveList("YOUR_API_KEY", params);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if (response.isSuccessful()) {
                            Log.e("VECHILELISTdata",response.body());
                            try {
                                JSONObject jsnobject = new JSONObject(response.body());
                                String Status = jsnobject.getString("status");
                                if (Status.equalsIgnoreCase("Success")) {
                                    JSONArray jsonArray = jsnobject.getJSONArray("data");
                                    for(int i = 0; i < jsonArray.length();i++) {
                                        JSONObject explrObject = jsonArray.getJSONObject(i);
                                        AddDistpatchPO item = new AddDistpatchPO();
                                        item.setDepoName(explrObject.getString("depot_name"));
                                        item.setEditionName(explrObject.getString("edtn_code"));
                                        item.setPoValue(explrObject.getString("po"));
                                        item.setVehicleBundle(explrObject.getString("no_of_bundle"));
                                        item.setDepoId(explrObject.getString("depot_id"));
                                        item.setVehicleBundleError("1");
                                        item.setPoValueError("1");
                                        item.setViewStatus("1");
                                        item.setIn_ih("");
                                        item.setEditionNameError("1");
                                        item.setDepoNameError("1");
                                        adddepolist.add(item);
                                    }
                                    pleaseWaitlayout.setVisibility(View.GONE);
                                    // The adapter is rebuilt here, after depoStatus has been set
                                    // by the depot response, so these rows see the plant's real
                                    // depot state.
                                    addDispatchDepoAdapter = new AddDispatchDepoAdapter("1",adddepolist,lisContext,mContext,depoArrayList,editionArrayList,depoStatus);
                                    listView.setAdapter(addDispatchDepoAdapter);
                                    addDispatchDepoAdapter.notifyDataSetChanged();

                                }else{
                                    Log.e("dgssdgsd","4");
                                    viewDepo();
                                    pleaseWaitlayout.setVisibility(View.GONE);
                                }
                            } catch (JSONException e) {
                                pleaseWaitlayout.setVisibility(View.GONE);
                                e.printStackTrace();
                            }
                        }
                        // This runs after every response that throws nothing, including HTTP
                        // errors that skip the parsing block.
                        pleaseWaitlayout.setVisibility(View.GONE);
                    }catch (Exception e){
                        pleaseWaitlayout.setVisibility(View.GONE);
                        Toast.makeText(mContext,"error message"+ e.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.e("Constraints", "User registration failed!", t);
                    pleaseWaitlayout.setVisibility(View.GONE);
                    Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Posts the whole form. Route, vehicle and trip go as they stand, empty when never picked;
     * depoArrayData is the jsonArray from the last submit; regularize_edit is fixed at "0"; status
     * is markAbs.
     */
    public void setSaveData() {

        if (InternetConnection.checkConnection(mContext)) {
            showProgressDialog();
            Map<String, String> params = new HashMap<>();
            params.put("PlantId",plantId);
            params.put("route_id",routeId);
            params.put("taxi_id",vehicleId);
            params.put("reason_id",reasonId);
            params.put("taxi_trip",strTripType);
            params.put("remark",remarktxtstr);
            params.put("publ_date",strDate);
            params.put("depoArrayData",jsonArray.toString());
            params.put("CREATEDBY",emp_id);
            params.put("vendor_sap_code",selectedUnitVendorId);
            params.put("regularize_edit","0");
            params.put("status",markAbs);
            Log.e("previous_fragment",params.toString());
                Call<String> call = RestClient.post().dpSaveData("YOUR_API_KEY", params);
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        try {
                            if (response.isSuccessful()) {
                                Log.e("adddispatc-", response.body());
                                try {
                                    JSONObject jsnobject = new JSONObject(response.body());
                                    String Status = jsnobject.getString("status");
                                    String message = jsnobject.getString("message");
                                    if (Status.equalsIgnoreCase("Success")) {
                                        // On success, pressing Ok replaces this screen with a new
                                        // instance, which resets every field.
                                        // commitAllowingStateLoss lets that commit go through even
                                        // after the activity has saved its state.
                                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
                                        builder.setMessage("Dispatch Regualarization details has been Saved.")
                                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int id) {
                                                        Fragment fragment = new PreviousFragmentDispatch();
                                                        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                                        fragmentTransaction.replace(com.dbcorp.noi.R.id.frameLayout, fragment);
                                                        fragmentTransaction.addToBackStack(null);
                                                        fragmentTransaction.commitAllowingStateLoss();
                                                    }
                                                });
                                        androidx.appcompat.app.AlertDialog alert = builder.create();
                                        alert.show();
                                    } else {
                                        Log.e("dgssdgsd", "5");
                                        Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    Log.e("sdgssdsds",e.getMessage());
                                }
                            }
                            // The progress dialog closes after every response that throws nothing,
                            // whether the server reported success or failure.
                            dismissProgressDialog();
                        }catch (Exception e){
                            dismissProgressDialog();
                            Log.e("hshsdhs",e.getMessage());
                            Toast.makeText(mContext,e.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        Log.e("Constraints", "User registration failed!", t);
                        dismissProgressDialog();
                        Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                    }
                });

        } else {
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Row menu clicks from the dispatch adapter need no action on this screen.
     */
    @Override
    public void onOptionClick(AddDistpatchPO liveTest) {

    }

    /**
     * Stores the chosen reason's id, shows its description in the label that ValidationData
     * checks, and closes the dropdown.
     */
    @Override
    public void onOptionClick(DroupDownModel dataList) {
        reasonId = dataList.getId();
        selectReason.setText(dataList.getDescription());
        Log.e("sfaasfasf",reasonId);
        Util.hideDropDown();
    }

    /**
     * Creates a new non-cancellable spinner dialog on each call and replaces the field. It shows
     * the dialog only while the activity is not finishing.
     */
    public void showProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        if(!getActivity().isFinishing()){
            progressDialog.show();
        }
    }


    /**
     * Depends on showProgressDialog having assigned the field first, as setSaveData does before
     * its request.
     */
    public void dismissProgressDialog() {
        if(progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    /**
     * Requests vendors with plantId as unit_id and adds each one to unitVendorModelArrayList. A
     * non-Success status shows the server's message, and an HTTP error shows the generic error
     * text.
     */
    private void getUnitVendor() {

        unitVendorModelArrayList = new ArrayList<>();
        if (InternetConnection.checkConnection(mContext)) {
            Map<String, String> map = new HashMap<>();

            map.put("unit_id", plantId);
            Call<String> call = RestClient.post().getUnitVendor("YOUR_API_KEY", map);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        Log.e("unit_vendor", response.body());
                        try {
                            JSONObject jsnobject = new JSONObject(response.body());
                            String Status = jsnobject.getString("status");
                            if (Status.equalsIgnoreCase("Success")) {
                                JSONArray jsonArray = jsnobject.getJSONArray("data");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    UnitVendorModel item = new UnitVendorModel();
                                    JSONObject explrObject = jsonArray.getJSONObject(i);
                                    item.setId(explrObject.getString("id"));
                                    item.setVendor_sap_code(explrObject.getString("vendor_sap_code"));
                                    item.setFirst_name(explrObject.getString("first_name"));
                                    item.setLast_name(explrObject.getString("last_name"));
                                    unitVendorModelArrayList.add(item);
                                }

                            }else {
                                Toast.makeText(mContext, jsnobject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Builds a new searchable vendor dialog each time. Picking an entry stores its SAP code in
     * selectedUnitVendorId and shows first name, last name and code in spnUnitVendor: first "A",
     * last "B" and code "100" show "A B 100". The dialog then closes.
     */
    public void venDialog(){
        Dialog dialog = new Dialog(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.vendor_select_dialog,null);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_ven);
        EditText edt_search = view.findViewById(R.id.edt_search);
        ImageView closeImg = view.findViewById(R.id.closeImg);

        SelectVendorAdpter adpter = new SelectVendorAdpter(getContext(),unitVendorModelArrayList){
            @Override
            public void itemClick(UnitVendorModel contact) {
                super.itemClick(contact);
                selectedUnitVendorId = contact.getVendor_sap_code();
                txtSelectVenSap.setText(contact.getVendor_sap_code());
                spnUnitVendor.setText(contact.getFirst_name()+" "+contact.getLast_name()+" "
                        +contact.getVendor_sap_code());


                dialog.dismiss();
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adpter);
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // Each keystroke filters the adapter with the whole current search text.
                adpter.getFilter().filter(arg0);
                adpter.notifyDataSetChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the screen width and
        // its height follows its content.
        dialog.getWindow().setLayout(-1,-2);
    }
}
