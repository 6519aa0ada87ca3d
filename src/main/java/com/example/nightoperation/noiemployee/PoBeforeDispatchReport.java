/*
 * Lists the vehicle and route rows that the getPoBeforeDispatch call returns for the user's plant,
 * lets the user search them, and opens an add or edit screen for a tapped row. onCreateView hides
 * the search box and calls List(true); getSession pulls plant_id from the stored menu JSON and
 * resets the list; getplantDepotReport posts it as PlantId and fills the list from the
 * asynchronous reply. Rows are sorted with the model's StatusFilter comparator before a new
 * adapter is set, and only then is the search box shown and cleared. Taps from the adapter call
 * onClick or onClickEdit, which ask MainActivity to load POBeforeAddDepoDispatch or
 * POBeforeEditDepoDispatch for that row.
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
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.nightoperation.AdapterView.PObeforedispatchListAdapter;
import com.example.nightoperation.MainActivity;
import com.example.nightoperation.ModelClasses.MenuClass;
import com.example.nightoperation.ModelClasses.PoBeforeDispatchModel;
import com.example.nightoperation.R;
import com.example.nightoperation.SharedpreferenceDataClass.UserSharedpreference;
import com.example.nightoperation.helper.InternetConnection;
import com.example.nightoperation.helper.RestClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PoBeforeDispatchReport  extends Fragment implements AbsListView.OnScrollListener, PObeforedispatchListAdapter.OnClickListener{
    UserSharedpreference session;
    String jsonData ;
    private int position;
    EditText inputSearch;
    RecyclerView listView;
    Button addBtn;
    Context mContext;
    MenuClass menuListData;
    static String type  ;
    /**
     * getSession replaces this before each request, and the callback appends to whichever list the
     * field holds when the reply arrives, then sorts it.
     */
    private ArrayList<PoBeforeDispatchModel> poBeforeDispatchList;
    /**
     * Stays null until the first successful reply; the search box is hidden until then.
     */
    private PObeforedispatchListAdapter poBeforeDispatchListAdapter;
    private int page;
    /**
     * Holds this fragment so the callback can pass it to the adapter, which reports taps through
     * onClick and onClickEdit.
     */
    PoBeforeDispatchReport lisContext;
    private boolean loading;
    private SwipeRefreshLayout swipeRefreshLayout;
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // mContext is needed by the loading path, the toasts and the MainActivity casts in the
        // click handlers, so it must be set before any of them run.
        this.mContext = context;
    }
    /**
     * Stores the menu entry in the arguments under "menuData", the key onCreateView reads back.
     */
    public static PoBeforeDispatchReport getInstance(MenuClass menuData) {
        PoBeforeDispatchReport fragment = new PoBeforeDispatchReport();
        Bundle args = new Bundle();
        args.putSerializable("menuData", menuData);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pol_list_view_data, container, false);
        // Throws a NullPointerException if the fragment has no activity.
        Objects.requireNonNull(getActivity()).setTitle("Po Before Dispatch");
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            menuListData = (MenuClass) bundle.getSerializable("menuData");
        }
        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh loads the list again.
        swipeRefreshLayout.setOnRefreshListener(() -> List(true));
        lisContext = this;
        inputSearch = rootView.findViewById(R.id.search);
        listView = rootView.findViewById(R.id.listView);
        listView.setHasFixedSize(true);
        listView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Hidden before the first load and shown again only after a successful reply.
        inputSearch.setVisibility(View.GONE);
        this.List(true);
        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                      int arg3) {
                Log.e("bhs==>>", inputSearch.getText().toString().toLowerCase(Locale.getDefault()));
                // The raw CharSequence is handed to the adapter's filter; the lower-cased text
                // above is only logged.
                poBeforeDispatchListAdapter.getFilter().filter(cs);
                poBeforeDispatchListAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        return rootView;
    }
    /**
     * Reads the stored menu JSON and takes data.USERDATA.plant_id from it. The list is replaced
     * before the request. If any key is missing, the exception is logged, the spinner is stopped
     * and no request is sent.
     */
    public void getSession() {
        session  = new UserSharedpreference(mContext);

        HashMap<String, String> adminData = session.getData();
        jsonData  = adminData.get(UserSharedpreference.MENU_LIST_KEY);
        poBeforeDispatchList = new ArrayList<>();
        try {
            JSONObject jsonObject1 = new JSONObject(jsonData);
            JSONObject jsonArray = jsonObject1.getJSONObject("data");
            JSONObject jsonObject = jsonArray.getJSONObject("USERDATA");
            Log.e("plant_id",jsonObject.getString("plant_id"));
            getplantDepotReport(jsonObject.getString("plant_id"));
        } catch (JSONException e) {
            e.printStackTrace();
            swipeRefreshLayout.setRefreshing(false);
            Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Unlike the depot report, this does not hide the search box, so during a refresh a query
     * still filters the previous adapter until the new one is set. Without a connection, it only
     * stops the indicator and shows a toast.
     */
    public void getplantDepotReport(String plant_id) {
        if (InternetConnection.checkConnection(mContext)) {
            swipeRefreshLayout.setRefreshing(true);
            Map<String, String> postParam = new HashMap<String, String>();
            postParam.put("PlantId", plant_id);
            // Same PlantId body as the depot report, sent through getPoBeforeDispatch; enqueue
            // returns at once and the callback runs later.
            Call<String> registerAPI = RestClient.post().getPoBeforeDispatch("YOUR_API_KEY", postParam);
            registerAPI.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if (response.isSuccessful()) {
                            Log.e("Constraints", response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body().toString());
                                Log.e("jsonObject", jsonObject.toString());
                                String status = jsonObject.getString("status");
                                String message = jsonObject.getString("message");
                                swipeRefreshLayout.setRefreshing(false);
                                // The check ignores case, so "success" or "SUCCESS" both pass; any
                                // other status toasts the server's message.
                                if (status.equalsIgnoreCase("Success")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    // Key spellings such as VECHICLEID and TAXIRUNNIGTYPE must
                                    // match the server's JSON exactly; a missing key throws and
                                    // drops into the catch below, leaving earlier rows in the list
                                    // but no adapter set.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        PoBeforeDispatchModel enquiryDetails = new PoBeforeDispatchModel();
                                        JSONObject vehiclePlantingObject = jsonArray.getJSONObject(i);
                                        enquiryDetails.setVECHICLEID(vehiclePlantingObject.getString("VECHICLEID"));
                                        enquiryDetails.setVECHICLENUMBER(vehiclePlantingObject.getString("VECHICLENUMBER"));
                                        enquiryDetails.setROUTECODE(vehiclePlantingObject.getString("ROUTECODE"));
                                        enquiryDetails.setROUTEID(vehiclePlantingObject.getString("ROUTEID"));
                                        enquiryDetails.setALREADYBOOKED(vehiclePlantingObject.getString("ALREADYBOOKED"));
                                        enquiryDetails.setCITYUPC(vehiclePlantingObject.getString("CITYUPC"));
                                        enquiryDetails.setTAXIRUNNIGTYPE(vehiclePlantingObject.getString("TAXIRUNNIGTYPE"));
                                        poBeforeDispatchList.add(enquiryDetails);
                                    }
                                    // The whole list is reordered by StatusFilter before the
                                    // adapter sees it, so the adapter's positions follow that
                                    // order, not the server's.
                                    Collections.sort(poBeforeDispatchList, PoBeforeDispatchModel.StatusFilter);
                                    poBeforeDispatchListAdapter = new PObeforedispatchListAdapter(poBeforeDispatchList, lisContext, mContext);
                                    listView.setAdapter(poBeforeDispatchListAdapter);
                                    inputSearch.setVisibility(View.VISIBLE);
                                    // Cleared after the new adapter is assigned, so any filter
                                    // call this triggers runs on the new adapter with an empty
                                    // query.
                                    inputSearch.setText("");
                                } else {
                                    swipeRefreshLayout.setRefreshing(false);
                                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                swipeRefreshLayout.setRefreshing(false);
                                e.printStackTrace();
                            }

                        } else {
                            swipeRefreshLayout.setRefreshing(false);
                            try {
                                // For a non-2xx reply, the error body is read as text for the
                                // toast; if reading it throws IOException, the body object's
                                // toString is shown instead.
                                Toast.makeText(mContext, "error message"+response.errorBody().string(), Toast.LENGTH_SHORT).show();
                            }
                            catch (IOException e)
                            {
                                Toast.makeText(mContext, "error message"+response.errorBody().toString(), Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        }
                        // Reached after every path in the try that does not throw, so the
                        // indicator is off before the callback ends.
                        swipeRefreshLayout.setRefreshing(false);
                    } catch (Exception e) {
                        // Any other exception in the callback ends the indicator and toasts its
                        // message.
                        swipeRefreshLayout.setRefreshing(false);
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    // Transport failures stop the indicator and show a generic message.
                    Log.e("Constraints", "User registration failed!", throwable);
                    swipeRefreshLayout.setRefreshing(false);
                    Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            swipeRefreshLayout.setRefreshing(false);
            Toast toast1 = Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT);
            toast1.show();
        }
    }

    /**
     * Both callers pass true, so page is reset to 1. The indicator is turned on before getSession
     * runs, and getSession's catch turns it off again if plant_id cannot be read.
     */
    private void List(boolean isTarget) {
        if (isTarget) {
            // you should init page start point on the first request
            page = 1;
        } else {
            page++;
        }
        swipeRefreshLayout.setRefreshing(true);
        loading = true;
        getSession();
    }

    @Override
    public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
    }
    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {
    }

    @Override
    public void onClick(PoBeforeDispatchModel poBeforeDispatchModel) {
        // The indicator is started and the list hidden before the add screen is loaded; a later
        // onCreateView inflates a new, visible list.
        swipeRefreshLayout.setRefreshing(true);
        listView.setVisibility(View.GONE);
        POBeforeAddDepoDispatch fragment_dash = POBeforeAddDepoDispatch.getInstance(poBeforeDispatchModel);
        // mContext must be a MainActivity. The cast throws ClassCastException for any other host,
        // and requireNonNull throws if the fragment was never attached.
        Objects.requireNonNull((MainActivity) mContext).loadFragment(fragment_dash, "");
    }

    @Override
    public void onClickEdit(PoBeforeDispatchModel poBeforeDispatchModel) {
        POBeforeEditDepoDispatch fragment_dash = POBeforeEditDepoDispatch.getInstance(poBeforeDispatchModel);
        Objects.requireNonNull((MainActivity) mContext).loadFragment(fragment_dash, "");
    }
}
