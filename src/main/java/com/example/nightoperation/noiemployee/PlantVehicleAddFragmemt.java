/*
 * Builds a form that adds a vehicle to the signed-in user's plant. The form takes a vehicle number
 * typed across four boxes, a type picked from a server list, arrival and departure times, a
 * capacity, and a driver who is either chosen from the plant's drivers or entered as new. On
 * creation it reads plant_id and emp_id from the stored session and starts two asynchronous
 * requests: one fills the driver list and the other fills the type spinner when it answers. The
 * driver choice lives in driverType and driverId, which the chooser dialog and onClickView set and
 * saveData reads. Save checks the fields in a fixed order, joins the four boxes, posts the record
 * and pops this fragment off the back stack on Success.
 */
package com.example.nightoperation.noiemployee;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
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
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.AdapterView.DriverDataListAdapter;
import com.example.nightoperation.ModelClasses.VehicleDriverListModel;
import com.example.nightoperation.ModelClasses.taxiTypeModel.TaxiTypeModel;
import com.example.nightoperation.R;
import com.example.nightoperation.SharedpreferenceDataClass.UserSharedpreference;
import com.example.nightoperation.custom.BetterSpinner;
import com.example.nightoperation.helper.InternetConnection;
import com.example.nightoperation.helper.RestClient;
import com.example.nightoperation.helper.Util;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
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
 * @noinspection ALL
 */
