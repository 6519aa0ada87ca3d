/*
 * Lists the depots for the user's plant and offers three tab buttons that switch screens through
 * MainActivity. Loading runs in onResume, not onCreateView, so each return to this fragment
 * fetches and rebuilds the list. getSession reads plant_id from the stored menu JSON and binds the
 * list views from the view saved in onCreateView. getvehicleMasterList then fetches the depots
 * through Retrofit and fills a PoAdapter with name and PlantPo code pairs. Row clicks arrive at
 * onClcik.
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

public class Depowisefragment extends Fragment implements PoAdapter.OnMeneuClickListnser {

    private SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView listView;
    private PoAdapter poAdapter;
    static String type;
    /**
     * Because this field is static, the last menu JSON read is shared by every instance of this
     * class.
     */
    static String jsonData;
    LinearLayout attendanceId, btnLayout;
    Context mContext;
    UserSharedpreference session;
    ArrayList<PoModelClass> poModelClassArrayList;
    EditText search;
    Depowisefragment lisContext;
    /**
     * Kept as a field because getSession runs later, from onResume, and looks up views in it.
     */
    View view;
    AppCompatButton idDepoWise, idRouteWise, idEditWise;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Only inflates the layout and wires the buttons; data is loaded in onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.pol_list_view_data_depo, container, false);
        Objects.requireNonNull(getActivity()).setTitle("Depo Wise");

        search = view.findViewById(R.id.search);
        // The search box starts hidden.
        search.setVisibility(View.GONE);

        //btn
        idDepoWise = view.findViewById(R.id.idDepoWise);
        idRouteWise = view.findViewById(R.id.idRouteWise);
        idEditWise = view.findViewById(R.id.idEditWise);


        // Unlike the city screen, these buttons change no colours; each one just loads a new
        // fragment, and Depo Wise reloads this same screen.
        idRouteWise.setOnClickListener(view1 -> {
            Objects.requireNonNull(mContext);
            ((MainActivity) mContext).loadFragment(new RouteFragment(), "");
        });

        idDepoWise.setOnClickListener(view1 -> {
            Objects.requireNonNull(mContext);
            ((MainActivity) mContext).loadFragment(new Depowisefragment(), "");
        });

        idEditWise.setOnClickListener(view1 -> {
            Objects.requireNonNull(mContext);
            ((MainActivity) mContext).loadFragment(new Editwisefragment(), "");
        });

        return view;
    }

    /**
     * Runs on every resume, so coming back to this screen sends a new request and rebuilds the
     * list from scratch.
     */
    @Override
    public void onResume() {
        super.onResume();

        // get session data
        getSession();
    }

    public void getSession() {
        session = new UserSharedpreference(mContext);
        HashMap<String, String> user = session.getData();
        // A fresh list on each call keeps repeated resumes from appending duplicate rows.
        poModelClassArrayList = new ArrayList<>();
        // Views are bound here rather than in onCreateView, which the fragment lifecycle always
        // runs before onResume, so view is already set.
        attendanceId = view.findViewById(R.id.attendanceId);
        listView = view.findViewById(R.id.listView);
        listView.setHasFixedSize(true);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        jsonData = user.get(UserSharedpreference.MENU_LIST_KEY);

        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
            JSONObject jsonObject2 = jsonObject1.getJSONObject("USERDATA");
            // Logs the whole stored menu JSON, not just the plant id.
            Log.e("plant_id", jsonObject.toString());
            getvehicleMasterList(jsonObject2.getString("plant_id"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getvehicleMasterList(String plant_id) {
        // When offline, only a toast is shown, and the list keeps whatever visibility it had.
        if (InternetConnection.checkConnection(mContext)) {
            attendanceId.setVisibility(View.VISIBLE);
            // The list is hidden while loading and shown again as soon as any 2xx reply arrives,
            // before parsing.
            listView.setVisibility(View.GONE);
            Map<String, String> map = new HashMap<>();
            map.put("PlantId", plant_id);

            Call<String> call = RestClient.post().getplantDepotPo("YOUR_API_KEY", map);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if (response.isSuccessful()) {
                            // The panel and list are toggled before parsing, so a body that fails
                            // to parse still leaves an empty list visible.
                            Log.e("Constraints", response.body());
                            attendanceId.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            try {
                                JSONObject jsonObject;
                                jsonObject = new JSONObject(response.body());
                                Log.e("jsonObject", jsonObject.toString());
                                String status = jsonObject.getString("status");
                                String message = jsonObject.getString("message");
                                if (status.equalsIgnoreCase("Success")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    // Each element needs both DEPOTNAME and PlantPo. A missing key
                                    // throws JSONException partway through, keeping the earlier
                                    // rows in the list but setting no adapter.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        PoModelClass pmc = new PoModelClass();
                                        JSONObject c = jsonArray.getJSONObject(i);
                                        pmc.setName(c.getString("DEPOTNAME"));
                                        pmc.setCode(c.getString("PlantPo"));
                                        poModelClassArrayList.add(pmc);

                                    }

                                    poAdapter = new PoAdapter(poModelClassArrayList, lisContext, mContext);
                                    listView.setAdapter(poAdapter);
                                    search.setText("");
                                } else {
                                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                    attendanceId.setVisibility(View.GONE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                attendanceId.setVisibility(View.GONE);
                            }
                        } else {
                            Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                        }
                        // Every path that reaches here hides attendanceId, including a non-2xx
                        // response, which shows a message.
                        attendanceId.setVisibility(View.GONE);

                    } catch (Exception ex) {
                        attendanceId.setVisibility(View.GONE);
                        Toast.makeText(mContext, ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // On a transport failure the list stays hidden and only the panel is cleared.
                    Log.e("Constraints", "User registration failed!", t);
                    attendanceId.setVisibility(View.GONE);
                    Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClcik(PoModelClass liveTest) {

    }
}
