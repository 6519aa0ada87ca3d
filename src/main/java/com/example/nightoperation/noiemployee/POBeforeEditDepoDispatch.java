/*
 * Lets a user review and edit the depot-and-edition rows planned for one vehicle on one route,
 * choose a vendor, and post the whole set back to the server. onCreateView reads the vehicle from
 * the arguments, wires the views, then starts several independent network loads. Session data
 * leads to the depot and edition choices, and those lead to the rows already saved for this
 * vehicle and route; other calls fetch delay reasons, the vehicle list, and the vendor list with
 * its preselection. All rows live in one shared list that viewDepo and the saved-row load both
 * append to, and each of them rebuilds the list adapter that fits the city or non-city mode.
 * Saving reads the rows back from that adapter, serializes them, checks the rows and the vendor,
 * then posts and leaves the screen on success.
 */
package com.example.nightoperation.noiemployee;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.AdapterView.AddDispatchDepoAdapter;
import com.example.nightoperation.AdapterView.AddDispatchDepoUpCAdapter;
import com.example.nightoperation.AdapterView.DroupdownMenuAdapter;
import com.example.nightoperation.AdapterView.SelectVendorAdpter;
import com.example.nightoperation.ModelClasses.AddDistpatchPO;
import com.example.nightoperation.ModelClasses.DroupDownModel;
import com.example.nightoperation.ModelClasses.PoBeforeDispatchModel;
import com.example.nightoperation.ModelClasses.UnitVehicleModel;
import com.example.nightoperation.ModelClasses.UnitVendorModel;
import com.example.nightoperation.R;
import com.example.nightoperation.SharedpreferenceDataClass.UserSharedpreference;
import com.example.nightoperation.custom.BetterSpinner;
import com.example.nightoperation.helper.InternetConnection;
import com.example.nightoperation.helper.RestClient;
import com.example.nightoperation.helper.Util;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the listener for both depot row adapters and for the reason dropdown. The vehicle's
 * CITYUPC value, compared with "city" ignoring case, decides which row adapter the whole screen
 * uses.
 */
public class POBeforeEditDepoDispatch extends Fragment implements AddDispatchDepoUpCAdapter.OnMeneuClickListnser, AddDispatchDepoAdapter.OnMeneuClickListnser, DroupdownMenuAdapter.OnMeneuClickListnser {

    /**
     * Set in onAttach and used for connectivity checks, toasts, adapters and dialogs, so those
     * calls expect the fragment to be attached.
     */
    private Context mContext;
    /**
     * Replaced on each save tap with the rows read back from whichever adapter is active.
     */
    ArrayList<AddDistpatchPO> sendArray;
    /**
     * Of these, only plantId and emp_id are assigned in this class, both by getSession. plantId
     * goes into the depot, vendor, vehicle and dispatch-detail requests and into the save, and
     * emp_id is sent as CREATEDBY.
     */
    String jsonData, plantId, emp_id, vehilcleId, RouteId, VECHILEATTENDENCEID,getPlantId;
    /**
     * reasonId holds the id of the delay reason last picked in the dropdown and starts empty.
     */
    String reasonId = "",remarktxtstr="",reasonIdstr="";
    /**
     * Built by the save tap and read by setSaveData as the depoArrayData value, so setSaveData
     * needs a save tap to have run first.
     */
    JSONArray jsonArray;
    TextView tvRouteCode, vehicleNumber, DriverName, driverNumber, selectReason,selectOption;
    LinearLayout pleaseWaitlayout, addRemarkLayout,lin_ven_vehicle;
    MaterialButton addRemark, saveData, dispatchBtn;
    EditText remarktxt;
    UserSharedpreference session;
    /**
     * Single backing list shared by both row adapters. New placeholder rows and rows loaded from
     * the server are appended here, and this class never removes any.
     */
    ArrayList<AddDistpatchPO> adddepolist;
    /**
     * Delay reasons for the dropdown; getReason replaces it with a new empty list each time it
     * runs, and the reply fills it.
     */
    private ArrayList<DroupDownModel> droupDownModelslist;
    /**
     * Depot choices (id DEPOTID, name DEPOTCODE, description DEPOTNAME) passed to whichever row
     * adapter is built; only getplantDepotEdtnList fills it.
     */
    ArrayList<DroupDownModel> depoArrayList;
    /**
     * Edition choices passed to the row adapters; every entry carries id "1", with EDTNNAME as its
     * name and EDTNCODE as its description.
     */
    ArrayList<DroupDownModel> editionArrayList;
    /**
     * Used when CITYUPC is anything other than "city"; null until viewDepo or the saved-row load
     * builds it.
     */
    AddDispatchDepoUpCAdapter addDispatchDepoAdapter;
    /**
     * Used when CITYUPC equals "city" ignoring case; null until viewDepo or the saved-row load
     * builds it.
     */
    AddDispatchDepoAdapter addDispatchDepoAdaptercity;
    RecyclerView listView;
    /**
     * True while the remark panel is hidden; each tap on addRemark flips it along with the panel
     * visibility and the button tint.
     */
    boolean btnVs = true;
    /**
     * Vehicle, route and mode for this screen, taken from the arguments; every use after
     * onCreateView begins reads it without a null check.
     */
    private PoBeforeDispatchModel vehicleData;
    /**
     * Set by the save loop: true when a row failed the check and the loop broke early, false when
     * the last row checked passed. Because it is a field, it keeps its previous value when there
     * are no rows to check.
     */
    boolean flag = false;
    POBeforeEditDepoDispatch lisContext;
    private ArrayList<UnitVendorModel> unitVendorModelArrayList;
    private ArrayList<UnitVehicleModel> unitVehicleModelArrayList;
    AlertDialog alertDialog;
    /**
     * selectedUnitVendorId holds the chosen vendor's SAP code, not its id, and save refuses to go
     * on while it is empty. selectedUnitVehicleId holds the id of the vehicle whose number matches
     * this vehicle's number.
     */
    String selectedUnitVendorId = "", selectedUnitVehicleId = "";
    TextView spnUnitVendor;
    BetterSpinner spnUnitVehicle, sVehicle, sRoute;
    /**
     * Each showProgressDialog call creates a new one; dismissProgressDialog acts on whichever was
     * created last.
     */
    private ProgressDialog progressDialog;
    /**
     * Hidden in onCreateView. Toggling it sets markAbs to "4" when checked and back to "1" when
     * unchecked, and "1" is also the starting value.
     */
    AppCompatCheckBox chk_mark_abs;
    String markAbs = "1";