public class PlantVehicleAddFragmemt extends Fragment implements DriverDataListAdapter.OnRouteListClickListener {
    /**
     * The four boxes that together hold the vehicle number. Save requires at least 2, 2, 1 and 3
     * characters in them, in that order, and concatenates them without separators.
     */
    EditText mOtp1Et, mOtp2Et, mOtp3Et, mOtp4Et;
    /**
     * Both time pickers write the hour and minute they last set into these fields, so they hold
     * whichever picker was used most recently.
     */
    private int eTimeHour,eTimeMinute;
    private String startTime,endTime;
    private int sTimeHour, sTimeMinute;
    Context mContext;
    String jsonData;
    String plant_id;
    /**
     * Shared by the driver-type chooser and the driver list dialog. Each one assigns its own
     * dialog here when it opens it, so onClickView and the close icon dismiss whichever dialog was
     * created last.
     */
    AlertDialog alertDialog;
    String emp_id;
    /**
     * Created in onCreateView before getSession runs. The driver request appends to this list from
     * its callback, and every DriverDataListAdapter built in DriverList wraps this same list
     * instance.
     */
    ArrayList<VehicleDriverListModel> vehicleDriverListModelArrayList;
    DriverDataListAdapter driverListAdapter;
    private RecyclerView driverList;
    /**
     * Holds this fragment so the adapter in DriverList can call back into onClickView.
     */
    PlantVehicleAddFragmemt listenerContext;
    /**
     * Filled in the same order as the spinner's name list, so spinner position i maps to
     * taxiTypeList.get(i).
     */
    ArrayList<TaxiTypeModel> taxiTypeList;
    UserSharedpreference session;
    LinearLayout driverLayoutList, driverLayout;
    /**
     * driverType is "" until a driver is chosen. It becomes "new" when New driver is picked and
     * "drop" when a row in the existing-driver list is clicked. driverId is set only in the "drop"
     * case.
     */
    String driverType = "", driverId = "";
    BetterSpinner spnVehicleType;
    TextInputLayout VehicleType;
    AppCompatTextView tvDriverName, tvDriverNumber;
    /**
     * Stores the context here because the fragment lifecycle calls onAttach before onCreateView,
     * which uses mContext to open the session and to start the requests.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_vehicle_master_edit, container, false);
        // Resizes the window for the keyboard and asks for the keyboard to be shown when this
        // screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Objects.requireNonNull(getActivity()).setTitle("Add Plant Vehicle");

        session = new UserSharedpreference(mContext);
        // Must come before getSession on the next line, because that call starts the driver
        // request whose callback appends to this list.
        vehicleDriverListModelArrayList = new ArrayList<>();
        // Reads plant_id and emp_id and starts the driver-list request. If the session JSON does
        // not parse, both ids stay unset and no drivers are loaded.
        getSession();
        listenerContext = this;

        driverLayoutList = rootView.findViewById(R.id.driverLayoutList);
        driverLayout = rootView.findViewById(R.id.driverLayout);
        tvDriverName = rootView.findViewById(R.id.tvDriverName);
        tvDriverNumber = rootView.findViewById(R.id.tvDriverNumber);
        TextInputLayout VehicleNumber, DriverName, DriverNumber, capCityId;
        TextView staId, endId, dvType;
        VehicleNumber= rootView.findViewById(R.id.VehicleNumber);
        VehicleType= rootView.findViewById(R.id.VehicleType);
        DriverName= rootView.findViewById(R.id.DriverName);
        DriverNumber= rootView.findViewById(R.id.DriverNumber);
        capCityId= rootView.findViewById(R.id.capCityId);
        staId= rootView.findViewById(R.id.staId);
        endId= rootView.findViewById(R.id.stdId);
        dvType= rootView.findViewById(R.id.selectDvType);
        mOtp1Et = rootView.findViewById(R.id.otp1);
        mOtp2Et = rootView.findViewById(R.id.otp2);
        mOtp3Et = rootView.findViewById(R.id.otp3);
        mOtp4Et = rootView.findViewById(R.id.otp4);
        spnVehicleType = rootView.findViewById(R.id.spnVehicleType);
        mOtp1Et .setFocusable(true);

        // Each watcher is told which box it observes, so its afterTextChanged can move focus to
        // the next box.
        mOtp1Et.addTextChangedListener(new GenericTextWatcher(mOtp1Et));

        mOtp2Et.addTextChangedListener(new GenericTextWatcher(mOtp2Et));

        mOtp3Et.addTextChangedListener(new GenericTextWatcher(mOtp3Et));

        mOtp4Et.addTextChangedListener(new GenericTextWatcher(mOtp4Et));



        // setFilters replaces the field's whole filter array, so these fields end up with only the
        // upper-case filter. Boxes two and four get no filter and keep what they had.
        VehicleType.getEditText().setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        mOtp1Et.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        mOtp3Et.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        DriverName.getEditText().setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        // On Delete in an empty second box, focus moves back to the first box. The listener
        // returns false so the EditText still handles the key itself.
        mOtp2Et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i==KeyEvent.KEYCODE_DEL){

                    if (mOtp2Et.getText().toString().length()==0){

                        mOtp1Et.requestFocus();
                    }
                }
                return false;
            }
        });
        mOtp3Et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i==KeyEvent.KEYCODE_DEL){

                    if (mOtp3Et.getText().toString().length()==0){

                        mOtp2Et.requestFocus();
                    }
                }
                return false;
            }
        });

        mOtp3Et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i==KeyEvent.KEYCODE_DEL){

                    if (mOtp3Et.getText().toString().length()==0){

                        mOtp2Et.requestFocus();
                    }
                }
                return false;
            }
        });

        // Same backward step for the fourth box: Delete while it is empty moves focus to the
        // third.
        mOtp4Et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i==KeyEvent.KEYCODE_DEL){

                    if (mOtp4Et.getText().toString().length()==0){

                        mOtp3Et.requestFocus();
                    }
                }
                return false;
            }
        });
        // Validates the form in a fixed order and shows only the first problem it finds. The order
        // is box1, box2, box3, box4, vehicle type, arrival time, capacity, driver chosen, and then
        // the name and number for a new driver.
        rootView.findViewById(R.id.saveBtn).setOnClickListener(view -> {
           String vehicleNumber, drivername, drivernumber;
           // Despite its name, vehicleNumber holds the text of the VehicleType field, which the
           // spinner fills with a taxi_type_code. It is passed to saveData as the VehicleType
           // argument.
           if (VehicleType.getEditText()!=null){
               vehicleNumber = VehicleType.getEditText().getText().toString();
           } else {
               vehicleNumber = "";
           }

            String CapCity;
            if (capCityId.getEditText()!=null){
                CapCity = capCityId.getEditText().getText().toString();
            } else {
                CapCity = "";
            }
            String oneVal,towVAl,ThreVAl,FVAl;
            // A box shorter than its minimum becomes "", so the checks below reject it. For
            // example, boxes "AB", "12", "C" and "345" pass and join into "AB12C345".
            if (mOtp1Et.getText().length()>=2){
                oneVal = mOtp1Et.getText().toString();
            } else {
                oneVal = "";
            }
            if (mOtp2Et.getText().length()>=2){
                towVAl = mOtp2Et.getText().toString();
            } else {
                towVAl = "";
            }
            if (mOtp3Et.getText().length()>=1){
                ThreVAl = mOtp3Et.getText().toString();
            } else {
                ThreVAl = "";
            }
            if (mOtp4Et.getText().length()>=3){
                FVAl = mOtp4Et.getText().toString();
            } else {
                FVAl = "";
            }
            if (oneVal.equals("") || oneVal.length()<2){
                Util.show(mContext,"Please Enter first box of vehicle number");
            }
            else if (towVAl.equals("") || towVAl.length()<2){
                Util.show(mContext,"Please Enter second box of vehicle number");
            }
            else if (ThreVAl.equals("") || ThreVAl.length()<1){
                Util.show(mContext,"Please Enter third box of vehicle number");
            }
            else if (FVAl.equals("") || FVAl.length()<3){
                Util.show(mContext,"Please Enter fourth box of vehicle number");
            }
            else if (vehicleNumber.equals("")){
                Util.show(mContext,"Please Enter vehicle Type");
            }
            else if (staId.getText().toString().equals("")){
                Util.show(mContext,"Please Select Arrival time ");
            }
            else if (CapCity.equals("")) {
                Util.show(mContext,"Please Enter Capacity");
            }
            else if (driverType.equals("")) {
                Util.show(mContext,"Please add driver ");
            }
            else {

                // equalsIgnoreCase on "new" covers only the new-driver path. The "drop" path below
                // sends no name or number, because saveData sends driverId instead.
                if (driverType.equalsIgnoreCase("new")){
                    if (DriverName.getEditText()!=null){
                        drivername = DriverName.getEditText().getText().toString();
                    } else {
                        drivername = "";
                    }
                    if (DriverNumber.getEditText()!=null){
                        drivernumber = DriverNumber.getEditText().getText().toString();
                    } else {
                        drivernumber = "";
                    }

                    if (drivername.equals("")) {
                        Util.show(mContext,"Please Enter Driver Name ");
                    }
                    else if (drivernumber.equals("") || DriverNumber.getEditText().getText().length() < 10) {
                        Util.show(mContext,"Please Enter Valid Driver Number ");
                    } else {
                        saveData(oneVal + towVAl + ThreVAl + FVAl, vehicleNumber, drivername,drivernumber, endId.getText().toString(), staId.getText().toString(),CapCity);
                    }
                } else {
                    saveData(oneVal + towVAl + ThreVAl + FVAl, vehicleNumber, "","", endId.getText().toString(), staId.getText().toString(),CapCity);
                }

            }
        });

        // Opens a two-item chooser. Item 0 hides the new-driver fields and opens the searchable
        // list of existing drivers. Item 1 sets driverType to "new" and shows the name and number
        // fields in place of the selected-driver card.
        dvType.setOnClickListener(view ->{

            CharSequence[] colors = new CharSequence[] {"Exiting driver", "New driver"};
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View customView = LayoutInflater.from(getActivity()).inflate(R.layout.spinnerlayout, null);
            TextView getTittle = customView.findViewById(R.id.getTittle);
            getTittle.setText("Select driver ");
            builder.setCustomTitle(customView);
            builder.setItems(colors, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dvType.setText(colors[which]);
                    if (which==0) {
                        driverLayout.setVisibility(View.GONE);
                        DriverList();
                    } else {
                        driverType="new";
                        driverLayoutList.setVisibility(View.GONE);
                        driverLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
            // The chooser is stored in alertDialog, but choosing item 0 replaces it there with the
            // driver list dialog that DriverList creates.
            alertDialog = builder.create();
            alertDialog.show();
        });

        //this sets the arrival time
        staId.setOnClickListener(v -> {
            // The picker opens at the current time in 24-hour mode.
            final Calendar c = Calendar.getInstance();
            int mHour = c.get(Calendar.HOUR_OF_DAY);
            int mMinute = c.get(Calendar.MINUTE);
            // Launch Time Picker Dialog
            TimePickerDialog timePickerDialog = new TimePickerDialog(mContext,
                    (view, hourOfDay, minute) -> {
                        eTimeHour = hourOfDay;
                        eTimeMinute = minute;
                        // "%d:%d" does not zero-pad, so picking 9:05 gives "9:5". This text goes
                        // to saveData as the STA value.
                        endTime = String.format(Locale.ENGLISH, "%d:%d", hourOfDay, minute);
                        staId.setText(endTime);

                    }, mHour, mMinute, true);
            timePickerDialog.show();

        });


        // Same picker, but for departure. Its text goes to saveData as the STD value, and it is
        // not required by the Save checks.
        endId.setOnClickListener(view -> {
            final Calendar c = Calendar.getInstance();
            int mHour = c.get(Calendar.HOUR_OF_DAY);
            int mMinute = c.get(Calendar.MINUTE);
            //launch Time Picker Dialog
            TimePickerDialog timePickerDialog = new TimePickerDialog(mContext,
                    (view1, hourOfDay, minute) -> {
                        eTimeHour = hourOfDay;
                        eTimeMinute = minute;
                        endTime = String.format(Locale.ENGLISH, "%d:%d", hourOfDay, minute);
                        endId.setText(endTime);
                    }, mHour, mMinute, true);
            timePickerDialog.show();

        });
        // Started after the views are bound, because the callback sets the adapter on
        // spnVehicleType and writes into VehicleType.
        getTaxiType();
        return rootView;
    }

    /**
     * Fetches the active taxi types with a status=1 filter. From the reply's data array it builds
     * both the spinner names and taxiTypeList. Choosing a name writes that entry's taxi_type_code
     * into the VehicleType field, so that field is sent as the code, not the name.
     */
    public void getTaxiType(){
        // Held in a one-element array so the anonymous callback can clear the reference after
        // dismissing it.
        final ProgressDialog[] dialog = {new ProgressDialog(getContext())};
        dialog[0].setTitle("Please wait!!");
        dialog[0].setCancelable(false);
        if (InternetConnection.checkConnection(getContext())) {

            final HashMap<String, String> taxiType = new HashMap<>();
            taxiType.put("status", "1");

            Call<String> call = RestClient.post().taxiType("YOUR_API_KEY",taxiType);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    dialog[0].dismiss();
                    dialog[0] = null;
                    // A non-2xx reply has no body, and the type list then stays empty.
                    if (!response.isSuccessful()) return;
                    // Any missing key in an entry throws JSONException, which stops the loop. The
                    // spinner then gets no adapter.
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        List<String> categories = new ArrayList<>();
                        taxiTypeList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            TaxiTypeModel countryList = new TaxiTypeModel();
                            countryList.setId(object.getString("id"));
                            countryList.setName(object.getString("name"));
                            countryList.setStatus(object.getString("status"));
                            countryList.setTaxi_type_code(object.getString("taxi_type_code"));
                            categories.add(new String(object.getString("name")));
                            taxiTypeList.add(countryList);
                        }
                        ArrayAdapter<String> contentAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, categories);
                        contentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spnVehicleType.setAdapter(contentAdapter);
                        // Position i indexes taxiTypeList directly, which is correct only because
                        // both lists were filled in the same loop. For example, choosing the
                        // second name writes the second entry's code.
                        spnVehicleType.setOnItemClickListener((adapterView, view, i, l) ->
                                VehicleType.getEditText().setText(taxiTypeList.get(i).getTaxi_type_code()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                }
            });
        } else {
            Toast.makeText(getContext(), "No Internet!!", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Shows a non-cancelable dialog listing the plant's drivers, with a search box and a close
     * icon. A new adapter wraps vehicleDriverListModelArrayList each time, so the list shows
     * whatever drivers have arrived by then. A row click reaches onClickView through
     * listenerContext.
     */
    public void DriverList() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.driver_list_droup_down, null);
        builder.setCancelable(false);
        final EditText inputSearch = customView.findViewById(R.id.search);
        RecyclerView driverList = customView.findViewById(R.id.listView);
        ImageView closeImg = customView.findViewById(R.id.closeImg);
        driverList.setHasFixedSize(true);
        driverList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        driverListAdapter = new DriverDataListAdapter(vehicleDriverListModelArrayList,listenerContext);
        driverList.setAdapter(driverListAdapter);
        builder.setView(customView);
        // Each keystroke filters the list by the whole current text, handled by the adapter's
        // Filter.
        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                driverListAdapter.getFilter().filter(cs);
                driverListAdapter.notifyDataSetChanged();

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });


        // The dialog is not cancelable by back or outside touch, so this icon is the way to close
        // it without picking a driver. If a driver was picked earlier, driverType keeps its
        // previous value.
        closeImg.setOnClickListener(v -> {
            alertDialog.cancel();
            alertDialog.dismiss();
        });

        // Replaces the chooser in alertDialog, so onClickView and the close icon act on this list
        // dialog.
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Expects the stored MENU_LIST_KEY value to be JSON with data.USERDATA holding plant_id and
     * emp_id. It then requests that plant's drivers. emp_id is later sent as CreatedBy.
     */
    public void getSession() {
        session = new UserSharedpreference(mContext);
        HashMap<String, String> SessionUserData = session.getData();
        jsonData = SessionUserData.get(UserSharedpreference.MENU_LIST_KEY);
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            JSONObject jsonObject1 = jsonObject.getJSONObject("data").getJSONObject("USERDATA");
            Log.e("plant_id",jsonObject.toString());
            plant_id = jsonObject1.getString("plant_id");
            emp_id = jsonObject1.getString("emp_id");
            getDriverName(plant_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts PlantId and, when status equals Success in any case, appends one model per data entry.
     * optString gives "" for a missing id, name or number. Any other status shows the server's
     * message.
     */
    public void getDriverName(String plant_id){
        if (InternetConnection.checkConnection(mContext)) {
            final Map<String, String> driverData = new HashMap<>();
            driverData.put("PlantId", plant_id);
            Call<String> call = RestClient.post().getDriverList("YOUR_API_KEY",driverData);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if(response.isSuccessful()) {
                            Log.e("Constraints", response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                Log.e("jsonObject", jsonObject.toString());
                                String message = jsonObject.getString("status");
                                String msg = jsonObject.getString("message");
                                if (message.equalsIgnoreCase("Success")) {
                                    JSONArray jsonArraySearchFull = jsonObject.getJSONArray("data");
                                    // Appends without clearing. Repeat calls on the same list
                                    // would add the same drivers again.
                                    for (int i = 0; i < jsonArraySearchFull.length(); i++) {
                                        JSONObject jsonObjectSearchFull = jsonArraySearchFull.getJSONObject(i);
                                        VehicleDriverListModel pastSheduledOderModel = new VehicleDriverListModel();
                                        pastSheduledOderModel.setId(jsonObjectSearchFull.optString("id"));
                                        pastSheduledOderModel.setDriver_name(jsonObjectSearchFull.optString("driver_name"));
                                        pastSheduledOderModel.setDriver_number(jsonObjectSearchFull.optString("driver_number"));
                                        vehicleDriverListModelArrayList.add(pastSheduledOderModel);
                                    }
                                } else {
                                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e){
                        e.printStackTrace();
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
     * Called by the adapter when a driver row is tapped. It marks the choice as "drop", keeps the
     * driver's id for saveData, shows the selected name and number, and closes the list dialog
     * held in alertDialog.
     */
    @Override
    public void onClickView(VehicleDriverListModel vehicleDriverListModels) {
        driverType = "drop";
        driverLayoutList.setVisibility(View.VISIBLE);
        driverId = vehicleDriverListModels.getId();
        tvDriverNumber.setText(vehicleDriverListModels.getDriver_number());
        tvDriverName.setText(vehicleDriverListModels.getDriver_name());
        alertDialog.dismiss();
        alertDialog.cancel();
    }

    /**
     * Posts one vehicle record, with the driver fields set by driverType. "drop" sends DriverId
     * with an empty name and number, and "new" sends a name and number with an empty DriverId. On
     * a Success status it returns to the previous screen. Every reply path hides the wait dialog
     * that Util.showDialog opened here.
     */
    public void saveData(String VehicleNumber, String VehicleType, String DriverName, String DriverNumber, String endId, String startId, String capCityId){
        if (InternetConnection.checkConnection(mContext)) {
            Util.showDialog("Please Wait ..",mContext);
            final Map<String, String> vehicleDriverData = new HashMap<>();
            vehicleDriverData.put("PlantId", plant_id);
            vehicleDriverData.put("VehicleNumber", VehicleNumber);
            vehicleDriverData.put("VehicleType", VehicleType);
            // Only "drop" and "new" are ever assigned once a driver is chosen, and Save blocks
            // while driverType is "", so one of these branches always runs.
            if (driverType.equalsIgnoreCase("drop")){
                vehicleDriverData.put("DriverName", "");
                vehicleDriverData.put("DriverNumber", "");
                vehicleDriverData.put("DriverId", driverId);
            } else if (driverType.equalsIgnoreCase("new")) {
                vehicleDriverData.put("DriverName", DriverName);
                vehicleDriverData.put("DriverNumber", DriverNumber);
                vehicleDriverData.put("DriverId", "");
            }
            vehicleDriverData.put("CreatedBy", emp_id);
            vehicleDriverData.put("VehicleCapacity", capCityId);
            vehicleDriverData.put("VehicleCapacity", capCityId);
            // startId carries the arrival (staId) text and endId carries the departure (stdId)
            // text, because the Save handler passes them in the order endId, startId.
            vehicleDriverData.put("STA", startId);
            vehicleDriverData.put("STD", endId);
            Log.e("sgsdgsdsgsd", vehicleDriverData.toString());
            Call<String> call = RestClient.post().addPlantVehicle("YOUR_API_KEY",vehicleDriverData);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if(response.isSuccessful()) {
                            Log.e("Constraints", response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                String message = jsonObject.getString("status");
                                String msg = jsonObject.getString("message");
                                if (message.equalsIgnoreCase("Success")) {
                                    Toast.makeText(mContext, "Plant successfully Added", Toast.LENGTH_SHORT).show();
                                    Util.hideDialog("Please Wait ..",mContext);
                                    // Popping the back stack removes this fragment after a
                                    // successful add.
                                    getActivity().getSupportFragmentManager().popBackStack();
                                } else {
                                    Util.hideDialog("Please Wait ..",mContext);
                                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Util.hideDialog("Please Wait ..",mContext);
                            }
                        } else {
                            Util.hideDialog("Please Wait ..",mContext);
                            // error case
                            try {
                                // errorBody().string() reads the error text. If reading fails, the
                                // fallback shows the body object's toString instead.
                                Toast.makeText(mContext, "error message" + response.errorBody().string(), Toast.LENGTH_SHORT).show();
                            } catch (IOException e) {
                                Toast.makeText(mContext, "error message" + response.errorBody().toString(), Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.e("Constraints", "User registration failed!", t);
                    Util.hideDialog("Please Wait ..",mContext);
                    Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Util.hideDialog("Please Wait ..",mContext);
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Moves focus forward when a vehicle-number box reaches two characters: box one to two, two to
     * three, three to four. Box four has no case, so typing there never moves focus.
     */
    public class GenericTextWatcher implements TextWatcher {

        private View view;
        public GenericTextWatcher(View view) {
            this.view = view;
        }



        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }



        @Override
        public void afterTextChanged(Editable editable) {
            String text = editable.toString();
            switch(view.getId()){



                case R.id.otp1:
                    if(text.length()==2)
                        mOtp2Et.requestFocus();
                    break;
                case R.id.otp2:
                    if(text.length()==2)
                        mOtp3Et.requestFocus();
                    else if(text.length()==2)
                        mOtp1Et.requestFocus();
                    break;

                case R.id.otp3:
                    // Box three moves on at 2 characters, even though Save accepts it with 1. A
                    // single character there leaves focus in place.
                    if(text.length()==2)
                        mOtp4Et.requestFocus();
                    else if(text.length()==2)
                        mOtp2Et.requestFocus();
                    break;
            }

        }
    }

}
