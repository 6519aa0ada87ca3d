/*
 * A screen for editing the per-depot rows of one vehicle dispatch. It takes the dispatch record
 * from its arguments and shows its route code and vehicle number. It reads the plant and employee
 * ids from the stored session, then fetches the dispatch's depot rows from the server by dispatch
 * id and shows them in a RecyclerView through AddDispatchReportAdapter. On save it reads the
 * adapter's rows back, serializes them into jsonArray and sets flag for any incomplete row.
 * ValidationData then either reports the problem or posts the edit and pops back to the previous
 * screen. The save click must build jsonArray before setSaveData runs, and getSession must run
 * first so the plant and employee ids are set.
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

import com.example.nightoperation.AdapterView.AddDispatchReportAdapter;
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
 * Listens to two callbacks: row-menu clicks from the adapter, which are ignored, and choices from
 * the shared dropdown, which set the delay reason.
 */
public class DisptachReportEditDepo extends Fragment implements AddDispatchReportAdapter.OnMeneuClickListnser, DroupdownMenuAdapter.OnMeneuClickListnser{
    BetterSpinner sVehicle,  sRoute;
    AlertDialog alertDialog;

    /**
     * reasonId starts empty and holds the id of the reason last picked in the dropdown.
     */
    String RouteId,reasonId ="",remarktxtstr ="",reasonIdstr ="";
    MaterialButton saveData;
    UserSharedpreference session;
    /**
     * Rebuilt on every save click and sent by setSaveData as the depoArrayData parameter.
     */
    JSONArray jsonArray;
    private ProgressDialog progressDialog;
    RecyclerView listView;
    AddDispatchReportAdapter addDispatchDepoAdapter;
    /**
     * adddepolist holds the rows loaded from the server; sendArray receives the adapter's current
     * rows when save is pressed.
     */
    ArrayList<AddDistpatchPO> adddepolist,sendArray;
    DisptachReportEditDepo lisContext;
    private ArrayList<DroupDownModel> droupDownModelslist;
    ArrayList<DroupDownModel> editionArrayList,depoArrayList;
    private plantdespatchVechicalReportModel vehicleData;
    private Context mContext;
    String jsonData,emp_id;
    TextView tvRouteCode,vehicleNumber,DriverName,driverNumber,selectReason;
    MaterialButton dispatchBtn,addRemark;
    LinearLayout addRemarkLayout;
    TextView selectOption;
    EditText remarktxt;
    /**
     * True while the remark panel is hidden; each tap on addRemark flips it and the panel's
     * visibility together.
     */
    boolean btnVs =  true;
    String plantId,vehilcleId,getPlantId,VECHILEATTENDENCEID;
    /**
     * Set by the save loop: true when a row is incomplete; read by ValidationData to choose
     * between an error message and sending.
     */
    boolean flag =false;
    /**
     * Passes the model through the argument Bundle under "getData", so it is restored if the
     * fragment is re-created; the model class must be Serializable for putSerializable.
     */
    static DisptachReportEditDepo getInstance(plantdespatchVechicalReportModel getData) {
        DisptachReportEditDepo messageContent = new DisptachReportEditDepo();
        Bundle bundle = new Bundle();
        bundle.putSerializable("getData",getData);
        messageContent.setArguments(bundle);
        return messageContent;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for toasts, the session and the network callbacks, which run after onCreateView has
        // returned.
        mContext = context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.add_dispatch_data_view_fragment, container, false);
         // requireNonNull throws if the fragment is not attached to an activity.
         Objects.requireNonNull(getActivity()).setTitle("Dispatch Details");
        // Resizes the window for the soft keyboard and asks for the keyboard to be shown when the
        // screen opens.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Bundle bundle = this.getArguments();
        // Precondition: the fragment must be built through getInstance, or vehicleData stays null
        // and the setText calls below throw.
        if (bundle != null)
            vehicleData = (plantdespatchVechicalReportModel) bundle.getSerializable("getData");

        saveData= view.findViewById(R.id.saveData);
        adddepolist = new ArrayList<>();
        editionArrayList = new ArrayList<>();
        sendArray = new ArrayList<>();
        depoArrayList = new ArrayList<>();

