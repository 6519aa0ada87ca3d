/*
 * Lists the drop points of one dispatch and lets the user regularize a missed punch. onCreate
 * reads the dispatch id from the app preferences and the employee id from the stored login data,
 * then, when online, starts two independent requests: one fills reasonList, the other fills drops
 * and refreshes DropAdapter. Tapping Regularize on a missed row opens Util's searchable drop-down
 * over reasonList; the picked reason goes to savePunch, which posts it and reloads the drops.
 * Every reply passes through Reply, which hands only a Success status on to onSuccess.
 */
package com.example.nightoperation.noiemployee;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.ModelClasses.DroupDownModel;
import com.example.nightoperation.R;
import com.example.nightoperation.SharedpreferenceDataClass.AppsContants;
import com.example.nightoperation.SharedpreferenceDataClass.UserSharedpreference;
import com.example.nightoperation.helper.InternetConnection;
import com.example.nightoperation.helper.RestClient;
import com.example.nightoperation.helper.Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The drop points of the dispatch that RegularizationAdapter stored under "DispatchID"
 * (Regulaization/dpPunchDetails): when each was punched, or that it was missed. A missed drop is
 * regularized with a reason (Regulaization/regularizationReason, Regulaization/dpPunchSave).
 */
public class PunchDetailScreen extends AppCompatActivity {
    private Context mContext;
    private RecyclerView listView;
    /**
     * dispatchId is "" when the preference was never stored; empId stays null if the login JSON
     * can't be read.
     */
    private String dispatchId, empId;
    /**
     * Shared by the reason request and every Regularize drop-down; it is filled once, and a
     * drop-down shows whatever has arrived by the time it opens.
     */
    private final ArrayList<DroupDownModel> reasonList = new ArrayList<>();
    /**
     * Backs DropAdapter; each drop is kept as its raw JSON object and read with optString at bind
     * time.
     */
    private final ArrayList<JSONObject> drops = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punch_detail);
        mContext = this;
        Toolbar toolbar = findViewById(R.id.punchToolbar);
        toolbar.setTitle("Punch Details");
        toolbar.setNavigationOnClickListener(view -> finish());
        dispatchId = getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE).getString(AppsContants.DispatchID, "");
        try {
            empId = new JSONObject(new UserSharedpreference(this).getData().get(UserSharedpreference.MENU_LIST_KEY))
                    .getJSONObject("data").getJSONObject("USERDATA").getString("emp_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listView = findViewById(R.id.listView);
        listView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter is set while drops is still empty, so the list starts blank and
        // getPunchDetails only has to notify it.
        listView.setAdapter(new DropAdapter());
        // Offline, neither request starts and the list stays empty until the screen is opened
        // again.
        if (InternetConnection.checkConnection(this)) {
            getReasons();
            getPunchDetails();
        } else {
            Toast.makeText(this, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }
    }

    private void getReasons() {
        RestClient.post().getRegularizationReason("YOUR_API_KEY", new HashMap<>()).enqueue(new Reply() {
            @Override
            void onSuccess(JSONObject reply) throws JSONException {
                JSONArray jsonArray = reply.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    DroupDownModel reason = new DroupDownModel();
                    reason.setId(jsonArray.getJSONObject(i).getString("id"));
                    reason.setDescription(jsonArray.getJSONObject(i).getString("reason"));
                    // Name is left empty; the drop-down lists options by their description.
                    reason.setName("");
                    reasonList.add(reason);
                }
            }
        });
    }

    private void getPunchDetails() {
        Map<String, String> params = new HashMap<>();
        params.put("DispatchId", dispatchId);
        RestClient.post().getDpPunchDetails("YOUR_API_KEY", params).enqueue(new Reply() {
            @Override
            void onSuccess(JSONObject reply) throws JSONException {
                // Cleared first because this also runs after each save; without it the reloaded
                // drops would be appended to the old ones.
                drops.clear();
                JSONArray jsonArray = reply.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    drops.add(jsonArray.getJSONObject(i));
                }
                // Safe to touch the view here because RestClient delivers callbacks on the main
                // thread.
                listView.getAdapter().notifyDataSetChanged();
            }
        });
    }

    private void savePunch(String dropId, DroupDownModel reason) {
        // Closes the reason dialog as soon as a reason is picked, before the request returns.
        Util.hideDropDown();
        Map<String, String> params = new HashMap<>();
        params.put("DispatchId", dispatchId);
        params.put("DropId", dropId);
        params.put("ReasonId", reason.getId());
        params.put("CREATEDBY", empId);
        RestClient.post().dpPunchSave("YOUR_API_KEY", params).enqueue(new Reply() {
            @Override
            void onSuccess(JSONObject reply) throws JSONException {
                Toast.makeText(mContext, reply.getString("message"), Toast.LENGTH_SHORT).show();
                // Reloading fetches the drops again, so the rows show the server's state after the
                // save.
                getPunchDetails();
            }
        });
    }

    /** A reply of the regularization endpoints: Success goes on, any other status is toasted. */
    private abstract class Reply implements Callback<String> {
        /**
         * Gets the whole parsed reply; a JSONException thrown here is caught in onResponse and
         * shown as the generic error toast.
         */
        abstract void onSuccess(JSONObject reply) throws JSONException;

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            try {
                // A null body, as Retrofit gives on an error HTTP status, fails to parse here and
                // falls into the catch.
                JSONObject jsonObject = new JSONObject(response.body());
                // The status is matched ignoring case, so "SUCCESS" also counts; a reply without
                // status throws and is treated as an error.
                if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                    onSuccess(jsonObject);
                } else {
                    Toast.makeText(mContext, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            // Network and conversion failures land here; nothing is retried.
            Log.e("Constraints", "regularization failed!", t);
            Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
        }
    }

    /** One row a drop point: its name, its punch time or "Miss Punch" with the Regularize button. */
    private class DropAdapter extends RecyclerView.Adapter<DropAdapter.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.punch_detail_row, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            JSONObject drop = drops.get(position);
            // optString gives "" for a missing key, so only a punch_status of exactly "1" counts
            // as punched: "1" shows dropping_time and hides the button, while "0" or a missing
            // status shows Miss Punch and the button.
            boolean punched = drop.optString("punch_status").equals("1");
            holder.dropName.setText(drop.optString("dropping_name"));
            holder.dropTime.setText(punched ? drop.optString("dropping_time") : "Miss Punch");
            holder.btnRegularize.setVisibility(punched ? View.GONE : View.VISIBLE);
            // The listener is set on every bind because holders are recycled; it captures this
            // row's drop, so the drop_id sent is that of the row tapped.
            holder.btnRegularize.setOnClickListener(view -> Util.showDropDown(reasonList, "Select Reason", mContext,
                    reason -> savePunch(drop.optString("drop_id"), reason)));
        }

        @Override
        public int getItemCount() {
            // Counts the current drops list directly, so notifyDataSetChanged after refilling it
            // is enough.
            return drops.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView dropName, dropTime;
            Button btnRegularize;

            ViewHolder(View view) {
                super(view);
                dropName = view.findViewById(R.id.dropName);
                dropTime = view.findViewById(R.id.dropTime);
                btnRegularize = view.findViewById(R.id.btnRegularize);
            }
        }
    }
}
