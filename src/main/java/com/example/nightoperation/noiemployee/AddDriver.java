/*
 * Shows a screen for attaching a driver to the vehicle passed in through the fragment arguments,
 * and saves that choice to the server. While the view is built, getSession reads the plant and
 * employee ids from the stored menu JSON, and getDriverName fetches that plant's drivers into
 * vehicleDriverListModelArrayList. The user either picks an existing driver from a searchable
 * dialog, which calls back onClickView and sets driverType to "drop", or chooses to enter a new
 * one, in which case DriverTypeSelectListener sets driverType to "new". Save validates the form
 * and calls saveData; on success the fragment pops itself off the back stack. The single
 * alertDialog field holds whichever dialog was opened last, and the close handlers act on that
 * reference.
 */
package com.example.nightoperation.noiemployee;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.AdapterView.DriverDataListAdapter;
import com.example.nightoperation.ModelClasses.VehicleDriverListModel;
import com.example.nightoperation.ModelClasses.VehicleMasterPlanModelClass;
import com.example.nightoperation.R;
import com.example.nightoperation.SharedpreferenceDataClass.UserSharedpreference;
import com.example.nightoperation.helper.InternetConnection;
import com.example.nightoperation.helper.RestClient;
import com.example.nightoperation.helper.Util;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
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
 * Implementing the adapter's click interface lets a tapped row in the driver list dialog come back
 * to onClickView.
 */
public class AddDriver extends Fragment implements DriverDataListAdapter.OnRouteListClickListener {
    /**
     * Replaced by every showProgressDialog call, so dismissProgressDialog only acts on the latest
     * dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Created in DriverList; text typed in the search box is filtered through it.
     */
    DriverDataListAdapter driverListAdapter;
    /**
     * session, jsonData, plantId and emp_id are filled by getSession; plantId and emp_id are later
     * sent with the save request.
     */
    UserSharedpreference session;
    String jsonData;
    String plantId;
    String emp_id;
    AlertDialog alertDialog;
    /**
     * driverType is "" until a driver is chosen, "new" after New driver is picked, and "drop"
     * after an existing row is tapped; Save refuses to continue while it is "". driverId is set
     * only on "drop".
     */
    String driverType = "", driverId = "";
    /**
     * This fragment, handed to the adapter as its row click listener.
     */
    AddDriver listenerContext;
    /**
     * driverLayout holds the name and number inputs for a new driver; driverLayoutList shows the
     * existing driver that was picked.
     */
    LinearLayout driverLayout, driverLayoutList;
    AppCompatTextView tvDriverName, tvDriverNumber;
    String RouteId;

    private Context mContext;
    /**
     * Filled by the getDriverName response and passed to the adapter in DriverList.
     */
    ArrayList<VehicleDriverListModel> vehicleDriverListModelArrayList;
    /**
     * Read from the "getData" argument; its vehicle number prefills the form and its vehicle id
     * goes into the save request.
     */
    private VehicleMasterPlanModelClass vehicleData;

    @Override
    public void onAttach(@NonNull Context activity) {
        super.onAttach(activity);
        // Kept so that toasts and connection checks inside network callbacks have a context.
        mContext = activity;
    }

    /**
     * Stores the vehicle under the "getData" key, which onCreateView reads back; the model must be
     * Serializable for putSerializable.
     */
    static AddDriver getInstance(VehicleMasterPlanModelClass getData) {
        AddDriver fragment = new AddDriver();
        Bundle args = new Bundle();
        args.putSerializable("getData", getData);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.add_driver_layout, container, false);
        Objects.requireNonNull(getActivity()).setTitle("Add Driver");
        Bundle bundle = getArguments();
        if (bundle != null) {
            vehicleData = (VehicleMasterPlanModelClass) bundle.getSerializable("getData");
        }
        listenerContext = this;
        vehicleDriverListModelArrayList = new ArrayList<>();
        Button save = rootView.findViewById(R.id.saveBtn);
        driverLayoutList = rootView.findViewById(R.id.driverLayoutList);
        driverLayout = rootView.findViewById(R.id.driverLayout);
        TextInputEditText VehicleNumber = rootView.findViewById(R.id.VehicleNumber);
        tvDriverName = rootView.findViewById(R.id.tvDriverName);
        tvDriverNumber = rootView.findViewById(R.id.tvDriverNumber);
        TextInputLayout DriverName = rootView.findViewById(R.id.DriverName);
        TextInputLayout DriverNumber = rootView.findViewById(R.id.DriverNumber);
        TextView selectDvType = rootView.findViewById(R.id.selectDvType);

