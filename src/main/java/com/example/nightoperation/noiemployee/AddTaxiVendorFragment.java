/*
 * Records one casual or extra taxi hire against a plant route and posts it to the server. When the
 * view is created, it reads the plant and employee ids from the stored session JSON, wires up the
 * form, and requests the route list and vehicle types. Picking a route loads that route's
 * contracted vehicle, route map and vendor into three shared model fields, which the details
 * bottom sheet displays. Picking the contracted vendor type loads the plant's vendors, and
 * choosing one fills the vendor and bank fields. Save checks the fields in a fixed order and, if
 * all pass, posts them; on success the list fragment replaces this one.
 */
package com.example.nightoperation.noiemployee;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.example.nightoperation.MainActivity;
import com.example.nightoperation.ModelClasses.existingVendorDetailModel.RouteVehicleMapModel;
import com.example.nightoperation.ModelClasses.existingVendorDetailModel.VehicleDetailsModel;
import com.example.nightoperation.ModelClasses.existingVendorDetailModel.VendorDataModel;
import com.example.nightoperation.ModelClasses.plantdespatchVechicalReportModel;
import com.example.nightoperation.ModelClasses.routeListModel.RouteData;
import com.example.nightoperation.ModelClasses.taxiTypeModel.TaxiTypeModel;
import com.example.nightoperation.R;
import com.example.nightoperation.SharedpreferenceDataClass.UserSharedpreference;
import com.example.nightoperation.custom.BetterSpinner;
import com.example.nightoperation.helper.InternetConnection;
import com.example.nightoperation.helper.RestClient;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Network callbacks and list listeners fill the fields below at different times, so their values
 * depend on what the user has already picked. The submitted form is built from these fields
 * together with the current widget texts.
 */
public class AddTaxiVendorFragment extends Fragment {

    /**
     * Created in getSession from the fragment's context; only used there to read the stored login
     * data.
     */
    UserSharedpreference session;
    /**
     * Raw session JSON read under MENU_LIST_KEY; it must hold data.USERDATA with plant_id and
     * emp_id for getSession to fill plantId and userId.
     */
    String jsonData;
    private ArrayList<plantdespatchVechicalReportModel> vehicleMasterPlanList;
    BetterSpinner spnVendorName,spnRoute,spnTaxiType,spnVehicleType,spnReason,spnTaxivendorType;
    /**
     * Plant id from the session. It is sent as PlantId to the route list request, as plantId to
     * the vendor list request, and as PlantId in the saved form.
     */
    String plantId;
    /**
     * Employee id from the session, sent as CreatedBy when the form is saved.
     */
    private String userId;
    AppCompatTextView tvArrivalTime,tvDepartureTime,tvDate,tvGetDetails;
    Calendar myCalendar ;
    DatePickerDialog datePickerDialog;
    /**
     * Publication date sent as publ_date, always in yyyy-MM-dd form. onCreateView sets it to
     * today, and updateToLabel replaces it after each pick in the date dialog.
     */
    String strDate="";
    /**
     * Reason text sent as TaxiTypeReason. The reason list sets it, and choosing a taxi type other
     * than Extra resets it to empty, so a casual hire never carries an old reason.
     */
    String strReason="";
    MaterialButton btnSave;
    /**
     * State and unit ids are copied from the chosen route and posted with the form. strVendorId
     * starts empty; the existing vendor lookup and a pick in the vendor list both overwrite it,
     * and the last of the two to run wins.
     */
    private String strStateId,strUnitId,strPlantId,strVendorId="";
    AppCompatEditText edDriverName,edDriverNumber,edVehicleChalanNumber,edname,edContact,edAlternateContact,
    edAddressOne,edAddressTwo,edVehicleNumber,edCapacity,edNegotiatedAmount,edNameOfStaffAndDesignation,edPan,
    edBankname,edBankAccount,edIFSC,edBranchName,edBAdd,edBnkCity,edRemark;
    /**
     * Id of the route picked in spnRoute, sent twice in the form, as route_id and as RouteId. It
     * stays unset until a route is chosen.
     */
    private String routeId;
    /**
     * Built in the same loop and order as the route spinner's strings, so a spinner position is
     * also an index into this list.
     */
    ArrayList<RouteData> routeList;
    /**
     * These three models are replaced by getExistingVendorDetails for each chosen route and read
     * by openDialogOfVehicleDetails. The sheet therefore shows the route whose details arrived
     * most recently.
     */
    RouteVehicleMapModel routeVehicleMapModel;
    VehicleDetailsModel vehicleDetailsModel;
    VendorDataModel vendorDataModel;
    /**
     * Filled in step with the vehicle type spinner's names. The form posts the spinner's text, not
     * an entry from this list.
     */
    ArrayList<TaxiTypeModel> taxiTypeList;
    /**
     * Four boxes that together hold the vehicle number; save requires lengths 2, 2, 2 and 4, and
     * postData joins them in that order.
     */
    AppCompatEditText edOtp1,edOtp2,edOtp3,edOtp4;

    /**
     * Fragments need a public no-argument constructor so the system can re-create them, for
     * example after a configuration change.
     */
    public AddTaxiVendorFragment() {

    }

