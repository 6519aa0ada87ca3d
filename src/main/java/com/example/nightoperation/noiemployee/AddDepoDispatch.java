/*
 * Shows one vehicle's dispatch record and lets the user build a list of depot or in-house rows,
 * pick a vendor, give a delay reason when late, and post the whole dispatch to the server. On
 * creation the fragment reads the user's plant and employee ids from stored session JSON. It then
 * starts several asynchronous requests: delay reasons; depot and edition lists, which in turn load
 * the rows already saved for this vehicle and route; the vehicle's vendor details, which in turn
 * load the plant's vendors; and the plant's vehicles. Their results land in fields shared with the
 * row adapter and the save path. Saving runs as a fixed chain: the save button turns the adapter's
 * rows into a JSON array and flags incomplete ones, ValidationData checks lateness, reason and
 * vendor, and setSaveData sends the request and leaves the screen on success.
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

import java.io.IOException;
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

public class AddDepoDispatch extends Fragment implements AddDispatchDepoAdapter.OnMeneuClickListnser, DroupdownMenuAdapter.OnMeneuClickListnser {

    static String menuType = "";
    String RouteId;
    String VECHILEATTENDENCEID;
    String getPlantId;
    BetterSpinner sRoute;
    BetterSpinner sVehicle;
    String vehilcleId;
    String currunt_ven_sap_code = "";

    LinearLayout lin_ven_vehicle;
    TextView spnUnitVendor, txtSelectVenSap;
    BetterSpinner spnUnitVehicle;
    /**
     * Filled by getUnitVendor, which creates a fresh list on every call, so a reload replaces old
     * entries instead of adding to them; venDialog hands this list to the vendor picker.
     */
    private ArrayList<UnitVendorModel> unitVendorModelArrayList;
    /**
     * Filled by getUnitVehicles and used there to map the dispatch's vehicle number to the unit
     * vehicle id that setSaveData sends as taxi_id.
     */
    private ArrayList<UnitVehicleModel> unitVehicleModelArrayList;
    /**
     * Both are read from the session JSON in getSession. plantId is sent by every plant-level
     * request, and emp_id goes out as CREATEDBY.
     */
    String plantId, emp_id;

    AppCompatCheckBox chk_mark_abs;
    /**
     * markAbs is sent as the dispatch "status": "1" by default and "4" while the checkbox is
     * ticked. selectedUnitVendorId holds a vendor SAP code, not a row id, and while it is empty
     * ValidationData refuses to save.
     */
    String selectedUnitVendorId = "", selectedUnitVehicleId = "", markAbs = "1";

    AddDispatchDepoAdapter addDispatchDepoAdapter;
    String jsonData;
    TextView driverNumber;
    EditText remarktxt;
    TextView DriverName;
    TextView vehicleNumber, tvRouteCode;
    MaterialButton dispatchBtn;
    RecyclerView listView;
    private Context mContext;
    UserSharedpreference session;

    MaterialButton addRemark, saveData, addInIh;
    LinearLayout addRemarkLayout;
    /**
     * reasonId is set by the reason dropdown. reasonIdstr and remarktxtstr are the values actually
     * sent, and ValidationData fills them only when the remark panel is open.
     */
    String reasonId = "";
    String remarktxtstr = "";
    String reasonIdstr = "";
    LinearLayout pleaseWaitlayout;
    /**
     * Rows shown in the depot list. Every adapter rebuild receives this same list, so rows loaded
     * from the server and rows added by either button stay together.
     */
    ArrayList<AddDistpatchPO> adddepolist;
    /**
     * Taken from the adapter on each save click; it is the data serialized into jsonArray.
     */
    ArrayList<AddDistpatchPO> sendArray;
    /**
     * Depot and edition choices for the row dropdowns, appended once by getplantDepotEdtnList.
     */
    ArrayList<DroupDownModel> depoArrayList;
    ArrayList<DroupDownModel> editionArrayList;
    /**
     * Set by the save loop and read by ValidationData. The loop breaks at the first incomplete
     * row, so true means at least one row failed its checks.
     */
    boolean flag = false;
    private ArrayList<DroupDownModel> droupDownModelslist;
    private ArrayList<DroupDownModel> droupDownModelslist2;
    /**
     * True while the delay remark panel is hidden. It decides whether ValidationData checks
     * lateness or demands a reason, and whether setSaveData sends delay fields.
     */
    boolean btnVs = true;
    AddDepoDispatch lisContext;

    /**
     * Packs the dispatch record into the arguments under "getData". onCreateView reads it back,
     * and every later step needs it, so the fragment should be built through this method.
     */
    static AddDepoDispatch getInstance(VehicleDispatchListModelClass getData) {
        AddDepoDispatch myFragment = new AddDepoDispatch();
        Bundle args = new Bundle();
        args.putSerializable("getData", getData);
        myFragment.setArguments(args);
        return myFragment;
    }

    /**
     * Rebuilt from sendArray on each save click and sent as depoArrayData by setSaveData, so it
     * holds current rows only after that click.
     */
    JSONArray jsonArray;

    /**
     * Keeps the context for toasts, network checks and adapters; it is available before
     * onCreateView runs.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * Binds the views, fills the header from the dispatch record, wires the buttons, and starts
     * every network load. Its views and lists must exist before any callback fires, because the
     * callbacks write into them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_dispatch_data_view_fragment, container, false);
        Objects.requireNonNull(getActivity()).setTitle("City depo Add");
        // Shows the keyboard and resizes the window, so row inputs stay visible above the
        // keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // vehicleData is dereferenced right after the views are bound, so arguments without
            // this record would fail there.
            vehicleData = (VehicleDispatchListModelClass) bundle.getSerializable("getData");
        }

        spnUnitVendor = view.findViewById(R.id.spnUnitVendor);
        spnUnitVehicle = view.findViewById(R.id.spnUnitVehicle);
        txtSelectVenSap = view.findViewById(R.id.txtSelectVenSap);
        lin_ven_vehicle = view.findViewById(R.id.lin_ven_vehicle);
        chk_mark_abs = view.findViewById(R.id.chk_mark_abs);
        // The vendor and vehicle section is always shown on this screen.
        lin_ven_vehicle.setVisibility(View.VISIBLE);

        // Only markAbs changes here; its value reaches the server as "status" in setSaveData.
        chk_mark_abs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    markAbs = "4";
                } else {
                    markAbs = "1";
                }
            }
        });

        saveData = view.findViewById(R.id.saveData);

        // These lists are created before the adapter and before the network calls, because the
        // adapter holds references to them and the callbacks add to them.
        adddepolist = new ArrayList<AddDistpatchPO>();
        editionArrayList = new ArrayList<DroupDownModel>();
        sendArray = new ArrayList<AddDistpatchPO>();
        depoArrayList = new ArrayList<DroupDownModel>();
        selectReason = view.findViewById(R.id.selectReason);

        vehicleNumber = view.findViewById(R.id.vehicleNumber);
        tvRouteCode = view.findViewById(R.id.tvRouteCode);
        pleaseWaitlayout = view.findViewById(R.id.pleaseWaitlayout);
        DriverName = view.findViewById(R.id.DriverName);
        addRemarkLayout = view.findViewById(R.id.addRemarkLayout);
        addRemark = view.findViewById(R.id.addRemark);
        driverNumber = view.findViewById(R.id.driverNumber);
        remarktxt = view.findViewById(R.id.remarktxt);
        dispatchBtn = view.findViewById(R.id.dispatchBtn);
        listView = view.findViewById(R.id.listView);
        listView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);

        tvRouteCode.setText(vehicleData.getROUTECODE());
        vehicleNumber.setText(vehicleData.getVECHILEUMBER() + " (" + vehicleData.getTaxirunning_type() + ")");
        DriverName.setText(vehicleData.getDRIVERNAME());
        driverNumber.setText(vehicleData.getDRIVERNUMBER());

        // Must run before getVehiclesDispatchDetails and getUnitVehicles below, since it sets the
        // plantId they send. It also starts the depot, edition and saved-row chain.
        getSession();
        // The remark button stays hidden; the remark panel is opened instead by ValidationData
        // when the dispatch is late.
        addRemark.setVisibility(View.GONE);
        addInIh = view.findViewById(R.id.addInIh);
        addInIh.setVisibility(View.VISIBLE);
        // Toggles the remark panel and btnVs together. An open panel is tinted green and makes
        // reason entry mandatory on save.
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

        // One button adds a blank depot row, the other a blank in-house row; both append to
        // adddepolist and rebuild the adapter.
        dispatchBtn.setOnClickListener(v -> viewDepo());
        addInIh.setOnClickListener(v -> viewInIh());
        // The first adapter sees an empty list, and depoStatus is still false because the depot
        // list has not arrived. A later adapter is built once the lists and saved rows are in.
        addDispatchDepoAdapter = new AddDispatchDepoAdapter("1", adddepolist, lisContext, mContext, depoArrayList, editionArrayList, depoStatus);
        listView.setAdapter(addDispatchDepoAdapter);
        // The save flow: pull the rows, serialize them, flag incomplete rows, then hand over to
        // ValidationData.
        saveData.setOnClickListener(v -> {

            addDispatchDepoAdapter.notifyDataSetChanged();
            // sendArray is whatever the adapter reports after any edits.
            sendArray = addDispatchDepoAdapter.getArrayData();

            // Saving with no rows only shows a toast; nothing is validated or sent.
            if (!sendArray.isEmpty()) {
                jsonArray = new JSONArray();
                // Each row is put into jsonArray before it is checked, and the loop stops at the
                // first incomplete row. Example: row A complete and row B still showing "Select
                // Edition" gives flag true and a two-element array, which ValidationData then
                // refuses to send.
                for (int i = 0; i < sendArray.size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("edition_Name", sendArray.get(i).getEditionName());
                        jsonObject.put("depo_Id", sendArray.get(i).getDepoId());
                        jsonObject.put("po_value", sendArray.get(i).getPoValue());
                        jsonObject.put("in_ih", sendArray.get(i).getIn_ih());
                        jsonObject.put("VehicleBundle", sendArray.get(i).getVehicleBundle());
                        jsonArray.put(jsonObject);

                        // Both branches apply the same four tests: a bundle or PO error flag of
                        // "0", or an edition or in-house value still on its placeholder text.
                        if (depoStatus) {
                            if ((sendArray.get(i).getVehicleBundleError()).equalsIgnoreCase("0") ||
                                    (sendArray.get(i).getPoValueError()).equalsIgnoreCase("0") ||
                                    (sendArray.get(i).getEditionName()).equalsIgnoreCase("Select Edition") ||
                                    (sendArray.get(i).getIn_ih()).equalsIgnoreCase("Select INIH")) {
                                flag = true;
                                break;
                            } else {
                                flag = false;
                            }
                        } else {
                            if ((sendArray.get(i).getVehicleBundleError()).equalsIgnoreCase("0") ||
                                    (sendArray.get(i).getPoValueError()).equalsIgnoreCase("0") ||
                                    (sendArray.get(i).getEditionName()).equalsIgnoreCase("Select Edition") ||
                                    (sendArray.get(i).getIn_ih()).equalsIgnoreCase("Select INIH")) {
                                flag = true;
                                break;
                            } else {
                                flag = false;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                Log.e("test sendArray", jsonArray.toString());

                ValidationData();
            } else {
                Toast.makeText(mContext, "Please Add Depo", Toast.LENGTH_SHORT).show();
            }
        });
        getReason();
        // The dropdown lists the reasons loaded by getReason; a pick arrives in onOptionClick,
        // which stores the id and shows the description.
        selectReason.setOnClickListener(v -> Util.showDropDown(droupDownModelslist, "Select Reason", mContext, AddDepoDispatch.this::onOptionClick));

        // Loads the vehicle's vendor details, which then loads the vendor list.
        getVehiclesDispatchDetails();
        getUnitVehicles();

        // Opens the vendor picker, the way to set selectedUnitVendorId when it was not
        // preselected.
        spnUnitVendor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                venDialog();
            }
        });

        return view;
    }


    /**
     * Appends a blank depot row and rebuilds the adapter in mode "1" over the whole list. Its
     * in_ih is "0", so the in-house placeholder test does not trip for it. Its bundle and PO error
     * flags start at "0", and the save loop counts the row as incomplete while either stays "0".
     */
    public void viewDepo() {
        AddDistpatchPO liveTest = new AddDistpatchPO();
        liveTest.setDepoName("Select Deponame");
        liveTest.setIn_ih("0");
        liveTest.setEditionName("Select Edition");
        liveTest.setPoValue("");
        liveTest.setVehicleBundle("");
        liveTest.setViewStatus("1");
        liveTest.setDepoId("");
        liveTest.setVehicleBundleError("0");
        liveTest.setPoValueError("0");
        liveTest.setEditionNameError("0");
        liveTest.setDepoNameError("0");
        adddepolist.add(liveTest);
        // A new adapter is built on every add, so the mode string from the latest button press
        // applies to the whole list.
        addDispatchDepoAdapter = new AddDispatchDepoAdapter("1", adddepolist, lisContext, mContext, depoArrayList, editionArrayList, depoStatus);
        listView.setAdapter(addDispatchDepoAdapter);
        addDispatchDepoAdapter.notifyDataSetChanged();

    }

    /**
     * Appends a blank in-house row with view status "2" and rebuilds the adapter in mode "2". Its
     * in_ih holds the placeholder "Select INIH", so the save loop rejects it until that value
     * changes, on top of the "0" error flags.
     */
    public void viewInIh() {
        AddDistpatchPO liveTest = new AddDistpatchPO();
        liveTest.setDepoName("Select Deponame");
        liveTest.setIn_ih("Select INIH");
        liveTest.setEditionName("Select Edition");
        liveTest.setPoValue("");
        liveTest.setVehicleBundle("");
        liveTest.setViewStatus("2");
        liveTest.setDepoId("");
        liveTest.setVehicleBundleError("0");
        liveTest.setPoValueError("0");
        liveTest.setEditionNameError("0");
        liveTest.setDepoNameError("0");
        adddepolist.add(liveTest);
        addDispatchDepoAdapter = new AddDispatchDepoAdapter("2", adddepolist, lisContext, mContext, depoArrayList, editionArrayList, depoStatus);
        listView.setAdapter(addDispatchDepoAdapter);
        addDispatchDepoAdapter.notifyDataSetChanged();

    }

    /**
     * Loads delay reasons, posting status "1". Each entry keeps the reason id, the reason text as
     * description and the status as name. The list is replaced at the start of each call and stays
     * empty until the response arrives, so the dropdown shows nothing before then.
     */
    private void getReason() {
        droupDownModelslist = new ArrayList<>();
        if (InternetConnection.checkConnection(mContext)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("status", "1");
            Call<String> call = RestClient.post().getdelayReasonList("YOUR_API_KEY", params);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        Log.e("VECHILELISTdata", response.body());
                        try {
                            JSONObject object1 = new JSONObject(response.body());
                            String message = object1.getString("status");
                            if (message.equalsIgnoreCase("Success")) {
                                JSONArray mJsonArray = object1.getJSONArray("data");

                                for (int i = 0; i < mJsonArray.length(); i++) {
                                    DroupDownModel myTaskPO = new DroupDownModel();
                                    JSONObject job = mJsonArray.getJSONObject(i);
                                    myTaskPO.setId(job.getString("id"));
                                    myTaskPO.setDescription(job.getString("delay_reason"));
                                    myTaskPO.setName(job.getString("status"));
                                    droupDownModelslist.add(myTaskPO);

                                }
                            } else {
                                Toast.makeText(mContext, object1.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // On an HTTP error the error body text is shown. If reading it fails, the
                        // body object's string form is shown instead.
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
     * Runs after the save loop and decides whether setSaveData runs. In order: incomplete rows
     * stop with a message; a closed remark panel triggers the lateness check; an open panel needs
     * a reason; and a vendor must be chosen.
     */
    public void ValidationData() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        // Current local time in the same "HH:mm:ss" form as the scheduled dispatch time.
        String strTime = sdf.format(calendar.getTime());
        if (flag) {
            Util.show(mContext, "Please fill all data ");
        } else {
            // Panel closed: the delay values are set to the string "null". These are not sent
            // here, though, because setSaveData sends empty strings while btnVs is true.
            if (btnVs) {
                reasonId = "null";
                remarktxtstr = "null";
                // The dispatch time and strTime are "HH:mm:ss" on a clock that wraps at midnight
                // (Util.isLate), so a dispatch at "00:10:00" is late for "23:50:00".
                if (Util.isLate(vehicleData.getVECHILEDISPATCHTIME(), strTime)) {
                    Util.show(mContext, "Please Add delay STD Time=" + vehicleData.getVECHILEDISPATCHTIME() + "current Time=" + strTime);
                    // Opening the panel and returning forces a second save click. On that click
                    // btnVs is false, so a reason is required.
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
            // The vendor check comes last, so a late dispatch without a vendor first asks for the
            // reason, then for the vendor.
            if (selectedUnitVendorId.equals("")) {
                Toast.makeText(mContext, "Please Select Vendor", Toast.LENGTH_LONG).show();
            } else {
                setSaveData();
            }
        }
    }

    /**
     * Parses the stored menu JSON at data.USERDATA for plant_id and emp_id, then starts the depot
     * and edition load. If parsing fails, the exception is only printed, plantId stays null and
     * that chain never starts.
     */
    private void getSession() {
        session = new UserSharedpreference(mContext);
        HashMap<String, String> user = session.getData();
        jsonData = user.get(UserSharedpreference.MENU_LIST_KEY);
        try {
            JSONObject obj = new JSONObject(jsonData);
            JSONObject jsonObject1 = obj.getJSONObject("data");
            JSONObject mJsonArray1 = jsonObject1.getJSONObject("USERDATA");
            Log.e("plant_id=>>", mJsonArray1.getString("plant_id"));
            plantId = mJsonArray1.getString("plant_id");
            emp_id = mJsonArray1.getString("emp_id");
            //Plant id
            getplantDepotEdtnList(plantId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Depot List
    boolean depoStatus = false;

    /**
     * Shows the wait layout and posts the plant id. On success it appends depots and editions,
     * then loads saved rows, so those rows only arrive after the dropdown data exists. Entries are
     * appended, not replaced, so a second call would duplicate them.
     */
    private void getplantDepotEdtnList(String plant_id) {
        if (InternetConnection.checkConnection(mContext)) {
            pleaseWaitlayout.setVisibility(View.VISIBLE);
            Map<String, String> params = new HashMap<String, String>();
            params.put("PlantId", plant_id);
            Call<String> call = RestClient.post().getplantDepotEdtnList_("YOUR_API_KEY", params);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if (response.isSuccessful()) {
                            Log.e("dbfksdfksbfkjs", response.body());
                            try {
                                JSONObject object1 = new JSONObject(response.body());
                                String status = object1.getString("status");
                                String message = object1.getString("message");
                                if (status.equalsIgnoreCase("Success")) {
                                    JSONObject object2 = object1.getJSONObject("data");
                                    JSONArray mJsonArrayDepo = object2.getJSONArray("DepotList");
                                    Log.e("DepotList", mJsonArrayDepo.toString());
                                    JSONArray mJsonArrayEditn = object2.getJSONArray("EdtnList");
                                    if (mJsonArrayDepo.length() < 1) {
                                        depoStatus = true;
                                    } else {
                                        depoStatus = false;
                                    }

                                    for (int i = 0; i < mJsonArrayDepo.length(); i++) {
                                        DroupDownModel myTaskPO = new DroupDownModel();
                                        JSONObject job = mJsonArrayDepo.getJSONObject(i);
                                        Log.e("dataValue" + i, job.getString("DEPOTNAME"));
                                        // A depot keeps DEPOTID as id, DEPOTCODE as name and
                                        // DEPOTNAME as description.
                                        myTaskPO.setId(job.getString("DEPOTID"));
                                        myTaskPO.setName(job.getString("DEPOTCODE"));
                                        myTaskPO.setDescription(job.getString("DEPOTNAME"));
                                        depoArrayList.add(myTaskPO);
                                    }

                                    for (int i = 0; i < mJsonArrayEditn.length(); i++) {
                                        DroupDownModel myTaskPO = new DroupDownModel();
                                        JSONObject job = mJsonArrayEditn.getJSONObject(i);
                                        Log.e("EdtnList" + i, job.getString("EDTNCODE"));
                                        // Every edition gets id "1"; the edition name goes to name
                                        // and the edition code to description.
                                        myTaskPO.setId("1");
                                        myTaskPO.setName(job.getString("EDTNNAME"));
                                        myTaskPO.setDescription(job.getString("EDTNCODE"));
                                        editionArrayList.add(myTaskPO);
                                    }
                                    pleaseWaitlayout.setVisibility(View.GONE);
                                    // Chained here rather than started in onCreateView, which
                                    // keeps the saved-row load after the depot and edition lists.
                                    getadvancevechileroutesaveList();
                                } else {

                                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                    pleaseWaitlayout.setVisibility(View.GONE);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                                pleaseWaitlayout.setVisibility(View.GONE);
                            }
                        } else {
                            pleaseWaitlayout.setVisibility(View.GONE);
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
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Loads rows already saved for this vehicle and route. Each record becomes a row with all
     * error flags "1" and an empty in_ih, so only a placeholder edition would make the save loop
     * reject it. Any status other than success instead adds one blank depot row via viewDepo, so
     * the list starts with an editable row.
     */
    private void getadvancevechileroutesaveList() {
        if (InternetConnection.checkConnection(mContext)) {
            pleaseWaitlayout.setVisibility(View.VISIBLE);
            Map<String, String> params = new HashMap<String, String>();
            params.put("VechileId", vehicleData.getVechileId());
            params.put("RouteId", vehicleData.getRouteId());
            Log.e("paramdata", params.toString());
            Call<String> call = RestClient.post().getadvancevechileroutesaveList("YOUR_API_KEY", params);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if (response.isSuccessful()) {
                            Log.e("VECHILELISTdata", response.body());
                            try {
                                JSONObject object1 = new JSONObject(response.body());
                                String message = object1.getString("status");
                                if (message.equalsIgnoreCase("Success")) {

                                    JSONArray mJsonArray = object1.getJSONArray("data");
                                    for (int i = 0; i < mJsonArray.length(); i++) {
                                        JSONObject job = mJsonArray.getJSONObject(i);
                                        AddDistpatchPO myTaskPO = new AddDistpatchPO();
                                        // The edition code is stored as the row's edition name.
                                        myTaskPO.setDepoName(job.getString("depot_name"));
                                        myTaskPO.setEditionName(job.getString("edtn_code"));
                                        myTaskPO.setPoValue(job.getString("po"));
                                        myTaskPO.setVehicleBundle(job.getString("no_of_bundle"));
                                        myTaskPO.setDepoId(job.getString("depot_id"));
                                        myTaskPO.setVehicleBundleError("1");
                                        myTaskPO.setPoValueError("1");
                                        myTaskPO.setViewStatus("1");
                                        myTaskPO.setIn_ih("");
                                        myTaskPO.setEditionNameError("1");
                                        myTaskPO.setDepoNameError("1");
                                        adddepolist.add(myTaskPO);
                                    }
                                    pleaseWaitlayout.setVisibility(View.GONE);
                                    // Rebuilt here so the adapter gets the loaded rows together
                                    // with the now-known depoStatus.
                                    addDispatchDepoAdapter = new AddDispatchDepoAdapter("1", adddepolist, lisContext, mContext, depoArrayList, editionArrayList, depoStatus);
                                    listView.setAdapter(addDispatchDepoAdapter);
                                    addDispatchDepoAdapter.notifyDataSetChanged();
                                } else {
                                    viewDepo();
                                    pleaseWaitlayout.setVisibility(View.GONE);
                                    Toast.makeText(mContext, object1.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                pleaseWaitlayout.setVisibility(View.GONE);
                                e.printStackTrace();
                            }
                        }
                        // Hidden after the inner block on every path, including an HTTP error
                        // status, which has no branch of its own.
                        pleaseWaitlayout.setVisibility(View.GONE);
                    } catch (Exception e) {
                        pleaseWaitlayout.setVisibility(View.GONE);
                        Toast.makeText(mContext, "error message" + e.getMessage(), Toast.LENGTH_SHORT).show();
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

    AlertDialog alertDialog;

    /**
     * Replaced on each showProgressDialog call; dismissProgressDialog expects it to have been
     * created first.
     */
    private ProgressDialog progressDialog;

    /**
     * Sends the dispatch using jsonArray from the latest save click, the vehicle record, the
     * session ids and the chosen vendor, vehicle and status. Delay fields are empty while the
     * remark panel is closed; otherwise they carry the values ValidationData copied.
     */
    public void setSaveData() {
        if (InternetConnection.checkConnection(mContext)) {
            Log.e("adddispatc-", vehicleData.getTaxirunning_type());
            showProgressDialog();
            Map<String, String> params = new HashMap<String, String>();
            params.put("PlantId", plantId);
            params.put("depoArrayData", jsonArray.toString());
            params.put("VECHILEATTENDENCEID", vehicleData.getVECHILEATTENDENCEID());
            params.put("VehcleArrival", vehicleData.getVECHILEARRIVALTIME());
            params.put("TAXIRUNNIGTYPE", vehicleData.getTaxirunning_type());
            if (btnVs) {
                params.put("TAXI_DELAY_REASON_ID", "");
                params.put("TAXI_DELAY_REMARK", "");
            } else {
                params.put("TAXI_DELAY_REASON_ID", reasonIdstr);
                params.put("TAXI_DELAY_REMARK", remarktxtstr);
            }
            params.put("route_id", vehicleData.getRouteId());
            params.put("CityUpc", vehicleData.getCityUpc());
            params.put("CREATEDBY", emp_id);
            params.put("vendor_sap_code", selectedUnitVendorId);
            params.put("taxi_id", selectedUnitVehicleId);
            params.put("status", markAbs);

            Log.e("adddispatc-", params.toString());
            Call<String> call = RestClient.post().getvehicleDispatchAdd("YOUR_API_KEY", params);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if (response.isSuccessful()) {
                            Log.e("adddispatc-", response.body());
                            try {
                                JSONObject object1 = new JSONObject(response.body());
                                String status = object1.getString("status");
                                String message = object1.getString("message");
                                if (status.equalsIgnoreCase("Success")) {
                                    // On a success status the fragment leaves by popping the back
                                    // stack. Any other status shows the server's message and stays
                                    // on screen, so the user can retry.
                                    getActivity().getSupportFragmentManager().popBackStack();

                                } else {
                                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The progress dialog is dismissed on every response path, including HTTP
                        // errors and parse failures.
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
     * selectReason shows the chosen reason's description; ValidationData tests its text, not
     * reasonId, to decide whether a reason was given.
     */
    TextView selectOption, selectReason;

    /**
     * Reason picked from the dropdown: the id is kept for sending and the description is shown.
     */
    @Override
    public void onOptionClick(DroupDownModel dataList) {
        reasonId = dataList.getId();
        selectReason.setText(dataList.getDescription());
        Util.hideDropDown();
    }

    /**
     * Row clicks from the depot adapter cause no action in the fragment.
     */
    @Override
    public void onOptionClick(AddDistpatchPO liveTest) {

    }

    /**
     * Not cancelable, so only dismissProgressDialog closes it. It is not shown if the activity is
     * already finishing.
     */
    public void showProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
        if (!getActivity().isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * The isShowing check covers the case where show was skipped because the activity was
     * finishing.
     */
    public void dismissProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Set from the arguments in onCreateView. It holds the route, vehicle, driver, times and ids
     * used by the loaders and the save request.
     */
    private VehicleDispatchListModelClass vehicleData;

    /**
     * Posts the plant id as unit_id, rebuilds the vendor list, then preselects the vendor whose id
     * equals venId. Example: if venId is "12" and a vendor with id "12" is listed, its name and
     * SAP code are shown, and that SAP code becomes selectedUnitVendorId.
     */
    private void getUnitVendor(String venSapCode, String venId) {
        unitVendorModelArrayList = new ArrayList<>();
        if (InternetConnection.checkConnection(mContext)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("unit_id", plantId);
            Call<String> call = RestClient.post().getUnitVendor("YOUR_API_KEY", params);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        Log.e("unit_vendor", response.body());
                        try {
                            JSONObject object1 = new JSONObject(response.body());
                            String message = object1.getString("status");
                            if (message.equalsIgnoreCase("Success")) {
                                JSONArray mJsonArray = object1.getJSONArray("data");

                                for (int i = 0; i < mJsonArray.length(); i++) {
                                    UnitVendorModel myTaskPO = new UnitVendorModel();
                                    JSONObject job = mJsonArray.getJSONObject(i);
                                    myTaskPO.setId(job.getString("id"));
                                    myTaskPO.setVendor_sap_code(job.getString("vendor_sap_code"));
                                    myTaskPO.setFirst_name(job.getString("first_name"));
                                    myTaskPO.setLast_name(job.getString("last_name"));
                                    unitVendorModelArrayList.add(myTaskPO);

                                }

                                // No break, so if several vendors share the id, the last one wins.
                                for (int i = 0; i < unitVendorModelArrayList.size(); i++) {
                                    if (venId.equals(unitVendorModelArrayList.get(i).getId())) {
                                        spnUnitVendor.setText(unitVendorModelArrayList.get(i).getFirst_name() + " " + unitVendorModelArrayList.get(i).getLast_name() + " " + unitVendorModelArrayList.get(i).getVendor_sap_code());
                                        selectedUnitVendorId = unitVendorModelArrayList.get(i).getVendor_sap_code();
                                        txtSelectVenSap.setText(unitVendorModelArrayList.get(i).getVendor_sap_code());
                                    }
                                }
                            } else {
                                Toast.makeText(mContext, object1.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Builds a new dialog on each call over the current vendor list. A pick sets the vendor fields
     * and closes the dialog; typing in the search box filters the list; the close icon dismisses
     * without changing the selection.
     */
    public void venDialog() {
        Dialog dialog = new Dialog(getContext());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View v = inflater.inflate(R.layout.vendor_select_dialog, null);
        RecyclerView mRecyclerView = v.findViewById(R.id.recycler_ven);
        EditText edt_search = v.findViewById(R.id.edt_search);
        ImageView closeImg = v.findViewById(R.id.closeImg);

        // The anonymous subclass keeps the adapter's own click handling via super, then copies the
        // pick into this fragment's fields.
        SelectVendorAdpter adapter = new SelectVendorAdpter(getContext(), unitVendorModelArrayList) {
            @Override
            public void itemClick(UnitVendorModel contact) {
                super.itemClick(contact);
                selectedUnitVendorId = contact.getVendor_sap_code();
                txtSelectVenSap.setText(contact.getVendor_sap_code());
                spnUnitVendor.setText(contact.getFirst_name() + " " + contact.getLast_name() + " " + contact.getVendor_sap_code());
                dialog.dismiss();
            }
        };
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);

        edt_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // Each keystroke passes the full search text to the adapter's filter, which
                // narrows the shown vendors.
                adapter.getFilter().filter(arg0);
                adapter.notifyDataSetChanged();
            }
        });

        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(v);
        dialog.show();
        // Makes the shown dialog span the full width, sized to its content in height.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Posts the plant id as unit_id and loads the plant's vehicles into a locked spinner. It shows
     * this dispatch's vehicle number and keeps its id for taxi_id.
     */
    private void getUnitVehicles() {
        unitVehicleModelArrayList = new ArrayList<>();
        if (InternetConnection.checkConnection(mContext)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("unit_id", plantId);
            Call<String> call = RestClient.post().getUnitVehicles("YOUR_API_KEY", params);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        Log.e("unit_vehicle", response.body());
                        try {
                            JSONObject object1 = new JSONObject(response.body());
                            String message = object1.getString("status");
                            if (message.equalsIgnoreCase("Success")) {
                                JSONArray mJsonArray = object1.getJSONArray("data");

                                for (int i = 0; i < mJsonArray.length(); i++) {
                                    UnitVehicleModel myTaskPO = new UnitVehicleModel();
                                    JSONObject job = mJsonArray.getJSONObject(i);
                                    myTaskPO.setId(job.getString("id"));
                                    myTaskPO.setVehicle_number(job.getString("vehicle_number"));
                                    unitVehicleModelArrayList.add(myTaskPO);

                                }
                                // The spinner shows only vehicle numbers, in the same order as
                                // unitVehicleModelArrayList.
                                List<String> listUnitVehicle = new ArrayList<>();
                                for (int i = 0; i < unitVehicleModelArrayList.size(); i++) {
                                    listUnitVehicle.add(unitVehicleModelArrayList.get(i).getVehicle_number());
                                }

                                ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(mContext, R.layout.item_spinner_view, listUnitVehicle);
                                spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spnUnitVehicle.setAdapter(spinnerArrayAdapter);
                                // The spinner text is set when a listed number equals the
                                // dispatch's vehicle number; if none matches, the text stays
                                // unset.
                                for (int i = 0; i < listUnitVehicle.size(); i++) {
                                    if (vehicleData.getVECHILEUMBER().equals(listUnitVehicle.get(i))) {
                                        spnUnitVehicle.setText(listUnitVehicle.get(i));
                                    }
                                }
                                // Locked because the vehicle comes from the dispatch record and
                                // cannot be changed here.
                                spnUnitVehicle.setClickable(false);
                                spnUnitVehicle.setEnabled(false);

                                // Takes the id of the first matching number. With no match,
                                // selectedUnitVehicleId stays "" and taxi_id is sent empty.
                                for (int i = 0; i < unitVehicleModelArrayList.size(); i++) {
                                    if (vehicleData.getVECHILEUMBER().equals(unitVehicleModelArrayList.get(i).getVehicle_number())) {
                                        selectedUnitVehicleId = unitVehicleModelArrayList.get(i).getId();
                                        break;
                                    }
                                }

                            } else {
                                Toast.makeText(mContext, object1.getString("message"), Toast.LENGTH_SHORT).show();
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
     * Posts plant, route code, running type and vehicle id to learn the vehicle's current vendor.
     * Every response path calls getUnitVendor: a success passes the vendor SAP code and id for
     * preselection, while a failed status, parse error, HTTP error or network failure passes empty
     * strings, so the vendor list still loads for manual choice.
     */
    private void getVehiclesDispatchDetails() {
        if (InternetConnection.checkConnection(mContext)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("plant_id", plantId);
            params.put("route_code", vehicleData.getROUTECODE());
            params.put("taxi_running_type", vehicleData.getTaxirunning_type());
            params.put("vehicle_id", vehicleData.getVechileId());
            Call<String> call = RestClient.post().getVehiclesDispatchDetails("YOUR_API_KEY", params);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        try {
                            JSONObject object1 = new JSONObject(response.body());
                            String message = object1.getString("status");
                            if (message.equalsIgnoreCase("Success")) {
                                JSONObject job = object1.getJSONObject("data");
                                Log.e("data_vehicle_number", job.getString("vehicle_number"));
                                Log.e("data_vendor_sap_code", job.getString("vendor_sap_code"));
                                getUnitVendor(job.getString("vendor_sap_code"), job.getString("vendor_id"));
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

        } else {
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();

        }
    }

}
