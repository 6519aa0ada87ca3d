/*
 * Shows one vehicle's dispatch record and lets the user build a list of depot and edition rows for
 * it, choose a vendor, give a delay reason when needed, and post everything to the server. The
 * vehicle comes from the fragment arguments. onCreateView first reads plant_id and emp_id from the
 * stored session, because the depot/edition, vendor-detail and unit-vehicle requests all send
 * plantId. The depot/edition request then chains into loading the rows already saved for the
 * vehicle and route. The save button collects the adapter's rows into jsonArray and sets flag.
 * ValidationData then checks flag, lateness, the reason and the vendor in that order, and only
 * after those checks does setSaveData post the request and pop the back stack on success. The
 * shared fields btnVs, reasonId, selectedUnitVendorId and markAbs carry the user's choices from
 * the listeners to the final request.
 */
package com.example.nightoperation.noiemployee;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.AdapterView.AddDispatchDepoUpCAdapter;
import com.example.nightoperation.AdapterView.DroupdownMenuAdapter;
import com.example.nightoperation.AdapterView.SelectVendorAdpter;
import com.example.nightoperation.ModelClasses.AddDistpatchPO;
import com.example.nightoperation.ModelClasses.DroupDownModel;
import com.example.nightoperation.ModelClasses.UnitVehicleModel;
import com.example.nightoperation.ModelClasses.UnitVendorModel;
import com.example.nightoperation.ModelClasses.VehicleDispatchListModelClass;
import com.example.nightoperation.R;
import com.example.nightoperation.SharedpreferenceDataClass.UserSharedpreference;
import com.example.nightoperation.custom.BetterSpinner;
import com.example.nightoperation.helper.InternetConnection;
import com.example.nightoperation.helper.RestClient;
import com.example.nightoperation.helper.Util;
import com.google.android.material.button.MaterialButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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
 * The dropdown callback taking a DroupDownModel is the one that stores state: it records the
 * chosen delay reason, which ValidationData later requires when the remark section is active.
 */
