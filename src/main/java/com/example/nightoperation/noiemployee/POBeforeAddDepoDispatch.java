/*
 * Builds the screen where the user attaches depot and edition rows to one vehicle's dispatch and
 * picks the vendor, then submits them. onCreateView reads the vehicle model passed through
 * getInstance and reads the plant and employee ids from the stored session JSON. It then starts
 * independent Retrofit requests: the depot and edition lists, the delay reasons, the dispatch
 * details (whose reply starts the vendor request) and the unit vehicles. Once depots and editions
 * arrive a first blank row is shown, and the add button appends more. Save reads the rows back
 * from the adapter, turns them into a JSON array, checks them and the vendor, and posts
 * everything; a "Success" reply pops this fragment off the back stack.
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

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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

import java.io.IOException;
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
 * Implements the click listeners of both depot-row adapters and of the dropdown menu adapter, so
 * this one instance receives row clicks and reason selections.
 */
public class POBeforeAddDepoDispatch extends Fragment implements AddDispatchDepoUpCAdapter.OnMeneuClickListnser, AddDispatchDepoAdapter.OnMeneuClickListnser
        ,DroupdownMenuAdapter.OnMeneuClickListnser {
    private Context mContext;
    TextView tvRouteCode, vehicleNumber,DriverName,driverNumber,txtSelectVenSap;
    RecyclerView listView;
    TextView selectReason,spnUnitVendor,selectOption;
    MaterialButton saveData;
    MaterialButton addRemark;
    MaterialButton dispatchBtn;
    EditText remarktxt;
    String RouteId, VECHILEATTENDENCEID,emp_id;
    /**
     * Rows shown in the list; viewDepo appends a placeholder to it, and whichever adapter is built
     * is given this same list.
     */
    ArrayList<AddDistpatchPO> adddepolist;
    /**
     * Rows read back from the active adapter when save is pressed; the JSON posted to the server
     * is built from it.
     */
    ArrayList<AddDistpatchPO> sendArray;
    /**
     * Depot choices from DepotList, each with id DEPOTID, name DEPOTCODE and description
     * DEPOTNAME; passed to every adapter built in viewDepo.
     */
    ArrayList<DroupDownModel> depoArrayList;
    /**
     * Edition choices from EdtnList, each with id "1", name EDTNNAME and description EDTNCODE.
     */
    ArrayList<DroupDownModel> editionArrayList;
    POBeforeAddDepoDispatch lisContext;
    /**
     * At most one of these two adapters is created, chosen by whether CITYUPC equals "city"
     * ignoring case; the save handler treats both being null as no rows added.
     */
    AddDispatchDepoUpCAdapter addDispatchDepoAdapter;
    AddDispatchDepoAdapter addDispatchDepoAdaptercity;
    BetterSpinner sRoute,spnUnitVehicle;
    BetterSpinner sVehicle;
    UserSharedpreference session;
    AlertDialog alertDialog;
    /**
     * True while the remark panel is hidden, meaning the next press of addRemark opens it.
     */
    boolean btnVs = true;
    private ProgressDialog progressDialog;
    LinearLayout addRemarkLayout,pleaseWaitlayout;
    /**
     * Built by the save handler and read by setSaveData, so setSaveData must only run after that
     * handler has filled it.
     */
    JSONArray jsonArray;
    /**
     * Set by the save loop, true once a row fails. It keeps its value between presses, so with an
     * empty row list the loop does not run and ValidationData sees the result of the previous
     * press.
     */
    boolean flag = false;
    private ArrayList<UnitVehicleModel> unitVehicleModelArrayList;
    private ArrayList<UnitVendorModel> unitVendorModelArrayList;
    LinearLayout lin_ven_vehicle;
    AppCompatCheckBox chk_mark_abs;
    /**
     * True when the server returned an empty DepotList; handed to the city adapter. In the save
     * loop both values lead to the same checks.
     */
    boolean depoStatus = false;
    String jsonData;
    /**
     * Id of the reason last picked in the dropdown; set by onOptionClick.
     */
    String reasonId = "";
    String remarktxtstr = "";
    String reasonIdstr = "";
    /**
     * Reason entries for the dropdown. getReason replaces it with a new empty list and fills it
     * when the reply arrives, so opening the dropdown before then passes an empty list.
     */
    private ArrayList<DroupDownModel> droupDownModelslist;
    String vehilcleId;
    /**
     * Vehicle row passed in through getInstance; the title and most requests read from it.
     */
    private PoBeforeDispatchModel vehicleData;
    /**
     * Plant id taken from the session JSON; sent as PlantId, plant_id or unit_id by the requests
     * below.
     */
    String plantId;
    String getPlantId;
    /**
     * Vendor SAP code, set from the dispatch-details match or from the vendor dialog. While it is
     * empty ValidationData refuses to save; otherwise setSaveData sends it as vendor_sap_code.
     */
    String selectedUnitVendorId = "";
    /**
     * Id of the first unit vehicle whose number equals the dispatch vehicle number.
     */
    String selectedUnitVehicleId = "";
    // "4" while chk_mark_abs is checked, otherwise "1"
    String markAbs = "1";

    /**
     * Factory for this fragment: it stores the model under "getData" in the arguments, where
     * onCreateView reads it back. Created any other way, vehicleData stays null and onCreateView
     * throws when it builds the title.
     */
    static POBeforeAddDepoDispatch getInstance(PoBeforeDispatchModel getData) {
        POBeforeAddDepoDispatch addDispatchDepo = new POBeforeAddDepoDispatch();
        Bundle bundle = new Bundle();
        bundle.putSerializable("getData", getData);
        addDispatchDepo.setArguments(bundle);
        return addDispatchDepo;
    }

    /**
     * Keeps the host context for toasts, preference access, dialogs and adapters used by the later
     * methods.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState


    ) {
        View rootView = inflater.inflate(R.layout.add_dispatch_data_view_fragment, container, false);
        // Resizes the window for the soft keyboard and shows the keyboard on entry, so the
        // editable rows can be laid out above it.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Bundle b = getArguments();

        if (b != null) {
            vehicleData = (PoBeforeDispatchModel) b.getSerializable("getData");
        }
        // First read of vehicleData; the title ends with the CITYUPC value.
        Objects.requireNonNull(getActivity()).setTitle("Po Before Dispatch add Depo " + vehicleData.getCITYUPC());
        spnUnitVendor = rootView.findViewById(R.id.spnUnitVendor);
        spnUnitVehicle = rootView.findViewById(R.id.spnUnitVehicle);
        txtSelectVenSap = rootView.findViewById(R.id.txtSelectVenSap);
        lin_ven_vehicle = rootView.findViewById(R.id.lin_ven_vehicle);
        chk_mark_abs = rootView.findViewById(R.id.chk_mark_abs);
        // The vendor and vehicle section is shown here, while chk_mark_abs is hidden.
        lin_ven_vehicle.setVisibility(View.VISIBLE);
        chk_mark_abs.setVisibility(View.GONE);
        chk_mark_abs.setOnCheckedChangeListener((compoundButton, b1) -> {
            if (b1){
                markAbs = "4";
            }else {
                markAbs = "1";
            }
        });
        saveData = rootView.findViewById(R.id.saveData);
        // These lists start empty here and are filled by the network callbacks started further
        // down.
        adddepolist = new ArrayList<>();
        editionArrayList = new ArrayList<>();
        sendArray = new ArrayList<>();
        depoArrayList = new ArrayList<>();
        pleaseWaitlayout = rootView.findViewById(R.id.pleaseWaitlayout);
        selectReason = rootView.findViewById(R.id.selectReason);
        vehicleNumber = rootView.findViewById(R.id.vehicleNumber);
        tvRouteCode = rootView.findViewById(R.id.tvRouteCode);
        DriverName = rootView.findViewById(R.id.DriverName);
        driverNumber = rootView.findViewById(R.id.driverNumber);
        addRemarkLayout = rootView.findViewById(R.id.addRemarkLayout);
        addRemark = rootView.findViewById(R.id.addRemark);
        remarktxt = rootView.findViewById(R.id.remarktxt);
        dispatchBtn = rootView.findViewById(R.id.dispatchBtn);
        listView = rootView.findViewById(R.id.listView);
        listView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        tvRouteCode.setText(vehicleData.getROUTECODE());
        vehicleNumber.setText(vehicleData.getVECHICLENUMBER());
        // Must run before the request calls below: it sets plantId synchronously from the stored
        // session and starts the depot and edition request.
        getSession();

        // The dispatch button is reused here to append another blank edition row through viewDepo.
        dispatchBtn.setText("ADD EDTN");
        dispatchBtn.setOnClickListener(v -> {
            viewDepo();
        });

        // The remark button and its panel start hidden; the listener toggles the panel, and the
        // tint shows its state (green while open).
        addRemark.setVisibility(View.GONE);
        addRemarkLayout.setVisibility(View.GONE);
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
        saveData.setOnClickListener(v -> {
            // Both adapters stay null until viewDepo first runs, which happens after the depot and
            // edition lists load or when the add button is pressed.
            if (addDispatchDepoAdaptercity == null && addDispatchDepoAdapter == null) {
                Toast.makeText(mContext, "Please Add Depo", Toast.LENGTH_SHORT).show();
                return;
            }
            // The same CITYUPC test that chose the adapter in viewDepo picks it here, so once
            // either adapter exists the one read is not null.
            if (vehicleData.getCITYUPC().equalsIgnoreCase("city")) {
                addDispatchDepoAdaptercity.notifyDataSetChanged();
                sendArray = addDispatchDepoAdaptercity.getArrayData();
            } else {
                addDispatchDepoAdapter.notifyDataSetChanged();
                sendArray = addDispatchDepoAdapter.getArrayData();
            }

            if (sendArray != null) {
                // A new array on each press, so rows from an earlier press are not sent twice.
                jsonArray = new JSONArray();
                for (int i = 0; i < sendArray.size(); i++) {
                    JSONObject obj = new JSONObject();
                    try {

                        obj.put("edition_Name", sendArray.get(i).getEditionName());
                        obj.put("depo_Id", sendArray.get(i).getDepoId());
                        obj.put("po_value", sendArray.get(i).getPoValue());
                        obj.put("VehicleBundle", sendArray.get(i).getVehicleBundle());

                        // The row is added before it is checked, so a failing row is also in
                        // jsonArray; the save is then blocked by flag anyway.
                        jsonArray.put(obj);
                        // All four branches below apply the same test: a row fails when its bundle
                        // or PO value error field is "0" or its edition still reads "Select
                        // Edition". Example: rows [valid, "Select Edition", valid] set flag true
                        // and stop at the second row, so jsonArray holds two objects and
                        // ValidationData shows the fill-all-fields message.
                        if (depoStatus) {
                            if (vehicleData.getCITYUPC().equalsIgnoreCase("city")) {

                                if (sendArray.get(i).getVehicleBundleError().equalsIgnoreCase("0")
                                        || sendArray.get(i).getPoValueError().equalsIgnoreCase("0")||
                                        sendArray.get(i).getEditionName().equalsIgnoreCase("Select Edition")) {
                                    flag = true;
                                    break;
                                }else{
                                    flag = false;
                                }
                            } else {
                                if (sendArray.get(i).getVehicleBundleError().equalsIgnoreCase("0")
                                        || sendArray.get(i).getPoValueError().equalsIgnoreCase("0")||
                                        sendArray.get(i).getEditionName().equalsIgnoreCase("Select Edition")) {
                                    flag = true;
                                    break;
                                }else{
                                    flag = false;
                                }
                            }
                        } else {
                            if (vehicleData.getCITYUPC().equalsIgnoreCase("city")) {
                                if (sendArray.get(i).getVehicleBundleError().equalsIgnoreCase("0")
                                        || sendArray.get(i).getPoValueError().equalsIgnoreCase("0")||
                                        sendArray.get(i).getEditionName().equalsIgnoreCase("Select Edition")) {
                                    flag = true;
                                    break;
                                }else{
                                    flag = false;
                                }
                            } else {
                                if (sendArray.get(i).getVehicleBundleError().equalsIgnoreCase("0")
                                        || sendArray.get(i).getPoValueError().equalsIgnoreCase("0")||
                                        sendArray.get(i).getEditionName().equalsIgnoreCase("Select Edition")) {
                                    flag = true;
                                    break;
                                }else{
                                    flag = false;
                                }
                            }

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Runs once after the loop, when jsonArray and flag are both final for this press.
                ValidationData();

            } else {
                Toast.makeText(mContext, "Please Add Depo", Toast.LENGTH_SHORT).show();
            }

        });
        // The dropdown opened by selectReason uses whatever this request has loaded by the time of
        // the click.
        getReason();
        selectReason.setOnClickListener(v -> {
            Util.showDropDown(droupDownModelslist, "Select Reason", mContext, this::onOptionClick);
        });
        // Both requests send plantId, which getSession has set by this point; the dispatch details
        // reply is what starts the vendor request.
        getVehiclesDispatchDetails();
        getUnitVehicles();
        // Opens the vendor search dialog over the vendor list loaded so far.
        spnUnitVendor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                venDialog();
            }
        });
        return rootView;
    }

    /**
     * Appends one blank row and then builds a new adapter over the whole list, so rows already in
     * adddepolist stay and the list shows all of them again. The placeholder texts and the "0"
     * error fields are what the save loop tests: a row is rejected while its edition reads "Select
     * Edition" or its bundle or PO value error is "0".
     */
    public void viewDepo() {
        AddDistpatchPO po = new AddDistpatchPO();
        po.setDepoName("Select Deponame");
        po.setEditionName("Select Edition");
        po.setPoValue(("") );
        po.setVehicleBundle("");
        po.setIn_ih("");
        po.setViewStatus("1");
        po.setDepoId(("") );
        po.setDepoId("");
        po.setVehicleBundleError("0");
        po.setPoValueError("0");
        po.setEditionNameError("0");
        po.setDepoNameError("0");
        adddepolist.add(po);

        // City vehicles get AddDispatchDepoAdapter with a fixed "1" and depoStatus; any other
        // CITYUPC value gets AddDispatchDepoUpCAdapter without them.
        if (vehicleData.getCITYUPC().equalsIgnoreCase("city")) {
            addDispatchDepoAdaptercity = new AddDispatchDepoAdapter("1", adddepolist, lisContext, mContext,
                    depoArrayList, editionArrayList, depoStatus);
            listView.setAdapter(addDispatchDepoAdaptercity);
            addDispatchDepoAdaptercity.notifyDataSetChanged();
        } else {
            addDispatchDepoAdapter = new AddDispatchDepoUpCAdapter(adddepolist, lisContext, mContext, depoArrayList, editionArrayList);
            listView.setAdapter(addDispatchDepoAdapter);
            addDispatchDepoAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Fetches delay reasons with status "1" into droupDownModelslist, storing id, delay_reason as
     * description and status as name. A reply whose status is not "Success" shows its message; an
     * HTTP error shows the error body text, falling back to the body object's string when reading
     * it fails.
     */
    private void getReason() {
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
                                JSONArray dataObj = jsonObject.getJSONArray("data");
                                for (int i = 0; i < dataObj.length(); i++) {
                                    DroupDownModel droupDownModel = new DroupDownModel();
                                    JSONObject obj = dataObj.getJSONObject(i);

                                    droupDownModel.setId(obj.getString("id"));
                                    droupDownModel.setDescription(obj.getString("delay_reason"));
                                    droupDownModel.setName(obj.getString("status"));

                                    droupDownModelslist.add(droupDownModel);
                                }

                            } else {
                                Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        try {
                            Toast.makeText(mContext, "error message" + response.errorBody().string(), Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            Toast.makeText(mContext, "error message" + response.errorBody().toString(), Toast.LENGTH_SHORT).show();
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
     * Gates the save: the row check in flag comes first, then the vendor. Example: all rows valid
     * but no vendor matched or picked leaves selectedUnitVendorId empty, so a toast asks for a
     * vendor and nothing is posted.
     */
    public void ValidationData() {
        if (flag) {
            Util.show(mContext, "please fill all field");
        } else if(selectedUnitVendorId.equals("")){
            Toast.makeText(mContext, "Please Select Vendor",Toast.LENGTH_LONG).show();
        } else {
            setSaveData();
        }
    }

    /**
     * Reads MENU_LIST_KEY from the shared preferences, walks data.USERDATA for plant_id and
     * emp_id, then starts the depot and edition request for that plant. A parse failure is only
     * logged: plantId and emp_id stay null for later requests and the save, and the depot request
     * is not started.
     */
    private void getSession() {
        session = new UserSharedpreference(mContext);
        HashMap<String, String> userDataMap = session.getData();
        jsonData = userDataMap.get(UserSharedpreference.MENU_LIST_KEY);
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
            JSONObject jsonObjectUserData = jsonObject1.getJSONObject("USERDATA");
            Log.e("plant_id=>>", jsonObjectUserData.getString("plant_id"));
            plantId = jsonObjectUserData.getString("plant_id");
            emp_id = jsonObjectUserData.getString("emp_id");
            getplantDepotEdtnList(plantId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads depots and editions for the plant, showing the wait panel while the request runs. On
     * "Success" it appends to the lists that onCreateView created empty, sets depoStatus from
     * whether DepotList is empty, hides the panel and calls viewDepo for the first row. Each
     * failure path after the request is sent hides the panel before its message, and the outer
     * catch covers exceptions thrown outside the JSON parsing.
     */
    private void getplantDepotEdtnList(String plant_id) {
        if (InternetConnection.checkConnection(mContext)) {
            pleaseWaitlayout.setVisibility(View.VISIBLE);
            Map<String, String> map = new HashMap<>();
            map.put("PlantId", plant_id);
            final Call<String> call = RestClient.post().getplantDepotEdtnList_("YOUR_API_KEY", map);

            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    try {
                        if (response.isSuccessful()) {
                            Log.e("data", response.body());
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response.body());
                                String status = jsonObject.getString("status");

                                String message = jsonObject.getString("message");
                                if (status.equalsIgnoreCase("Success")) {
                                    JSONObject dataObj = jsonObject.getJSONObject("data");
                                    JSONArray DepotList = dataObj.getJSONArray("DepotList");
                                    JSONArray EdtnList = dataObj.getJSONArray("EdtnList");

                                    if (DepotList.length() < 1) {
                                        depoStatus = true;
                                    } else {
                                        depoStatus = false;
                                    }
                                    for (int i = 0; i < DepotList.length(); i++) {
                                        DroupDownModel droupDownModel = new DroupDownModel();
                                        JSONObject obj = DepotList.getJSONObject(i);

                                        droupDownModel.setId(obj.getString("DEPOTID"));
                                        droupDownModel.setName(obj.getString("DEPOTCODE"));
                                        droupDownModel.setDescription(obj.getString("DEPOTNAME"));
                                        depoArrayList.add(droupDownModel);
                                    }

                                    for (int i = 0; i < EdtnList.length(); i++) {
                                        DroupDownModel droupDownModel = new DroupDownModel();
                                        JSONObject obj = EdtnList.getJSONObject(i);
                                        Log.e("EdtnList" + i, obj.getString("EDTNCODE"));
                                        // Every edition gets the same id "1"; only EDTNNAME and
                                        // EDTNCODE tell entries apart.
                                        droupDownModel.setId("1");
                                        droupDownModel.setName(obj.getString("EDTNNAME"));
                                        droupDownModel.setDescription(obj.getString("EDTNCODE"));
                                        editionArrayList.add(droupDownModel);

                                    }

                                    pleaseWaitlayout.setVisibility(View.GONE);
                                    viewDepo();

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
                            try {
                                Toast.makeText(mContext, "error message" + response.errorBody().string(), Toast.LENGTH_SHORT).show();
                            } catch (IOException e) {
                                Toast.makeText(mContext, "error message" + e.getMessage(), Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }

                        }
                    } catch (Exception ex) {
                        pleaseWaitlayout.setVisibility(View.GONE);
                        Toast.makeText(mContext, ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.e("Constraints", "User registration failed!", t);
                    pleaseWaitlayout.setVisibility(View.GONE);
                    Toast.makeText(mContext, mContext.getString(R.string.string_some_thing_wrong) + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Posts the plant, the row JSON built by the save handler, CITYUPC, emp_id as CREATEDBY, the
     * vehicle and route ids and the vendor SAP code. On status "Success" the fragment is popped
     * off the back stack; any other status shows the server message and leaves the screen as it
     * is.
     */
    public void setSaveData() {
        if (InternetConnection.checkConnection(mContext)) {
            showProgressDialog();
            Map<String, String> map = new HashMap<>();
            map.put("PlantId", plantId);
            map.put("depoArrayData", jsonArray.toString());
            map.put("CityUpc", vehicleData.getCITYUPC());
            map.put("CREATEDBY", emp_id);
            map.put("VechileId", vehicleData.getVECHICLEID());
            map.put("RouteId", vehicleData.getROUTEID());
            map.put("vendor_sap_code", selectedUnitVendorId);

            Log.e("datashow->", map.toString());
            final Call<String> call = RestClient.post().advanceVehicleDispatchAdd("YOUR_API_KEY", map);

            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    try {
                        if (response.isSuccessful()) {
                            Log.e("Constraints", response.body());
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(response.body());
                                Log.e("data_response", response.body().toString());
                                String status = jsonObject.getString("status");

                                String message = jsonObject.getString("message");
                                if (status.equalsIgnoreCase("Success")) {
                                    FragmentManager fragmentManagerr = getActivity().getSupportFragmentManager();
                                    fragmentManagerr.popBackStack();
                                } else {
                                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            try {
                                Toast.makeText(mContext, "error message" + response.errorBody().string(), Toast.LENGTH_SHORT).show();
                            } catch (IOException e) {
                                Toast.makeText(mContext, "error message" + response.errorBody().toString(), Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }

                        }
                        // After both branches, so the dialog closes on success, on a server
                        // message, on an HTTP error and on a parse failure alike.
                        dismissProgressDialog();
                    } catch (Exception ex) {
                        dismissProgressDialog();
                        Toast.makeText(mContext, ex.getMessage(), Toast.LENGTH_SHORT).show();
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
     * Creates a new non-cancelable spinner dialog on each call and stores it in progressDialog,
     * showing it only if the activity is not finishing. dismissProgressDialog reads this field, so
     * it must not run before this method has.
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
     * Closes the dialog only while it is showing, so a second call, or a call after the show was
     * skipped, does nothing.
     */
    public void dismissProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Row-click callback from the depot adapters; a row click leads to no action on this screen.
     */
    @Override
    public void onOptionClick(AddDistpatchPO liveTest) {
    }

    /**
     * Called from the reason dropdown: stores the chosen id, shows its description and closes the
     * dropdown.
     */
    @Override
    public void onOptionClick(DroupDownModel dataList) {
        reasonId = dataList.getId();
        selectReason.setText(dataList.getDescription());
        Util.hideDropDown();
    }

    /**
     * Loads the plant's vendors into a fresh unitVendorModelArrayList and preselects the one whose
     * id equals venId, showing name and SAP code. The match is on the vendor id, but the value
     * kept in selectedUnitVendorId is the SAP code, which is what setSaveData sends.
     */
    private void getUnitVendor(String selectedVen , String venId) {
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
                                JSONArray dataObj = jsonObject.getJSONArray("data");
                                for (int i = 0; i < dataObj.length(); i++) {
                                    UnitVendorModel droupDownModel = new UnitVendorModel();
                                    JSONObject obj = dataObj.getJSONObject(i);
                                    droupDownModel.setId(obj.getString("id"));
                                    droupDownModel.setVendor_sap_code(obj.getString("vendor_sap_code"));
                                    droupDownModel.setFirst_name(obj.getString("first_name"));
                                    droupDownModel.setLast_name(obj.getString("last_name"));
                                    unitVendorModelArrayList.add(droupDownModel);
                                }
                                // The loop does not stop at a match, so if several vendors share
                                // the id the last one is shown and kept.
                                for (int i= 0; i<unitVendorModelArrayList.size();i++){
                                    if (venId.equals(unitVendorModelArrayList.get(i).getId())){
                                        spnUnitVendor.setText(unitVendorModelArrayList.get(i).getFirst_name()+" "+unitVendorModelArrayList.get(i).getLast_name()+" "+unitVendorModelArrayList.get(i).getVendor_sap_code());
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
     * Shows a full-width dialog listing unitVendorModelArrayList as it stands when the dialog
     * opens. Picking a vendor overrides any preselection: its SAP code goes into
     * selectedUnitVendorId, name and code are shown, and the dialog closes. Each change in the
     * search box runs the adapter's filter with the new text.
     */
    public void venDialog(){
        Dialog mBottomSheetDialog = new Dialog(getContext());
        View sheetView = LayoutInflater.from(getContext()).inflate(R.layout.vendor_select_dialog, null);
        RecyclerView recyclerView = sheetView.findViewById(R.id.recycler_ven);
        EditText edt_search = sheetView.findViewById(R.id.edt_search);
        ImageView closeImg = sheetView.findViewById(R.id.closeImg);

        SelectVendorAdpter selectVendorAdpter = new SelectVendorAdpter(getContext(),unitVendorModelArrayList) {
            @Override
            public void itemClick(UnitVendorModel contact) {
                super.itemClick(contact);
                selectedUnitVendorId = contact.getVendor_sap_code();
                txtSelectVenSap.setText(contact.getVendor_sap_code());
                spnUnitVendor.setText(contact.getFirst_name()+" "+contact.getLast_name()+" "+contact.getVendor_sap_code());
                mBottomSheetDialog.dismiss();
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(selectVendorAdpter);

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                selectVendorAdpter.getFilter().filter(s);
                selectVendorAdpter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.show();
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Loads the plant's vehicles, fills the spinner with their numbers, shows the number equal to
     * the dispatch vehicle and then disables the spinner so it cannot be changed. vehicleList is
     * built in the same order as unitVehicleModelArrayList, so one index names the same vehicle in
     * both.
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
                                JSONArray dataObj = jsonObject.getJSONArray("data");
                                for (int i = 0; i < dataObj.length(); i++) {
                                    UnitVehicleModel droupDownModel = new UnitVehicleModel();
                                    JSONObject obj = dataObj.getJSONObject(i);
                                    droupDownModel.setId(obj.getString("id"));
                                    droupDownModel.setVehicle_number(obj.getString("vehicle_number"));
                                    unitVehicleModelArrayList.add(droupDownModel);
                                }
                                List<String> vehicleList = new ArrayList<>();
                                for (int i=0 ;i<unitVehicleModelArrayList.size();i++){
                                    vehicleList.add(unitVehicleModelArrayList.get(i).getVehicle_number());
                                }
                                ArrayAdapter<String> descAdapter = new ArrayAdapter<String>(mContext,
                                        R.layout.item_spinner_view, vehicleList);
                                descAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spnUnitVehicle.setAdapter(descAdapter);

                                // Exact, case-sensitive comparison; if nothing matches, the
                                // spinner shows no number but is still disabled, and
                                // selectedUnitVehicleId keeps its empty start value.
                                for (int i=0; i < vehicleList.size(); i++){
                                    if (vehicleData.getVECHICLENUMBER().equals(vehicleList.get(i))){
                                        spnUnitVehicle.setText(vehicleList.get(i));
                                    }
                                }
                                spnUnitVehicle.setClickable(false);
                                spnUnitVehicle.setEnabled(false);
                                // set selected id

                                for (int i= 0; i <unitVehicleModelArrayList.size(); i++){
                                    // Example: numbers [A, B, B] with dispatch number B keep the
                                    // id of the first B, since the loop breaks there.
                                    if (vehicleData.getVECHICLENUMBER().equals(unitVehicleModelArrayList.get(i).getVehicle_number())){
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
     * Asks for the dispatch details of this vehicle on its route and running type, and passes the
     * returned vendor id to getUnitVendor for preselection. Without a connection no request is
     * sent, no message appears and getUnitVendor is not called.
     */
    private void getVehiclesDispatchDetails() {
        if (InternetConnection.checkConnection(mContext)) {
            Map<String, String> map = new HashMap<>();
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
                                JSONObject object = jsonObject.getJSONObject("data");
                                Log.e("data_vehicle_number" , object.getString("vehicle_number"));
                                Log.e("data_vendor_sap_code" , object.getString("vendor_sap_code"));
                                // The vendor list is loaded only from inside this callback. On a
                                // successful HTTP response with status other than "Success", the
                                // list is still loaded but nothing is preselected. An HTTP error,
                                // a malformed reply or a network failure shows a message and
                                // loads the vendor list with nothing preselected.
                                getUnitVendor(object.getString("vendor_sap_code"), object.getString("vendor_id"));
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
