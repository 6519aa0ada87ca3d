/*
 * Builds one screen where a user assembles depot and in-house edition rows for a single
 * linked-route vehicle dispatch and posts them to the server. onCreateView reads the
 * VehicleDispatchListModelClass argument and fills the header. getSession then reads plant and
 * employee ids and starts a request chain: depots and editions first, then rows already saved for
 * the vehicle and route. Separate requests load delay reasons, the dispatch's vendor followed by
 * the unit's vendor list, and the unit's vehicles. Rows live in adddepolist and are shown by
 * AddDispatchDepoUpCAdapter. Save turns the adapter's rows into a JSON array, ValidationData
 * checks rows, lateness and vendor, and setSaveData posts everything. The click handlers and the
 * save path share fields such as btnVs, flag, reasonId, selectedUnitVendorId and markAbs.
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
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

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment for the linked-route edition screen. It listens to both row menus from
 * AddDispatchDepoUpCAdapter and dropdown picks from DroupdownMenuAdapter; only the dropdown
 * callback does any work.
 */
public class AddDepoDispatchLinkedRoute extends Fragment implements AddDispatchDepoUpCAdapter.OnMeneuClickListnser, DroupdownMenuAdapter.OnMeneuClickListnser {

    RecyclerView  listView;
    UserSharedpreference session;
    /**
     * jsonData is the raw menu JSON from shared preferences, and plantId and emp_id are read from
     * its USERDATA object by getSession. plantId is sent by every unit-level request below.
     */
    String jsonData,plantId,emp_id,getPlantId,vehilcleId;
    /**
     * Rows shown in the list. Saved rows from the server, blank depot rows from viewDepo and blank
     * in-house rows from viewInIh are all appended here. Every adapter the fragment creates is
     * built over this same list object.
     */
    ArrayList<AddDistpatchPO> adddepolist;
    AddDepoDispatchLinkedRoute lisContext;
    LinearLayout  addRemarkLayout,pleaseWaitlayout;
    MaterialButton addInIh,dispatchBtn,saveData,addRemark;
    AddDispatchDepoUpCAdapter addDispatchDepoAdapter;
    AlertDialog alertDialog;
    String VECHILEATTENDENCEID,RouteId;
    /**
     * Rows returned by the adapter when Save is pressed; they are re-read on every press.
     */
    ArrayList<AddDistpatchPO> sendArray;
    /**
     * Dropdown options for the row editor, filled by getplantDepotEdtnList. The same list objects
     * are handed to every adapter the fragment creates.
     */
    ArrayList<DroupDownModel> depoArrayList,editionArrayList;
    private Context mContext;
    /**
     * Built by the Save handler and read later by setSaveData, so setSaveData depends on the Save
     * handler having run first.
     */
    JSONArray jsonArray;
    /**
     * Delay reasons for the reason dropdown. getReason replaces this list and then fills it
     * asynchronously, so opening the dropdown before the response arrives shows an empty or
     * partial list.
     */
    private ArrayList<DroupDownModel> droupDownModelslist;
    private VehicleDispatchListModelClass vehicleData;
    private ProgressDialog progressDialog;
    AppCompatCheckBox chk_mark_abs;
    BetterSpinner sRoute, sVehicle, spnUnitVehicle;
    TextView vehicleNumber,tvRouteCode,DriverName,driverNumber,selectReason,selectOption,spnUnitVendor,txtSelectVenSap;
    LinearLayout lin_ven_vehicle;
    EditText remarktxt;
    /**
     * btnVs is true while the delay-reason layout is hidden, and then no reason is sent. When
     * false, the layout is shown and ValidationData requires a reason. flag is true when the last
     * Save pass met a row that still has a placeholder or an error marker.
     */
    boolean btnVs = true,flag=false;
    /**
     * reasonId is the id picked in the reason dropdown. reasonIdstr and remarktxtstr are the
     * copies sent by setSaveData. remarktxtstr becomes the literal text "null" when the remark box
     * is empty.
     */
    String reasonId = "",remarktxtstr ="",reasonIdstr="";
    /**
     * selectedUnitVendorId holds the chosen vendor's SAP code, taken from
     * UnitVendorModel.getVendor_sap_code. While it is an empty string, ValidationData refuses to
     * save.
     */
    String selectedUnitVendorId = "",currunt_ven_sap_code = "";
    private ArrayList<UnitVendorModel> unitVendorModelArrayList;
    private ArrayList<UnitVehicleModel> unitVehicleModelArrayList;
    /**
     * Id of the unit vehicle whose number equals the dispatch's vehicle number; sent as taxi_id.
     * It stays an empty string when no unit vehicle matches.
     */
    String selectedUnitVehicleId = "";
    /**
     * Sent as "status" by setSaveData. It is "1" by default and "4" while the chk_mark_abs box is
     * checked.
     */
    String markAbs = "1";

