/*
 * Shows the plant dashboard for the logged-in user. When the view is created, getSession reads the
 * stored login JSON and takes the plant id from data.USERDATA.plant_id. getHomeCount then posts
 * that id to the plantHomeScreen endpoint. Its async callback fills the two plant name labels and
 * four counters: total PO, dispatched PO, dispatched vehicles and arrived vehicles. Three cards
 * hand navigation to MainActivity.loadFragment, so the host activity must be a MainActivity.
 */
package com.example.nightoperation.noiemployee;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.nightoperation.MainActivity;
import com.example.nightoperation.R;
import com.example.nightoperation.SharedpreferenceDataClass.UserSharedpreference;
import com.example.nightoperation.helper.InternetConnection;
import com.example.nightoperation.helper.RestClient;
import com.google.android.material.card.MaterialCardView;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeDashboard extends Fragment  {

    Context mContext;
    /**
     * These fields are static, so every instance shares them; getSession writes plant_id, and
     * getHomeCount reads it to build the request.
     */
    static String jsonData, plant_id,type;

    UserSharedpreference session;

    TextView retryData,totalPo,podist,vehicleDispatch,vehicleArrive,plant_sap_name,plant_full_name;

    LinearLayout pleaseWaitlayout;
    MaterialCardView vdispatch,pdBtn,arriveBtn,dispatchBtn;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so mContext is already set when getSession, the
        // toasts and the click listeners use it.
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mainhome, container, false);
        Objects.requireNonNull(getActivity()).setTitle("Dashboard");
        vdispatch=view.findViewById(R.id.vdispatch);
        pdBtn=view.findViewById(R.id.pdBtn);
        totalPo=view.findViewById(R.id.totalPo);
        pleaseWaitlayout=view.findViewById(R.id.pleaseWaitlayout);
        podist=view.findViewById(R.id.podist);
        vehicleDispatch=view.findViewById(R.id.vehicleDispatch);
        vehicleArrive=view.findViewById(R.id.vehicleArrive);
        arriveBtn=view.findViewById(R.id.arriveBtn);
        dispatchBtn=view.findViewById(R.id.dispatchBtn);
        retryData=view.findViewById(R.id.retryData);
        plant_full_name=view.findViewById(R.id.plant_full_name);
        plant_sap_name=view.findViewById(R.id.plant_sap_name);

        // Each card casts mContext to MainActivity; any other host activity would throw
        // ClassCastException on the first tap.
        pdBtn.setOnClickListener(v -> {
            Objects.requireNonNull(mContext);
            ((MainActivity)mContext).loadFragment(new POFragments(),"");
        });

        arriveBtn.setOnClickListener(v -> {
            Objects.requireNonNull(mContext);
            ((MainActivity)mContext).loadFragment(new RegularVehicleAttendenceList(),"");
        });

        vdispatch.setOnClickListener(v -> {
            Objects.requireNonNull(mContext);
            ((MainActivity)mContext).loadFragment(new VehicledispatchFragments(),"");
        });

        // getSession runs last because its request path touches pleaseWaitlayout and the counter
        // TextViews bound above.
        getSession();
        return view;
    }

    /**
     * Expects the stored JSON shaped as {"data":{"USERDATA":{"plant_id":...}}}; a malformed string
     * or a missing key is caught and printed, and then no request is sent.
     */
    private void getSession() {
        session = new UserSharedpreference(mContext);
        HashMap<String, String> user = session.getData();
        jsonData = user.get(UserSharedpreference.MENU_LIST_KEY);
        try {
            JSONObject jArray = new JSONObject(jsonData);
            JSONObject object = jArray.getJSONObject("data");
            JSONObject object1 = object.getJSONObject("USERDATA");
            Log.e("plant_id=>>",object1.getString("plant_id"));
            // The static field must be set before getHomeCount, since the request body reads
            // plant_id rather than the argument.
            plant_id=object1.getString("plant_id");
            getHomeCount(object1.getString("plant_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * The userId_forfetchCity argument is not read; PlantId comes from the static plant_id.
     */
    public void getHomeCount(String userId_forfetchCity) {
        // The wait layout is shown first, and the offline branch and every callback branch hide it
        // again.
        pleaseWaitlayout.setVisibility(View.VISIBLE);
        if (InternetConnection.checkConnection(mContext)) {
            Map<String, String> map = new HashMap<>();
            map.put("PlantId", plant_id);
            final String Token = "YOUR_API_TOKEN";
            // enqueue sends the request in the background; Retrofit on Android delivers onResponse
            // and onFailure on the main thread, which lets them touch views directly.
            Call<String> apiCall = RestClient.post().plantHomeScreen(Token, map);
            apiCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if (response.isSuccessful()) {
                            Log.e("khfafbaskfbaf",response.body());
                            JSONObject jsonObject;

                            try {
                                jsonObject = new JSONObject(response.body());
                                Log.e("routevehicle",jsonObject.toString());
                                String status = jsonObject.getString("status");
                                String message = jsonObject.getString("message");
                                // Status is compared case-insensitively; any other status hides
                                // the wait layout and toasts the server's message.
                                if (status.equalsIgnoreCase("Success")) {
                                    JSONObject responseJsonObj = jsonObject.getJSONObject("data");
                                    JSONObject cityobj = responseJsonObj.getJSONObject("PlandDetais");
                                    plant_sap_name.setText(cityobj.getString("plant_sap_name"));
                                    plant_full_name.setText(cityobj.getString("plant_full_name"));
                                    if (!responseJsonObj.getString("plantTotalPo").equalsIgnoreCase(null)) {
                                        // getString returns the text "null" for a JSON null, which
                                        // maps to 0; a non-numeric value makes parseDouble throw
                                        // NumberFormatException, which the outer catch reports
                                        // with its message.
                                        double plantDisPoo = responseJsonObj.getString("PlantDispatchPo").equalsIgnoreCase("null") ? 0 : Double.parseDouble(responseJsonObj.getString("PlantDispatchPo"));
                                        // DecimalFormat uses the interval after the last
                                        // separator, so the grouping is three digits and there are
                                        // no decimals, e.g. 1234567.6 formats as "1,234,568" in a
                                        // comma-grouping locale.
                                        podist.setText(String.valueOf(new DecimalFormat("##,##,##0").format(plantDisPoo)));

                                        double dispatchVechile = responseJsonObj.getString("DispatchVechile").equalsIgnoreCase("null") ? 0 : Double.parseDouble(responseJsonObj.getString("DispatchVechile"));
                                        vehicleDispatch.setText(String.valueOf(new DecimalFormat("##,##,##0").format(dispatchVechile)));

                                        double plantTotalPo = responseJsonObj.getString("plantTotalPo").equalsIgnoreCase("null") ? 0 : Double.parseDouble(responseJsonObj.getString("plantTotalPo"));
                                        totalPo.setText(String.valueOf(new DecimalFormat("##,##,##0").format(plantTotalPo)));

                                        double arrivedVechile = responseJsonObj.getString("ArrivedVechile").equalsIgnoreCase("null") ? 0 : Double.parseDouble(responseJsonObj.getString("ArrivedVechile"));
                                        vehicleArrive.setText(String.valueOf(new DecimalFormat("##,##,##0").format(arrivedVechile)));
                                    }

                                } else {
                                    pleaseWaitlayout.setVisibility(View.GONE);
                                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // Reached when the body isn't JSON or a required key such as data
                                // or PlandDetais is missing.
                                pleaseWaitlayout.setVisibility(View.GONE);
                                e.printStackTrace();
                                Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            pleaseWaitlayout.setVisibility(View.GONE);
                        }
                        // On the success path this is the only line that hides the wait layout.
                        pleaseWaitlayout.setVisibility(View.GONE);
                    } catch (Exception e) {
                        pleaseWaitlayout.setVisibility(View.GONE);
                        e.printStackTrace();
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Called for transport failures such as no route to the server, not for
                    // non-2xx responses.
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
}
