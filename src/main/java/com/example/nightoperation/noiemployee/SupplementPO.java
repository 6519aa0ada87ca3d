/*
 * Shows a plant's editions with their PO values in a searchable list and posts revised values back
 * to the server. onCreateView wires the views and listeners, then calls getSession, which reads
 * plant_id and emp_id from the stored menu JSON and requests the edition list; the response is
 * turned into SupplementModel rows held by a SupplementPOAdapter. The save button reads the rows
 * back from the adapter and serializes them into the jsonArray field; setSaveData then posts that
 * array with the plant and employee ids. On a "Success" reply, the host MainActivity is told to
 * load HomeDashboard. The host must be a MainActivity.
 */
package com.example.nightoperation.noiemployee;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.nightoperation.AdapterView.SupplementPOAdapter;
import com.example.nightoperation.MainActivity;
import com.example.nightoperation.ModelClasses.MenuClass;
import com.example.nightoperation.ModelClasses.SupplementModel;
import com.example.nightoperation.R;
import com.example.nightoperation.SharedpreferenceDataClass.UserSharedpreference;
import com.example.nightoperation.helper.InternetConnection;
import com.example.nightoperation.helper.RestClient;
import com.example.nightoperation.helper.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Callback;
import retrofit2.Response;

public class SupplementPO extends Fragment implements SupplementPOAdapter.OnMeneuClickListnser {
    RecyclerView listView;
    Button saveData;
    static String type;
    private boolean loading ;
    MenuClass menuListData;
    UserSharedpreference session ;
    /**
     * jsonData holds the raw stored menu JSON; plantId and emp_id are filled by getSession and
     * later sent by setSaveData as PlantId and CREATEDBY, so they stay null if getSession could
     * not parse the session.
     */
    String jsonData,plantId,emp_id;
    /**
     * Built by the save click handler just before setSaveData runs; setSaveData calls toString on
     * it, so it must be assigned first.
     */
    JSONArray jsonArray ;
    ArrayList<SupplementModel> sendArray ;
    /**
     * Replaced with an empty list on each getSession call and filled by the edition-list response;
     * the adapter is constructed over this same list object.
     */
    private ArrayList<SupplementModel>  supplementModels;
    /**
     * Set in onAttach and used for the dialog, toasts and preferences; it is also cast to
     * MainActivity for navigation.
     */
    Context mContext;
    /**
     * Holds this fragment so the anonymous Retrofit callback can pass it to the adapter as the row
     * listener, where a bare this would mean the Callback.
     */
    SupplementPO lisContext;
    private SupplementPOAdapter supplementPOAdapter;

    Button  addBtn ;

    private int position ;
    private int  page ;
    EditText inputSearch;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Runs before onCreateView, so mContext is ready when getSession builds UserSharedpreference
     * from it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Builds the fragment with the menu entry stored under the "menuData" argument key.
     */
    public static SupplementPO getInstance(MenuClass menuData){
        SupplementPO recabsorfrDtls = new SupplementPO();
        Bundle bundle = new Bundle();
        bundle.putSerializable("menuData",menuData);
        recabsorfrDtls.setArguments(bundle);
        return recabsorfrDtls;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.suppliment_list_view_data, container, false);

        lisContext = this ;