    /**
     * Builds the fragment with the vehicle stored under "getData", the key onCreateView reads
     * back. onCreateView dereferences vehicleData right away, so these arguments must be present.
     */
    static POBeforeEditDepoDispatch getInstance(PoBeforeDispatchModel getData) {
        POBeforeEditDepoDispatch pendingFragment = new POBeforeEditDepoDispatch();
        Bundle bundle = new Bundle();

        bundle.putSerializable("getData", getData);

        pendingFragment.setArguments(bundle);
        return pendingFragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.mContext = context;

    }

    TextView txtSelectVenSap;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.add_dispatch_data_view_fragment, container, false);
        // ADJUST_RESIZE shrinks the window layout when the keyboard opens so the rows and buttons
        // stay reachable, and STATE_VISIBLE asks for the keyboard to show when the screen appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        Bundle bundle = getArguments();
        if (bundle != null) {

            // The stored object must be a PoBeforeDispatchModel, as getInstance writes it.
            vehicleData = (PoBeforeDispatchModel) bundle.getSerializable("getData");

        }

        // First use of vehicleData; the title ends with the raw CITYUPC value.
        Objects.requireNonNull(getActivity()).setTitle("Po Before Dispatch add Depo " + vehicleData.getCITYUPC());

        spnUnitVendor = view.findViewById(R.id.spnUnitVendor);
        spnUnitVehicle = view.findViewById(R.id.spnUnitVehicle);

        txtSelectVenSap = view.findViewById(R.id.txtSelectVenSap);
        lin_ven_vehicle = view.findViewById(R.id.lin_ven_vehicle);



        chk_mark_abs = view.findViewById(R.id.chk_mark_abs);

        // The vendor and vehicle pickers are shown and the mark checkbox is hidden, whatever the
        // mode.
        lin_ven_vehicle.setVisibility(View.VISIBLE);

        chk_mark_abs.setVisibility(View.GONE);
        chk_mark_abs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                        markAbs = "4";
                } else {
                    markAbs = "1";
                }
            }
        });


        saveData = view.findViewById(R.id.saveData);
        // These lists must exist before getSession runs, because the depot, edition and saved-row
        // callbacks that it starts append to them.
        adddepolist = new ArrayList<>();
        editionArrayList = new ArrayList<>();
        sendArray = new ArrayList<AddDistpatchPO>();
        depoArrayList = new ArrayList<>();
        pleaseWaitlayout = view.findViewById(R.id.pleaseWaitlayout);
        selectReason = view.findViewById(R.id.selectReason);
        vehicleNumber = view.findViewById(R.id.vehicleNumber);
        tvRouteCode = view.findViewById(R.id.tvRouteCode);
        DriverName = view.findViewById(R.id.DriverName);
        driverNumber = view.findViewById(R.id.driverNumber);
        addRemarkLayout = view.findViewById(R.id.addRemarkLayout);
        addRemark = view.findViewById(R.id.addRemark);
        remarktxt = view.findViewById(R.id.remarktxt);
        dispatchBtn = view.findViewById(R.id.dispatchBtn);
        listView = view.findViewById(R.id.listView);
        listView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        tvRouteCode.setText(vehicleData.getROUTECODE());
        vehicleNumber.setText(vehicleData.getVECHICLENUMBER());
        // Runs before getReason, getVehiclesDispatchDetails and getUnitVehicles so that plantId is
        // already set when their requests are built. It also starts the depot, edition and
        // saved-row loads.
        getSession();
        // The button is relabelled, and each tap appends one blank row through viewDepo.
        dispatchBtn.setText("ADD EDTN");
        dispatchBtn.setOnClickListener(view1 -> {
            viewDepo();
        });
        // The remark controls start hidden, and btnVs starts true to match that state.
        addRemark.setVisibility(View.GONE);
        addRemarkLayout.setVisibility(View.GONE);
        // The first tap shows the remark panel with a green tint, the next hides it again with the
        // primary color, and later taps keep alternating.
        addRemark.setOnClickListener(view1 -> {
            if (btnVs) {
                btnVs = false;
                addRemark.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.green));
                addRemarkLayout.setVisibility(View.VISIBLE);
            } else {
                btnVs = true;
                addRemark.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.colorPrimary));
                addRemarkLayout.setVisibility(View.GONE);
            }
        });
        saveData.setOnClickListener(view1 -> {
            // "city", in any case, selects AddDispatchDepoAdapter, and any other value selects
            // AddDispatchDepoUpCAdapter. Only viewDepo or a finished saved-row load creates these
            // adapters. Until one of them has run, save asks the user to add a depo.
            if(vehicleData.getCITYUPC().equalsIgnoreCase("city")){
                if (addDispatchDepoAdaptercity == null) {
                    Toast.makeText(mContext, "Please Add Depo", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both branches read the rows from the adapter itself through getArrayData, so
                // rows must go through an adapter before they can be saved.
                addDispatchDepoAdaptercity.notifyDataSetChanged();
                sendArray = addDispatchDepoAdaptercity.getArrayData();
            }else {
                if (addDispatchDepoAdapter == null) {
                    Toast.makeText(mContext, "Please Add Depo", Toast.LENGTH_SHORT).show();
                    return;
                }
                addDispatchDepoAdapter.notifyDataSetChanged();
                sendArray = addDispatchDepoAdapter.getArrayData();
            }

            // A null list gets the same "Please Add Depo" message as a missing adapter.
            if (sendArray != null) {
                jsonArray = new JSONArray();
                // Each row goes into jsonArray before it is checked, so when a row fails,
                // jsonArray holds every row up to and including it and the loop stops. Example:
                // row A has markers "1" and "1" with edition "E1", and row B is a fresh row with
                // markers "0". A passes and sets flag false, then B is added, sets flag true and
                // breaks the loop.
                for (int i = 0; i < sendArray.size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // These five keys are what the server receives for each row. Loaded rows
                        // carry their saved id, viewDepo never sets an id on its rows, and loaded
                        // rows hold an edition code in their edition field.
                        jsonObject.put("edition_Name", sendArray.get(i).getEditionName());
                        jsonObject.put("depo_Id", sendArray.get(i).getDepoId());
                        jsonObject.put("po_value", sendArray.get(i).getPoValue());
                        jsonObject.put("id", sendArray.get(i).getId());
                        jsonObject.put("VehicleBundle", sendArray.get(i).getVehicleBundle());
                        jsonArray.put(jsonObject);
                        // Both modes apply the same test. A row fails when its bundle marker or
                        // its PO marker is "0", or when its edition is still the "Select Edition"
                        // placeholder.
                        if (vehicleData.getCITYUPC().equalsIgnoreCase("city")) {
                            if (sendArray.get(i).getVehicleBundleError().equalsIgnoreCase("0") || sendArray.get(i).getPoValueError().equalsIgnoreCase("0") || sendArray.get(i).getEditionName().equalsIgnoreCase("Select Edition")) {
                                flag = true;
                                break;
                            } else {
                                flag = false;
                            }
                        } else {
                            if (sendArray.get(i).getVehicleBundleError().equalsIgnoreCase("0") || sendArray.get(i).getPoValueError().equalsIgnoreCase("0") || sendArray.get(i).getEditionName().equalsIgnoreCase("Select Edition")) {
                                flag = true;
                                break;
                            } else {
                                flag = false;
                            }
                        }
                    } catch (JSONException e) {
                        // A JSONException on one row is only logged. The check for that row is
                        // skipped, flag is left unchanged, and the loop moves on.
                        e.printStackTrace();
                    }
                }
                // Called once after the loop, so the outcome depends on flag as the loop left it
                // and on the vendor choice.
                ValidationData();
            } else {
                Toast.makeText(mContext, "Please Add Depo", Toast.LENGTH_SHORT).show();
            }
        });
        // Reasons load independently of the other requests, and the dropdown shows whatever has
        // arrived by the time it opens.
        getReason();
        selectReason.setOnClickListener(view1 -> {
            // Picking an entry comes back through onOptionClick(DroupDownModel).
            Util.showDropDown(droupDownModelslist, "Select Reason", mContext, POBeforeEditDepoDispatch.this);
        });


        // getVehiclesDispatchDetails leads on to getUnitVendor, which fills the list the vendor
        // dialog shows, and getUnitVehicles fills the vehicle picker. Both read plantId, so they
        // run after getSession.
        getVehiclesDispatchDetails();
        getUnitVehicles();

        spnUnitVendor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Opens the searchable vendor list; picking a vendor there sets the vendor SAP
                // code that save requires.
                venDialog();
            }
        });


        return view;

    }


    /**
     * Appends one blank row, then builds a new adapter of the mode's type over the whole shared
     * list, so earlier rows stay and the old adapter is dropped. Example: with 2 saved rows
     * loaded, one tap gives 3 rows, the last one a placeholder.
     */
    public void viewDepo() {
        AddDistpatchPO data = new AddDistpatchPO();
        data.setDepoName("Select Deponame");
        data.setEditionName("Select Edition");
        data.setPoValue("");
        data.setVehicleBundle("");
        data.setIn_ih("");
        // The blank row starts with every error marker at "0" and the edition placeholder "Select
        // Edition", which are exactly the values the save check rejects. It passes only once those
        // fields hold other values.
        data.setViewStatus("1");
        data.setDepoId("");
        data.setVehicleBundleError("0");
        data.setPoValueError("0");
        data.setEditionNameError("0");
        data.setDepoNameError("0");
        adddepolist.add(data);
        // Uses the same mode test and the same constructor arguments as the saved-row load, so
        // whichever of the two runs last leaves its adapter on the list.
        if(vehicleData.getCITYUPC().equalsIgnoreCase("city")){
            addDispatchDepoAdaptercity = new AddDispatchDepoAdapter("1",adddepolist, lisContext, mContext, depoArrayList, editionArrayList, true);
            listView.setAdapter(addDispatchDepoAdaptercity);
            addDispatchDepoAdaptercity.notifyDataSetChanged();
        }else {
            addDispatchDepoAdapter = new AddDispatchDepoUpCAdapter(adddepolist, lisContext, mContext, depoArrayList, editionArrayList);
            listView.setAdapter(addDispatchDepoAdapter);
            addDispatchDepoAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Posts status "1" and, when the reply status is "Success" ignoring case, fills
     * droupDownModelslist from the "data" array. Any other status shows the server's message, and
     * HTTP errors or failures only show a generic message, leaving the list empty.
     */
    private void getReason() {
        // The list is replaced before the request, so a dropdown opened before the reply arrives
        // shows an empty list.
        droupDownModelslist = new ArrayList<>();
        if (InternetConnection.checkConnection(mContext)) {
            Map<String, String> map = new HashMap<>();
            map.put("status", "1");

            Call<String> call = RestClient.post().getdelayReasonList("YOUR_API_KEY", map);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {

                        Log.e("VECHILELISTdata", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    DroupDownModel droupDownModel = new DroupDownModel();
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    // The id is what onOptionClick later stores in reasonId, the
                                    // shown text is delay_reason, and the name holds the entry's
                                    // status field.
                                    droupDownModel.setId(jsonObject1.getString("id"));
                                    droupDownModel.setDescription(jsonObject1.getString("delay_reason"));
                                    droupDownModel.setName(jsonObject1.getString("status"));
                                    droupDownModelslist.add(droupDownModel);
                                }
                            } else {
                                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();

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
                    Log.e("Constraints", "User registration failed!", t);
                    Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks a failed row first, then a missing vendor, and calls setSaveData only when both pass.
     * It relies on flag and jsonArray as the save tap just left them.
     */
    public void ValidationData() {

        if (flag) {
            Util.show(mContext, "please fill all field");
        } else if (selectedUnitVendorId.equals("")) {

            Toast.makeText(mContext, "Please Select Vendor", Toast.LENGTH_LONG).show();


        } else {

            setSaveData();
        }
    }


    /**
     * Reads the stored menu JSON and takes plant_id and emp_id from data.USERDATA. A JSONException
     * is only logged, which leaves both values unset and skips the depot and edition load and the
     * saved-row load that follows it.
     */
    private void getSession() {
        session = new UserSharedpreference(mContext);
        HashMap<String, String> user = session.getData();
        jsonData = user.get(UserSharedpreference.MENU_LIST_KEY);
        JSONObject jObj = null;
        try {
            jObj = new JSONObject(jsonData);
            JSONObject jsonObject_Det = jObj.getJSONObject("data");
            JSONObject jsonObject = jsonObject_Det.getJSONObject("USERDATA");
            Log.e("plant_id=>>", jsonObject.getString("plant_id"));
            plantId = jsonObject.getString("plant_id");
            emp_id = jsonObject.getString("emp_id");
            // The depot and edition load starts only from here, so it runs only when the session
            // data parsed.
            getplantDepotEdtnList(plantId);

        } catch (JSONException e) {
            e.printStackTrace();

        }


    }


    /**
     * Fills the depot and edition choices for the plant and, only when the reply status is
     * "Success", goes on to load the saved rows. Any other outcome hides the wait layout and
     * either shows a message or logs.
     */
    private void getplantDepotEdtnList(String plant_id) {
        if (InternetConnection.checkConnection(mContext)) {
            pleaseWaitlayout.setVisibility(View.VISIBLE);
            Map<String, String> map = new HashMap<>();
            map.put("PlantId", plant_id);

            Call<String> call = RestClient.post().getplantDepotEdtnList_("YOUR_API_KEY", map);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if (response.isSuccessful()) {
                            Log.e("data", response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());

                                String status = jsonObject.getString("status");
                                String message = jsonObject.getString("message");
                                if (status.equalsIgnoreCase("Success")) {
                                    JSONObject jsonObject_data = jsonObject.getJSONObject("data");
                                    JSONArray DepotList = jsonObject_data.getJSONArray("DepotList");
                                    JSONArray EdtnList = jsonObject_data.getJSONArray("EdtnList");
                                    // New entries are appended after any existing ones rather than
                                    // replacing them.
                                    for (int i = 0; i < DepotList.length(); i++) {
                                        DroupDownModel droupDownModel = new DroupDownModel();
                                        JSONObject jsonObject1 = DepotList.getJSONObject(i);
                                        droupDownModel.setId(jsonObject1.getString("DEPOTID"));
                                        droupDownModel.setName(jsonObject1.getString("DEPOTCODE"));
                                        droupDownModel.setDescription(jsonObject1.getString("DEPOTNAME"));
                                        depoArrayList.add(droupDownModel);
                                    }

                                    for (int i = 0; i < EdtnList.length(); i++) {
                                        DroupDownModel droupDownModel = new DroupDownModel();
                                        JSONObject jsonObject1 = EdtnList.getJSONObject(i);
                                        Log.e("EdtnList" + i, jsonObject1.getString("EDTNCODE"));
                                        // Every edition entry gets the same id "1", so editions
                                        // can be told apart only by name and code.
                                        droupDownModel.setId("1");
                                        droupDownModel.setName(jsonObject1.getString("EDTNNAME"));
                                        droupDownModel.setDescription(jsonObject1.getString("EDTNCODE"));
                                        editionArrayList.add(droupDownModel);
                                    }
                                    // Starting the saved-row load only here means depoArrayList
                                    // and editionArrayList are already filled when its adapter is
                                    // built. The wait layout hides briefly and is shown again by
                                    // that load.
                                    pleaseWaitlayout.setVisibility(View.GONE);
                                    getadvancevechileroutesaveList();
                                } else {
                                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                    pleaseWaitlayout.setVisibility(View.GONE);
                                }

                            } catch (JSONException e) {
                                pleaseWaitlayout.setVisibility(View.GONE);
                                e.printStackTrace();
                            }
                        } else {
                            pleaseWaitlayout.setVisibility(View.GONE);
                            Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();

                        }
                    } catch (Exception e) {
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                        pleaseWaitlayout.setVisibility(View.GONE);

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
     * Loads the rows already saved for this vehicle and route, appends them to adddepolist, and
     * builds the mode's adapter. On a non-success status it shows the server message and builds no
     * adapter, so save keeps asking for a depo until viewDepo runs.
     */
    private void getadvancevechileroutesaveList() {
        if (InternetConnection.checkConnection(mContext)) {
            pleaseWaitlayout.setVisibility(View.VISIBLE);
            Map<String, String> map = new HashMap<>();
            map.put("VechileId", vehicleData.getVECHICLEID());
            map.put("RouteId", vehicleData.getROUTEID());

            Call<String> call = RestClient.post().getadvancevechileroutesaveList("YOUR_API_KEY", map);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if (response.isSuccessful()) {

                            Log.e("VECHILELISTdata", response.body());
                            try {
                                JSONObject jsonObject_ = new JSONObject(response.body());
                                if (jsonObject_.getString("status").equalsIgnoreCase("Success")) {
                                    JSONArray jsonArray = jsonObject_.getJSONArray("data");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        AddDistpatchPO addDistpatchPO = new AddDistpatchPO();
                                        addDistpatchPO.setId(jsonObject.getString("id"));
                                        addDistpatchPO.setDepoName(jsonObject.getString("depot_name"));
                                        // A loaded row's edition field holds edtn_code, so that
                                        // code is what goes back as edition_Name on save.
                                        addDistpatchPO.setEditionName(jsonObject.getString("edtn_code"));
                                        addDistpatchPO.setPoValue(jsonObject.getString("po"));
                                        addDistpatchPO.setVehicleBundle(jsonObject.getString("no_of_bundle"));
                                        addDistpatchPO.setDepoId(jsonObject.getString("depot_id"));
                                        // Loaded rows start with every error marker at "1", so as
                                        // loaded they pass the marker checks of the save loop.
                                        addDistpatchPO.setVehicleBundleError("1");
                                        addDistpatchPO.setPoValueError("1");
                                        addDistpatchPO.setViewStatus("1");
                                        addDistpatchPO.setIn_ih("");
                                        addDistpatchPO.setEditionNameError("1");
                                        addDistpatchPO.setDepoNameError("1");
                                        adddepolist.add(addDistpatchPO);

                                    }
                                    // The adapter is built even when "data" is empty, and save
                                    // then gets an empty row list. Example: if the user tapped ADD
                                    // EDTN twice before this reply and the reply holds 3 rows, the
                                    // new adapter shows 5 rows with the 2 placeholders first.
                                    if (vehicleData.getCITYUPC().equalsIgnoreCase("city")) {
                                        addDispatchDepoAdaptercity = new AddDispatchDepoAdapter("1",adddepolist, lisContext, mContext, depoArrayList, editionArrayList, true);
                                        listView.setAdapter(addDispatchDepoAdaptercity);
                                        addDispatchDepoAdaptercity.notifyDataSetChanged();
                                    } else {
                                        addDispatchDepoAdapter = new AddDispatchDepoUpCAdapter(adddepolist, lisContext, mContext, depoArrayList, editionArrayList);
                                        listView.setAdapter(addDispatchDepoAdapter);
                                        addDispatchDepoAdapter.notifyDataSetChanged();
                                    }


                                } else {
                                    Toast.makeText(mContext, jsonObject_.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        } else {
                            Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                        }
                        // Reached for successful and unsuccessful HTTP replies alike, and also
                        // after a JSONException, which is caught inside.
                        pleaseWaitlayout.setVisibility(View.GONE);
                    } catch (Exception e) {
                        pleaseWaitlayout.setVisibility(View.GONE);
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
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
     * Sends, in one request, the rows serialized by the save tap along with the mode, creator,
     * vehicle, route and vendor SAP code. A "Success" status closes this screen by popping the
     * back stack, and any other status shows the server message. The non-cancelable progress
     * dialog stays up until the reply or the failure arrives.
     */
    public void setSaveData() {
        if (InternetConnection.checkConnection(mContext)) {
            showProgressDialog();

            Map<String, String> map = new HashMap<>();
            map.put("PlantId", plantId);
            // jsonArray must already exist, and only the save tap builds it.
            map.put("depoArrayData", jsonArray.toString());
            map.put("CityUpc", vehicleData.getCITYUPC());
            map.put("CREATEDBY", emp_id);
            map.put("VechileId", vehicleData.getVECHICLEID());
            map.put("RouteId", vehicleData.getROUTEID());
            // The vendor value is the SAP code, either preselected by getUnitVendor or picked in
            // venDialog.
            map.put("vendor_sap_code", selectedUnitVendorId);
            Log.e("datashow->", map.toString());
            Call<String> call = RestClient.post().advanceVehicleDispatchEdit("YOUR_API_KEY", map);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if (response.isSuccessful()) {
                            Log.e("Constraints", response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                String status = jsonObject.getString("status");
                                String message = jsonObject.getString("message");
                                if (status.equalsIgnoreCase("Success")) {
                                    // Popping the back stack returns to the previous screen, and
                                    // the progress dialog is dismissed just after.
                                    getActivity().getSupportFragmentManager().popBackStack();
                                } else {
                                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // A malformed reply is only logged, so the screen stays open with
                                // no message.
                                e.printStackTrace();
                            }
                        } else {

                            Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();

                        }
                        dismissProgressDialog();
                    } catch (Exception e) {
                        dismissProgressDialog();
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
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
     * Creates a new dialog on every call and shows it only while the activity is not finishing;
     * dismissProgressDialog's isShowing check covers the case where it was never shown.
     */
    public void showProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.please_wait));
        // Style 0 is the spinner style, so the max of 100 is not displayed as a bar.
        progressDialog.setProgressStyle(0);
        if (!getActivity().isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * Expects showProgressDialog to have run first, since progressDialog is null until then.
     * setSaveData, its only caller here, always shows the dialog before sending the request.
     */
    public void dismissProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    @Override
    public void onOptionClick(DroupDownModel dataList) {
        reasonId = dataList.getId();
        selectReason.setText(dataList.getDescription());
        Util.hideDropDown();
    }


    /**
     * Replaces the vendor list with a new one filled from the reply, then preselects by comparing
     * venId with each vendor's id.
     */
    private void getUnitVendor(String selectedVen, String venId) {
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
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    UnitVendorModel unitVendorModel = new UnitVendorModel();
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    unitVendorModel.setId(jsonObject1.getString("id"));
                                    unitVendorModel.setVendor_sap_code(jsonObject1.getString("vendor_sap_code"));
                                    unitVendorModel.setFirst_name(jsonObject1.getString("first_name"));
                                    unitVendorModel.setLast_name(jsonObject1.getString("last_name"));
                                    unitVendorModelArrayList.add(unitVendorModel);
                                }

                                // The loop has no break, so if several vendors share the id, the
                                // last one wins. The selection stores the vendor SAP code, the
                                // same value venDialog stores.
                                for (int i = 0; i < unitVendorModelArrayList.size(); i++) {
                                    if (venId.equals(unitVendorModelArrayList.get(i).getId())) {

                                        spnUnitVendor.setText(unitVendorModelArrayList.get(i).getFirst_name() + " " + unitVendorModelArrayList.get(i).getLast_name() + " " + unitVendorModelArrayList.get(i).getVendor_sap_code());
                                        selectedUnitVendorId = unitVendorModelArrayList.get(i).getVendor_sap_code();
                                        txtSelectVenSap.setText(unitVendorModelArrayList.get(i).getVendor_sap_code());

                                    }
                                }

                            } else {
                                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();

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
     * Shows the current vendor list in a searchable dialog. Picking a vendor stores its SAP code,
     * shows it in txtSelectVenSap and spnUnitVendor, and closes the dialog.
     */
    public void venDialog() {
        final Dialog dialog = new Dialog(getContext());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        final View dialogLayout = inflater.inflate(R.layout.vendor_select_dialog, null);
        RecyclerView rv = dialogLayout.findViewById(R.id.recycler_ven);
        final EditText edtSrc = dialogLayout.findViewById(R.id.edt_search);
        ImageView img_close = dialogLayout.findViewById(R.id.closeImg);
        // The adapter gets the list that unitVendorModelArrayList holds when the dialog opens; a
        // later getUnitVendor call builds a new list that an open dialog does not see.
        SelectVendorAdpter home_adapter = new SelectVendorAdpter(getContext(), unitVendorModelArrayList) {

            public void itemClick(UnitVendorModel contact) {
                super.itemClick(contact);

                selectedUnitVendorId = contact.getVendor_sap_code();
                txtSelectVenSap.setText(contact.getVendor_sap_code());
                spnUnitVendor.setText(contact.getFirst_name() + " " + contact.getLast_name() + " " + contact.getVendor_sap_code());
                dialog.dismiss();

            }
        };
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(home_adapter);
        edtSrc.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text

                home_adapter.getFilter().filter(cs);
                // Each keystroke passes the whole current text to the adapter's filter, and the
                // matching rule lives in SelectVendorAdpter.
                home_adapter.notifyDataSetChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.setContentView(dialogLayout);
        dialog.show();

        // The size is set after show, so the dialog spans the screen width and wraps its content
        // height.
        dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT);


    }

    /**
     * Row menu callbacks from both depot adapters arrive here and have no effect.
     */
    @Override
    public void onOptionClick(AddDistpatchPO liveTest) {

    }

    /**
     * Fills the vehicle picker for the plant and sets it to this vehicle's number when the list
     * contains that number. It then locks the picker so the vehicle cannot be changed on this
     * screen.
     */
    private void getUnitVehicles() {
        unitVehicleModelArrayList = new ArrayList<>();

        if (InternetConnection.checkConnection(mContext)) {

            Map<String, String> map = new HashMap<>();
            map.put("unit_id", plantId);

            Call<String> call = RestClient.post().getUnitVehicles("YOUR_API_KEY", map);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {

                        Log.e("unit_vehicle", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    UnitVehicleModel unitVehicleModel = new UnitVehicleModel();
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    unitVehicleModel.setId(jsonObject1.getString("id"));
                                    unitVehicleModel.setVehicle_number(jsonObject1.getString("vehicle_number"));

                                    unitVehicleModelArrayList.add(unitVehicleModel);
                                }

                                // The picker shows vehicle numbers only; the ids stay in
                                // unitVehicleModelArrayList in the same order.
                                List<String> listStr = new ArrayList<>();
                                for (int i = 0; i < unitVehicleModelArrayList.size(); i++) {
                                    listStr.add(unitVehicleModelArrayList.get(i).getVehicle_number());
                                }


                                ArrayAdapter arrayAdapter = new ArrayAdapter<String>(mContext, R.layout.item_spinner_view, listStr);
                                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spnUnitVehicle.setAdapter(arrayAdapter);

                                // Sets the picker text only when a number exactly equals this
                                // vehicle's number; otherwise the text is left as it was, and the
                                // picker is still locked.
                                for (int i = 0; i < listStr.size(); i++) {
                                    if (vehicleData.getVECHICLENUMBER().equals(listStr.get(i))) {
                                        spnUnitVehicle.setText(listStr.get(i));
                                    }
                                }
                                spnUnitVehicle.setClickable(false);
                                spnUnitVehicle.setEnabled(false);

                                // The first vehicle whose number matches supplies
                                // selectedUnitVehicleId; with no match it stays empty.
                                for (int i = 0; i < unitVehicleModelArrayList.size(); i++) {
                                    if (vehicleData.getVECHICLENUMBER().equals(unitVehicleModelArrayList.get(i).getVehicle_number())) {
                                        selectedUnitVehicleId = unitVehicleModelArrayList.get(i).getId();
                                        break;
                                    }
                                }


                            } else {
                                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();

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
     * This is the only caller of getUnitVendor. A success reply preselects the dispatch's
     * vendor_id, and any other status loads the list with no preselection. An HTTP error, a
     * malformed reply or a failure shows a message and loads the list with no preselection.
     */
    private void getVehiclesDispatchDetails() {
        // Without a connection nothing is requested and no message is shown, so getUnitVendor is
        // not reached and no vendor list is loaded.
        if (InternetConnection.checkConnection(mContext)) {

            Map<String, String> map = new HashMap<>();
            // plantId is read when the request is built, so it is unset here if the session data
            // did not parse.
            map.put("plant_id", plantId);
            map.put("route_code", vehicleData.getROUTECODE());
            map.put("taxi_running_type", vehicleData.getTAXIRUNNIGTYPE());
            map.put("vehicle_id", vehicleData.getVECHICLEID());

            Call<String> call = RestClient.post().getVehiclesDispatchDetails("YOUR_API_KEY", map);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {

                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                Log.e("data_vehicle_number", jsonObject1.getString("vehicle_number"));
                                Log.e("data_vendor_sap_code", jsonObject1.getString("vendor_sap_code"));
                                // The preselection matches vendor_id against each vendor's id in
                                // the unit vendor list, not the SAP code.
                                getUnitVendor(jsonObject1.getString("vendor_sap_code"),jsonObject1.getString("vendor_id"));


                            } else {
                                getUnitVendor("","");
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                            getUnitVendor("","");
                        }


                    } else {
                        Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                        getUnitVendor("","");
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                    getUnitVendor("","");
                }
            });
        }
    }


}
