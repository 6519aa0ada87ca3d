/*
 * Lists a plant's revise-PO rows with route and date details and opens a per-row edit screen when
 * a row is tapped. onCreateView wires the views, hides the save button and calls getSession, which
 * reads plant_id and emp_id from the stored menu JSON and requests the list. The response becomes
 * SupplementModel rows in a SupplementPOAdapter, and that adapter reports taps back through
 * onOptionClick. Loading is signalled by an in-layout pleaseWaitlayout, while setSaveData still
 * uses the Util dialog. The save path (click handler, jsonArray, setSaveData) matches SupplementPO
 * and runs only if the button is visible. Navigation casts the context to MainActivity.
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
import android.widget.LinearLayout;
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

public class SupplementPO_new_two extends Fragment implements SupplementPOAdapter.OnMeneuClickListnser {
    RecyclerView listView;
    Button saveData;
    /**
     * Shown while the list request runs and hidden on every outcome of that request.
     */
    LinearLayout pleaseWaitlayout ;
    static String type;
    private boolean loading ;
    MenuClass menuListData;
    UserSharedpreference session ;
    String jsonData,plantId,emp_id;
    /**
     * Filled by the save click handler and read by setSaveData, so it must be built before
     * setSaveData is called.
     */
    JSONArray jsonArray ;
    ArrayList<SupplementModel> sendArray ;
    /**
     * Replaced on each getSession call and shared with the adapter as its backing list.
     */
    private ArrayList<SupplementModel>  supplementModels;
    Context mContext;
    /**
     * Gives the anonymous callback a reference to this fragment as the adapter's row listener.
     */
    SupplementPO_new_two lisContext;
    private SupplementPOAdapter supplementPOAdapter;

    Button  addBtn ;

    private int position ;
    private int  page ;
    EditText inputSearch;
    private SwipeRefreshLayout swipeRefreshLayout;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Creates the fragment with the menu entry stored under the "menuData" argument key.
     */
    public static SupplementPO_new_two getInstance(MenuClass menuData){
        SupplementPO_new_two recabsorfrDtls = new SupplementPO_new_two();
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
        pleaseWaitlayout = view.findViewById(R.id.pleaseWaitlayout);
        listView = view.findViewById(R.id.listView);
        saveData = view.findViewById(R.id.saveData);
        listView.setHasFixedSize(true);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The save button is hidden here, so its click handler below runs only if the button is
        // made visible again.
        saveData.setVisibility(View.GONE);

        saveData.setOnClickListener(v -> {
            // Reads the rows back from the adapter; that adapter exists only after a successful
            // list response.
            supplementPOAdapter.notifyDataSetChanged();
            sendArray = supplementPOAdapter.getArrayData();
            if (sendArray !=null) {
                jsonArray = new JSONArray();
                // Each row is serialized as editionName, ReviseValue and SMDPOvalue. A row whose
                // put throws is skipped, and the rest are still sent.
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
                // setSaveData reads the jsonArray field, so it is called only after the array is
                // rebuilt.
                setSaveData();
            }
            else {
                Toast.makeText(mContext,"Please Add Depo",Toast.LENGTH_SHORT).show();
            }
        });

        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                String text = inputSearch.getText().toString().toLowerCase(Locale.getDefault());
                Log.e("bhs==>>",text);
                // Typing before the list loads returns here, because the adapter does not exist
                // yet.
                if (supplementPOAdapter == null) {
                    return;
                }
                supplementPOAdapter.getFilter().filter(cs);
                supplementPOAdapter.notifyDataSetChanged();
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }
            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });
        // Runs after listView and pleaseWaitlayout are found, since the list request uses both.
        getSession();

        return view ;

    }

    /**
     * Walks the stored menu JSON through data → USERDATA for plant_id and emp_id. A missing key or
     * bad JSON is caught, and then no list request is sent.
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
            plantId = jsonObject2.getString("plant_id");
            emp_id = jsonObject2.getString("emp_id");
            getplantDepotEdtnList(jsonObject2.getString("plant_id"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows pleaseWaitlayout and posts PlantId to getRevisePlantPoList. Every exit path hides the
     * layout: success, server status, parse error, HTTP error, other exception, network failure
     * and offline.
     */
    private void getplantDepotEdtnList(String plant_id) {
         pleaseWaitlayout.setVisibility(View.VISIBLE);
        if (InternetConnection.checkConnection(mContext)) {
            Map<String,String> Pram  = new HashMap<>();
            Pram.put("PlantId",plant_id);

            RestClient.post().getRevisePlantPoList("YOUR_API_KEY", Pram).enqueue(new Callback<String>() {
                @Override
                public void onResponse(retrofit2.Call<String> call, Response<String> response) {
                    // The outer catch takes any non-JSON exception raised while handling the
                    // response and shows its message.
                    try {
                        if (response.isSuccessful()) {
                            Log.e("data->", response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                String status = jsonObject.getString("status");
                                String message = jsonObject.getString("message");
                                // Status is compared without case. Other statuses show the
                                // server's message and leave the list empty.
                                if (status.equalsIgnoreCase("Success")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        SupplementModel supplementModel = new SupplementModel() ;
                                        JSONObject jsonObjectData = jsonArray.getJSONObject(i);
                                        // Every key below is required; if any row lacks one,
                                        // getString throws and the adapter is never set, although
                                        // rows parsed before it stay in supplementModels.
                                        supplementModel.setId(jsonObjectData.getString("id"));
                                        supplementModel.setPlant_id(jsonObjectData.getString("plant_id"));
                                        supplementModel.setEdtn_code(jsonObjectData.getString("edtn_code"));
                                        supplementModel.setRoute_code(jsonObjectData.getString("route_code"));
                                        supplementModel.setPubl_date(jsonObjectData.getString("publ_date"));
                                        supplementModel.setPo_value(jsonObjectData.getString("po_value"));
                                        supplementModel.setRoute_desc(jsonObjectData.getString("route_desc"));
                                        // the row's "+" and "-" step the revised value from the PO, as in SupplementPO
                                        supplementModel.setSMDPOvalue(supplementModel.getPo_value());
                                        supplementModel.setReviseValue(supplementModel.getPo_value());
                                        // po_value seeds both SMDPOvalue and ReviseValue, so each
                                        // row starts unrevised. For example, po_value "80" gives
                                        // SMDPOvalue 80, ReviseValue 80 and IncDecValue 0.
                                        supplementModel.setIncDecValue("0");
                                        supplementModels.add(supplementModel);
                                    }

                                    // The adapter is only created here, and it gets this fragment
                                    // as the row listener that receives taps.
                                    supplementPOAdapter = new SupplementPOAdapter(supplementModels,lisContext,mContext);
                                    listView.setAdapter(supplementPOAdapter);
                                    pleaseWaitlayout.setVisibility(View.GONE);

                                } else {
                                    pleaseWaitlayout.setVisibility(View.GONE);
                                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                pleaseWaitlayout.setVisibility(View.GONE);
                            }


                        } else {
                            pleaseWaitlayout.setVisibility(View.GONE);
                            Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception ex) {
                        pleaseWaitlayout.setVisibility(View.GONE);
                        Toast.makeText(mContext, ex.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<String> call, Throwable t) {
                    // Unlike the HTTP-error branch, this shows the throwable's own message.
                    Log.e("Constraints", "User registration failed!", t);
                    pleaseWaitlayout.setVisibility(View.GONE);
                    Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Offline: no request is made, and the layout is hidden straight away.
            pleaseWaitlayout.setVisibility(View.GONE);
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }
    }

   /**
    * Same save request as SupplementPO: PlantId, EdtnDataCode from jsonArray and CREATEDBY. On
    * "Success" it returns to HomeDashboard; other outcomes hide the dialog and stay here.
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
                            // Only a case-insensitive "Success" navigates away; any other status
                            // shows the server's message.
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
     * A tapped row's model is handed to ChangeSupplementPoFragment.getInstance, and MainActivity
     * loads that screen in place of this one.
     */
    @Override
    public void onOptionClick(SupplementModel data) {
         ChangeSupplementPoFragment changeSupplementPoFragment = ChangeSupplementPoFragment.getInstance(data);
         ((MainActivity) Objects.requireNonNull(mContext)).loadFragment(changeSupplementPoFragment, "");

    }
}