    /**
     * Factory that stores the dispatch model under the "getData" key, which onCreateView reads
     * back. onCreateView dereferences that model without a null check, so the fragment needs to be
     * created through this method.
     */
    static AddDepoDispatchLinkedRoute getInstance(VehicleDispatchListModelClass getData){
        AddDepoDispatchLinkedRoute routeDispatachLinked = new AddDepoDispatchLinkedRoute();
        Bundle bundle = new Bundle();
        bundle.putSerializable("getData",getData);
        routeDispatachLinked.setArguments(bundle);
        return routeDispatachLinked;
    }

    /**
     * Keeps the context for toasts, connection checks and preferences. The asynchronous callbacks
     * below use this field rather than getActivity().
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.add_dispatch_data_view_fragment, container, false);
        // requireNonNull throws if the fragment is not attached to an activity at this point.
        Objects.requireNonNull(getActivity()).setTitle("Linked Route  Add Edition");

        // Keeps the soft keyboard up and resizes the window, so the row inputs in the list stay
        // reachable while typing.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        Bundle dataGet = this.getArguments();
        if(dataGet != null){
            vehicleData = (VehicleDispatchListModelClass) dataGet.getSerializable("getData");
        }
        spnUnitVendor = root.findViewById(R.id.spnUnitVendor);
        spnUnitVehicle = root.findViewById(R.id.spnUnitVehicle);
        txtSelectVenSap = root.findViewById(R.id.txtSelectVenSap);
        lin_ven_vehicle = root.findViewById(R.id.lin_ven_vehicle);
        chk_mark_abs = root.findViewById(R.id.chk_mark_abs);
        // The vendor and vehicle section is always shown on this screen.
        lin_ven_vehicle.setVisibility(View.VISIBLE);
        // Toggles markAbs between "4" (checked) and "1" (unchecked). The value is read only when
        // setSaveData builds the request.
        chk_mark_abs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    markAbs = "4";
                }else {
                    markAbs = "1";
                }
            }
        });
        saveData = root.findViewById(R.id.saveData);
        // These lists must exist before the adapter is built below and before any network callback
        // appends to them.
        adddepolist = new ArrayList<>();
        editionArrayList = new ArrayList<>();
        sendArray= new ArrayList<>();
        depoArrayList = new ArrayList<>();

        selectReason = root.findViewById(R.id.selectReason);
        vehicleNumber = root.findViewById(R.id.vehicleNumber);
        tvRouteCode  = root.findViewById(R.id.tvRouteCode);
        pleaseWaitlayout = root.findViewById(R.id.pleaseWaitlayout);
        DriverName = root.findViewById(R.id.DriverName);
        driverNumber = root.findViewById(R.id.driverNumber);
        addRemarkLayout = root.findViewById(R.id.addRemarkLayout);
        addRemark = root.findViewById(R.id.addRemark);
        remarktxt = root.findViewById(R.id.remarktxt);

        dispatchBtn = root.findViewById(R.id.dispatchBtn);
        listView = root.findViewById(R.id.listView);
        listView.setHasFixedSize(true);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));

        // The in-house row button is shown here; viewInIh adds rows through it.
        addInIh = root.findViewById(R.id.addInIh); addInIh.setVisibility(View.VISIBLE);
        // The header comes straight from the dispatch model passed to getInstance. The vehicle
        // line shows the number followed by the taxi running type in brackets.
        tvRouteCode.setText(vehicleData.getROUTECODE());
        vehicleNumber.setText(vehicleData.getVECHILEUMBER()+" ("+vehicleData.getTaxirunning_type()+")");
        DriverName.setText(vehicleData.getDRIVERNAME());
        driverNumber.setText(vehicleData.getDRIVERNUMBER());
        // getSession runs synchronously, so plantId and emp_id are set before
        // getVehiclesDispatchDetails and getUnitVehicles run at the end of this method. It also
        // starts the depot, edition and saved-row chain.
        getSession();


        // Relabelled so the dispatch button adds a blank depot edition row instead of dispatching.
        dispatchBtn.setText("ADD EDTN");

        dispatchBtn.setOnClickListener(view -> viewDepo());
        // With this toggle hidden, the remark layout is in practice opened only by ValidationData
        // when the dispatch is late. The handler below still keeps btnVs, the tint and the layout
        // in step.
        addRemark.setVisibility(View.GONE);

        addInIh = root.findViewById(R.id.addInIh);

        dispatchBtn.setOnClickListener(view -> viewDepo());

        addInIh.setOnClickListener(view -> viewInIh());

        // btnVs true means the layout is hidden. Each click flips it: green tint with the layout
        // visible, or primary tint with the layout gone.
        addRemark.setOnClickListener(view -> {
            if(btnVs){
                btnVs = false;
                addRemark.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(),R.color.green));
                addRemarkLayout.setVisibility(View.VISIBLE);
            }else {
                btnVs = true;
                addRemark.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(),R.color.colorPrimary));
                addRemarkLayout.setVisibility(View.GONE);
            }

        });
        // The first adapter is built over the still-empty lists. Later loads and row additions
        // replace it with a new adapter over the same lists.
        addDispatchDepoAdapter = new AddDispatchDepoUpCAdapter(adddepolist, lisContext,mContext,depoArrayList,editionArrayList);
        listView.setAdapter(addDispatchDepoAdapter);

        // Refreshes the adapter, then pulls its rows and builds jsonArray. Each row is added to
        // the array before it is checked, and the loop stops at the first bad row with flag true.
        // Example: rows [valid, edition still "Select Edition", valid] give a two-object array and
        // flag true. flag is false only if the last row checked passes.
        saveData.setOnClickListener(view -> {
            addDispatchDepoAdapter.notifyDataSetChanged();

            sendArray = addDispatchDepoAdapter.getArrayData();
            if(!sendArray.isEmpty()){
                jsonArray = new JSONArray();
                for (int i = 0; i < sendArray.size(); i++){
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("edition_Name",sendArray.get(i).getEditionName());
                        jsonObject.put("depo_Id",sendArray.get(i).getDepoId());
                        jsonObject.put("po_value",sendArray.get(i).getPoValue());
                        jsonObject.put("VehicleBundle",sendArray.get(i).getVehicleBundle());
                        jsonObject.put("in_ih",sendArray.get(i).getIn_ih());
                        jsonArray.put(jsonObject);

                        // A row fails when its bundle or PO error marker is "0", its edition is
                        // still "Select Edition", or its in_ih is still "Select INIH". Depot rows
                        // from viewDepo carry in_ih "0", and saved rows carry an empty in_ih, so
                        // neither trips the INIH test.
                        if(sendArray.get(i).getVehicleBundleError().equalsIgnoreCase("0") || sendArray.get(i).getPoValueError().equalsIgnoreCase("0") ||
                                sendArray.get(i).getEditionName().equalsIgnoreCase("Select Edition") || sendArray.get(i).getIn_ih().equalsIgnoreCase("Select INIH") ){

                            flag = true;

                            break;
                        }
                        else  flag = false;

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // ValidationData decides from flag whether jsonArray may be sent.
                ValidationData();


            }else {

                Toast.makeText(mContext, "Please Add Depo", Toast.LENGTH_SHORT).show();
            }


        });


        // Starts the reason request. The click handler below shows whatever droupDownModelslist
        // holds at that moment, and the pick comes back through onOptionClick.
        getReason();
        selectReason.setOnClickListener(view -> {
            Util.showDropDown(droupDownModelslist,"Select Reason",mContext,this::onOptionClick);
        });

        // Both requests send plantId, which getSession has already set. The first call leads to
        // getUnitVendor and the vendor preselection; the second fills and locks the vehicle
        // spinner.
        getVehiclesDispatchDetails();
        getUnitVehicles();

        // The picker reads unitVendorModelArrayList, which is filled only once getUnitVendor's
        // response has been handled.
        spnUnitVendor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                venDialog();
            }
        });

        return root;
    }


    /**
     * Appends a blank depot row with viewStatus "1", in_ih "0" and an empty depot id. Every error
     * marker is "0", so Save rejects the row until the adapter clears the bundle and PO markers.
     * The adapter is then rebuilt over the same list, so all rows are drawn again.
     */
    public void viewDepo(){
        AddDistpatchPO addDistpatchPO = new AddDistpatchPO();
        addDistpatchPO.setDepoName("Select Deponame");
        addDistpatchPO.setViewStatus("1");
        addDistpatchPO.setEditionName("Select Edition");
        addDistpatchPO.setPoValue("");
        addDistpatchPO.setVehicleBundle("");
        addDistpatchPO.setIn_ih("0");
        addDistpatchPO.setDepoId("");

        addDistpatchPO.setVehicleBundleError("0");
        addDistpatchPO.setPoValueError("0");
        addDistpatchPO.setEditionNameError("0");
        addDistpatchPO.setDepoNameError("0");
        adddepolist.add(addDistpatchPO);
        addDispatchDepoAdapter = new AddDispatchDepoUpCAdapter(adddepolist, lisContext,mContext,depoArrayList,editionArrayList);
        listView.setAdapter(addDispatchDepoAdapter);
        addDispatchDepoAdapter.notifyDataSetChanged();
    }