        selectReason =view.findViewById(R.id.selectReason);
        vehicleNumber =view.findViewById(R.id.vehicleNumber);
        tvRouteCode =view.findViewById(R.id.tvRouteCode);
        DriverName =view.findViewById(R.id.DriverName);
        addRemarkLayout =view.findViewById(R.id.addRemarkLayout);
        addRemark =view.findViewById(R.id.addRemark);
        driverNumber =view.findViewById(R.id.driverNumber);
        remarktxt =view.findViewById(R.id.remarktxt);
        dispatchBtn =view.findViewById(R.id.dispatchBtn);
        listView =view.findViewById(R.id.listView);
        listView.setHasFixedSize(true);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        tvRouteCode.setText(vehicleData.getRoute_code());
        vehicleNumber.setText(vehicleData.getVehicle_number());

       // Must run before any save, because setSaveData sends plantId and emp_id.
       getSession();

        // The remark toggle and both action buttons start hidden.
        addRemark.setVisibility(View.GONE);
        dispatchBtn.setVisibility(View.GONE);
        saveData.setVisibility(View.GONE);

        addRemark.setOnClickListener(view1 -> {
            if (btnVs){
                btnVs = false;
                addRemark.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.green));
                addRemarkLayout.setVisibility(View.VISIBLE);
            }
            else {
                btnVs = true;
                addRemark.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.colorPrimary));
                addRemarkLayout.setVisibility(View.GONE);
            }
        });
        // Asynchronous: the list is filled only when the server response arrives.
        getplantDepotEdtnList();

        saveData.setOnClickListener(view1 ->{

            addDispatchDepoAdapter.notifyDataSetChanged();

            // Takes the adapter's current row list, including any edits made in the rows.
            sendArray = addDispatchDepoAdapter.getArrayData();

            if( sendArray!=null){

                jsonArray = new JSONArray();

                // Each row is appended to jsonArray before it is checked, so on failure the array
                // ends with the first bad row. Example: three rows with row 2 having PoValueError
                // "0" gives two entries, flag true, and no request.
                for (int i = 0; i < sendArray.size(); i++) {

                    JSONObject object = new JSONObject();

                    try {

                        object.put("edition_Name",sendArray.get(i).getEditionName());
                        object.put("depo_Id",sendArray.get(i).getDepoId());
                        object.put("po_value",sendArray.get(i).getPoValue());
                        object.put("VehicleBundle",sendArray.get(i).getVehicleBundle());
                        jsonArray.put(object);
                        // A row is incomplete when either error marker is "0" or the depot or
                        // edition still holds its placeholder text; the comparisons ignore case.
                        if (sendArray.get(i).getVehicleBundleError().equalsIgnoreCase("0") ||
                                sendArray.get(i).getPoValueError().equalsIgnoreCase("0") ||
                                sendArray.get(i).getDepoName().equalsIgnoreCase("Select Deponame") ||
                                sendArray.get(i).getEditionName().equalsIgnoreCase("Select Edition")){
                            flag =true;
                            break;
                        }else {
                            // Each passing row resets flag, and the loop stops at the first
                            // failure, so flag is true exactly when some row failed. With an empty
                            // list the loop does not run and flag keeps its value from the
                            // previous click.
                            flag =false;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                ValidationData();
            }
            else {
                // Shown only when the adapter returns no list at all.
                Toast.makeText(mContext, "Please Add Depo", Toast.LENGTH_SHORT).show();
            }
        });


        selectReason.setOnClickListener(view1 -> {
            // Opens the shared dropdown with the reason list; the choice comes back through
            // onOptionClick(DroupDownModel).
            Util.showDropDown(droupDownModelslist,"Select Reason",mContext,this);
        });

        return view;
    }


    /**
     * Builds the rows from the JSON text held in vehicleData instead of the server. Its keys
     * differ from the server response (DEPOTNAME rather than depot_name), and it sets no view
     * status or in_ih value.
     */
    public   void viewDepo() {
        Log.e("vehicleData" ,vehicleData.getDispatchDetailsData());
        try {

            JSONArray jArr = new JSONArray(vehicleData.getDispatchDetailsData());

            for (int i = 0; i < jArr.length(); i++) {
                JSONObject jsonObject = jArr.getJSONObject(i);

                AddDistpatchPO addDistpatchPO = new AddDistpatchPO();
                addDistpatchPO.setDepoName(jsonObject.getString("DEPOTNAME"));
                addDistpatchPO.setEditionName(jsonObject.getString("edtn_code"));
                addDistpatchPO.setPoValue(jsonObject.getString("po"));
                addDistpatchPO.setVehicleBundle(jsonObject.getString("no_of_bundle"));
                addDistpatchPO.setDepoId(jsonObject.getString("depot_id"));
                // Marking every error field "1" makes loaded rows pass save validation until the
                // adapter sets a marker to "0".
                addDistpatchPO.setVehicleBundleError("1");
                addDistpatchPO.setPoValueError("1");
                addDistpatchPO.setEditionNameError("1");
                addDistpatchPO.setDepoNameError("1");
                adddepolist.add(addDistpatchPO);


            }

            // adddepolist is never cleared, so each call appends to the rows already present
            // before the new adapter is set.
            addDispatchDepoAdapter =  new AddDispatchReportAdapter(adddepolist, lisContext,mContext,depoArrayList,editionArrayList);
            listView.setAdapter(addDispatchDepoAdapter);

            addDispatchDepoAdapter.notifyDataSetChanged();
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }
    /**
     * Shows "Please fill all data " while flag is true; otherwise it shows "Success" and sends
     * jsonArray from the last save click.
     */
    public  void ValidationData(){
       if( flag){
           Util.show(mContext,"Please fill all data ");
       }else {
           Util.show(mContext,"Success");
           setSaveData();
       }

    }
    /**
     * Reads the login JSON stored under MENU_LIST_KEY and takes plant_id and emp_id from
     * data.USERDATA. If any key is missing, the JSONException is only logged and the ids keep
     * their previous values, null on first use.
     */
    private void getSession() {
        session = new UserSharedpreference(mContext);
        final HashMap<String, String> user = session.getData();
        jsonData = user.get(UserSharedpreference.MENU_LIST_KEY);
        try {
            JSONObject root = new JSONObject(jsonData);
            JSONObject data = root.getJSONObject("data");
            JSONObject dataObject = data.getJSONObject("USERDATA");

            Log.e("plant_id=>>", dataObject.getString("plant_id"));
            plantId = dataObject.getString("plant_id");
            emp_id = dataObject.getString("emp_id");
        } catch (JSONException err) {
            err.printStackTrace();
        }
    }

    private void getplantDepotEdtnList() {
        if (InternetConnection.checkConnection(mContext)) {
            // Internet Connection is Present
            showProgressDialog();

            Map<String, String> param = new HashMap<>();
            // The dispatch id from the argument model is the only request parameter.
            param.put("DispatchId", vehicleData.getId());

            Call<String> call = RestClient.post().plantdespatchDetailsReport("YOUR_API_KEY", param);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if (response.isSuccessful()) {
                            Log.e("Constraints", response.body());

                            try {
                                JSONObject obj = new JSONObject(response.body());
                                String strStatus = obj.getString("status");
                                String strMessage = obj.getString("message");
                                // Status is compared ignoring case; any other status shows the
                                // server's message as a toast.
                                if (strStatus.equalsIgnoreCase("Success")) {

                                    JSONArray jArr = obj.getJSONArray("data");
                                          Log.e("DepotList", jArr.toString());
                                    for (int i = 0; i < jArr.length(); i++) {
                                        JSONObject jsonObject = jArr.getJSONObject(i);
                                        AddDistpatchPO addDistpatchPO = new AddDistpatchPO();
                                        addDistpatchPO.setDepoName(jsonObject.getString("depot_name"));
                                        addDistpatchPO.setEditionName(jsonObject.getString("edtn_code"));
                                        addDistpatchPO.setPoValue(jsonObject.getString("po"));
                                        addDistpatchPO.setVehicleBundle(jsonObject.getString("no_of_bundle"));
                                        addDistpatchPO.setDepoId(jsonObject.getString("depot_id"));
                                        addDistpatchPO.setVehicleBundleError("1");
                                        addDistpatchPO.setPoValueError("1");
                                        addDistpatchPO.setEditionNameError("1");
                                        addDistpatchPO.setDepoNameError("1");
                                        // JSONObject.getString turns a JSON null into the text
                                        // "null", so both that and an empty value count as absent.
                                        // Those rows get view status "1" and an empty in_ih; any
                                        // other value gives status "2" and keeps the value.
                                        if (jsonObject.getString("in_ih").equalsIgnoreCase("") || jsonObject.getString("in_ih").equalsIgnoreCase("null")) {
                                            addDistpatchPO.setViewStatus("1");
                                            addDistpatchPO.setIn_ih("");
                                        }
                                        else {
                                            addDistpatchPO.setViewStatus("2");
                                            addDistpatchPO.setIn_ih(jsonObject.getString("in_ih"));
                                        }
                                        adddepolist.add(addDistpatchPO);
                                    }

                                    // The depot and edition lists passed here start empty in
                                    // onCreateView and are not filled anywhere in this class.
                                    addDispatchDepoAdapter =  new AddDispatchReportAdapter(adddepolist, lisContext,mContext,depoArrayList,editionArrayList);
                                    listView.setAdapter(addDispatchDepoAdapter);

                                    addDispatchDepoAdapter.notifyDataSetChanged();


                                } else {
                                    Toast.makeText(mContext, strMessage, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException err) {
                                err.printStackTrace();
                            }

                        }
                        // Also runs for a non-2xx response, which only closes the dialog without a
                        // message.
                        dismissProgressDialog();
                    } catch (Exception err) {
                        // Any other error while handling the response closes the dialog and toasts
                        // the exception message.
                        dismissProgressDialog();
                        Toast.makeText(mContext, err.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Network errors and failed calls land here: close the dialog and show a
                    // generic message.
                    Log.e("Constraints", "User registration failed!", t);
                    dismissProgressDialog();
                    Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Internet connection is not present
            // Ask user to connect to Internet
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Posts the edited rows as form fields; depends on jsonArray from the save click and on the
     * ids loaded by getSession.
     */
    public void setSaveData() {
        if (InternetConnection.checkConnection(mContext)) {
            // Internet Connection is Present
            showProgressDialog();

            Map<String, String> param = new HashMap<>();
            param.put("PlantId", plantId);
            param.put("depoArrayData", jsonArray.toString());
            param.put("DispatchId", vehicleData.getId());
            // The delay reason id and remark are sent as empty strings.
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
                            Log.e("Constraints", response.body());

                            try {
                                JSONObject obj = new JSONObject(response.body());
                                String strStatus = obj.getString("status");
                                String strMessage = obj.getString("message");
                                if (strStatus.equalsIgnoreCase("Success")) {

                                   // On success, removes this screen from the back stack and
                                   // returns to the previous fragment.
                                   getActivity().getSupportFragmentManager().popBackStack();


                                } else {
                                    Toast.makeText(mContext, strMessage, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException err) {
                                err.printStackTrace();
                            }

                        }
                        dismissProgressDialog();
                    } catch (Exception err) {
                        dismissProgressDialog();
                        Toast.makeText(mContext, err.getMessage(), Toast.LENGTH_SHORT).show();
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
            // Internet connection is not present
            // Ask user to connect to Internet
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }

    }
    @Override
    public void onOptionClick(AddDistpatchPO liveTest) {

    }

    @Override
    public void onOptionClick(DroupDownModel dataList) {

        reasonId = dataList.getId();
        selectReason.setText(dataList.getDescription());
        Util.hideDropDown();
    }
    public void showProgressDialog() {
        // Builds a new dialog on every call, replacing the reference, so dismissProgressDialog
        // only closes the latest one.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        // Skipped while the activity is finishing; dismissProgressDialog then finds it not
        // showing.
        if (!getActivity().isFinishing()) {
            // show dialog
            progressDialog.show();
        }
    }

    /**
     * Requires an earlier showProgressDialog call, since progressDialog is null before the first
     * one; closes the dialog only if it is showing.
     */
    public void dismissProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
