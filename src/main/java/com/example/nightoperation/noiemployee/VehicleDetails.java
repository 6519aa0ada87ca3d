/*
 * Edit form for one vehicle master record. getInstance stores the record as a Serializable
 * argument, and onCreateView reads it back, prefills the vehicle and driver fields, and wires two
 * time pickers and a save button. The save handler checks the fields in a fixed order and reports
 * the first empty one; only when all pass does it call saveData. saveData posts the edited values
 * together with the record's plant and vehicle ids and pops the back stack when the status is
 * "Success". The picked times reach the request only through the text shown in staId and stdId.
 */
package com.example.nightoperation.noiemployee;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.example.nightoperation.ModelClasses.VehicleMasterPlanModelClass;
import com.example.nightoperation.R;
import com.example.nightoperation.helper.InternetConnection;
import com.example.nightoperation.helper.RestClient;
import com.example.nightoperation.helper.Util;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VehicleDetails extends Fragment {

    private Context mContext;

    /**
     * endTime holds the last picked time as unpadded "H:m", e.g. 9:05 becomes "9:5".
     */
    private String endTime, startTime;
    private VehicleMasterPlanModelClass vehicleData;
    private int eTimeHour, eTimeMinute, sTimeHour, sTimeMinute;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    /**
     * The key "getData" must match the one read back in onCreateView.
     */
    static VehicleDetails getInstance(VehicleMasterPlanModelClass getData) {
        VehicleDetails fragment = new VehicleDetails();
        Bundle args = new Bundle();
       args.putSerializable("getData", getData);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.vehicledetails, container, false);

        Objects.requireNonNull(getActivity()).setTitle("Vehicle Edit Details");

        // The fragment must be created through getInstance: both the prefill below and saveData
        // read vehicleData.
        Bundle args = getArguments();
        if (args != null) {
            vehicleData = (VehicleMasterPlanModelClass) args.getSerializable("getData");

        }




        Button saveBtn = v.findViewById(R.id.saveBtn);

        final TextInputEditText vehicleNumber = v.findViewById(R.id.VehicleNumber);
        final TextInputEditText vehicleType = v.findViewById(R.id.VehicleType);
        final TextInputEditText driverName = v.findViewById(R.id.DriverName);
        final TextInputEditText driverNumber = v.findViewById(R.id.DriverNumber);
        // Capacity is read through the layout's inner EditText and is not prefilled from the
        // record.
        final TextInputLayout vehicleCapacity = v.findViewById(R.id.capCityId);


        final TextView staId = v.findViewById(R.id.staId);
        final TextView stdId = v.findViewById(R.id.stdId);



        // Only these four fields are prefilled; capacity and both times must be entered each time
        // the form opens.
        vehicleNumber.setText(vehicleData.getVehicle_number());
        vehicleType.setText(vehicleData.getVehicle_type());
        driverName.setText(vehicleData.getDriver_name());
        driverNumber.setText(vehicleData.getDriver_number());

       v. findViewById(R.id.saveBtn).setOnClickListener(view -> {

            // Every value starts as "", so a missing value fails the checks below instead of
            // passing null to saveData.
            String iVehicleNumber = "", iVehicleType = "",  iDriverName = "", iDriverNumber = "", iStdId = "", iStaId = "", iVehicleCapacity = "";
            if (vehicleNumber.getText().toString() != null) {
                iVehicleNumber = vehicleNumber.getText().toString();
            }
            if (vehicleType.getText().toString() != null) {
                iVehicleType = vehicleType.getText().toString();
            }
            // Driver name and number are sent as typed and are not checked.
            iDriverName = driverName.getText().toString();
            iDriverNumber = driverNumber.getText().toString();

            if (stdId.getText().toString() != null) {
                iStdId = stdId.getText().toString();
            }
            if (staId.getText().toString() != null) {
                iStaId = staId.getText().toString();
            }
            if (vehicleCapacity.getEditText() != null) {
                iVehicleCapacity = vehicleCapacity.getEditText().getText().toString();
            }

            // Checks run in this order: vehicle number, type, capacity, arrival (staId), departure
            // (stdId); the first empty one shows its message and nothing is sent.
            if (iVehicleNumber.equals("")) {
                Util.show(mContext, "Please Enter vehicle Number");
            } else if (iVehicleType.equals("")) {
                Util.show(mContext, "Please Enter vehicle Type");

            } else if (iVehicleCapacity.equals("")) {
                Util.show(mContext, "Please Enter Capacity");

            } else if (iStaId.equals("")) {
                Util.show(mContext, "Please Select Arrival time ");

            } else if (iStdId.equals("")) {
                Util.show(mContext, "Please Select Departure Time ");

            } else {

                // Argument order is departure text before arrival text, matching the stdIdstr and
                // staIdstr parameters of saveData.
                saveData(iVehicleNumber, iVehicleType, iDriverName, iDriverNumber, iStdId, iStaId, iVehicleCapacity);
            }
        });


        // The arrival picker opens at the current time in 12-hour mode (the false argument).
        staId.setOnClickListener(view -> {

            // calendar instance to get the current hour and minute
            Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY); // current hour
            int minute = c.get(Calendar.MINUTE); // current minute
            TimePickerDialog.OnTimeSetListener timePickerListener = (view1, hour1, minutes) -> {

                eTimeHour = hour1;
                eTimeMinute = minutes;
                // Locale.ENGLISH keeps the digits ASCII whatever the device language is;
                // Util.convertTime then formats the value for display.
                endTime = String.format(Locale.ENGLISH, "%d:%d", hour1, minutes);
                // This displayed label, not the raw "H:m" string, is what the save handler reads
                // and submits as STA.
                staId.setText(Util.convertTime(endTime));
            };

            TimePickerDialog timePickerDialog = new TimePickerDialog(mContext, timePickerListener, hour, minute, false);
            timePickerDialog.show();

        });

        // The departure picker works like the arrival picker, but its result is shown in stdId and
        // is later submitted as STD.
        stdId.setOnClickListener(view -> {

            // calendar instance to get the current hour and minute
            final Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY); // current hour
            int minute = c.get(Calendar.MINUTE); // current minute
            TimePickerDialog.OnTimeSetListener timePickerListener = (view12, hour1, minutes) -> {

                eTimeHour = hour1;
                eTimeMinute = minutes;
                endTime = String.format(Locale.ENGLISH, "%d:%d", hour1, minutes);

                stdId.setText(Util.convertTime(endTime));
            };

            TimePickerDialog timePickerDialog = new TimePickerDialog(mContext, timePickerListener, hour, minute, false);
            timePickerDialog.show();

        });


        return v;
    }





    /**
     * Builds the form map from the record's ids plus the seven values passed in and posts it; the
     * key names are sent exactly as written.
     */
    public void saveData(final String vehicleNumber, final String vehicleType, final String driverName, final String driverNumber, final String stdIdstr, final String staIdstr, final String capCityIdstr) {

        if (InternetConnection.checkConnection(mContext)) {
            Map<String, String> params = new HashMap<>();
            params.put("PlantId", vehicleData.getPlant_id());
            params.put("VehicalId", vehicleData.getVECHILEID());
            params.put("VehicleNumber", vehicleNumber);
            params.put("VehicleType", vehicleType);
            params.put("DriverName", driverName);
            params.put("DriverNumber", driverNumber);
            params.put("VehicleCapacity", capCityIdstr);
            params.put("STA", staIdstr);
            params.put("STD", stdIdstr);


            Log.e("params", params.toString());
            Call<String> call = RestClient.post().vehicleMasterEdit("YOUR_API_KEY", params);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Only 2xx replies are parsed as JSON; anything else shows the raw error body.
                    if (response.isSuccessful()) {
                        Log.e("Constraints", response.body());
                        try {
                            String status, message;
                            JSONObject job = new JSONObject(response.body());
                            status = job.getString("status");
                            message = job.getString("message");
                            // On success the back stack is popped, which returns the user to the
                            // screen that opened this form, unless the user has left it already.
                            if (status.equalsIgnoreCase("Success")) {

                                Toast.makeText(mContext, "Plant successfully Edited", Toast.LENGTH_SHORT).show();
                                // The reply can arrive after the fragment has left its activity,
                                // so the pop only runs while getActivity is non-null.
                                if (getActivity() != null) getActivity().getSupportFragmentManager().popBackStack();


                            } else {
                                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {

                        try {
                            // Reading the error body can throw IOException; the fallback shows the
                            // body object's toString instead.
                            Toast.makeText(mContext, "error message" + response.errorBody().string(), Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            Toast.makeText(mContext, "error message" + response.errorBody().toString(), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // On transport failure the form stays open with its entries, so the user can
                    // save again.
                    Log.e("Constraints", "User registration failed!", t);
                    Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                }


            });
        } else {
            // Offline: nothing is sent and the form stays as it is.
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }
    }

}