        // Forces typed driver names to upper case.
        DriverName.getEditText().setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        VehicleNumber.setText(vehicleData.getVehicle_number());

        // Checks run in order: vehicle number, then driver type, then, for new drivers only, the
        // name and a number of at least 10 characters. Example: the number "98765" has length 5,
        // which is less than 10, so a toast is shown and nothing is sent.
        rootView.findViewById(R.id.saveBtn).setOnClickListener(view -> {
            String vehicle = VehicleNumber.getText().toString() != null ? VehicleNumber.getText().toString() : "";
            if (vehicle.equals("")) {
                Util.show(mContext, "Please Enter vehicle Number");
                return;
            } else if (driverType.equals("")) {
                Util.show(mContext, "Please add driver ");
                return;
            }
            String drivername = "";
            String dvnumber = "";
            if (driverType.equalsIgnoreCase("new")) {
                drivername = DriverName.getEditText() != null ? DriverName.getEditText().getText().toString() : "";
                dvnumber = DriverNumber.getEditText() != null ? DriverNumber.getEditText().getText().toString() : "";
                if (drivername.equals("")) {
                    Util.show(mContext, "Please Enter Driver Name ");
                    return;
                } else if (dvnumber.equals("") || DriverNumber.getEditText().getText().length() < 10) {
                    Util.show(mContext, "Please Enter Valid Driver Number ");
                    return;
                }
            }

            // For an existing driver, name and number stay ""; saveData chooses which driver
            // fields to send from driverType.
            saveData(vehicle, "", drivername, dvnumber);

        });

