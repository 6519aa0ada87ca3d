/*
 * Shows a screen where the user picks a date, a taxi type and a route. On creation it reads the
 * plant and employee ids from the stored session JSON, then asks the server for that plant's
 * routes and fills the route spinner when the reply arrives. The taxi-type spinner comes from a
 * fixed two-item list. strDate starts as today and is replaced whenever the date picker reports a
 * choice, and routeId is set when a route is tapped. getSession must run before getRouteList
 * because the request sends plantId.
 */
package com.example.nightoperation.noiemployee;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.nightoperation.ModelClasses.routeListModel.RouteData;
import com.example.nightoperation.R;
import com.example.nightoperation.SharedpreferenceDataClass.UserSharedpreference;
import com.example.nightoperation.custom.BetterSpinner;
import com.example.nightoperation.helper.InternetConnection;
import com.example.nightoperation.helper.RestClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreviousDispatchActivity extends AppCompatActivity {

    TextView txtDate;
    /**
     * All start empty, so they are non-null strings until a setter path replaces them; jsonData
     * receives the raw session string that plantId and userId are parsed out of.
     */
    String jsonData = "", plantId = "", userId = "", routeId = "", strDate = "";
    /**
     * Filled in the same loop as the spinner's label list, so a spinner position is also an index
     * into this list.
     */
    ArrayList<RouteData> routeList;

    /**
     * Holds the last date picked in the dialog; it starts at the current time, so the first dialog
     * opens on today.
     */
    Calendar myCalendar;

    BetterSpinner spnTaxiType, spnRoute;

    UserSharedpreference session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previous_dispatch2);


        ImageView imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        spnTaxiType = findViewById(R.id.spnTaxiType);
        spnRoute = findViewById(R.id.spnRoute);


        // Order matters: getRouteList puts plantId into its request, so calling it first would
        // send an empty PlantId. Its reply comes back asynchronously, after onCreate has returned.
        getSession();
        getRouteList();
        getTaxiTpye();


        Date c = Calendar.getInstance().getTime();
        // Produces a zero-padded year-month-day string, the same pattern updateToLabel uses, so
        // strDate has one shape whichever path set it.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd", Locale.getDefault());
        strDate = dateFormat.format(c);

        txtDate = findViewById(R.id.txtDate);
        txtDate.setText(strDate);


        myCalendar = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener dateTO = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // DatePicker reports a zero-based month, the same base Calendar.MONTH uses, so the
                // value is stored without adjustment.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateToLabel();
            }

        };

        RelativeLayout relDate = findViewById(R.id.relDate);
        relDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on myCalendar's current date, so reopening it shows the
                // previous choice rather than today.
                new DatePickerDialog(PreviousDispatchActivity.this, dateTO, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });


    }

    private void updateToLabel() {
        String myFormat = "yyyy-MM-dd";
        // Locale.US keeps the digits Western Arabic whatever the device locale is; the first value
        // set in onCreate uses the default locale instead.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        strDate = sdf.format(myCalendar.getTime());
        txtDate.setText(sdf.format(myCalendar.getTime()));

    }

    public void getTaxiTpye() {
        final List<String> taxiTypeArray = new ArrayList<>();
        taxiTypeArray.add("Casual");
        taxiTypeArray.add("Extra");


        // Positions 0 and 1 of the spinner map to "Casual" and "Extra"; the click listener
        // compares the chosen label case-insensitively.
        ArrayAdapter aa = new ArrayAdapter(PreviousDispatchActivity.this, R.layout.item_spinner_view, taxiTypeArray);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //Setting the ArrayAdapter data on the Spinner

        spnTaxiType.setAdapter(aa);

        spnTaxiType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (taxiTypeArray.get(position).equalsIgnoreCase("Extra")) {

                } else {

                }
            }
        });

    }


    /**
     * Expects the stored string to hold data.USERDATA with plant_id and emp_id. The log calls read
     * both keys before either field is assigned, so if emp_id is missing the JSONException fires
     * first and both plantId and userId stay empty.
     */
    public void getSession() {
        session = new UserSharedpreference(PreviousDispatchActivity.this);
        HashMap<String, String> user = session.getData();
        jsonData = user.get(UserSharedpreference.MENU_LIST_KEY);
        try {
            JSONObject resObj = new JSONObject(jsonData);
            JSONObject data = resObj.getJSONObject("data");
            JSONObject userData = data.getJSONObject("USERDATA");
            Log.e("plant_id", userData.getString("plant_id"));
            Log.e("user_id", userData.getString("emp_id"));

            plantId = userData.getString("plant_id");
            userId = userData.getString("emp_id");


        } catch (JSONException jsonE) {
            jsonE.printStackTrace();
        }
    }

    /**
     * routeList is replaced before the connectivity check, so a stale list from an earlier call is
     * dropped even when the device is offline.
     */
    public void getRouteList() {
        routeList = new ArrayList<>();
        if (InternetConnection.checkConnection(PreviousDispatchActivity.this)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("PlantId", plantId);
            Call<String> call = RestClient.post().routeVehicleList("YOUR_API_KEY", map);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    // With Retrofit, a non-2xx reply leaves body() null, so in that case the route
                    // spinner simply stays empty.
                    if (response.body() == null) {
                        return;
                    }
                    try {
                        JSONObject resObj = new JSONObject(response.body());
                        JSONArray data = resObj.getJSONArray("data");
                        final List<String> cityArray = new ArrayList<>();
                        // If any element lacks one of the seven keys, getString throws, the loop
                        // stops and the adapter is never set, so the spinner shows nothing, not a
                        // partial list.
                        routeList = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {

                            JSONObject obj = data.getJSONObject(i);
                            RouteData routeData = new RouteData();
                            routeData.setId(obj.getString("id"));
                            routeData.setStateId(obj.getString("state_id"));
                            routeData.setUnitId(obj.getString("unit_id"));
                            routeData.setPlantId(obj.getString("plant_id"));
                            routeData.setCityUpc(obj.getString("city_upc"));
                            routeData.setRouteCode(obj.getString("route_code"));
                            routeData.setRouteDesc(obj.getString("route_desc"));

                            cityArray.add(new String(obj.getString("route_desc")));

                            routeList.add(routeData);

                        }


                        ArrayAdapter aa = new ArrayAdapter(PreviousDispatchActivity.this, R.layout.item_spinner_view, cityArray);
                        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        //Setting the ArrayAdapter data on the Spinner
                        spnRoute.setAdapter(aa);

                        spnRoute.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // position is the index chosen in the dropdown; because cityArray
                                // and routeList were filled together, routeList at that index
                                // holds the same route whose description was shown.
                                routeId = routeList.get(position).getId();
                                Log.e("sdfsdfsfs", routeId);
                            }
                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                }
            });
        } else {
            // Offline, the user gets only this toast and the route spinner stays unfilled until
            // the activity is recreated.
            Toast.makeText(PreviousDispatchActivity.this, "No Internet!!", Toast.LENGTH_SHORT).show();
        }
    }


}
