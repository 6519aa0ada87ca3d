/*
 * Shows the depot rows already recorded for one plant dispatch, lets the user edit them, and posts
 * the edited rows back to the server. The dispatch record arrives as a serialized fragment
 * argument. Creating the view reads the plant and employee ids from stored login data and starts a
 * chain of two requests: the first fills the depot and edition choice lists, and only its success
 * starts the second, which loads this dispatch's rows into the adapter. A separate request fills
 * the delay-reason picker at the same time. Saving turns the adapter's rows into a JSON array,
 * checks each one, and pops this fragment off the back stack when the server replies Success.
 */
package com.example.nightoperation.noiemployee;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.AdapterView.AddDispatchCancelDepoAdapter;
import com.example.nightoperation.AdapterView.DroupdownMenuAdapter;
import com.example.nightoperation.ModelClasses.AddDistpatchPO;
import com.example.nightoperation.ModelClasses.DroupDownModel;
import com.example.nightoperation.ModelClasses.plantdespatchVechicalReportModel;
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
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both menu callbacks: the dropdown one records the picked delay reason, and the
 * dispatch-row one does nothing.
 */
public class CancelDisptachEditDepo extends Fragment implements AddDispatchCancelDepoAdapter.OnMeneuClickListnser, DroupdownMenuAdapter.OnMeneuClickListnser {
    /**
     * Set in onAttach and used for toasts, connectivity checks and preference access, so the
     * network and helper methods rely on the fragment already being attached.
     */
    private Context mContext;
    MaterialButton saveData, addRemark, dispatchBtn;
    RecyclerView listView;
    AddDispatchCancelDepoAdapter addDispatchDepoAdapter;
    /**
     * adddepolist collects the rows parsed from the dispatch detail reply and is the list handed
     * to the adapter. sendArray is replaced on each save click by whatever the adapter's
     * getArrayData returns.
     */
    ArrayList<AddDistpatchPO> adddepolist, sendArray;
    /**
     * Delay-reason choices. getReason recreates this list empty and fills it when its reply
     * arrives, so the picker shows only what has arrived by the time it is opened.
     */
    private ArrayList<DroupDownModel> droupDownModelslist;
    /**
     * Depot and edition choices, filled by the plant request before the adapter exists; the
     * adapter receives these same list objects.
     */
    ArrayList<DroupDownModel> depoArrayList, editionArrayList;
    BetterSpinner sVehicle, sRoute;
    TextView tvRouteCode, vehicleNumber, driverNumber, DriverName, selectReason, selectOption;
    EditText remarktxt;
    LinearLayout pleaseWaitlayout, addRemarkLayout;
    /**
     * Read from the "getData" argument. Its id is sent as DispatchId by both the detail request
     * and the save request, its route code and vehicle number are shown, and its city_upc is sent
     * on save.
     */
    private plantdespatchVechicalReportModel vehicleData;
    private ProgressDialog progressDialog;
    CancelDisptachEditDepo lisContext;
    AlertDialog alertDialog;
    UserSharedpreference session;
    /**
     * plantId and emp_id come from getSession and go into the save request; reasonId holds the id
     * of the last reason picked in the dropdown.
     */
    String plantId, remarktxtstr = "", emp_id, reasonIdstr = "", jsonData, reasonId = "", vehilcleId, RouteId, getPlantId, VECHILEATTENDENCEID;
    /**
     * Rebuilt on every save click; setSaveData sends whatever this holds, so it must run after a
     * click has built it.
     */
    JSONArray jsonArray;
    /**
     * flag is true when the last save pass stopped on an invalid row. btnVs is true while the
     * remark panel is hidden, so the next tap on the remark button shows it.
     */
    boolean flag = false, btnVs = true;