        /**
         * Must run after the layout is inflated and before any request callback, because the
         * callbacks set adapters on the spinners bound here. It also creates empty models, so the
         * details sheet has objects to read if it is opened before any route is chosen.
         */
        public void initialization(View view){

        vehicleDetailsModel = new VehicleDetailsModel();
        routeVehicleMapModel = new RouteVehicleMapModel();
        vendorDataModel = new VendorDataModel();

        edDriverName = view.findViewById(R.id.edDriverName);
        tvDate = view.findViewById(R.id.tvDate);
        edDriverNumber = view.findViewById(R.id.edDriverNumber);
        tvGetDetails = view.findViewById(R.id.tvGetDetails);
        tvArrivalTime = view.findViewById(R.id.tvArrivalTime);
        tvDepartureTime = view.findViewById(R.id.tvDepartureTime);
        edVehicleChalanNumber = view.findViewById(R.id.edVehicleChalanNumber);
        spnTaxiType = view.findViewById(R.id.spnTaxiType);
        spnRoute = view.findViewById(R.id.spnRoute);
        spnVendorName = view.findViewById(R.id.spnVendorName);
        spnReason = view.findViewById(R.id.spnReason);
        spnTaxivendorType = view.findViewById(R.id.spnTaxivendorType);
        spnVehicleType = view.findViewById(R.id.spnVehicleType);
        edname = view.findViewById(R.id.edname);
        edContact = view.findViewById(R.id.edContact);
        edRemark = view.findViewById(R.id.edRemark);
        edAlternateContact = view.findViewById(R.id.edAlternateContact);
        edAddressOne = view.findViewById(R.id.edAddressOne);
        edAddressTwo = view.findViewById(R.id.edAddressTwo);
        edVehicleNumber = view.findViewById(R.id.edVehicleNumber);
        edCapacity = view.findViewById(R.id.edCapacity);
        edNegotiatedAmount = view.findViewById(R.id.edNegotiatedAmount);
        edNameOfStaffAndDesignation = view.findViewById(R.id.edNameOfStaffAndDesignation);
        edPan = view.findViewById(R.id.edPan);
        edBankname = view.findViewById(R.id.edBankname);
        edBankAccount = view.findViewById(R.id.edBankAccount);
        edIFSC = view.findViewById(R.id.edIFSC);
        edBranchName = view.findViewById(R.id.edBranchName);
        edBAdd = view.findViewById(R.id.edBAdd);
        edBnkCity = view.findViewById(R.id.edBnkCity);
        btnSave = view.findViewById(R.id.btnSave);
        edOtp1 = view.findViewById(R.id.otp1);
        edOtp2 = view.findViewById(R.id.otp2);
        edOtp3 = view.findViewById(R.id.otp3);
        edOtp4 = view.findViewById(R.id.otp4);
        // Each box gets its own watcher holding that box, so the watcher can tell from the box's
        // id which box to move focus to next.
        edOtp1.setFocusable(true);
        edOtp1.addTextChangedListener(new GenericTextWatcher(edOtp1));
        edOtp2.addTextChangedListener(new GenericTextWatcher(edOtp2));
        edOtp3.addTextChangedListener(new GenericTextWatcher(edOtp3));
        edOtp4.addTextChangedListener(new GenericTextWatcher(edOtp4));

        // setFilters replaces any filters already on a field, so each of these fields ends up with
        // only the all-caps filter. Of the four vehicle number boxes, only the first and the third
        // receive it.
        edname.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edAddressOne.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edAddressTwo.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edPan.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edBankname.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edIFSC.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edBranchName.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edBAdd.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edBnkCity.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edOtp1.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edOtp3.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edVehicleChalanNumber.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edNameOfStaffAndDesignation.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edDriverName.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        edRemark.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
       

            // Checks run top to bottom, and the first failure shows its message and stops;
            // postData runs only when every check passes. For example, with a taxi type chosen, no
            // reason, and the type set to Casual, the reason check is skipped and the next check
            // is the route.
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(spnTaxiType.getText().toString())){
                        Toast.makeText(getContext(), "Please Select a taxi Type!!", Toast.LENGTH_SHORT).show();
                    }else if (spnTaxiType.getText().toString().equalsIgnoreCase("Extra") && TextUtils.isEmpty(spnReason.getText().toString())){
                        Toast.makeText(getContext(), "Please Select a reason!!", Toast.LENGTH_SHORT).show();
                    }else if (spnReason.getText().toString().equalsIgnoreCase("Other, Please Specify") && TextUtils.isEmpty(edRemark.getText().toString())){
                        Toast.makeText(getContext(), "Please Enter Remark!!", Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.isEmpty(spnRoute.getText().toString())){
                        Toast.makeText(getContext(), "Please Select Route!!", Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.isEmpty(spnTaxivendorType.getText().toString())){
                        Toast.makeText(getContext(), "Please Select Taxi Vendor type!!", Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.isEmpty(edname.getText().toString())){
                        Toast.makeText(getContext(), "Please Enter Vendor Name!!", Toast.LENGTH_SHORT).show();
                    }else if (edContact.getText().toString().length() != 10){
                        Toast.makeText(getContext(), "Please Enter valid Vendor Contact Number!!", Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.isEmpty(edAddressOne.getText().toString())){
                        Toast.makeText(getContext(), "Please Enter Address 1", Toast.LENGTH_SHORT).show();
                    }else if (edOtp1.getText().toString().length() != 2){
                        Toast.makeText(getContext(), "Please Enter valid vehicle Number!", Toast.LENGTH_SHORT).show();
                    }else if (edOtp2.getText().toString().length() != 2){
                        Toast.makeText(getContext(), "Please Enter valid vehicle Number!", Toast.LENGTH_SHORT).show();
                    }else if (edOtp3.getText().toString().length() != 2){
                        Toast.makeText(getContext(), "Please Enter valid vehicle Number!", Toast.LENGTH_SHORT).show();
                    }else if (edOtp4.getText().toString().length() != 4){
                        Toast.makeText(getContext(), "Please Enter valid vehicle Number!", Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.isEmpty(spnVehicleType.getText().toString())){
                        Toast.makeText(getContext(), "Please Select Vehicle Type!!", Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.isEmpty(edCapacity.getText().toString())){
                        Toast.makeText(getContext(), "Enter Capacity!!", Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.isEmpty(edVehicleChalanNumber.getText().toString())){
                        Toast.makeText(getContext(), "Please Enter Vehicle Chalan number!!", Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.isEmpty(tvArrivalTime.getText().toString())){
                        Toast.makeText(getContext(), "Please Select Arrival time!!", Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.isEmpty(tvDepartureTime.getText().toString())){
                        Toast.makeText(getContext(), "Please Select Departure time!!", Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.isEmpty(edNegotiatedAmount.getText().toString())){
                        Toast.makeText(getContext(), "Please Enter Negotiated Amount!!", Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.isEmpty(edNameOfStaffAndDesignation.getText().toString())){
                        Toast.makeText(getContext(), "Please Enter Name of negotiated person name!!", Toast.LENGTH_SHORT).show();
                    }else if (TextUtils.isEmpty(edDriverName.getText().toString())){
                        Toast.makeText(getContext(), "Please Driver Enter Name!!", Toast.LENGTH_SHORT).show();
                    }else if (edDriverNumber.getText().toString().length() != 10){
                        Toast.makeText(getContext(), "Please Enter valid driver number!!", Toast.LENGTH_SHORT).show();
                    }else if (edPan.getText().toString().length() != 0){
                        if (edPan.getText().toString().length() != 10){
                            Toast.makeText(getContext(), "Please Enter 10 digit Pan number!!", Toast.LENGTH_SHORT).show();
                        }else {
                            postData();
                        }
                    }else {
                        postData();
                    }
                }
            });

        // The picker opens at the current hour and minute in 24-hour mode. Only hour and minute
        // are kept in the result.
        tvArrivalTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar nowTime = Calendar.getInstance();
                int hour = nowTime.get(Calendar.HOUR_OF_DAY);
                int minute = nowTime.get(Calendar.MINUTE);
                int seconds = nowTime.get(Calendar.SECOND);

                TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hours, int minute) {
                        // Neither number is zero-padded, so 9 hours and 5 minutes shows and is
                        // posted as "9:5", and 14 hours and 30 minutes as "14:30".
                        tvArrivalTime.setText(hours + ":" + minute);
                    }
                }, hour, minute, true);//Yes 24 hour time
                timePickerDialog.show();
            }
        });

        tvDepartureTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar nowTime = Calendar.getInstance();
                int hour = nowTime.get(Calendar.HOUR_OF_DAY);
                int minute = nowTime.get(Calendar.MINUTE);
                int seconds = nowTime.get(Calendar.SECOND);

                TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hours, int minute) {
                        // Same unpadded hours:minute format as the arrival field; the text is
                        // posted as TaxiDepartureTime.
                        tvDepartureTime.setText(hours + ":" + minute);
                    }
                }, hour, minute, true);//Yes 24 hour time
                timePickerDialog.show();
            }
        });

            // Needs the fragment's context for the adapters, so it runs at the end of
            // initialization, while the fragment is attached.
            initializeSpinners();

        }



    /**
     * Writes myCalendar to both strDate and the date label using the same pattern, so what is
     * shown is what is posted. DatePicker months and Calendar.MONTH both count from 0, so
     * monthOfYear 0 is formatted as "01".
     */
    private void updateToLabel() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        strDate = sdf.format(myCalendar.getTime());
        tvDate.setText(sdf.format(myCalendar.getTime()));
    }

    /**
     * Fills the taxi type, vendor type and reason lists with fixed strings. Their listeners show
     * and hide the dependent fields and clear values that no longer apply.
     */
    private void initializeSpinners() {
        List<String> taxiTypeArray = new ArrayList<>();
        taxiTypeArray.add("Casual");
        taxiTypeArray.add("Extra");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner_view, taxiTypeArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnTaxiType.setAdapter(adapter);
        // Only Extra reveals the reason list. Any other type clears the reason text, strReason and
        // the remark and hides both fields, so save validation and the posted form see them as
        // empty.
        spnTaxiType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (taxiTypeArray.get(position).equalsIgnoreCase("Extra")){

                    spnReason.setVisibility(View.VISIBLE);

                }else {
                    spnReason.setText("");
                    strReason = "";
                    edRemark.setText("");
                    spnReason.setVisibility(View.GONE);
                    edRemark.setVisibility(View.GONE);
                }

            }
        });

        // Position 0 is Running Contracted Vendor and position 1 is One Time Vendor; the listener
        // below branches on the position, not the text.
        List<String> taxiTypeVendorTypeArray = new ArrayList<>();
        taxiTypeVendorTypeArray.add("Running Contracted Vendor");
        taxiTypeVendorTypeArray.add("One Time Vendor");
        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(getContext(), R.layout.item_spinner_view, taxiTypeVendorTypeArray);
        spnTaxivendorType.setAdapter(adapter1);
        spnTaxivendorType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("dsfsfsfs", position+"");
                // For a contracted vendor, the vendor list is shown empty and reloaded from the
                // server on every pick. For a one-time vendor, the list is hidden and the name,
                // contacts and address are cleared. PAN, bank fields and strVendorId keep their
                // earlier values.
                if (position == 0){
                    spnVendorName.setVisibility(View.VISIBLE);
                    spnVendorName.setText("");
                    getVendorNameDetails();
                }else {
                    spnVendorName.setVisibility(View.GONE);
                    clearAllFields();
                }
            }
        });

        // Entries are upper case; the save check and the listener below compare against OTHER,
        // PLEASE SPECIFY without regard to case.
        List<String> reasonArray = new ArrayList<>();
        reasonArray.add("EDITION DELAY");
        reasonArray.add("ADDITIONAL PRINT ORDER/ SUPPLEMENT");
        reasonArray.add("OTHER, PLEASE SPECIFY");
        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(getContext(), R.layout.item_spinner_view, reasonArray);
        spnReason.setAdapter(adapter2);
        spnReason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen text is stored before the remark field is toggled, so strReason
                // always matches the visible choice.
                strReason = reasonArray.get(position);
                if (reasonArray.get(position).equalsIgnoreCase("OTHER, PLEASE SPECIFY")){
                    edRemark.setVisibility(View.VISIBLE);
                }
                else {
                    edRemark.setText("");
                    edRemark.setVisibility(View.GONE);
                }
            }
        });


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle is read without being stored.
        getArguments();
    }

    /**
     * The order matters: getSession must set plantId before getRouteList reads it, and
     * initialization must bind the spinners before the two request callbacks set their adapters.
     * requireNonNull throws if the fragment has no activity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_taxi_vendor, container, false);
        Objects.requireNonNull(getActivity()).setTitle("Add C/E Taxi Vendor");
        getSession();
        initialization(view);
        // The route list and vehicle types are requested in parallel; each response fills its own
        // spinner independently.
        getRouteList();
        getTaxiType();

        tvGetDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialogOfVehicleDetails();
            }
        });


        // Defaults the date to today, so a form saved without opening the date dialog still sends
        // publ_date.
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String formattedDate = df.format(c);
        strDate = formattedDate;
        tvDate.setText(formattedDate);

        // Created here at the current time, so the first date dialog opens on today. Later dialogs
        // open on the last picked date, because the listener writes into this same calendar.
        myCalendar = Calendar.getInstance();


        // Each part of the picked date is set on myCalendar before updateToLabel formats it; a
        // partial update would format a mixed date.
        final DatePickerDialog.OnDateSetListener dateTO = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateToLabel();
            }

        };


        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new dialog is built on every click from myCalendar's current values; the
                // datePickerDialog field is not involved.
                DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), dateTO,
                        myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));

                datePickerDialog.show();

            }
        });

        return view;
    }

    /**
     * Shows the vehicle, route and vendor details last loaded by getExistingVendorDetails. If no
     * route has been chosen, or the lookup failed, it shows whatever the models hold.
     */
    private void openDialogOfVehicleDetails() {

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getContext());
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomSheetDialog.setContentView(R.layout.custom_dialog_vehicle_details);

        AppCompatTextView tvRouteCode = bottomSheetDialog.findViewById(R.id.tvRouteCode);
        AppCompatTextView tvNameOfContractVendor = bottomSheetDialog.findViewById(R.id.tvNameOfContractVendor);
        AppCompatTextView tvVendorCodeForContractedVendor = bottomSheetDialog.findViewById(R.id.tvVendorCodeForContractedVendor);
        AppCompatTextView tvVehicleType = bottomSheetDialog.findViewById(R.id.tvVehicleType);
        AppCompatTextView tvCapacityOfVehicle = bottomSheetDialog.findViewById(R.id.tvCapacityOfVehicle);
        AppCompatTextView tvContactedAmount = bottomSheetDialog.findViewById(R.id.tvContactedAmount);
       AppCompatTextView tvContactedAmountPerDay = bottomSheetDialog.findViewById(R.id.tvContactedAmountPerDay);
        AppCompatTextView tvScheduleArrivalTime = bottomSheetDialog.findViewById(R.id.tvScheduleArrivalTime);
        AppCompatTextView tvDepartureTime = bottomSheetDialog.findViewById(R.id.tvDepartureTime);

        tvVendorCodeForContractedVendor.setText(vehicleDetailsModel.getSap_code());
        tvContactedAmount.setText(vehicleDetailsModel.getFix_per_month());
        tvContactedAmountPerDay.setText(vehicleDetailsModel.getFix_per_day());
        tvScheduleArrivalTime.setText(vehicleDetailsModel.getSta());
        tvDepartureTime.setText(vehicleDetailsModel.getStd());

        tvRouteCode.setText(routeVehicleMapModel.getRoute_code());
        // Opening the sheet overwrites the form's arrival and departure times with the route's
        // scheduled ones (the local tvDepartureTime above is the sheet's label, this.tvDepartureTime
        // the form's field). Anything picked earlier in the time dialog is replaced.
        tvArrivalTime.setText(vehicleDetailsModel.getSta());
        this.tvDepartureTime.setText(vehicleDetailsModel.getStd());
        // The vendor's three name parts are joined with single spaces, so an empty middle name
        // leaves two spaces between first and last names.
        tvNameOfContractVendor.setText(vendorDataModel.getFirstName() + " " + vendorDataModel.getMiddleName() + " " + vendorDataModel.getLastName());
        tvVehicleType.setText(vehicleDetailsModel.getVehicle_type());
        tvCapacityOfVehicle.setText(vehicleDetailsModel.getVehicle_capacity());

        // The height must be set before show() so the sheet opens already at its final size.
        setupFullHeight(bottomSheetDialog);

        bottomSheetDialog.show();
    }

    /**
     * Sizes the sheet's container to the window height minus 320 pixels and opens it expanded. For
     * a 1920-pixel-high window the sheet is 1600 pixels high. The layout params are changed in
     * place, and setLayoutParams applies them.
     */
    private void setupFullHeight(BottomSheetDialog bottomSheetDialog) {
        // design_bottom_sheet is the id of the container that the Material BottomSheetDialog wraps
        // its content in; BottomSheetBehavior.from needs that view.
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

        int windowHeight = getWindowHeight();
        int resultHeight = windowHeight - 320;
        if (layoutParams != null) {
            layoutParams.height = resultHeight;
        }
        bottomSheet.setLayoutParams(layoutParams);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Casts the context to an Activity to reach its window manager, so it only works while the
     * fragment is attached to an activity. It returns the default display's height in pixels.
     */
    private int getWindowHeight() {
        // Calculate window height for fullscreen use
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        return displayMetrics.heightPixels;
    }


    /**
     * Posts the plant id, then builds two lists in one pass over data: the route_desc strings for
     * the spinner and RouteData objects at the same indexes. Any missing key or bad body is caught
     * and only printed, and the route spinner keeps no adapter from this call.
     */
    public void getRouteList(){
        // The dialog is held in a one-element array so the anonymous callback can both dismiss it
        // and clear the reference to it.
        final ProgressDialog[] dialog = {new ProgressDialog(getContext())};
        dialog[0].setTitle("Please wait!!");
        dialog[0].setCancelable(false);
        if (InternetConnection.checkConnection(getContext())){
            HashMap<String,String> params = new HashMap<>();
            params.put("PlantId",plantId);
            RestClient.post().routeVehicleList("YOUR_API_KEY",params).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    dialog[0].dismiss();
                    dialog[0] = null;
                    try {
                        JSONObject object = new JSONObject(response.body());
                        JSONArray jsonArray = object.getJSONArray("data");
                        List<String> list = new ArrayList<>();
                        routeList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject dataObject = jsonArray.getJSONObject(i);
                            RouteData pojo = new RouteData();
                            pojo.setId(dataObject.getString("id"));
                            pojo.setStateId(dataObject.getString("state_id"));
                            pojo.setUnitId(dataObject.getString("unit_id"));
                            pojo.setPlantId(dataObject.getString("plant_id"));
                            pojo.setCityUpc(dataObject.getString("city_upc"));
                            pojo.setRouteCode(dataObject.getString("route_code"));
                            pojo.setRouteDesc(dataObject.getString("route_desc"));
                            // Display text is the route description only; two routes with the same
                            // description look alike in the list and are told apart only by
                            // position.
                            list.add(new String(dataObject.getString("route_desc")));
                            routeList.add(pojo);
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner_view, list);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spnRoute.setAdapter(adapter);
                        // A new route resets everything tied to the old one: the vendor type and
                        // vendor name are cleared, the vendor list is hidden, and the basic vendor
                        // fields are emptied before the new route's ids are stored and its
                        // existing vendor is requested.
                        spnRoute.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                spnTaxivendorType.setText("");
                                spnVendorName.setText("");
                                spnVendorName.setVisibility(View.GONE);
                                clearAllFields();
                                // The position is looked up in routeList, which matches the
                                // spinner's list because both were filled in the same loop.
                                routeId = routeList.get(position).getId();
                                strPlantId = routeList.get(position).getPlantId();
                                strStateId = routeList.get(position).getStateId();
                                strUnitId = routeList.get(position).getUnitId();

                                getExistingVendorDetails(routeId);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Toast.makeText(getContext(), "Something went wrong!!", Toast.LENGTH_SHORT).show();
                }
            });

        }else {
            Toast.makeText(getContext(), "No Internet!!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Clears only the name, both contact numbers and both address lines. PAN, bank fields and
     * strVendorId keep their values.
     */
    private void clearAllFields() {

        edname.setText("");
        edContact.setText("");
        edAlternateContact.setText("");
        edAddressOne.setText("");
        edAddressTwo.setText("");

    }

    /**
     * Posts status 1 and fills the vehicle type spinner with each entry's name, in response order.
     * The chosen text itself is what postData sends as Vehicletype.
     */
    public void getTaxiType(){
        final ProgressDialog[] dialog = {new ProgressDialog(getContext())};
        dialog[0].setTitle("Please wait!!");
        dialog[0].setCancelable(false);
        if (InternetConnection.checkConnection(getContext())){
            HashMap<String,String> params = new HashMap<>();
            params.put("status","1");

            RestClient.post().taxiType("YOUR_API_KEY",params).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    dialog[0].dismiss();
                    dialog[0] = null;
                    try {
                        JSONObject object = new JSONObject(response.body());
                        JSONArray jsonArray = object.getJSONArray("data");
                        List<String> list = new ArrayList<>();
                        taxiTypeList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject dataObject = jsonArray.getJSONObject(i);
                            TaxiTypeModel pojo = new TaxiTypeModel();
                            pojo.setId(dataObject.getString("id"));
                            pojo.setName(dataObject.getString("name"));
                            pojo.setStatus(dataObject.getString("status"));
                            list.add(new String(dataObject.getString("name")));
                            taxiTypeList.add(pojo);
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner_view, list);
                        spnVehicleType.setAdapter(adapter);
                        // The listener does nothing; the selection takes effect only through the
                        // spinner's text.
                        spnVehicleType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Toast.makeText(getContext(), "Something went wrong!!", Toast.LENGTH_SHORT).show();
                }
            });

        }else {
            Toast.makeText(getContext(), "No Internet!!", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Parses the stored session JSON and takes plant_id and emp_id from data.USERDATA. If parsing
     * fails, the error is only printed, and plantId and userId keep their previous values, which
     * are unset on first use.
     */
    public void getSession(){
        session = new UserSharedpreference(getContext());

        HashMap<String, String> data = session.getData();
        jsonData = data.get(UserSharedpreference.MENU_LIST_KEY);
        vehicleMasterPlanList = new ArrayList<plantdespatchVechicalReportModel>();
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            JSONObject userData = jsonObject.getJSONObject("data").getJSONObject("USERDATA");
            Log.e("plant_id", userData.getString("plant_id"));
            Log.e("user_id", userData.getString("emp_id"));
            plantId = userData.getString("plant_id");
            userId = userData.getString("emp_id");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the contracted vehicle, route mapping and vendor for a route. The vehicle model
     * collects fields from all three parts of data: times and fixed amounts from routeVechileMap,
     * and the SAP code from VendorDetails. The route code goes to the route model and the vendor's
     * name to the vendor model.
     */
    public void getExistingVendorDetails(String route_id){
        Log.e("sdfjshkfhskd","Checking"+route_id);
        if (InternetConnection.checkConnection(getContext())){
            ProgressDialog dialog = new ProgressDialog(getContext());
            dialog.setTitle("Please wait");
            dialog.setCancelable(false);
            dialog.show();
            HashMap<String ,String> params = new HashMap<>();
            params.put("route_id",route_id);
            RestClient.post().existing_vendor("YOUR_API_KEY",params).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // Dismissed first, inside the try, so the dialog closes even when parsing
                        // fails below.
                        dialog.dismiss();
                        Log.e("existing",response.body());
                        // Fresh models replace the previous route's before parsing. If a key is
                        // missing, the models stay partly filled rather than keeping the old
                        // route's data.
                        vehicleDetailsModel = new VehicleDetailsModel();
                        routeVehicleMapModel = new RouteVehicleMapModel();
                        vendorDataModel = new VendorDataModel();
                        JSONObject object = new JSONObject(response.body());
                        JSONObject dataObject = object.getJSONObject("data");
                        JSONObject VechileDetails = dataObject.getJSONObject("VechileDetails");
                        JSONObject routeVechileMap = dataObject.getJSONObject("routeVechileMap");
                        JSONObject VendorDetails = dataObject.getJSONObject("VendorDetails");

                        vehicleDetailsModel.setId(VechileDetails.getString("id"));
                        vehicleDetailsModel.setPlant_id(VechileDetails.getString("plant_id"));
                        vehicleDetailsModel.setVendor_id(VechileDetails.getString("vendor_id"));
                        vehicleDetailsModel.setVehicle_number(VechileDetails.getString("vehicle_number"));
                        vehicleDetailsModel.setVehicle_type(VechileDetails.getString("vehicle_type"));
                        vehicleDetailsModel.setVehicle_capacity(VechileDetails.getString("vehicle_capacity"));
                        vehicleDetailsModel.setAdditional_cap_descr(VechileDetails.getString("additional_cap_descr"));
                        vehicleDetailsModel.setSta(routeVechileMap.getString("sta"));
                        vehicleDetailsModel.setMake_year(VechileDetails.getString("make_year"));
                        vehicleDetailsModel.setMilage(VechileDetails.getString("milage"));
                        vehicleDetailsModel.setTaxi_hire_type(VechileDetails.getString("taxi_hire_type"));
                        vehicleDetailsModel.setFix_per_day(routeVechileMap.getString("fix_per_day"));
                        vehicleDetailsModel.setFix_per_month(routeVechileMap.getString("fix_per_month"));
                        vehicleDetailsModel.setStd(routeVechileMap.getString("std"));
                        vehicleDetailsModel.setSap_code(VendorDetails.getString("vendor_sap_code"));

                        routeVehicleMapModel.setRoute_code(routeVechileMap.getString("route_code"));

                        // Sets the vendor id that postData sends as VendorId, whatever vendor type
                        // is later chosen, unless a pick in the vendor list overwrites it
                        // afterwards.
                        strVendorId = VendorDetails.getString("id");

                        vendorDataModel.setVendorId(VendorDetails.getString("id"));
                        vendorDataModel.setFirstName(VendorDetails.getString("first_name"));
                        vendorDataModel.setMiddleName(VendorDetails.getString("middle_name"));
                        vendorDataModel.setLastName(VendorDetails.getString("last_name"));

                    } catch (Exception e) {
                        Log.e("sfjsfsdkf",e.getMessage());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(getContext(), "Something went wrong!!", Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            Toast.makeText(getContext(), "No Internet!!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds the form from the current widget texts and the ids stored by earlier picks, then
     * posts it; the dialog is shown until a response or failure arrives. Validation happens in the
     * save listener, not here.
     */
    public void postData(){
        Log.e("dfdsffsd", strVendorId);
        Log.e("dfdsffsd", edCapacity.getText().toString());
        if (InternetConnection.checkConnection(getContext())){
            ProgressDialog dialog = new ProgressDialog(getContext());
            dialog.setTitle("Please wait!!");
            dialog.setCancelable(false);
            dialog.show();

            HashMap<String,String> params = new HashMap<>();
            params.put("route_id",routeId);
            params.put("TaxiType",spnTaxiType.getText().toString());
            params.put("TaxiTypeReason",strReason);
            params.put("TaxiTypeReasonOther",edRemark.getText().toString());
            params.put("TaxiVendorType",spnTaxivendorType.getText().toString());
            params.put("VendorId",strVendorId);
            params.put("vendorName",edname.getText().toString());
            params.put("vendorContactNo",edContact.getText().toString());
            params.put("vendorAlternetContactNo",edAlternateContact.getText().toString());
            params.put("vendorAddress1",edAddressOne.getText().toString());
            params.put("vendorAddress2",edAddressTwo.getText().toString());
            params.put("Vehicletype",spnVehicleType.getText().toString());
            // The four boxes are trimmed and joined without separators, so "AB", "12", "CD" and
            // "3456" are sent as "AB12CD3456".
            params.put("VehicleNumber",edOtp1.getText().toString().trim()+""+edOtp2.getText().toString().trim()+""+edOtp3.getText().toString().trim()+""+edOtp4.getText().toString().trim());
            params.put("VehicleCapacity",edCapacity.getText().toString());
            params.put("TaxiArrivalTime",tvArrivalTime.getText().toString());
            params.put("TaxiDepartureTime",tvDepartureTime.getText().toString());
            params.put("NegotiatedAmount",edNegotiatedAmount.getText().toString());
            params.put("NegotiatedBy",edNameOfStaffAndDesignation.getText().toString());
            params.put("DriverName",edDriverName.getText().toString());
            params.put("DriverContact",edDriverNumber.getText().toString());
            params.put("vendor_pan",edPan.getText().toString());
            params.put("bank_name",edBankname.getText().toString());
            params.put("bank_account",edBankAccount.getText().toString());
            params.put("bank_ifsc",edIFSC.getText().toString());
            params.put("branch_name",edBranchName.getText().toString());
            params.put("bank_address",edBAdd.getText().toString());
            params.put("bank_city",edBnkCity.getText().toString());
            params.put("CreatedBy",userId);
            params.put("StateId",strStateId);
            params.put("UnitId",strUnitId);
            // PlantId comes from the session, not from the chosen route's plant id.
            params.put("PlantId",plantId);
            // Always yyyy-MM-dd, because both onCreateView and updateToLabel use that pattern.
            params.put("publ_date",strDate);
            params.put("RouteId",routeId);
            params.put("TaxiChalanNo",edVehicleChalanNumber.getText().toString().trim());


            Log.e("datataxi", params.toString());

            RestClient.post().extraTaxiSaveData("YOUR_API_KEY",params).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        JSONObject object = new JSONObject(response.body());
                        Log.e("sdsdgsdfsdf",object.toString());
                        // Success is matched without regard to case. The list fragment is loaded
                        // through MainActivity, so the context must be that activity; otherwise
                        // the cast fails and the catch below shows the generic error.
                        if (object.getString("status").equalsIgnoreCase("Success")){
                            AddTaxiVendorListFragment fragment = new AddTaxiVendorListFragment();
                            ((MainActivity) Objects.requireNonNull(getContext())).loadFragment(fragment, "");
                        }else {
                            // On a non-success status, the server's message text is shown, and the
                            // form stays filled so it can be corrected and saved again.
                            Toast.makeText(getContext(), object.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                       Log.e("sdsdgsdfsdf",e.getMessage());
                       Toast.makeText(getContext(), R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                    }
                    // Reached after both branches and after a parse error or an error reply without
                    // a body, so the dialog is closed on every response.
                    dialog.dismiss();
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(getContext(), "error", Toast.LENGTH_SHORT).show();
                }
            });

        }else {
            Toast.makeText(getContext(), "No Internet!!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Loads the plant's vendors only when status is Success. It keeps full vendor models and
     * display names in two lists at the same indexes. For any other status or a parse error, the
     * vendor spinner keeps its earlier adapter.
     */
    public void getVendorNameDetails(){
        if (InternetConnection.checkConnection(getContext())){
            ProgressDialog dialog = new ProgressDialog(getContext());
            dialog.setTitle("Please Wait!!");
            dialog.setCancelable(false);
            dialog.show();
            HashMap<String,String> params =new HashMap<>();
            params.put("plantId",plantId);
            Log.e("sdfksdfsdff", plantId);
            RestClient.post().plantRouteVendor("YOUR_API_KEY",params).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    dialog.dismiss();
                    try {
                        Log.e("sdfksdfsdff", response.toString());
                        JSONObject object = new JSONObject(response.body());
                        if (object.getString("status").equalsIgnoreCase("Success")){
                            ArrayList<VendorDataModel> vendorList = new ArrayList<>();
                            ArrayList<String> vendorNameList = new ArrayList<>();
                            JSONArray jsonArray = object.getJSONArray("data");
                            for (int i=0 ;i<jsonArray.length(); i++){
                                VendorDataModel vendorModel = new VendorDataModel();
                                JSONObject vendorDetails = jsonArray.getJSONObject(i);
                                vendorModel.setVendorId(vendorDetails.getString("id"));
                                vendorModel.setTitle(vendorDetails.getString("title"));
                                vendorModel.setFirstName(vendorDetails.getString("first_name"));
                                vendorModel.setMiddleName(vendorDetails.getString("middle_name"));
                                vendorModel.setLastName(vendorDetails.getString("last_name"));
                                vendorModel.setContactNumber(vendorDetails.getString("contact_number"));
                                vendorModel.setAlternateContactNumber(vendorDetails.getString("alternet_contact_number"));
                                vendorModel.setEmail(vendorDetails.getString("email"));
                                vendorModel.setAddressLineOne(vendorDetails.getString("address_line_1"));
                                vendorModel.setAddressLineTwo(vendorDetails.getString("address_line_2"));
                                vendorModel.setVendorState(vendorDetails.getString("vendor_state"));
                                vendorModel.setVendorCity(vendorDetails.getString("vendor_city"));
                                vendorModel.setVendorDistrict(vendorDetails.getString("vendor_distt"));
                                vendorModel.setPanNumber(vendorDetails.getString("pan_number"));
                                vendorModel.setBank_name(vendorDetails.getString("bank_name"));
                                vendorModel.setAccount_number(vendorDetails.getString("account_number"));
                                vendorModel.setIfsc_code(vendorDetails.getString("ifsc_code"));
                                vendorModel.setBranch_name(vendorDetails.getString("branch_name"));
                                vendorModel.setBank_branch_address(vendorDetails.getString("bank_branch_address"));
                                vendorModel.setBank_city(vendorDetails.getString("bank_city"));
                                vendorList.add(vendorModel);

                                // The display name is the three name parts joined by spaces with
                                // the SAP code in parentheses; for parts "A", "B", "C" and code
                                // "X1" it reads "A B C (X1)".
                                vendorNameList.add(vendorDetails.getString("first_name") + " " + vendorDetails.getString("middle_name") + " " + vendorDetails.getString("last_name") + " (" + vendorDetails.getString("vendor_sap_code") + ")");

                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.item_spinner_view, vendorNameList);
                            spnVendorName.setAdapter(adapter);
                            // Picking a vendor copies the stored vendor's id and contact, address,
                            // PAN and bank details into the form. The name field gets the three
                            // name parts joined by spaces, without the SAP code.
                            spnVendorName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Overwrites any vendor id set by the route lookup, so the
                                    // posted VendorId is the chosen vendor's.
                                    strVendorId = vendorList.get(position).getVendorId();
                                    edname.setText(vendorList.get(position).getFirstName() + " " + vendorList.get(position).getMiddleName() + " " + vendorList.get(position).getLastName());
                                    edContact.setText(vendorList.get(position).getContactNumber());
                                    edAlternateContact.setText(vendorList.get(position).getAlternateContactNumber());
                                    edAddressOne.setText(vendorList.get(position).getAddressLineOne());
                                    edAddressTwo.setText(vendorList.get(position).getAddressLineTwo());
                                    edPan.setText(vendorList.get(position).getPanNumber());
                                    edBankname.setText(vendorList.get(position).getBank_name());
                                    edBankAccount.setText(vendorList.get(position).getAccount_number());
                                    edIFSC.setText(vendorList.get(position).getIfsc_code());
                                    edBranchName.setText(vendorList.get(position).getBranch_name());
                                    edBAdd.setText(vendorList.get(position).getBank_branch_address());
                                    edBnkCity.setText(vendorList.get(position).getBank_city());
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // On failure only the dialog is closed; no message is shown, and the vendor
                    // list stays as it was.
                    dialog.dismiss();
                }
            });

        }else {
            Toast.makeText(getContext(), "No Internet!!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The anchors make find() equal to a whole-string match: two lowercase letters, two digits,
     * one or two lowercase letters, then four digits. "ab12cd3456" and "ab12c3456" match.
     * "AB12CD3456" does not, since no case-insensitive flag is set.
     */
    public static boolean isValidVehicleNumber(String vehicleNumber) {
        String regex = "^[a-z]{2}[0-9]{2}[a-z]{1,2}[0-9]{4}$";


        Pattern p = Pattern.compile(regex);

        Matcher m = p.matcher(vehicleNumber);
        return m.find();
    }

    /**
     * An inner, non-static class, so it can reach the fragment's four vehicle number boxes; each
     * instance holds the one box it watches.
     */
    public class GenericTextWatcher implements TextWatcher {

        private View view;

        public GenericTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Focus moves forward once a box reaches its full length: box 1, 2 or 3 at two characters
         * moves to the next box. Box 4 triggers nothing, and deleting text never moves focus back.
         */
        @Override
        public void afterTextChanged(Editable editable) {

            // get: otp1, otp2 ... so on, based on current view id..
            String text = editable.toString();
            switch (view.getId()) {

                case R.id.otp1:
                    if (text.length() == 2) edOtp2.requestFocus();
                    break;
                case R.id.otp2:
                    if (text.length() == 2) edOtp3.requestFocus();
                    else if (text.length() == 2) edOtp1.requestFocus();
                    break;
                case R.id.otp3:
                    if (text.length() == 2) edOtp4.requestFocus();
                    else if (text.length() == 2) edOtp2.requestFocus();
                    break;
                case R.id.otp4:
                    if (text.length() == 4) ;

            }
        }
    }

}
