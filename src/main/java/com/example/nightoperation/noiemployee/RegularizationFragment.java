/*
 * Each time the fragment resumes, it reads the plant id from the stored user JSON, posts it, and
 * builds a new RegularizeModal list from the reply's data array. The rows go into a new
 * RegularizationAdapter, and the noData text shows exactly when that list is empty. Being offline,
 * a missing plant id or a failed call leaves whatever list was already on screen.
 */
package com.example.nightoperation.noiemployee;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.AdapterView.RegularizationAdapter;
import com.example.nightoperation.ModelClasses.RegularizeModal;
import com.example.nightoperation.R;
import com.example.nightoperation.SharedpreferenceDataClass.UserSharedpreference;
import com.example.nightoperation.helper.InternetConnection;
import com.example.nightoperation.helper.RestClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Regularization: the plant's dispatches with their drop points punched and missed
 * (Regulaization/dpPunchStatus); a card opens PunchDetailScreen for that dispatch. Reloads on
 * resume, so a regularized punch shows on return.
 */
public class RegularizationFragment extends Fragment {
    /**
     * Set in onAttach. The network callbacks below use it for toasts and for the adapter, so it
     * must be set before getPunchStatus runs, which onResume ensures.
     */
    private Context mContext;
    private RecyclerView listView;
    private TextView noData;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.regularization_fragment, container, false);
        Objects.requireNonNull(getActivity()).setTitle("Regularization");
        noData = view.findViewById(R.id.noData);
        listView = view.findViewById(R.id.listView);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreateView means every return to this screen, such as
        // coming back from a punch detail, fetches the counts again.
        getPunchStatus();
    }

    private void getPunchStatus() {
        // When offline, nothing is requested, and the current list and the noData state stay
        // unchanged.
        if (!InternetConnection.checkConnection(mContext)) {
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        try {
            // Reads data.USERDATA.plant_id from the stored JSON. If any level is missing,
            // getJSONObject or getString throws and the method returns without sending a request.
            params.put("PlantId", new JSONObject(new UserSharedpreference(mContext).getData().get(UserSharedpreference.MENU_LIST_KEY))
                    .getJSONObject("data").getJSONObject("USERDATA").getString("plant_id"));
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        RestClient.post().getDpPunchStatus("YOUR_API_KEY", params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    ArrayList<RegularizeModal> rows = new ArrayList<>();
                    // The comparison ignores case, so "success" or "SUCCESS" also counts.
                    if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            RegularizeModal row = new RegularizeModal();
                            row.setRouteId(object.getString("route_id"));
                            row.setRouteCode(object.getString("route_code"));
                            row.setVehicleNumber(object.getString("vehicle_number"));
                            row.setPublDate(object.getString("publ_date"));
                            row.setDispatchId(object.getString("dispatch_id"));
                            // The counts are kept as the strings the server sends, and nothing
                            // here adds them up.
                            row.setNoOfDP(object.getString("no_of_dp"));
                            row.setPUNCH(object.getString("punch"));
                            row.setMISSPUNCH(object.getString("miss_punch"));
                            row.setnOTPUNCH(object.getString("not_punch"));
                            rows.add(row);
                        }
                    } else {
                        // On a non-success reply, rows stays empty, so the lines below still
                        // replace the adapter with an empty one and show noData, clearing rows
                        // from an earlier load.
                        Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                    listView.setAdapter(new RegularizationAdapter(rows, mContext));
                    noData.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A transport failure also keeps the previous list on screen.
                Log.e("Constraints", "punch status failed!", t);
                Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