public class AddDepoDispatchUpc extends Fragment implements AddDispatchDepoUpCAdapter.OnMeneuClickListnser,
        DroupdownMenuAdapter.OnMeneuClickListnser {
    BetterSpinner sVehicle, sRoute;
    AddDispatchDepoUpCAdapter addDispatchDepoAdapter;
    MaterialButton saveData;
    /**
     * Backing list for the row adapter; viewDepo, viewInIh and the saved-row loader append to it
     * and then rebuild the adapter over it, so rows accumulate for the life of the view.
     */
    ArrayList<AddDistpatchPO> adddepolist;
    /**
     * Replaced on every save tap by the adapter's current rows; it is the source for jsonArray and
     * for the per-row validation that sets flag.
     */
    ArrayList<AddDistpatchPO> sendArray;
    LinearLayout addRemarkLayout, pleaseWaitlayout;
    MaterialButton addRemark, dispatchBtn, addInIh;
    TextView vehicleNumber, driverNumber, DriverName;
    AddDepoDispatchUpc lisContext;
    /**
     * Delay reasons, reassigned to a fresh list when getReason starts and filled only when its
     * response arrives, so the reason dropdown shows whatever has loaded at the moment it is
     * tapped.
     */
    private ArrayList<DroupDownModel> droupDownModelslist;
    RecyclerView listView;
    /**
     * Read from the arguments under "getData" and dereferenced in onCreateView and several
     * requests without a null check, so the fragment must be created through getInstance with a
     * non-null record.
     */
    private VehicleDispatchListModelClass vehicleData;
    private ArrayList<UnitVendorModel> unitVendorModelArrayList;
    private ArrayList<UnitVehicleModel> unitVehicleModelArrayList;
    private Context mContext;
    /**
     * Built by the save click listener and read by setSaveData as depoArrayData, so a save request
     * can only carry the rows gathered by the most recent save tap.
     */
    JSONArray jsonArray;
    AlertDialog alertDialog;
    UserSharedpreference session;
    /**
     * Created once in onCreateView and afterwards only appended to by getplantDepotEdtnList; every
     * adapter built later receives these same two list objects as its depot and edition choices.
     */
    ArrayList<DroupDownModel> depoArrayList, editionArrayList;
    /**
     * plantId and emp_id come from the session JSON in getSession; plantId is sent by the depot,
     * vendor, unit-vehicle and dispatch-detail requests, and emp_id becomes CREATEDBY on save.
     */
    String plantId, emp_id, jsonData, RouteId, getPlantId, vehilcleId;
    TextView selectOption, tvRouteCode, txtSelectVenSap, spnUnitVendor;
    private ProgressDialog progressDialog;
    TextView selectReason;
    /**
     * Set by onOptionClick when a reason is picked; ValidationData overwrites it with the literal
     * text "null" whenever it runs with the remark section hidden.
     */
    String reasonId = "";
    String remarktxtstr = "";
    /**
     * Snapshot of reasonId taken only on the remark-mode path of ValidationData; setSaveData sends
     * it as TAXI_DELAY_REASON_ID when btnVs is false.
     */
    String reasonIdstr = "";
    EditText remarktxt;
    /**
     * selectedUnitVendorId holds the vendor_sap_code of the chosen vendor, not its id, and an
     * empty value blocks saving; selectedUnitVehicleId holds the id of the unit vehicle whose
     * number matches this record.
     */
    String selectedUnitVendorId = "", selectedUnitVehicleId = "";

    /**
     * True when any row fails the save-time checks; written by the save loop and read by
     * ValidationData, which stops with a prompt while it is set.
     */
    boolean flag = false;
    /**
     * markAbs is sent as the request's status: "1" by default and "4" while the checkbox is
     * ticked.
     */
    String VECHILEATTENDENCEID, markAbs = "1";
    LinearLayout lin_ven_vehicle;
    AppCompatCheckBox chk_mark_abs;
    BetterSpinner spnUnitVehicle;

    /**
     * Packs the record under the key "getData", the same key onCreateView reads back from
     * getArguments.
     */
    static AddDepoDispatchUpc getInstance(VehicleDispatchListModelClass getData) {
        AddDepoDispatchUpc fragmentActivity = new AddDepoDispatchUpc();
        Bundle args = new Bundle();
        args.putSerializable("getData", getData);
        fragmentActivity.setArguments(args);
        return fragmentActivity;

    }


    /**
     * Keeps the attached context in mContext, which every toast, connectivity check and request
     * callback in this class uses.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * Wires the views, fills the header from vehicleData and starts every request the screen
     * needs. getSession runs before getVehiclesDispatchDetails and getUnitVehicles because both
     * read plantId, which getSession assigns synchronously.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_dispatch_data_view_fragment, container, false);
        Objects.requireNonNull(getActivity()).setTitle("UPC  Add Edition");
        // ADJUST_RESIZE shrinks the layout when the keyboard opens so the row inputs and remark
        // field stay reachable, and STATE_VISIBLE asks for the keyboard to be shown when the
        // screen appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Bundle bundle = getArguments();
        if (bundle != null) {
            vehicleData = (VehicleDispatchListModelClass) bundle.getSerializable("getData");
        }
        spnUnitVendor = view.findViewById(R.id.spnUnitVendor);
        spnUnitVehicle = view.findViewById(R.id.spnUnitVehicle);
        txtSelectVenSap = view.findViewById(R.id.txtSelectVenSap);
        lin_ven_vehicle = view.findViewById(R.id.lin_ven_vehicle);
        chk_mark_abs = view.findViewById(R.id.chk_mark_abs);


        lin_ven_vehicle.setVisibility(View.VISIBLE);
        // Toggles the status value sent on save; it only changes markAbs and has no effect on
        // validation.
        chk_mark_abs.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                markAbs = "4";
            } else {
                markAbs = "1";
            }
        });


        saveData = view.findViewById(R.id.saveData);
        adddepolist = new ArrayList<>();
        editionArrayList = new ArrayList<>();
        sendArray = new ArrayList<>();
        depoArrayList = new ArrayList<>();
        selectReason = view.findViewById(R.id.selectReason);
        vehicleNumber = view.findViewById(R.id.vehicleNumber);
        tvRouteCode = view.findViewById(R.id.tvRouteCode);
        pleaseWaitlayout = view.findViewById(R.id.pleaseWaitlayout);
        DriverName = view.findViewById(R.id.DriverName);
        driverNumber = view.findViewById(R.id.driverNumber);
        addRemarkLayout = view.findViewById(R.id.addRemarkLayout);
        addRemark = view.findViewById(R.id.addRemark);
        remarktxt = view.findViewById(R.id.remarktxt);

        dispatchBtn = view.findViewById(R.id.dispatchBtn);
        listView = view.findViewById(R.id.listView);
        listView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(linearLayoutManager);

        addInIh = view.findViewById(R.id.addInIh);
        addInIh.setVisibility(View.VISIBLE);
        // Header text comes straight from the passed record; for example, vehicle number "X" with
        // running type "Y" is shown as "X (Y)".
        tvRouteCode.setText(vehicleData.getROUTECODE());
        vehicleNumber.setText(vehicleData.getVECHILEUMBER() + " (" + vehicleData.getTaxirunning_type() + ")");
        DriverName.setText(vehicleData.getDRIVERNAME());
        driverNumber.setText(vehicleData.getDRIVERNUMBER());
        // Must run before the network calls below: it sets plantId and emp_id, and it starts the
        // depot/edition load that in turn loads the saved rows.
        getSession();
        dispatchBtn.setText("ADD EDTN");
        // Each tap appends one blank depot row through viewDepo.
        dispatchBtn.setOnClickListener(v -> viewDepo());
        // The toggle button stays hidden; the remark section is instead opened by ValidationData
        // when the dispatch is late, which also flips btnVs.
        addRemark.setVisibility(View.GONE);
        addInIh = view.findViewById(R.id.addInIh);

        dispatchBtn.setOnClickListener(v -> viewDepo());

        addInIh.setOnClickListener(v -> viewInIh());

        // btnVs true means the remark section is hidden and the delay fields go out empty; each
        // tap flips it and swaps the tint between green (remark open) and colorPrimary (remark
        // closed).
        addRemark.setOnClickListener(v -> {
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
        // Starts with an empty list; the adapter is rebuilt over adddepolist each time rows are
        // added or loaded.
        addDispatchDepoAdapter = new AddDispatchDepoUpCAdapter(adddepolist, lisContext, mContext, depoArrayList, editionArrayList);
        listView.setAdapter(addDispatchDepoAdapter);

        // Gathers the rows, serialises them and marks whether any row is incomplete, then hands
        // over to ValidationData, which decides whether setSaveData runs.
        saveData.setOnClickListener(view16 -> {
            // The adapter is refreshed before its data is read, and the result replaces sendArray.
            addDispatchDepoAdapter.notifyDataSetChanged();
            sendArray = addDispatchDepoAdapter.getArrayData();
            // An empty row list ends with a prompt instead of validation.
            if (!sendArray.isEmpty()) {
                // A new array is built on every tap so rows from an earlier, rejected attempt are
                // not sent again.
                jsonArray = new JSONArray();
                // Each row is added to jsonArray before it is checked, so on a failure the array
                // holds the rows up to and including the bad one. Because flag is then true,
                // ValidationData never sends that partial array.
                for (int cnt = 0; cnt < sendArray.size(); cnt++) {
                    JSONObject localObject = new JSONObject();
                    try {
                        localObject.put("edition_Name", sendArray.get(cnt).getEditionName());
                        localObject.put("depo_Id", sendArray.get(cnt).getDepoId());
                        localObject.put("po_value", sendArray.get(cnt).getPoValue());
                        localObject.put("VehicleBundle", sendArray.get(cnt).getVehicleBundle());
                        localObject.put("in_ih", sendArray.get(cnt).getIn_ih());
                        jsonArray.put(localObject);

                        // A row fails if either error marker is still "0", or if the edition or
                        // INIH still shows its placeholder. Fresh rows from viewDepo start with
                        // both markers at "0" and so fail until their values are filled in. Rows
                        // loaded from the server carry "1" and in_ih "" and pass. For example,
                        // with three rows where the second fails, the loop sets flag true on the
                        // second row and breaks. If every row passes, the last iteration leaves
                        // flag false.
                        if (sendArray.get(cnt).getVehicleBundleError().equalsIgnoreCase("0") ||
                                sendArray.get(cnt).getPoValueError().equalsIgnoreCase("0") ||
                                sendArray.get(cnt).getEditionName().equalsIgnoreCase("Select Edition") ||
                                sendArray.get(cnt).getIn_ih().equalsIgnoreCase("Select INIH")) {


                            flag = true;
                            break;
                        } else {
                            flag = false;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Runs even when flag is true, because ValidationData is where the "fill all
                // field" prompt is shown.
                ValidationData();
            } else {
                Toast.makeText(mContext, "Please Add Depo", Toast.LENGTH_SHORT).show();
            }

        });
        // Loads the reasons in the background; selecting one calls onOptionClick, which sets
        // reasonId and the reason text.
        getReason();
        selectReason.setOnClickListener(v ->
                Util.showDropDown(droupDownModelslist, "Select Reason", mContext, this::onOptionClick));
        // Looks up this vehicle's vendor and then loads the vendor list, preselecting that vendor
        // when it is found.
        getVehiclesDispatchDetails();

        // Fills the unit-vehicle spinner and locks it to this record's vehicle number.
        getUnitVehicles();
        // The dialog lists unitVendorModelArrayList as filled by getUnitVendor, and picking an
        // entry overwrites any preselected vendor.
        spnUnitVendor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                venDialog();
            }
        });

        return view;
    }

    /**
     * Appends a depot-type row: view status "1", in_ih "0", empty depot id and every error marker
     * "0". It then rebuilds the adapter over the whole list rather than notifying a single
     * insertion.
     */
    public void viewDepo() {
        AddDistpatchPO editionInfo = new AddDistpatchPO();
        editionInfo.setDepoName("Select Deponame");
        editionInfo.setViewStatus("1");
        editionInfo.setEditionName("Select Edition");
        editionInfo.setPoValue("");
        editionInfo.setVehicleBundle("");
        editionInfo.setIn_ih("0");
        editionInfo.setDepoId("");
        editionInfo.setVehicleBundleError("0");
        editionInfo.setPoValueError("0");
        editionInfo.setEditionNameError("0");
        editionInfo.setDepoNameError("0");
        adddepolist.add(editionInfo);
        addDispatchDepoAdapter = new AddDispatchDepoUpCAdapter(adddepolist, lisContext, mContext, depoArrayList, editionArrayList);
        listView.setAdapter(addDispatchDepoAdapter);
        addDispatchDepoAdapter.notifyDataSetChanged();
    }

    /**
     * Appends an INIH-type row, which differs from viewDepo only in view status "2", in_ih "Select
     * INIH" and depot id "0". The INIH placeholder makes the save check reject the row until a
     * value is chosen.
     */
    public void viewInIh() {
        AddDistpatchPO editionInfo = new AddDistpatchPO();
        editionInfo.setDepoName("Select Deponame");
        editionInfo.setIn_ih("Select INIH");
        editionInfo.setEditionName("Select Edition");
        editionInfo.setPoValue("");
        editionInfo.setVehicleBundle("");
        editionInfo.setViewStatus("2");
        editionInfo.setDepoId("0");
        editionInfo.setVehicleBundleError("0");
        editionInfo.setPoValueError("0");
        editionInfo.setEditionNameError("0");
        editionInfo.setDepoNameError("0");
        adddepolist.add(editionInfo);
        addDispatchDepoAdapter = new AddDispatchDepoUpCAdapter(adddepolist, lisContext, mContext, depoArrayList, editionArrayList);
        listView.setAdapter(addDispatchDepoAdapter);
        addDispatchDepoAdapter.notifyDataSetChanged();
    }

    /**
     * Posts status "1" to fetch delay reasons and fills droupDownModelslist with one entry per
     * item in data. A non-Success status shows the server message, and a failed or unsuccessful
     * call shows a generic error.
     */
    private void getReason() {
        droupDownModelslist = new ArrayList<>();
        if (InternetConnection.checkConnection(mContext)) {
            Map<String, String> map = new HashMap<>();
            map.put("status", "1");
            Call<String> call = RestClient.post().getdelayReasonList("YOUR_API_TOKEN", map);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    if (response.isSuccessful()) {
                        Log.e("VECHILELISTdata", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String status = jsonObject.getString("status");

                            // id is kept as the reason id, and delay_reason is the description
                            // that onOptionClick writes into the reason field.
                            if (status.equalsIgnoreCase("Success")) {
                                JSONArray jArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jArray.length(); i++) {
                                    DroupDownModel droupDownModel = new DroupDownModel();
                                    JSONObject jObject = jArray.getJSONObject(i);
                                    droupDownModel.setId(jObject.getString("id"));
                                    droupDownModel.setDescription(jObject.getString("delay_reason"));
                                    droupDownModel.setName(jObject.getString("status"));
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
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    Log.e("Constraints", "User registration failed!", t);
                    Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shared by the remark toggle, ValidationData and setSaveData; it starts true, meaning no
     * delay reason is expected.
     */
    boolean btnVs = true;

    /**
     * Checks run in a fixed order. First, an incomplete row stops with a prompt. Next, with the
     * remark section hidden, a late dispatch opens the remark section and returns. With the remark
     * section open, an empty reason stops. Finally a missing vendor stops, and otherwise
     * setSaveData runs. On a late dispatch the first tap only flips btnVs to false, so the user
     * picks a reason and taps save again, and that second tap takes the remark-mode branch.
     */
    public void ValidationData() {

        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
        // Current device time as "HH:mm:ss", for example "21:05:30", which is compared with the
        // record's dispatch time by Util.isLate.
        String localtime = df.format(c.getTime());

        if (flag) {
            Util.show(mContext, "please fill all field");
        } else {
            if (btnVs) {
                // In this mode the delay values are reset to the literal text "null"; setSaveData
                // sends empty strings instead while btnVs stays true.
                reasonId = "null";
                remarktxtstr = "null";
                // dispatch time already passed: a delay reason is required
                if (Util.isLate(vehicleData.getVECHILEDISPATCHTIME(), localtime)) {
                    Util.show(mContext, "Please Add delay STD Time=" + vehicleData.getVECHILEDISPATCHTIME()
                            + "current Time=" + localtime);
                    btnVs = false;
                    addRemark.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.green));
                    addRemarkLayout.setVisibility(View.VISIBLE);
                    return;
                }
            } else if (!btnVs) {
                if (selectReason.getText().toString().length() == 0) {
                    Util.show(mContext, "Enter Reason ");
                    return;
                } else {
                    reasonIdstr = reasonId;
                }
                if (remarktxt.getText().toString().length() == 0) {
                    remarktxtstr = "null";
                } else {
                    remarktxtstr = remarktxt.getText().toString();
                }
            }

            // The vendor is set either by the automatic match in getUnitVendor or by a pick in
            // venDialog; without one the request is not sent.
            if (selectedUnitVendorId.equals("")) {
                Toast.makeText(mContext, "Please Select Vendor", Toast.LENGTH_LONG).show();
            } else {
                setSaveData();
            }

        }
    }

    /**
     * Parses the stored menu JSON as data.USERDATA and takes plant_id and emp_id from it. On a
     * JSONException the error is only printed, plantId stays unset and the depot/edition load is
     * not started.
     */
    private void getSession() {
        session = new UserSharedpreference(mContext);
        HashMap<String, String> user = session.getData();
        jsonData = user.get(UserSharedpreference.MENU_LIST_KEY);
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            JSONObject Objdata = jsonObject.getJSONObject("data");
            JSONObject jsonArray = Objdata.getJSONObject("USERDATA");

            Log.e("plant_id=>>", jsonArray.getString("plant_id"));
            plantId = jsonArray.getString("plant_id");

            emp_id = jsonArray.getString("emp_id");

            // Starting the load here ties the dropdown lists, and the saved rows that follow them,
            // to a successfully parsed session.
            getplantDepotEdtnList(plantId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts PlantId and appends one depot entry per DepotList item and one edition entry per
     * EdtnList item. Depot entries map DEPOTID to id, DEPOTCODE to name and DEPOTNAME to
     * description. Edition entries get the fixed id "1", EDTNNAME as name and EDTNCODE as
     * description. Only after both lists are filled does it request the saved rows, so those rows
     * are displayed with the choices already in place. Every exit path hides the wait layout.
     */
    private void getplantDepotEdtnList(String plant_id) {
        if (InternetConnection.checkConnection(mContext)) {
            pleaseWaitlayout.setVisibility(View.VISIBLE);
            Map<String, String> map = new HashMap<>();
            map.put("PlantId", plant_id);
            Call<String> call = RestClient.post().getplantDepotEdtnList_("YOUR_API_TOKEN", map);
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
                                    JSONObject Objdata = jsonObject.getJSONObject("data");
                                    JSONArray DepotList = Objdata.getJSONArray("DepotList");
                                    Log.e("DepotList", DepotList.toString());
                                    JSONArray EdtnList = Objdata.getJSONArray("EdtnList");

                                    for (int i = 0; i < DepotList.length(); i++) {
                                        DroupDownModel droupDownModel = new DroupDownModel();
                                        JSONObject jObject = DepotList.getJSONObject(i);
                                        Log.e("dataValue" + i, jObject.getString("DEPOTNAME"));
                                        droupDownModel.setId(jObject.getString("DEPOTID"));
                                        droupDownModel.setName(jObject.getString("DEPOTCODE"));
                                        droupDownModel.setDescription(jObject.getString("DEPOTNAME"));
                                        depoArrayList.add(droupDownModel);
                                    }

                                    for (int i = 0; i < EdtnList.length(); i++) {
                                        DroupDownModel droupDownModel = new DroupDownModel();
                                        JSONObject jObject = EdtnList.getJSONObject(i);
                                        Log.e("EdtnList" + i, jObject.getString("EDTNCODE"));
                                        droupDownModel.setId("1");
                                        droupDownModel.setName(jObject.getString("EDTNNAME"));
                                        droupDownModel.setDescription(jObject.getString("EDTNCODE"));

                                        editionArrayList.add(droupDownModel);
                                    }
                                    pleaseWaitlayout.setVisibility(View.GONE);

                                    getadvancevechileroutesaveList();
                                } else {
                                    pleaseWaitlayout.setVisibility(View.GONE);
                                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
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
                        pleaseWaitlayout.setVisibility(View.GONE);
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    pleaseWaitlayout.setVisibility(View.GONE);
                    Util.hideDialog("Please Wait..", mContext);
                    Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the vehicle and route ids and turns each saved record into a row with every error
     * marker at "1" and in_ih "", so these rows already pass the save check. On a non-Success
     * status it instead adds one blank depot row through viewDepo, so the user has a row to fill.
     * The wait layout is shown before the connectivity check, which is why the offline branch
     * hides it again.
     */
    private void getadvancevechileroutesaveList() {
        pleaseWaitlayout.setVisibility(View.VISIBLE);
        if (InternetConnection.checkConnection(mContext)) {
            Map<String, String> map = new HashMap<>();
            map.put("VechileId", vehicleData.getVechileId());
            map.put("RouteId", vehicleData.getRouteId());

            Log.e("podata", map.toString());
            Call<String> call = RestClient.post().getadvancevechileroutesaveList("YOUR_API_TOKEN", map);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if (response.isSuccessful()) {
                            Log.e("VECHILELISTdata", response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                String status = jsonObject.getString("status");
                                if (status.equalsIgnoreCase("Success")) {
                                    JSONArray jArray = jsonObject.getJSONArray("data");
                                    for (int i = 0; i < jArray.length(); i++) {
                                        JSONObject jObject = jArray.getJSONObject(i);
                                        AddDistpatchPO editionInfo = new AddDistpatchPO();
                                        editionInfo.setDepoName(jObject.getString("depot_name"));
                                        editionInfo.setEditionName(jObject.getString("edtn_code"));
                                        editionInfo.setPoValue(jObject.getString("po"));
                                        // no_of_bundle fills the row's bundle count and po fills
                                        // its PO value, which the save loop sends back as
                                        // VehicleBundle and po_value.
                                        editionInfo.setVehicleBundle(jObject.getString("no_of_bundle"));
                                        editionInfo.setDepoId(jObject.getString("depot_id"));
                                        editionInfo.setVehicleBundleError("1");
                                        editionInfo.setPoValueError("1");
                                        editionInfo.setViewStatus("1");
                                        editionInfo.setIn_ih("");
                                        editionInfo.setEditionNameError("1");
                                        editionInfo.setDepoNameError("1");
                                        adddepolist.add(editionInfo);
                                    }
                                    pleaseWaitlayout.setVisibility(View.GONE);
                                    addDispatchDepoAdapter = new AddDispatchDepoUpCAdapter(adddepolist, lisContext, mContext, depoArrayList, editionArrayList);
                                    listView.setAdapter(addDispatchDepoAdapter);
                                    addDispatchDepoAdapter.notifyDataSetChanged();
                                } else {
                                    viewDepo();
                                    pleaseWaitlayout.setVisibility(View.GONE);
                                    Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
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
            pleaseWaitlayout.setVisibility(View.GONE);
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the plant, the serialised rows from the last save tap, the record's attendance id,
     * running type, arrival time, route and city, plus emp_id, the vendor SAP code, the
     * unit-vehicle id and markAbs as status. The delay reason and remark are sent empty while
     * btnVs is true and filled from the remark-mode values otherwise.
     */
    public void setSaveData() {
        if (InternetConnection.checkConnection(mContext)) {
            showProgressDialog();
            Map<String, String> map = new HashMap<>();
            map.put("PlantId", plantId);
            map.put("depoArrayData", jsonArray.toString());
            map.put("VECHILEATTENDENCEID", vehicleData.getVECHILEATTENDENCEID());
            map.put("TAXIRUNNIGTYPE", vehicleData.getTaxirunning_type());
            map.put("VehcleArrival", vehicleData.getVECHILEARRIVALTIME());
            map.put("route_id", vehicleData.getRouteId());
            if (btnVs) {
                map.put("TAXI_DELAY_REASON_ID", "");
                map.put("TAXI_DELAY_REMARK", "");
            } else {
                map.put("TAXI_DELAY_REASON_ID", reasonIdstr);
                map.put("TAXI_DELAY_REMARK", remarktxtstr);
            }
            map.put("CityUpc", vehicleData.getCityUpc());
            map.put("CREATEDBY", emp_id);
            map.put("vendor_sap_code", selectedUnitVendorId);
            map.put("taxi_id", selectedUnitVehicleId);
            map.put("status", markAbs);
            Log.e("printdata", map.toString());
            Call<String> call = RestClient.post().getvehicleDispatchAdd("YOUR_API_TOKEN", map);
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
                                    // A Success status closes this screen by popping the back
                                    // stack; any other status keeps the screen open and shows the
                                    // server message.
                                    getActivity().getSupportFragmentManager().popBackStack();
                                } else Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                        }
                        // Reached even after a JSON parse error, because the inner catch only
                        // prints the error, so the progress dialog is closed on every response
                        // path.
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
     * A new non-cancelable spinner dialog is created on each save, which keeps the user from
     * leaving or tapping again while the request runs. It is shown only if the activity is not
     * finishing.
     */
    public void showProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        if (!getActivity().isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * Expects showProgressDialog to have run first, since it reads progressDialog directly; the
     * only callers are the setSaveData callbacks, which run after it.
     */
    public void dismissProgressDialog() {
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Override
    public void onOptionClick(DroupDownModel dataList) {

        reasonId = dataList.getId();
        selectReason.setText(dataList.getDescription());
        Util.hideDropDown();

    }

    @Override
    public void onOptionClick(AddDistpatchPO liveTest) {

    }

    /**
     * Posts unit_id and replaces unitVendorModelArrayList with one entry per vendor returned. It
     * then preselects the vendor whose id equals venId, filling the display, the SAP code label
     * and selectedUnitVendorId. When called with blanks after a failed lookup, the list still
     * loads and the vendor is chosen manually through venDialog.
     */
    private void getUnitVendor(String selectedVen, String venId) {
        unitVendorModelArrayList = new ArrayList<>();
        if (InternetConnection.checkConnection(mContext)) {
            final Map<String, String> map = new HashMap<>();
            map.put("unit_id", plantId);
            Call<String> call = RestClient.post().getUnitVendor("YOUR_API_TOKEN", map);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        Log.e("unit_vendor", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String status = jsonObject.getString("status");

                            if (status.equalsIgnoreCase("Success")) {
                                JSONArray jArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jArray.length(); i++) {
                                    UnitVendorModel droupDownModel = new UnitVendorModel();
                                    JSONObject jObject = jArray.getJSONObject(i);
                                    droupDownModel.setId(jObject.getString("id"));
                                    droupDownModel.setVendor_sap_code(jObject.getString("vendor_sap_code"));
                                    droupDownModel.setFirst_name(jObject.getString("first_name"));
                                    droupDownModel.setLast_name(jObject.getString("last_name"));
                                    unitVendorModelArrayList.add(droupDownModel);
                                }

                                // The loop does not break, so if several entries share venId the
                                // last one wins.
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
     * Builds a fresh dialog on every tap over the current vendor list. Picking a vendor stores its
     * SAP code in selectedUnitVendorId and fills both vendor labels in the same format the
     * automatic preselection uses, then closes the dialog.
     */
    public void venDialog() {
        final Dialog dialog = new Dialog(getContext());
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.vendor_select_dialog, null);
        RecyclerView recyclerVen = dialogView.findViewById(R.id.recycler_ven);
        EditText edtSearch = dialogView.findViewById(R.id.edt_search);
        ImageView closeImg = dialogView.findViewById(R.id.closeImg);

        SelectVendorAdpter adpter = new SelectVendorAdpter(getContext(), unitVendorModelArrayList) {
            @Override
            public void itemClick(UnitVendorModel contact) {
                super.itemClick(contact);

                selectedUnitVendorId = contact.getVendor_sap_code();
                txtSelectVenSap.setText(contact.getVendor_sap_code());
                spnUnitVendor.setText(contact.getFirst_name() + " " + contact.getLast_name() + " " + contact.getVendor_sap_code());
                dialog.dismiss();
            }
        };

        recyclerVen.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerVen.setItemAnimator(new DefaultItemAnimator());
        recyclerVen.setAdapter(adpter);


        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                // Each keystroke filters the vendor adapter by the full search text.
                adpter.getFilter().filter(cs);
                adpter.notifyDataSetChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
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
        dialog.setContentView(dialogView);
        dialog.show();
        // The width is set only after show(), so the dialog spans the screen width while its
        // height follows its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Posts unit_id, fills the spinner with the returned vehicle numbers, shows the number that
     * equals the record's number, and then disables the spinner so it only displays.
     * selectedUnitVehicleId takes the id of the first vehicle with that number. For example, with
     * numbers "A" and "B" and a record number of "B", the spinner shows "B" and B's id is sent as
     * taxi_id. With no match the id stays empty.
     */
    private void getUnitVehicles() {
        unitVehicleModelArrayList = new ArrayList<>();
        if (InternetConnection.checkConnection(mContext)) {
            final Map<String, String> map = new HashMap<>();
            map.put("unit_id", plantId);
            Call<String> call = RestClient.post().getUnitVehicles("YOUR_API_TOKEN", map);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        Log.e("unit_vehicle", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String status = jsonObject.getString("status");

                            if (status.equalsIgnoreCase("Success")) {
                                JSONArray jArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jArray.length(); i++) {
                                    UnitVehicleModel droupDownModel = new UnitVehicleModel();
                                    JSONObject jObject = jArray.getJSONObject(i);
                                    droupDownModel.setId(jObject.getString("id"));
                                    droupDownModel.setVehicle_number(jObject.getString("vehicle_number"));
                                    unitVehicleModelArrayList.add(droupDownModel);
                                }


                                List<String> list = new ArrayList<>();
                                for (int i = 0; i < unitVehicleModelArrayList.size(); i++) {
                                    list.add(unitVehicleModelArrayList.get(i).getVehicle_number());
                                }

                                ArrayAdapter arrayAdapter = new ArrayAdapter(mContext, R.layout.item_spinner_view, list);
                                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spnUnitVehicle.setAdapter(arrayAdapter);


                                // No break here, so a repeated number simply sets the same text
                                // again.
                                for (int i = 0; i < list.size(); i++) {
                                    if (vehicleData.getVECHILEUMBER().equals(list.get(i))) {
                                        spnUnitVehicle.setText(list.get(i));
                                    }
                                }

                                spnUnitVehicle.setClickable(false);
                                spnUnitVehicle.setEnabled(false);

                                for (int i = 0; i < unitVehicleModelArrayList.size(); i++) {
                                    if (vehicleData.getVECHILEUMBER().equals(unitVehicleModelArrayList.get(i).getVehicle_number())) {
                                        selectedUnitVehicleId = unitVehicleModelArrayList.get(i)
                                                .getId();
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
     * Posts plant, route code, running type and vehicle id to find the vendor already tied to this
     * vehicle. On success it passes data.vendor_id to getUnitVendor for preselection. The
     * non-Success, parse-error, HTTP-error and failure paths all call getUnitVendor with blanks,
     * so the vendor list still loads for a manual choice.
     */
    private void getVehiclesDispatchDetails() {


        if (InternetConnection.checkConnection(mContext)) {
            final Map<String, String> map = new HashMap<>();
            map.put("plant_id", plantId);
            map.put("route_code", vehicleData.getROUTECODE());
            map.put("taxi_running_type", vehicleData.getTaxirunning_type());
            map.put("vehicle_id", vehicleData.getVechileId());

            Call<String> call = RestClient.post().getVehiclesDispatchDetails("YOUR_API_TOKEN", map);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String status = jsonObject.getString("status");

                            if (status.equalsIgnoreCase("Success")) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                Log.e("data_vehicle_number", jsonObject1.getString("vehicle_number"));
                                Log.e("data_vendor_sap_code", jsonObject1.getString("vendor_sap_code"));

                                getUnitVendor(jsonObject1.getString("vendor_sap_code"), jsonObject1.getString("vendor_id"));
                            } else {
                                getUnitVendor("", "");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            getUnitVendor("", "");
                        }
                    } else {
                        Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                        getUnitVendor("", "");
                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                    getUnitVendor("", "");
                }
            });

        }
    }

}