    /**
     * Appends a blank in-house row with viewStatus "2" and depot id "0". in_ih is "Select INIH",
     * so Save rejects the row until an INIH value is chosen and its bundle and PO markers are
     * cleared.
     */
    public void viewInIh(){
        AddDistpatchPO addDistpatchPO = new AddDistpatchPO();
        addDistpatchPO.setDepoName("Select Deponame");
        addDistpatchPO.setIn_ih("Select INIH");
        addDistpatchPO.setEditionName("Select Edition");
        addDistpatchPO.setPoValue("");
        addDistpatchPO.setVehicleBundle("");
        addDistpatchPO.setViewStatus("2");
        addDistpatchPO.setDepoId("0");
        addDistpatchPO.setVehicleBundleError("0");
        addDistpatchPO.setPoValueError("0");
        addDistpatchPO.setEditionNameError("0");
        addDistpatchPO.setDepoNameError("0");
        adddepolist.add(addDistpatchPO);
        addDispatchDepoAdapter = new AddDispatchDepoUpCAdapter(adddepolist, lisContext,mContext,depoArrayList,editionArrayList);
        listView.setAdapter(addDispatchDepoAdapter);
        addDispatchDepoAdapter.notifyDataSetChanged();
    }

    /**
     * Sends status=1. On a "Success" status, each data record becomes an option with id from "id",
     * description from "delay_reason" and name from "status". The description is the text later
     * shown in selectReason. Any other status shows the server's message.
     */
    private void getReason() {
        droupDownModelslist = new ArrayList<>();
        if (InternetConnection.checkConnection(mContext)) {
            final Map<String, String> getData = new HashMap<>();
            getData.put("status", "1");
            Call<String> call = RestClient.post().getdelayReasonList("API_KEY_PLACEHOLDER", getData);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NotNull Call<String> call, @NotNull Response<String> response) {

                    if (response.isSuccessful()) {
                        Log.e("VECHILELISTdata", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String status = jsonObject.getString("status");

                            // The status comparison ignores case, here and in every response
                            // handler below.
                            if (status.equalsIgnoreCase("Success")) {

                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    DroupDownModel model = new DroupDownModel();
                                    JSONObject dataRecord = jsonArray.getJSONObject(i);
                                    model.setId(dataRecord.getString("id"));
                                    model.setDescription(dataRecord.getString("delay_reason"));
                                    model.setName(dataRecord.getString("status"));
                                    droupDownModelslist.add(model);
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
                public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
                    Log.e("Constraints", "User registration failed!", t);
                    Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Runs only from the Save handler, after flag and jsonArray are set. The order of checks is:
     * row errors, lateness or delay reason, then vendor. Each failed check shows a message and
     * stops without sending.
     */
    public void ValidationData(){

        Calendar now = Calendar.getInstance();
        // Device local time of day, in the same "HH:mm:ss" shape as the dispatch time it is
        // compared with.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        String formattedDate = formatter.format(now.getTime());

        if(flag ){

            Util.show(mContext, "please fill all field");

        }
        else {
            // Branch where no delay reason has been requested yet. Both delay values are reset to
            // the text "null". If the dispatch is late, the reason layout opens, btnVs turns false
            // and the method returns. The user must pick a reason and press Save again. If it is
            // not late, execution falls through to the vendor check.
            if(btnVs) {

                reasonId = "null";
                remarktxtstr = "null";

                // Both sides are "HH:mm:ss" on a clock that wraps at midnight (Util.isLate). For
                // example, "21:05:00" against a current "21:30:12" counts as late.
                if(Util.isLate(vehicleData.getVECHILEDISPATCHTIME(), formattedDate)){
                    Util.show(mContext, "Please Add delay STD Time="+vehicleData.getVECHILEDISPATCHTIME()+"current Time="+formattedDate);
                    btnVs = false;
                    addRemark.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(),R.color.green));
                    addRemarkLayout.setVisibility(View.VISIBLE);
                    return;
                }


            }
            else if(!btnVs){
                // Branch where the reason layout is open. A reason is required, judged by
                // selectReason's text, which only onOptionClick sets. Its id is copied for
                // sending, and an empty remark becomes the text "null".
                if(selectReason.getText().toString().length()==0){
                    Util.show(mContext, "Enter Reason ");
                    return;
                }
                reasonIdstr = reasonId;
                if(remarktxt.getText().toString().length()==0){
                    remarktxtstr = "null";
                }else {
                    remarktxtstr = remarktxt.getText().toString();
                }
            }

            // A vendor is required. It comes from the preselection in getUnitVendor or from a pick
            // in venDialog.
            if (selectedUnitVendorId.equals("")) {
                Toast.makeText(mContext, "Please Select Vendor", Toast.LENGTH_LONG).show();
                return;
            }

            setSaveData();
        }

    }

    /**
     * Parses the stored menu JSON along data then USERDATA to read plant_id and emp_id, then loads
     * depots and editions for that plant. On a JSONException the ids stay unset and the depot and
     * edition chain does not start.
     */
    private void getSession() {

        UserSharedpreference obj = new UserSharedpreference(mContext);
        session = obj;
        HashMap<String, String> getData = session.getData();
        jsonData = getData.get(UserSharedpreference.MENU_LIST_KEY);
         try {
             JSONObject jsonObject = new JSONObject(jsonData);
             jsonObject = jsonObject.getJSONObject("data");
             jsonObject = jsonObject.getJSONObject("USERDATA");
             Log.e("plant_id=>>",jsonObject.getString("plant_id"));
              plantId = jsonObject.getString("plant_id");
              emp_id = jsonObject.getString("emp_id");
            getplantDepotEdtnList(plantId);
         }  catch (JSONException e) {
             e.printStackTrace();
         }


    }

    /**
     * Shows the wait layout and posts PlantId. On "Success", DepotList records become options with
     * id DEPOTID, name DEPOTCODE and description DEPOTNAME. EdtnList records get the fixed id "1",
     * name EDTNNAME and description EDTNCODE. Entries are appended to the shared lists, not
     * replaced. Saved rows are fetched only after this, so the adapter built then already has both
     * option lists. Every outcome hides the wait layout.
     */
    private void getplantDepotEdtnList(String plant_id) {
        if (InternetConnection.checkConnection(mContext)) {
            pleaseWaitlayout.setVisibility(View.VISIBLE);
            final Map<String, String> getData = new HashMap<>();
            getData.put("PlantId", plant_id);

            Call<String> call = RestClient.post().getplantDepotEdtnList_("API_KEY_PLACEHOLDER", getData);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NotNull Call<String> call, @NotNull Response<String> response) {
                    try {
                        if (response.isSuccessful()) {
                            Log.e("Constraints", response.body());
                            try {

                                JSONObject jsonObject = new JSONObject(response.body());
                                String status = jsonObject.getString("status");
                                String message = jsonObject.getString("message");
                                if (status.equalsIgnoreCase("Success")) {
                                    jsonObject = jsonObject.getJSONObject("data");
                                    JSONArray DepotList_jsonArray = jsonObject.getJSONArray("DepotList");
                                    Log.e("DepotList",DepotList_jsonArray.toString());
                                    JSONArray EdtnList_jsonArray = jsonObject.getJSONArray("EdtnList");
                                     for(int i = 0; i < DepotList_jsonArray.length(); i++){
                                         DroupDownModel model = new DroupDownModel();
                                         JSONObject dataRecord = DepotList_jsonArray.getJSONObject(i);
                                         Log.e("dataValue"+i,dataRecord.getString("DEPOTNAME"));
                                        model.setId(dataRecord.getString("DEPOTID"));
                                         model.setName(dataRecord.getString("DEPOTCODE"));
                                         model.setDescription(dataRecord.getString("DEPOTNAME"));
                                         depoArrayList.add(model);
                                     }
                                    for(int i = 0; i < EdtnList_jsonArray.length(); i++){
                                        DroupDownModel model = new DroupDownModel();
                                        JSONObject dataRecord = EdtnList_jsonArray.getJSONObject(i);
                                        Log.e("EdtnList"+i,dataRecord.getString("EDTNCODE"));
                                        model.setId("1");
                                        model.setName(dataRecord.getString("EDTNNAME"));
                                        model.setDescription(dataRecord.getString("EDTNCODE"));
                                        editionArrayList.add(model);
                                    }

                                    pleaseWaitlayout.setVisibility(View.GONE);
                                    // Chained here, so it runs only after a successful depot and
                                    // edition load.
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
                    } catch (Exception ignored) {
                        pleaseWaitlayout.setVisibility(View.GONE);

                        Toast.makeText(mContext, ignored.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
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
     * Fetches rows already saved for this vehicle and route. The wait layout is shown before the
     * connection check, so the no-connection branch hides it again.
     */
    private void getadvancevechileroutesaveList( ) {

        pleaseWaitlayout.setVisibility(View.VISIBLE);
        if (InternetConnection.checkConnection(mContext)) {
            final Map<String, String> getData = new HashMap<>();

            getData.put("VechileId", vehicleData.getVechileId());
            getData.put("RouteId", vehicleData.getRouteId());
            Log.e("podata",getData.toString());
            Call<String> call = RestClient.post().getadvancevechileroutesaveList("API_KEY_PLACEHOLDER", getData);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NotNull Call<String> call, @NotNull Response<String> response) {

                    try {
                        if (response.isSuccessful()) {
                            Log.e("VECHILELISTdata", response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                String status = jsonObject.getString("status");

                                if (status.equalsIgnoreCase("Success")) {

                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        JSONObject PO_Detail = jsonArray.getJSONObject(i);

                                        // Saved rows get error markers "1" and an empty in_ih, so
                                        // they pass the Save checks unchanged. Their edition name
                                        // is taken from edtn_code.
                                        AddDistpatchPO addDistpatchPO = new AddDistpatchPO();
                                        addDistpatchPO.setDepoName(PO_Detail.getString("depot_name"));
                                        addDistpatchPO.setEditionName(PO_Detail.getString("edtn_code"));
                                        addDistpatchPO.setPoValue(PO_Detail.getString("po"));
                                        addDistpatchPO.setVehicleBundle(PO_Detail.getString("no_of_bundle"));
                                        addDistpatchPO.setDepoId(PO_Detail.getString("depot_id"));
                                        addDistpatchPO.setVehicleBundleError("1");
                                        addDistpatchPO.setPoValueError("1");
                                        addDistpatchPO.setViewStatus("1");
                                        addDistpatchPO.setIn_ih("");
                                        addDistpatchPO.setEditionNameError("1");
                                        addDistpatchPO.setDepoNameError("1");
                                        adddepolist.add(addDistpatchPO);
                                    }
                                    pleaseWaitlayout.setVisibility(View.GONE);
                                    // The adapter is rebuilt once after all saved rows are
                                    // appended.
                                    addDispatchDepoAdapter = new AddDispatchDepoUpCAdapter(adddepolist, lisContext,mContext,depoArrayList,editionArrayList);
                                    listView.setAdapter(addDispatchDepoAdapter);
                                    addDispatchDepoAdapter.notifyDataSetChanged();
                                } else {
                                    // When nothing is returned, one blank depot row is added so
                                    // the list has a row to fill, and the server's message is
                                    // shown.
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
                    } catch (Exception ignored) {
                        pleaseWaitlayout.setVisibility(View.GONE);
                        Toast.makeText(mContext, ignored.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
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
     * Posts the dispatch. The request carries plant, rows (jsonArray from the last Save press),
     * attendance, taxi running type, arrival time, route, city, creator, vendor SAP code, taxi id
     * and markAbs as status. On a "Success" status the fragment leaves through popBackStack; other
     * statuses show the server's message. The progress dialog is dismissed on every path.
     */
    public void setSaveData() {
        if (InternetConnection.checkConnection(mContext)) {
            showProgressDialog();
            final Map<String, String> getData = new HashMap<>();

            getData.put("PlantId", plantId);
            getData.put("depoArrayData", jsonArray.toString());
            getData.put("VECHILEATTENDENCEID",vehicleData.getVECHILEATTENDENCEID());
            getData.put("TAXIRUNNIGTYPE",vehicleData.getTaxirunning_type());
            getData.put("VehcleArrival",vehicleData.getVECHILEARRIVALTIME());
            getData.put("route_id",vehicleData.getRouteId());
            // Delay fields are sent empty while btnVs is true. Otherwise they carry the reason id
            // and remark copied by ValidationData, where the remark may be the text "null".
            if(btnVs){
                getData.put("TAXI_DELAY_REASON_ID","");
                getData.put("TAXI_DELAY_REMARK", "");

            }else {
                getData.put("TAXI_DELAY_REASON_ID", reasonIdstr);
                getData.put("TAXI_DELAY_REMARK", remarktxtstr);

            }
            getData.put("CityUpc",vehicleData.getCityUpc());
            getData.put("CREATEDBY", emp_id);
            getData.put("vendor_sap_code",selectedUnitVendorId);
            getData.put("taxi_id",selectedUnitVehicleId);
            getData.put("status",markAbs);

            Log.e("printdata", getData.toString());
            Call<String> call = RestClient.post().getvehicleDispatchAdd("API_KEY_PLACEHOLDER", getData);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NotNull Call<String> call, @NotNull Response<String> response) {
                    try {
                        if (response.isSuccessful()) {
                            Log.e("Constraints", response.body());
                            try {

                                JSONObject jsonObject = new JSONObject(response.body());
                                String status = jsonObject.getString("status");
                                String message = jsonObject.getString("message");
                                if (status.equalsIgnoreCase("Success")) {

                                    getActivity().getSupportFragmentManager().popBackStack();
                                } else {
                                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        } else {
                            Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                        }
                        // This runs after the inner JSONException catch as well, so a malformed
                        // body still closes the dialog.
                        dismissProgressDialog();
                    } catch (Exception ignored) {
                        dismissProgressDialog();
                        Toast.makeText(mContext, ignored.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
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
     * A new non-cancelable spinner dialog is created on each call. It is shown only while the
     * activity is not finishing.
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
     * Needs showProgressDialog to have run first, because progressDialog is only ever assigned
     * there.
     */
    public void dismissProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * Stores the picked reason's id and shows its description. That non-empty text is what
     * ValidationData checks before sending a delay reason.
     */
    @Override
    public void onOptionClick(DroupDownModel dataList) {
        reasonId = dataList.getId();
        selectReason.setText(dataList.getDescription());

        Util.hideDropDown();

    }

    /**
     * Replaces the vendor list with an empty one at once, then posts unit_id. Each record becomes
     * a vendor with id, SAP code, first name and last name. Every vendor whose id equals venId is
     * preselected, so if several match, the last one wins. A selected vendor's label reads "first
     * last sapcode".
     */
    private void getUnitVendor(String selectedVen, String venId) {
        unitVendorModelArrayList = new ArrayList<>();
        if (InternetConnection.checkConnection(mContext)) {
            final Map<String, String> getData = new HashMap<>();
            getData.put("unit_id", plantId);
            Call<String> call = RestClient.post().getUnitVendor("API_KEY_PLACEHOLDER", getData);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NotNull Call<String> call, @NotNull Response<String> response) {
                    if (response.isSuccessful()) {
                        Log.e("unit_vendor", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String status = jsonObject.getString("status");

                            if (status.equalsIgnoreCase("Success")) {

                                JSONArray jsonArray = jsonObject.getJSONArray("data");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    UnitVendorModel unitVendorModel = new UnitVendorModel();
                                    JSONObject dataRecord = jsonArray.getJSONObject(i);

                                    unitVendorModel.setId(dataRecord.getString("id"));
                                    unitVendorModel.setVendor_sap_code(dataRecord.getString("vendor_sap_code"));
                                    unitVendorModel.setFirst_name(dataRecord.getString("first_name"));
                                    unitVendorModel.setLast_name(dataRecord.getString("last_name"));
                                    unitVendorModelArrayList.add(unitVendorModel);
                                }

                                for (int i = 0; i < unitVendorModelArrayList.size(); i++){
                                    if(venId.equals(unitVendorModelArrayList.get(i).getId())){
                                        spnUnitVendor.setText(unitVendorModelArrayList.get(i).getFirst_name() + " " +  unitVendorModelArrayList.get(i).getLast_name() + " " + unitVendorModelArrayList.get(i).getVendor_sap_code() );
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
                public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
                    Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Row menu callbacks from AddDispatchDepoUpCAdapter arrive here and cause no action.
     */
    @Override
    public void onOptionClick(AddDistpatchPO liveTest) {

    }

    /**
     * Opens a full-width vendor picker over unitVendorModelArrayList. Typing in the search box
     * filters the adapter on every change. Picking a vendor stores its SAP code in
     * selectedUnitVendorId, updates both vendor labels and closes the dialog. The close icon
     * dismisses the dialog without changing the selection.
     */
    public void venDialog() {
        final Dialog dialog = new Dialog(getContext());
        // Inflated with a null parent, so the layout's root params are ignored. The window size is
        // set explicitly after show instead.
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.vendor_select_dialog, null);
        RecyclerView recycler_ven = view.findViewById(R.id.recycler_ven);
        EditText edt_search = view.findViewById(R.id.edt_search);
        ImageView closeImg = view.findViewById(R.id.closeImg);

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

        recycler_ven.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler_ven.setItemAnimator(new DefaultItemAnimator());
        recycler_ven.setAdapter(adapter);
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.getFilter().filter(s);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);


    }

    /**
     * Loads the unit's vehicles into the vehicle spinner. The spinner text is set to the
     * dispatch's vehicle number when that number is listed, and the spinner is disabled either
     * way. The id of the first vehicle with that number becomes taxi_id.
     */
    private void getUnitVehicles() {
        unitVehicleModelArrayList = new ArrayList<>();
        if (InternetConnection.checkConnection(mContext)) {
            final Map<String, String> getData = new HashMap<>();
             getData.put("unit_id", plantId);
            Call<String> call = RestClient.post().getUnitVehicles("API_KEY_PLACEHOLDER", getData);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NotNull Call<String> call, @NotNull Response<String> response) {
                    if (response.isSuccessful()) {
                        Log.e("unit_vehicle", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String status = jsonObject.getString("status");

                            if (status.equalsIgnoreCase("Success")) {

                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    UnitVehicleModel unitVehicleModel = new UnitVehicleModel();
                                    JSONObject dataRecord = jsonArray.getJSONObject(i);
                                    unitVehicleModel.setId(dataRecord.getString("id"));
                                    unitVehicleModel.setVehicle_number(dataRecord.getString("vehicle_number"));
                                     unitVehicleModelArrayList.add(unitVehicleModel);
                                }

                                // The spinner shows vehicle numbers only. Ids are matched
                                // separately below by comparing numbers again.
                                List<String> stringList = new ArrayList<>();
                                for(int i=0;i<unitVehicleModelArrayList.size();i++){
                                    stringList.add(unitVehicleModelArrayList.get(i).getVehicle_number());
                                }
                                ArrayAdapter<String> areaAdapter = new ArrayAdapter<String>(mContext, R.layout.item_spinner_view, stringList);
                                areaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spnUnitVehicle.setAdapter(areaAdapter);

                                for(int i=0;i<stringList.size();i++){
                                    if(vehicleData.getVECHILEUMBER().equals(stringList.get(i)))
                                        spnUnitVehicle.setText(stringList.get(i));
                                }
                                 spnUnitVehicle.setClickable(false);
                                 spnUnitVehicle.setEnabled(false);

                                for(int i=0;i<unitVehicleModelArrayList.size();i++){
                                    if(vehicleData.getVECHILEUMBER().equals(unitVehicleModelArrayList.get(i).getVehicle_number())){
                                        selectedUnitVehicleId = unitVehicleModelArrayList.get(i).getId();
                                        // The return leaves onResponse at the first match. Nothing
                                        // follows it in this branch, so later duplicates with the
                                        // same number are ignored.
                                        return;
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
                public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
                    Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On success the vendor list is loaded with the dispatch's vendor_id preselected. Any other
     * status, an HTTP error or a failure loads it with nothing preselected.
     */
    private void getVehiclesDispatchDetails() {
        // Without a connection the vendor list is never requested, so no vendor is preselected or
        // offered in the picker.
        if (InternetConnection.checkConnection(mContext)) {
            final Map<String, String> getData = new HashMap<>();
            getData.put("plant_id", plantId);
            getData.put("route_code", vehicleData.getROUTECODE());
            getData.put("taxi_running_type", vehicleData.getTaxirunning_type());
            getData.put("vehicle_id", vehicleData.getVechileId());
            Call<String> call = RestClient.post().getVehiclesDispatchDetails("API_KEY_PLACEHOLDER", getData);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NotNull Call<String> call, @NotNull Response<String> response) {
                    if (response.isSuccessful()) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("Success"))
                            {

                                jsonObject = jsonObject.getJSONObject("data");
                                Log.e("data_vehicle_number", jsonObject.getString("vehicle_number"));
                                Log.e("data_vendor_sap_code", jsonObject.getString("vendor_sap_code"));
                                // vendor_id is what getUnitVendor matches against each vendor's
                                // id. The SAP code passed first is not used for matching.
                                getUnitVendor(jsonObject.getString("vendor_sap_code"), jsonObject.getString("vendor_id"));

                            }
                            else {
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
                public void onFailure(@NotNull Call<String> call, @NotNull Throwable t) {
                    Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                    getUnitVendor("", "");
                }
            });
        } else {
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }
    }
}
