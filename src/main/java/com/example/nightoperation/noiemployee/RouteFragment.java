/*
 * Shows a route-wise list of PO entries for the signed-in user's plant, with three buttons that
 * switch the host screen between the route, depot and edit views. onCreateView builds the view,
 * hides the search box and wires those buttons to MainActivity.loadFragment. Each onResume calls
 * getSession, which binds the list, reads plant_id from the menu JSON kept in UserSharedpreference
 * and passes it to getvehicleMasterList. That method posts the plant id through Retrofit and shows
 * the attendanceId layout in place of the list while it waits. On a "Success" status it turns the
 * data array into PoModelClass rows and shows them through a new PoAdapter.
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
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

public class RouteFragment extends Fragment implements PoAdapter.OnMeneuClickListnser{
    /**
     * Set in onAttach and used by every toast and click handler; the click handlers cast it to
     * MainActivity, so the host activity must be one.
     */
    Context mContext;
    EditText search;
    View view;
    static String type;
    /**
     * Static, so it is shared by every instance; each getSession call overwrites it with the
     * latest stored menu JSON.
     */
    static String jsonData;
    UserSharedpreference session;
    private SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView listView;
    ArrayList<PoModelClass> poModelClassArrayList;
    LinearLayout attendanceId,btnLayout;
    private PoAdapter poAdapter;
    Editwisefragment lisContext;
    AppCompatButton idDepoWise,idRouteWise,idEditWise;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.pol_list_view_data_route, container, false);
        // requireNonNull throws NullPointerException if the fragment is not attached to an
        // activity when the view is built.
        Objects.requireNonNull(getActivity()).setTitle("Route Wise");
        search=view.findViewById(R.id.search);
        search.setVisibility(View.GONE);
        idDepoWise=view.findViewById(R.id.idDepoWise);
        idRouteWise=view.findViewById(R.id.idRouteWise);
        idEditWise=view.findViewById(R.id.idEditWise);
        // Even when route view is already showing, this loads a fresh RouteFragment, so its
        // onResume runs again and the list is fetched anew.
        idRouteWise.setOnClickListener(view->{
            Objects.requireNonNull(mContext);
            ((MainActivity) mContext).loadFragment(new RouteFragment(),"");
        });
        idDepoWise.setOnClickListener(view->{
            Objects.requireNonNull(mContext);
            ((MainActivity) mContext).loadFragment(new Depowisefragment(),"");
        });
        idEditWise.setOnClickListener(view->{
            Objects.requireNonNull(mContext);
            ((MainActivity) mContext).loadFragment(new Editwisefragment(),"");
        });
        return view;
    }
    /**
     * Needs the view inflated in onCreateView, which runs before onResume. A new empty list is
     * made on each call, so resuming replaces the rows instead of adding to the last fetch.
     */
    public void getSession() {
        session = new UserSharedpreference(mContext);
        poModelClassArrayList=new ArrayList<>();
        attendanceId=view.findViewById(R.id.attendanceId);
        listView = view.findViewById(R.id.listView);
        listView.setHasFixedSize(true);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        HashMap<String, String> data = session.getData();
        jsonData = data.get(UserSharedpreference.MENU_LIST_KEY);
        try {
            // Expected shape is {"data":{"USERDATA":{"plant_id":...}}}; if any key is missing, the
            // JSONException is only logged and no request is sent.
            JSONObject jsonObject = new JSONObject(jsonData);
            JSONObject data12 = jsonObject.getJSONObject("data");
            JSONObject autoLoginBean = data12.getJSONObject("USERDATA");
            Log.e("plant_id",jsonObject.toString());
            String plant_id = autoLoginBean.getString("plant_id");
            getvehicleMasterList(plant_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    public void getvehicleMasterList(String plant_id) {
        // When offline, only a toast is shown and the list keeps whatever adapter it had.
        if (InternetConnection.checkConnection(mContext)) {
            attendanceId.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            Map<String, String> map = new HashMap<>();
            map.put("PlantId", plant_id);
            Call<String> userCall = RestClient.post().getplantRoutePo("YOUR_API_KEY",map);
            // enqueue runs the call in the background; Retrofit on Android delivers onResponse and
            // onFailure on the main thread, so they can touch views directly.
            userCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    try {
                        // A non-2xx reply skips parsing but still reaches the line that hides the
                        // loading layout.
                        if (response.isSuccessful()) {
                            Log.e("Constraints", response.body());
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(response.body());
                                Log.e("jsonObject", jsonObject.toString());
                                String status = jsonObject.getString("status");
                                String messgae = jsonObject.getString("message");
                                if (status.equalsIgnoreCase("Success")) {
                                    attendanceId.setVisibility(View.GONE);
                                    listView.setVisibility(View.VISIBLE);
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    // For example, a data array of two objects yields two rows,
                                    // each taking its name from routeCODE and its code from
                                    // PlantPo.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        PoModelClass pmc=new PoModelClass();
                                        final JSONObject json = jsonArray.getJSONObject(i);
                                        pmc.setName(json.getString("routeCODE"));
                                        pmc.setCode(json.getString("PlantPo"));
                                        poModelClassArrayList.add(pmc);
                                    }
                                    poAdapter = new PoAdapter(poModelClassArrayList, lisContext, mContext);
                                    listView.setAdapter(poAdapter);
                                } else {
                                    // Any other status shows the server message; the list stays
                                    // hidden because it was set to GONE before the request.
                                    Toast.makeText(mContext, messgae, Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Reached after success, a non-success status, a JSON error or a non-2xx
                        // reply, so the loading layout is hidden in each of those cases.
                        attendanceId.setVisibility(View.GONE);
                    } catch (Exception e) {
                        attendanceId.setVisibility(View.GONE);
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.e("Constraints", "User registration failed!", t);
                    attendanceId.setVisibility(View.GONE);
                    Toast.makeText(mContext,R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                }

            });
        } else {
                Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }
    }
    @Override

    public void onResume() {
        super.onResume();
        getSession();
    }
    @Override
    public void onClcik(PoModelClass liveTest) {

    }

}