        inputSearch = view.findViewById(R.id.search);
        listView = view.findViewById(R.id.listView);
        saveData = view.findViewById(R.id.saveData);
        listView.setHasFixedSize(true);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // The handler returns early while the list has not loaded, since the adapter is only
        // created by a successful edition-list response.
        saveData.setOnClickListener(v -> {
            if (supplementPOAdapter == null) {
                return;
            }
            supplementPOAdapter.notifyDataSetChanged();
            sendArray = supplementPOAdapter.getArrayData();
            if (sendArray !=null) {
                jsonArray = new JSONArray();
                // Each row becomes one object with editionName, ReviseValue and SMDPOvalue; for
                // example, two rows give a two-element array. A row whose put throws is left out
                // and the loop goes on with the next row.
                for (int i = 0; i < sendArray.size(); i++) {
                    JSONObject childJson = new JSONObject();
                    try {
                        childJson.put("editionName", sendArray.get(i).getEditionName());
                        childJson.put("ReviseValue", sendArray.get(i).getReviseValue());
                        childJson.put("SMDPOvalue", sendArray.get(i).getSMDPOvalue());
                        jsonArray.put(childJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Log.e("test demo",jsonArray.toString());
                // setSaveData reads the jsonArray field rather than a parameter, so the array has
                // to be built before this call.
                setSaveData();
            }
            else {
                Toast.makeText(mContext,"Please Add Depo",Toast.LENGTH_SHORT).show();
            }
        });

        // Filters on every text change. The lowercased copy is only logged, and the filter gets
        // the raw CharSequence. The null check covers typing before the list has loaded.
        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                Log.e("bhs==>>",text);
                if (supplementPOAdapter != null) {
                    supplementPOAdapter.getFilter().filter(cs);
                    supplementPOAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }
            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        // Called last, after listView is found, because the response callback sets the adapter on
        // listView.
        getSession();

        return view ;

    }

    /**
     * Parses the stored menu string as JSON and walks data → USERDATA to get plant_id and emp_id.
     * A missing key or bad JSON throws a JSONException that is caught here, so no list request is
     * made.
     */
    public void getSession(){
        session = new UserSharedpreference(mContext);
        HashMap hashMap = session.getData();
        jsonData = (String) hashMap.get(session.MENU_LIST_KEY);
        supplementModels = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
            JSONObject jsonObject2 = jsonObject1.getJSONObject("USERDATA");
            Log.e("plant_id",jsonObject.toString());
            plantId = jsonObject2.getString("plant_id");
            emp_id = jsonObject2.getString("emp_id");
            getplantDepotEdtnList(jsonObject2.getString("plant_id"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the wait dialog, checks connectivity, then posts PlantId. Each exit path (success,
     * server status, parse error, HTTP error, network failure, offline) hides the dialog again.
     */
    private void getplantDepotEdtnList(String plant_id) {
        Util.showDialog("Please Wait..",mContext);
        if (InternetConnection.checkConnection(mContext)) {
            Map<String,String> Pram  = new HashMap<>();
            Pram.put("PlantId",plant_id);

            RestClient.post().getplantEdtnPo("YOUR_API_KEY", Pram).enqueue(new Callback<String>() {
                @Override
                public void onResponse(retrofit2.Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        Log.e("Constraints", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String status = jsonObject.getString("status");
                            String message = jsonObject.getString("message");
                            // The status check ignores case. Any other status shows the server's
                            // message, and no adapter is set.
                            if (status.equalsIgnoreCase("Success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    SupplementModel supplementModel = new SupplementModel() ;
                                    // A missing EDTNCODE or PlantPo on any row throws and jumps to
                                    // the catch. Rows added before it stay in supplementModels,
                                    // but no adapter is attached.
                                    JSONObject jsonObjectData = jsonArray.getJSONObject(i);
                                    Log.e("EdtnList"+i,jsonObjectData.getString("EDTNCODE"));
                                    supplementModel.setEditionName(jsonObjectData.getString("EDTNCODE"));
                                    supplementModel.setSMDPOvalue(jsonObjectData.getString("PlantPo"));
                                    supplementModel.setReviseValueError("0");
                                    supplementModel.setIncDecValue("0");
                                    // PlantPo fills both SMDPOvalue and ReviseValue, so each row
                                    // starts unrevised. For example,
                                    // {"EDTNCODE":"A","PlantPo":"120"} gives SMDPOvalue 120,
                                    // ReviseValue 120, IncDecValue 0 and ReviseValueError 0.
                                    supplementModel.setReviseValue(jsonObjectData.getString("PlantPo"));
                                    supplementModels.add(supplementModel);
                                }

                                // The adapter is only created here, on a successful parse; the
                                // save and search handlers depend on it being non-null.
                                supplementPOAdapter = new SupplementPOAdapter(supplementModels,lisContext,mContext);
                                listView.setAdapter(supplementPOAdapter);

                                Util.hideDialog("Please Wait..",mContext);

                            } else {
                                Util.hideDialog("Please Wait..",mContext);
                                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Util.hideDialog("Please Wait..",mContext);
                        }


                    } else {
                        Util.hideDialog("Please Wait..",mContext);
                        Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                    }
                }


                @Override
                public void onFailure(retrofit2.Call<String> call, Throwable t) {
                    Util.hideDialog("Please Wait..",mContext);
                    Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // With no connection, the dialog is hidden right after being shown and no request is
            // made.
            Util.hideDialog("Please Wait..",mContext);
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Posts PlantId, EdtnDataCode (the serialized rows) and CREATEDBY. On "Success" it toasts,
     * hides the dialog and replaces this screen with HomeDashboard; any other outcome hides the
     * dialog and stays here.
     */
    public void setSaveData(){

        Util.showDialog("Please Wait..",mContext);
        if (InternetConnection.checkConnection(mContext)) {
            Map<String,String> Pram  = new HashMap<>();
            Pram.put("PlantId",plantId);
            Pram.put("EdtnDataCode",jsonArray.toString());
            Pram.put("CREATEDBY",emp_id);
            RestClient.post().getplantedtnrevisepo("YOUR_API_KEY", Pram).enqueue(new Callback<String>() {
                @Override
                public void onResponse(retrofit2.Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        Log.e("Constraints", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String status = jsonObject.getString("status");
                            String message = jsonObject.getString("message");
                            if (status.equalsIgnoreCase("Success")) {
                                Toast.makeText(mContext, "Save Your Data", Toast.LENGTH_SHORT).show();
                                Util.hideDialog("Please Wait..", mContext);
                                ((MainActivity) Objects.requireNonNull(mContext)).loadFragment(new HomeDashboard(), "");

                            } else {
                                Util.hideDialog("Please Wait..",mContext);
                                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            Util.hideDialog("Please Wait..",mContext);
                            e.printStackTrace();
                        }
                    }
                    else {
                        Util.hideDialog("Please Wait..",mContext);
                        Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(retrofit2.Call<String> call, Throwable t) {
                    Log.e("Constraints", "User registration failed!", t);
                    Util.hideDialog("Please Wait..",mContext);
                    Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Util.hideDialog("Please Wait..",mContext);
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Row taps do nothing in this fragment.
     */
    @Override
    public void onOptionClick(SupplementModel data) {

    }
}