    @Override
    public void onAttach(Context context) {
        // Keeps the context before onCreateView runs, because the request chain started there uses
        // it.
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * Builds the fragment with the dispatch record in its arguments. The model must be
     * Serializable for putSerializable. onCreateView dereferences the record without a null check,
     * so the fragment has to be created through this method.
     */
    static CancelDisptachEditDepo getInstance(plantdespatchVechicalReportModel getData) {
        CancelDisptachEditDepo cancelDisptachEditDepo = new CancelDisptachEditDepo();
        Bundle bundle = new Bundle();
        bundle.putSerializable("getData", getData);
        cancelDisptachEditDepo.setArguments(bundle);
        return cancelDisptachEditDepo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_dispatch_data_view_fragment, container, false);
        // requireNonNull throws if the fragment has no host activity at this point.
        Objects.requireNonNull(getActivity()).setTitle("Edit Dispatched Po");
        // Resize mode keeps the list rows above the keyboard, and STATE_VISIBLE asks for the
        // keyboard to open when the screen appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Bundle bundle = getArguments();
        if (bundle != null) {
            vehicleData = (plantdespatchVechicalReportModel) bundle.getSerializable("getData");
        }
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
        addRemarkLayout = view.findViewById(R.id.addRemarkLayout);
        addRemark = view.findViewById(R.id.addRemark);
        driverNumber = view.findViewById(R.id.driverNumber);
        remarktxt = view.findViewById(R.id.remarktxt);
        dispatchBtn = view.findViewById(R.id.dispatchBtn);
        listView = view.findViewById(R.id.listView);
        listView.setHasFixedSize(true);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // vehicleData is still null here if no "getData" argument was supplied, so this line would
        // throw.
        tvRouteCode.setText(vehicleData.getRoute_code());
        vehicleNumber.setText(vehicleData.getVehicle_number());
        // Starts the depot/edition/rows request chain. The views have to be bound first because
        // the callbacks in that chain touch pleaseWaitlayout and listView.
        getSession();
        // Both buttons start hidden, but the remark toggle listener below is still attached.
        addRemark.setVisibility(View.GONE);
        dispatchBtn.setVisibility(View.GONE);
        // Toggles the remark panel. On the first tap btnVs goes from true to false, the button
        // turns green and the panel appears; the second tap restores the primary tint and hides
        // the panel.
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
        // addDispatchDepoAdapter exists only after the dispatch rows have loaded successfully. The
        // save button does nothing until that has happened.
        saveData.setOnClickListener(view1 -> {
            if (addDispatchDepoAdapter == null) {
                return;
            }
            // Refreshes the list before its rows are read, so the rows read next are the ones the
            // list is showing.
            addDispatchDepoAdapter.notifyDataSetChanged();
            sendArray = addDispatchDepoAdapter.getArrayData();
            if (sendArray != null) {
                // A fresh array on each click keeps rows from earlier attempts out of the request.
                jsonArray = new JSONArray();
                for (int i = 0; i < sendArray.size(); i++) {
                    JSONObject param1 = new JSONObject();
                    try {
                        param1.put("edition_Name", sendArray.get(i).getEditionName());
                        param1.put("depo_Id", sendArray.get(i).getDepoId());
                        param1.put("po_value", sendArray.get(i).getPoValue());
                        param1.put("VehicleBundle", sendArray.get(i).getVehicleBundle());
                        param1.put("in_ih", sendArray.get(i).getIn_ih());
                        // Each row is added before it is checked, so a failing row is already in
                        // the array when the loop stops, but the true flag then blocks the send.
                        jsonArray.put(param1);
                        // A row fails when its bundle or PO error marker is "0" or its depot or
                        // edition still shows the placeholder text. Example: row 1 is valid and
                        // row 2 has PoValueError "0". After row 1 flag is false; row 2 sets it
                        // true and the loop breaks. With an empty list the loop never runs and
                        // flag keeps its value from the previous click, which starts as false.
                        if (sendArray.get(i).getVehicleBundleError().equalsIgnoreCase("0") || sendArray.get(i).getPoValueError().equalsIgnoreCase("0") || sendArray.get(i).getDepoName().equalsIgnoreCase("Select Deponame") || sendArray.get(i).getEditionName().equalsIgnoreCase("Select Edition")) {
                            flag = true;
                            break;
                        } else {
                            flag = false;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // ValidationData reads the flag this loop just set.
                ValidationData();
            } else {
                Toast.makeText(mContext, "Please Add Depo", Toast.LENGTH_SHORT).show();
            }
        });
        // Runs alongside the request chain started by getSession; the two do not wait for each
        // other.
        getReason();

        // Opens the dropdown over the reason list as it is at the moment of the tap. A pick comes
        // back through onOptionClick(DroupDownModel).
        selectReason.setOnClickListener(view1 -> Util.showDropDown(droupDownModelslist, "Select Reason",
                mContext, this::onOptionClick));

        return view;
    }

    /**
     * Loads the rows of this dispatch. It is called only from the success path of the plant
     * overload, so the depot and edition lists are already filled when the adapter is built with
     * them.
     */
    private void getplantDepotEdtnList() {
        if (InternetConnection.checkConnection(mContext)) {
            pleaseWaitlayout.setVisibility(View.VISIBLE);
            Map<String, String> param = new HashMap<>();
            param.put("DispatchId", vehicleData.getId());
            Call<String> call = RestClient.post().plantdespatchDetailsReport("YOUR_API_KEY", param);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if (response.isSuccessful()) {
                            Log.e("Constraints", response.body());
                            try {
                                JSONObject jsonObj = new JSONObject(response.body());
                                String status = jsonObj.getString("status");
                                // The message key is read before the status is tested, so a reply
                                // without it throws JSONException even on Success. The catch below
                                // then hides the wait layout without a toast.
                                String getMEssage = jsonObj.getString("message");
                                if (status.equalsIgnoreCase("Success")) {
                                    JSONArray data = jsonObj.getJSONArray("data");
                                    Log.e("afafafasfafasf", data.toString());
                                    for (int i = 0; i < data.length(); i++) {
                                        JSONObject jsonObject = data.getJSONObject(i);
                                        AddDistpatchPO addDistpatchPO = new AddDistpatchPO();
                                        addDistpatchPO.setDepoName(jsonObject.getString("depot_name"));
                                        addDistpatchPO.setEditionName(jsonObject.getString("edtn_code"));
                                        addDistpatchPO.setPoValue(jsonObject.getString("po"));
                                        addDistpatchPO.setVehicleBundle(jsonObject.getString("no_of_bundle"));
                                        addDistpatchPO.setDepoId(jsonObject.getString("depot_id"));
                                        // Markers are set to "1" so loaded rows pass the save
                                        // check unless an edit turns a marker to "0".
                                        addDistpatchPO.setVehicleBundleError("1");
                                        addDistpatchPO.setPoValueError("1");

                                        // JSONObject.getString returns the text "null" for a JSON
                                        // null, so both that and an empty value count as absent.
                                        // Example: in_ih "null" gives view status "1" and an empty
                                        // in_ih; in_ih "5" gives view status "2" and keeps "5".
                                        if (!jsonObject.getString("in_ih").equalsIgnoreCase("") && !jsonObject.getString("in_ih").equalsIgnoreCase("null")) {
                                            addDistpatchPO.setViewStatus("2");
                                            addDistpatchPO.setIn_ih(jsonObject.getString("in_ih"));
                                        } else {
                                            addDistpatchPO.setViewStatus("1");
                                            addDistpatchPO.setIn_ih("");
                                        }
                                        addDistpatchPO.setEditionNameError("1");
                                        addDistpatchPO.setDepoNameError("1");
                                        // adddepolist is created once in onCreateView, so each
                                        // successful reply appends to it.
                                        adddepolist.add(addDistpatchPO);
                                    }

                                    // The adapter receives the shared depot and edition lists,
                                    // which the plant request filled earlier.
                                    addDispatchDepoAdapter = new AddDispatchCancelDepoAdapter(adddepolist, lisContext, mContext,depoArrayList,editionArrayList);
                                    listView.setAdapter(addDispatchDepoAdapter);
                                    addDispatchDepoAdapter.notifyDataSetChanged();
                                    pleaseWaitlayout.setVisibility(View.GONE);
                                } else {
                                    Toast.makeText(mContext, getMEssage, Toast.LENGTH_SHORT).show();
                                    pleaseWaitlayout.setVisibility(View.GONE);
                                }
                            } catch (JSONException e) {
                                pleaseWaitlayout.setVisibility(View.GONE);
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                // For a non-2xx reply the error body text is shown. If reading it
                                // fails, the fallback shows the body object's toString instead.
                                Toast.makeText(mContext, "error message" + response.errorBody().string(), Toast.LENGTH_SHORT).show();
                            } catch (IOException e) {
                                Toast.makeText(mContext, "error message" + response.errorBody().toString(), Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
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
            // Offline, no request is made and the wait layout is never shown, so the list stays
            // empty.
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the delay reasons with status "1". For each entry the id becomes the item id,
     * delay_reason becomes the description shown in the picker, and the entry's own status becomes
     * the item name.
     */
    private void getReason() {
        droupDownModelslist = new ArrayList<DroupDownModel>();
        if (InternetConnection.checkConnection(mContext)) {
            Map<String, String> param = new HashMap<>();
            param.put("status", "1");
            Call<String> call = RestClient.post().getdelayReasonList("YOUR_API_KEY", param);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        Log.e("VECHILELISTdata", response.body());
                        try {
                            JSONObject jsonObj = new JSONObject(response.body());
                            String status = jsonObj.getString("status");
                            if (status.equalsIgnoreCase("Success")) {
                                JSONArray data = jsonObj.getJSONArray("data");
                                for (int i = 0; i < data.length(); i++) {
                                    DroupDownModel droupDownModel = new DroupDownModel();
                                    JSONObject jsonObject = data.getJSONObject(i);
                                    droupDownModel.setId(jsonObject.getString("id"));
                                    droupDownModel.setDescription(jsonObject.getString("delay_reason"));
                                    droupDownModel.setName(jsonObject.getString("status"));
                                    droupDownModelslist.add(droupDownModel);
                                }
                            } else {
                                // The message is read only on the failure path, so a Success reply
                                // without a message still fills the list.
                                String getMEssage = jsonObj.getString("message");
                                Toast.makeText(mContext, getMEssage, Toast.LENGTH_SHORT).show();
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
     * Uses the flag from the save loop that just ran. When it is true, only a message is shown and
     * no request is sent.
     */
    public void ValidationData() {
        if (flag) {
            Util.show(mContext, "Please fill all data ");
        } else {
            setSaveData();
        }
    }

    /**
     * Reads the stored menu-list JSON and takes plant_id and emp_id from data.USERDATA. If any of
     * those keys is missing, the JSONException is only logged and the plant request never starts,
     * so no rows load and the save button stays inert.
     */
    private void getSession() {
        session = new UserSharedpreference(mContext);
        HashMap<String, String> user = session.getData();
        jsonData = user.get(UserSharedpreference.MENU_LIST_KEY);
        try {
            JSONObject jObject = new JSONObject(jsonData);
            JSONObject jsonObject = jObject.getJSONObject("data");
            JSONObject userData = jsonObject.getJSONObject("USERDATA");
            Log.e("plant_id=>>", userData.getString("plant_id"));
            plantId = userData.getString("plant_id");
            emp_id = userData.getString("emp_id");
            getplantDepotEdtnList(plantId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the depot and edition choices for the plant and then starts the dispatch-row request.
     * Depots get DEPOTID as id, DEPOTCODE as name and DEPOTNAME as description.
     */
    private void getplantDepotEdtnList(String plant_id) {
        if (InternetConnection.checkConnection(mContext)) {
            pleaseWaitlayout.setVisibility(View.VISIBLE);
            Map<String, String> param = new HashMap<>();
            param.put("PlantId", plant_id);
            Call<String> call = RestClient.post().getplantDepotEdtnList_("YOUR_API_KEY", param);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if (response.isSuccessful()) {
                            Log.e("Constraints", response.body());
                            try {
                                JSONObject jsonObj = new JSONObject(response.body());
                                String status = jsonObj.getString("status");
                                String getMEssage = jsonObj.getString("message");
                                if (status.equalsIgnoreCase("Success")) {
                                    JSONObject data = jsonObj.getJSONObject("data");
                                    JSONArray DepotList = data.getJSONArray("DepotList");
                                    Log.e("DepotList", DepotList.toString());
                                    // Both arrays are read before either loop runs, so if either
                                    // key is missing the exception is thrown before any item is
                                    // added.
                                    JSONArray EdtnList = data.getJSONArray("EdtnList");

                                    for (int i = 0; i < DepotList.length(); i++) {
                                        DroupDownModel droupDownModel = new DroupDownModel();
                                        JSONObject jsonObject = DepotList.getJSONObject(i);
                                        Log.e("dataValue" + i, jsonObject.getString("DEPOTNAME"));
                                        droupDownModel.setId(jsonObject.getString("DEPOTID"));
                                        droupDownModel.setName(jsonObject.getString("DEPOTCODE"));
                                        droupDownModel.setDescription(jsonObject.getString("DEPOTNAME"));
                                        depoArrayList.add(droupDownModel);
                                    }

                                    for (int i = 0; i < EdtnList.length(); i++) {
                                        DroupDownModel droupDownModel = new DroupDownModel();
                                        JSONObject jsonObject = EdtnList.getJSONObject(i);
                                        Log.e("EdtnList" + i, jsonObject.getString("EDTNCODE"));
                                        // Every edition gets the same id "1", so editions can be
                                        // told apart only by their name (EDTNNAME) and description
                                        // (EDTNCODE).
                                        droupDownModel.setId("1");
                                        droupDownModel.setName(jsonObject.getString("EDTNNAME"));
                                        droupDownModel.setDescription(jsonObject.getString("EDTNCODE"));
                                        editionArrayList.add(droupDownModel);
                                    }
                                    // The wait layout is hidden here, and the next request shows
                                    // it again at once.
                                    pleaseWaitlayout.setVisibility(View.GONE);
                                    getplantDepotEdtnList();

                                } else {
                                    Toast.makeText(mContext, getMEssage, Toast.LENGTH_SHORT).show();
                                    pleaseWaitlayout.setVisibility(View.GONE);
                                }
                            } catch (JSONException e) {
                                pleaseWaitlayout.setVisibility(View.GONE);
                                e.printStackTrace();
                            }
                        } else {
                            // A non-2xx reply hides the wait layout without any message, and the
                            // dispatch rows are not requested.
                            pleaseWaitlayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        pleaseWaitlayout.setVisibility(View.GONE);
                        Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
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
     * Sends the plant, the edited rows, the dispatch id, city code and creator id. The delay
     * reason id and remark fields are sent as empty strings.
     */
    public void setSaveData() {
        if (InternetConnection.checkConnection(mContext)) {
            // The dialog cannot be cancelled, so the screen stays blocked until a reply or failure
            // dismisses it.
            showProgressDialog();
            Map<String, String> param = new HashMap<>();
            param.put("PlantId", plantId);
            param.put("depoArrayData", jsonArray.toString());
            param.put("DispatchId", vehicleData.getId());
            param.put("TAXI_DELAY_REASON_ID", "");
            param.put("TAXI_DELAY_REMARK", "");
            param.put("CityUpc", vehicleData.getCity_upc());
            param.put("CREATEDBY", emp_id);
            Log.e("adddispatc-", param.toString());
            Call<String> call = RestClient.post().dispatchEditSaveData("YOUR_API_KEY", param);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if (response.isSuccessful()) {
                            Log.e("vmhjjhjf", response.body());
                            try {
                                JSONObject jsonObj = new JSONObject(response.body());
                                String status = jsonObj.getString("status");
                                String getMEssage = jsonObj.getString("message");
                                if (status.equalsIgnoreCase("Success")) {
                                    // On success this fragment is removed and the previous screen
                                    // returns, with no confirmation toast.
                                    getActivity().getSupportFragmentManager().popBackStack();
                                } else {
                                    Toast.makeText(mContext, getMEssage, Toast.LENGTH_SHORT).show();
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
                        // Reached after both the success and non-success branches, so the dialog
                        // closes whichever way the reply went; the catch below closes it too.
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
     * Creates a new non-cancellable spinner dialog on each call and shows it only while the host
     * activity is not finishing.
     */
    public void showProgressDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        if (!getActivity().isFinishing())
            progressDialog.show();
    }

    public void dismissProgressDialog() {
        // Requires showProgressDialog to have run first, since progressDialog is null until then;
        // it dismisses only a dialog that is currently showing.
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