        // Opens the choice dialog; DriverTypeSelectListener maps index 0 to the existing-driver
        // list and index 1 to new-driver entry. The dialog reference replaces alertDialog.
        selectDvType.setOnClickListener(view -> {
            final CharSequence[] items = {"Exiting driver", "New driver"};
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.spinnerlayout, null);
            TextView lTitle = view1.findViewById(R.id.getTittle);
            lTitle.setText("Select driver ");
            builder.setCustomTitle(view1);
            builder.setItems(items, new DriverTypeSelectListener(this, selectDvType, items));
            alertDialog = builder.create();
            alertDialog.show();
        });


        // Loads the ids and starts the driver list request while the view is still being built.
        getSession();

        return rootView;
    }

    /**
     * The dialog is shown only if the activity is not finishing, so no window is added to an
     * activity that is closing.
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
     * Must follow a showProgressDialog call, because progressDialog is null before the first one.
     */
    public void dismissProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Builds the searchable driver picker. It is not cancelable, so only the close icon or a row
     * tap closes it.
     */
    public void DriverList() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.driver_list_droup_down, null);
        builder.setCancelable(false);
        EditText inputSearch = view.findViewById(R.id.search);
        RecyclerView listView = view.findViewById(R.id.listView);
        ImageView closeImg = view.findViewById(R.id.closeImg);
        listView.setHasFixedSize(true);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Binds the list loaded by getDriverName, with this fragment as the click listener for
        // rows.
        driverListAdapter = new DriverDataListAdapter(vehicleDriverListModelArrayList, listenerContext);
        listView.setAdapter(driverListAdapter);
        builder.setView(view);
        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                // Filters on every keystroke using the raw typed text; the adapter's filter
                // decides what counts as a match.
                driverListAdapter.getFilter().filter(charSequence);
                driverListAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        closeImg.setOnClickListener(view1 -> {
            alertDialog.cancel();
            alertDialog.dismiss();
        });

        // Overwrites alertDialog, so the close icon and onClickView dismiss this picker rather
        // than the type dialog.
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Expects stored JSON shaped as {"data":{"USERDATA":{"plant_id":…,"emp_id":…}}}. Any missing
     * key throws JSONException, which is only logged; getDriverName is then skipped, so the list
     * stays empty.
     */
    private void getSession() {
        session = new UserSharedpreference(mContext);
        HashMap<String, String> user = session.getData();
        jsonData = user.get(UserSharedpreference.MENU_LIST_KEY);
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            jsonObject = jsonObject.getJSONObject("data");
            jsonObject = jsonObject.getJSONObject("USERDATA");
            Log.e("plant_id=>>", jsonObject.getString("plant_id"));
            plantId = jsonObject.getString("plant_id");
            emp_id = jsonObject.getString("emp_id");
            getDriverName(plantId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts PlantId. On a "Success" status, each entry's id, driver_name and driver_number are
     * appended to the list already held, and optString turns a missing field into "". Any other
     * status shows the server message as a toast.
     */
    public void getDriverName(String plant_id) {
        // When offline, no request is made and no progress dialog appears.
        if (InternetConnection.checkConnection(mContext)) {
            showProgressDialog();
            Map<String, String> parameters = new HashMap<>();
            parameters.put("PlantId", plant_id);
            Call<String> call = RestClient.post().getDriverList("YOUR_ACCESS_KEY", parameters);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    try {
                        if (response.isSuccessful()) {
                            Log.e("Constraints", response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                Log.e("jsonObject", jsonObject.toString());
                                String status = jsonObject.getString("status");
                                String message = jsonObject.getString("message");
                                if (status.equalsIgnoreCase("Success")) {
                                    JSONArray jsonObjectData = jsonObject.getJSONArray("data");
                                    for (int i = 0; i < jsonObjectData.length(); i++) {
                                        JSONObject jsonObjectDet = jsonObjectData.getJSONObject(i);
                                        VehicleDriverListModel vehicleDriverListModel = new VehicleDriverListModel();
                                        vehicleDriverListModel.setId(jsonObjectDet.optString("id"));
                                        vehicleDriverListModel.setDriver_name(jsonObjectDet.optString("driver_name"));
                                        vehicleDriverListModel.setDriver_number(jsonObjectDet.optString("driver_number"));
                                        vehicleDriverListModelArrayList.add(vehicleDriverListModel);
                                    }
                                } else {
                                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                dismissProgressDialog();
                                e.printStackTrace();
                            }
                        }
                        // Runs after both successful and unsuccessful HTTP responses. The catch
                        // paths also dismiss, and isShowing keeps a second dismiss from acting.
                        dismissProgressDialog();
                    } catch (Exception e) {
                        dismissProgressDialog();
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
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
     * Sends VechileId from vehicleData, the typed vehicle number, CreatedBy emp_id, PlantId, and
     * driver fields chosen by driverType. Example: "drop" with driverId "12" sends DriverName "",
     * DriverNumber "" and DriverId "12"; "new" sends the typed name and number with DriverId "".
     */
    public void saveData(String vehicleNumber, String vehicleType, String drivername, String dvnumber) {
        if (InternetConnection.checkConnection(mContext)) {
            showProgressDialog();
            Map<String, String> parameters = new HashMap<>();
            parameters.put("VechileId", vehicleData.getVECHILEID());
            parameters.put("VehicleNumber", vehicleNumber);
            // "drop" means an existing driver was picked from the list
            if (driverType.equalsIgnoreCase("drop")) {
                parameters.put("DriverName", "");
                parameters.put("DriverNumber", "");
                parameters.put("DriverId", driverId);
            } else if (driverType.equalsIgnoreCase("new")) {
                parameters.put("DriverName", drivername);
                parameters.put("DriverNumber", dvnumber);
                parameters.put("DriverId", "");
            }
            parameters.put("CreatedBy", emp_id);
            parameters.put("PlantId", plantId);
            Call<String> call = RestClient.post().vehicleDriverAdd("YOUR_ACCESS_KEY", parameters);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    try {
                        if (response.isSuccessful()) {
                            Log.e("Constraints", response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                String status = jsonObject.getString("status");
                                String message = jsonObject.getString("message");
                                if (status.equalsIgnoreCase("Success")) {
                                    Toast.makeText(mContext, "Successfully added", Toast.LENGTH_SHORT).show();
                                    // A successful save returns to the previous screen by popping
                                    // this fragment.
                                    getActivity().getSupportFragmentManager().popBackStack();
                                } else {
                                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                dismissProgressDialog();
                                e.printStackTrace();
                            }

                        } else {
                            // Non-2xx responses get a generic error toast; the dismiss after this
                            // block then finds the dialog already closed.
                            dismissProgressDialog();
                            Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                        }
                        dismissProgressDialog();
                    } catch (Exception e) {
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                        dismissProgressDialog();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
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
     * Records the tapped driver and switches the save mode to "drop". It then shows the driver's
     * name and number and closes the picker held in alertDialog.
     */
    @Override
    public void onClickView(VehicleDriverListModel dataList) {
        driverType = "drop";
        driverLayoutList.setVisibility(View.VISIBLE);
        driverId = dataList.getId();
        tvDriverNumber.setText(dataList.getDriver_number());
        tvDriverName.setText(dataList.getDriver_name());
        alertDialog.dismiss();
        alertDialog.cancel();
    }
}
