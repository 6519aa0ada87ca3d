/*
 * Lists the plant's PO entries, one row per reply element pairing an EDTNCODE value with a PlantPo
 * value. It also offers three buttons that switch to RouteFragment, Depowisefragment or a fresh
 * Editwisefragment. onCreateView only inflates the layout and wires the buttons; loading starts
 * from onResume, so it repeats each time the fragment resumes. getSession reads the plant id from
 * the saved session JSON, and getvehicleMasterList posts it, showing attendanceId while the call
 * is pending and attaching a new PoAdapter when the reply's status is Success.
 */
package com.example.nightoperation.noiemployee;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.nightoperation.AdapterView.PoAdapter;
import com.example.nightoperation.MainActivity;
import com.example.nightoperation.ModelClasses.PoModelClass;
import com.example.nightoperation.R;
import com.example.nightoperation.SharedpreferenceDataClass.UserSharedpreference;
import com.example.nightoperation.helper.InternetConnection;
import com.example.nightoperation.helper.RestClient;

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

public class Editwisefragment extends Fragment implements PoAdapter.OnMeneuClickListnser {
    RecyclerView listView;
    Context mContext;
    static String jsonData;
    private SwipeRefreshLayout swipeRefreshLayout;
    private PoAdapter poAdapter;
   EditText search;
    UserSharedpreference session;
    ArrayList<PoModelClass> poModelClassArrayList;
    static String type;
    Editwisefragment lisContext;
    View view;

    AppCompatButton idDepoWise,idRouteWise,idEditWise;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public Editwisefragment() {

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.pol_list_view_data_edit, container, false);
        Objects.requireNonNull(getActivity()).setTitle("Edit Wise");
         search = view.findViewById(R.id.search);
        // The search box is hidden here and nothing in this class shows it again.
        search.setVisibility(View.GONE);
        idDepoWise = view.findViewById(R.id.idDepoWise);
        idRouteWise = view.findViewById(R.id.idRouteWise);
        idEditWise = view.findViewById(R.id.idEditWise);

        idRouteWise.setOnClickListener(v->{
            ((MainActivity) Objects.requireNonNull(mContext)).loadFragment(new RouteFragment(), "");

        });
        idDepoWise.setOnClickListener(v->{
            ((MainActivity) Objects.requireNonNull(mContext)).loadFragment(new Depowisefragment(), "");
        });
        // Tapping Edit Wise loads a new instance of this same fragment, which reloads its list
        // when it resumes.
        idEditWise.setOnClickListener(v->{
            ((MainActivity) Objects.requireNonNull(mContext)).loadFragment(new Editwisefragment(), "");

        });

        return view;
    }

    /**
     * The list loads on every resume rather than once in onCreateView, so returning to this screen
     * always sends a new request.
     */
    @Override
    public void onResume() {
        super.onResume();
        getSession();
    }

    LinearLayout attendanceId,btnLayout;

    /**
     * The views are looked up from the stored root view, so this depends on onCreateView having
     * run; calling it from onResume ensures that. If the session JSON fails to parse or lacks
     * data.USERDATA.plant_id, the exception is only printed and no request is made.
     */
    public void getSession() {
        session = new UserSharedpreference(mContext);
        poModelClassArrayList = new ArrayList<>();
        attendanceId = view.findViewById(R.id.attendanceId);
        listView =  view.findViewById(R.id.listView);
        listView.setHasFixedSize(true);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        HashMap<String, String> data = session.getData();
        jsonData = data.get(UserSharedpreference.MENU_LIST_KEY);
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            JSONObject dataJSONObject = jsonObject.getJSONObject("data");
            JSONObject userDataJSONObject = dataJSONObject.getJSONObject("USERDATA");
            String userid = userDataJSONObject.getString("plant_id");
            Log.e("plant_id", jsonObject.toString());
            getvehicleMasterList(userid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * attendanceId is visible only while a request is pending, and every outcome below hides it
     * again. The request body carries the plant id under "PlantId".
     */
    public void getvehicleMasterList(String plant_id) {
        if (InternetConnection.checkConnection(mContext)) {
            attendanceId.setVisibility(View.VISIBLE);
            // The list is hidden during the call and shown again for any HTTP-successful reply,
            // even one whose status is not Success. After an HTTP error or a failed call it stays
            // hidden.
            listView.setVisibility(View.GONE);
            Map<String, String> map = new HashMap<>();
            map.put("PlantId", plant_id);


            RestClient.post().getplantEdtnPo("YOUR_API_KEY", map).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if (response.isSuccessful()) {
                            Log.e("Constraints", response.body());
                            attendanceId.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                Log.e("jsonObject", jsonObject.toString());
                                String success = jsonObject.getString("status");
                                String msg = jsonObject.getString("message");
                                if (success.equalsIgnoreCase("Success")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    // The list is rebuilt inside the success branch, so each
                                    // successful reply replaces the previous rows instead of
                                    // adding to them.
                                    poModelClassArrayList = new ArrayList<>();
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        PoModelClass pmc = new PoModelClass();
                                        JSONObject childJSONObject = jsonArray.getJSONObject(j);
                                        // EDTNCODE goes into the name and PlantPo into the code. A
                                        // missing key in any element makes the catch below hide
                                        // the indicator, with no toast and no new adapter.
                                        pmc.setName(childJSONObject.getString("EDTNCODE"));
                                        pmc.setCode(childJSONObject.getString("PlantPo"));
                                        poModelClassArrayList.add(pmc);
                                    }
                                    // The adapter gets both the lisContext field and the context
                                    // from onAttach.
                                    poAdapter = new PoAdapter(poModelClassArrayList, lisContext,mContext);
                                    listView.setAdapter(poAdapter);
                                } else {
                                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                    attendanceId.setVisibility(View.GONE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                attendanceId.setVisibility(View.GONE);
                            }
                        } else {
                            attendanceId.setVisibility(View.GONE);
                            try {
                                Toast.makeText(mContext, "error message" + response.errorBody().string(), Toast.LENGTH_SHORT).show();
                            } catch (IOException e) {
                                Toast.makeText(mContext, "error message" + response.errorBody().toString(), Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        attendanceId.setVisibility(View.GONE);
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.e("Constraints", "User registration failed!", t);
                    attendanceId.setVisibility(View.GONE);
                    Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // In the offline branch attendanceId has not been shown yet, so hiding it only keeps
            // the layout consistent with the other outcomes.
            attendanceId.setVisibility(View.GONE);
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onClcik(PoModelClass liveTest) {

    }

}
