/*
 * Collects a print-delay entry and posts it to the server. On view creation it loads the plant and
 * employee ids from the stored session, then starts two asynchronous requests that fill the
 * edition list and the delay-reason list. Tapping the edition or reason field opens a shared
 * dropdown; dropType records which field opened it so that onOptionClick knows where the pick
 * belongs. The remark can be typed or dictated through speech recognition. Save checks duration,
 * remark, reason and edition in that order, posts them, and on success MainActivity swaps in
 * HomeDashboard. A non-cancelable progress dialog covers the edition load and the save.
 */
package com.example.nightoperation.noiemployee;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.example.nightoperation.AdapterView.DroupdownMenuAdapter;
import com.example.nightoperation.MainActivity;
import com.example.nightoperation.ModelClasses.DroupDownModel;
import com.example.nightoperation.ModelClasses.MenuClass;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing the dropdown listener lets this fragment be passed as the callback for both the
 * edition and the reason pickers.
 */
public class PrintDelayAddFragment extends Fragment implements DroupdownMenuAdapter.OnMeneuClickListnser {
    private Spinner selectInser;
    static String type;
    private ImageView micOpen;
    private UserSharedpreference session;
    /**
     * Set just before a dropdown opens and read in onOptionClick; it only tells the two pickers
     * apart.
     */
    private String dropType;
    private ProgressDialog progressDialog;
    EditText remarktxt;
    MenuClass menuListData;

    /**
     * Captured in onAttach and used by the network callbacks for toasts and dialogs, since those
     * run later, outside onCreateView.
     */
    private Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Stores menuData under the key "menuData" through putSerializable, so MenuClass must be
     * Serializable for the bundle to accept it.
     */
    public static PrintDelayAddFragment getInstance(MenuClass menuData) {
        Bundle args = new Bundle();
        args.putSerializable("menuData", menuData);

        PrintDelayAddFragment fragment = new PrintDelayAddFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String jsonData;
    private String plantId, emp_id;
    Button saveBtn;
    ArrayList<DroupDownModel> editionArrayList;
    /**
     * Holds the delay reasons; editionArrayList holds the editions. Both are filled in place by
     * the network callbacks, so a dropdown opened before a reply arrives shows an empty or shorter
     * list.
     */
    private ArrayList<DroupDownModel> droupDownModelslist;
    private AlertDialog alertDialog;
    private TextView selectEdition, selectReason;
    /**
     * Lets onActivityResult tell the speech-recognition result apart from any other result
     * delivered to this fragment.
     */
    private static final int REQ_CODE_SPEECH_INPUT = 100;
    /**
     * The text "null" marks "nothing chosen yet"; save compares case-insensitively, so an id whose
     * text is literally "null" would also count as unchosen.
     */
    String editionId = "null", reasonId = "null";
    EditText evduration;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_print_delay, container, false);
        // requireNonNull throws if the fragment is not attached to an activity when the view is
        // built.
        Objects.requireNonNull(getActivity()).setTitle("Print Delay Add");
        // ADJUST_RESIZE shrinks the layout above the keyboard so the fields and save button stay
        // reachable, and STATE_VISIBLE opens the keyboard on entry.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        selectInser = view.findViewById(R.id.selectInser);
        saveBtn = view.findViewById(R.id.saveBtn);
        selectReason = view.findViewById(R.id.selectReason);
        evduration = view.findViewById(R.id.evduration);
        micOpen = view.findViewById(R.id.micOpen);
        selectEdition = view.findViewById(R.id.selectEdition);
        remarktxt = view.findViewById(R.id.remarktxt);

        droupDownModelslist = new ArrayList<>();
        editionArrayList = new ArrayList<>();

        // getSession must come first because getplantDepotEdtnList sends plantId as PlantId.
        getSession();
        getplantDepotEdtnList();
        getReason();

        selectEdition.setOnClickListener(view1 -> {
            dropType = "selectEdition";
            Util.showDropDown(editionArrayList, "Select Edition", mContext, this::onOptionClick);

        });

        selectReason.setOnClickListener(view1 -> {
            dropType = "selectReason";
            Util.showDropDown(droupDownModelslist, "Select Reason", mContext, this::onOptionClick);
        });

        saveBtn.setOnClickListener(view1 -> {
            // Only the first failing check shows a message; saveData runs only when duration and
            // remark are non-empty and both a reason and an edition have been picked.
            if (evduration.getText().length() == 0) {
                Util.show(mContext, "Please enter the duration");
            } else if (remarktxt.getText().length() == 0) {
                Util.show(mContext, "Please enter the remark");
            } else if (reasonId.equalsIgnoreCase("null")) {
                Util.show(mContext, "Please enter the reason");
            } else if (editionId.equalsIgnoreCase("null")) {
                Util.show(mContext, "Please enter the edition");
            } else {
                saveData();
            }
        });

        micOpen.setOnClickListener(view1 -> {
            startVoiceInput();
        });
        return view;
    }

    /**
     * Asks for free-form speech in the device's default locale. If no installed activity handles
     * the intent, the ActivityNotFoundException is caught and the tap does nothing.
     */
    private void startVoiceInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Hello, How can I help you?");
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                // Only a RESULT_OK with a data intent is used; the first returned candidate
                // replaces the whole remark, so anything typed before is overwritten.
                if (resultCode == Activity.RESULT_OK && null != data) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    remarktxt.setText(result.get(0));
                }
                break;
            }

        }
    }

    /**
     * Same session parsing as elsewhere, but plantId and emp_id have no initial value here, so a
     * missing key leaves them null and that null is later put into the request maps.
     */
    private void getSession() {
        session = new UserSharedpreference(mContext);
        HashMap<String, String> user = session.getData();
        jsonData = user.get(UserSharedpreference.MENU_LIST_KEY);
        try {
            JSONObject resObj = new JSONObject(jsonData);
            JSONObject data = resObj.getJSONObject("data");
            JSONObject userData = data.getJSONObject("USERDATA");
            Log.e("plant_id=>>", userData.getString("plant_id"));
            plantId = userData.getString("plant_id");
            emp_id = userData.getString("emp_id");


        } catch (JSONException jsonE) {
            jsonE.printStackTrace();
        }
    }

    /**
     * Sends status=1 and appends each reason as a model whose id is the reason id, whose
     * description is the reason text and whose name is its status. onOptionClick later keeps the
     * id and shows the description.
     */
    private void getReason() {
        if (InternetConnection.checkConnection(mContext)) {
            Map<String, String> map = new HashMap<>();
            map.put("status", "1");
            Call<String> call = RestClient.post().getdelayReasonList("YOUR_API_KEY", map);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.isSuccessful()) {
                        Log.e("VECHILELISTdata", response.body());
                        try {
                            JSONObject resObj = new JSONObject(response.body());

                            // A reply whose status is anything other than "Success", in any case,
                            // has its message field toasted and adds no reasons.
                            if (resObj.getString("status").equalsIgnoreCase("Success")) {
                                JSONArray LocationList = resObj.getJSONArray("data");
                                for (int i = 0; i < LocationList.length(); i++) {
                                    DroupDownModel userDataModel = new DroupDownModel();
                                    JSONObject object = LocationList.getJSONObject(i);
                                    userDataModel.setId(object.getString("id"));
                                    userDataModel.setDescription(object.getString("delay_reason"));
                                    userDataModel.setName(object.getString("status"));
                                    droupDownModelslist.add(userDataModel);
                                }
                            } else {
                                Toast.makeText(mContext, resObj.getString("message"), Toast.LENGTH_SHORT).show();
                            }


                        } catch (JSONException jsonE) {
                            jsonE.printStackTrace();
                        }
                    } else {
                        Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.e("Constraints", "User registration failed!", t);
                    Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Shows the progress dialog before the request; every path through the callbacks ends in
     * dismissProgressDialog, so the dialog does not stay up after a reply or a failure.
     */
    private void getplantDepotEdtnList() {
        if (InternetConnection.checkConnection(mContext)) {
            showProgressDialog();
            Map<String, String> map = new HashMap<>();
            map.put("PlantId", plantId);
            Call<String> call = RestClient.post().getplantDepotEdtnList_("YOUR_API_KEY", map);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    // The outer catch covers exceptions other than JSONException raised while
                    // handling the reply, so the dialog is still dismissed and the message is
                    // toasted.
                    try {
                        if (response.isSuccessful()) {
                            Log.e("Constraints", response.body());
                            try {
                                JSONObject resObj = new JSONObject(response.body());
                                String status = resObj.getString("status");
                                String message = resObj.getString("message");


                                if (status.equalsIgnoreCase("Success")) {
                                    JSONObject data = resObj.getJSONObject("data");
                                    JSONArray DepotList = data.getJSONArray("DepotList");
                                    JSONArray EdtnList = data.getJSONArray("EdtnList");


                                    for (int i = 0; i < EdtnList.length(); i++) {

                                        DroupDownModel userDataModel = new DroupDownModel();
                                        JSONObject object = EdtnList.getJSONObject(i);
                                        // Every edition gets the same id "1"; the edition code
                                        // goes into description, and that description is what
                                        // onOptionClick stores as editionId and shows as the
                                        // label.
                                        userDataModel.setId("1");
                                        userDataModel.setName(object.getString("EDTNNAME"));
                                        userDataModel.setDescription(object.getString("EDTNCODE"));
                                        editionArrayList.add(userDataModel);
                                    }
                                } else {
                                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException jsonE) {
                                jsonE.printStackTrace();
                            }
                        }
                        dismissProgressDialog();
                    } catch (Exception e) {
                        dismissProgressDialog();
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.e("Constraints", "User registration failed!", t);
                    dismissProgressDialog();
                    Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * editionId holds the chosen edition's EDTNCODE and reasonId the reason's id. Remark and
     * duration are sent as raw text, unchecked beyond being non-empty.
     */
    private void saveData() {
        if (InternetConnection.checkConnection(mContext)) {
            showProgressDialog();
            Map<String, String> map = new HashMap<>();
            map.put("PlantId", plantId);
            map.put("EdtnCode", editionId);
            map.put("ReasonId", reasonId);
            map.put("Remark", remarktxt.getText().toString());
            map.put("DelayDuration", evduration.getText().toString());
            map.put("CREATEDBY", emp_id);
            Log.e("resultdata", map.toString());
            Call<String> call = RestClient.post().getnightOperationDelayAdd("YOUR_API_KEY", map);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    try {
                        if (response.isSuccessful()) {
                            Log.e("Constraints", response.body());
                            try {
                                JSONObject resObj = new JSONObject(response.body());
                                String status = resObj.getString("status");
                                String message = resObj.getString("message");


                                if (status.equalsIgnoreCase("Success")) {
                                    Util.show(mContext, "Your Data is Saved");
                                    // The cast requires the host to be MainActivity; a
                                    // ClassCastException here would land in the outer catch, which
                                    // dismisses the dialog and toasts the exception message.
                                    Objects.requireNonNull((MainActivity) mContext).loadFragment(new HomeDashboard(), "");
                                } else {
                                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException jsonE) {
                                jsonE.printStackTrace();
                            }
                        }
                        dismissProgressDialog();
                    } catch (Exception e) {
                        dismissProgressDialog();
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Log.e("Constraints", "User registration failed!", t);
                    dismissProgressDialog();
                    Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }
    }


    /* show / dismiss progress dialog */
    public void showProgressDialog() {
        // A new dialog is built on each call. Making it non-cancelable keeps the user from
        // dismissing it with back while a request runs, and it is shown only if the activity is
        // not finishing, since showing a window for a finishing activity can fail.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        if (!getActivity().isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * Requires showProgressDialog to have run at least once, because progressDialog is null until
     * then; each caller here shows the dialog before its request starts.
     */
    public void dismissProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // The null check is needed because the dialog exists only once a request has started, and
        // dismissing it here keeps it from outliving the fragment's view.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onOptionClick(DroupDownModel dataList) {
        // Any dropType other than "selectReason" is treated as the edition picker. For a reason,
        // the id is kept and the text is shown; for an edition, the code in description is both
        // kept and shown.
        if (dropType.equalsIgnoreCase("selectReason")) {
            reasonId = dataList.getId();
            selectReason.setText(dataList.getDescription());
        } else {
            editionId = dataList.getDescription();
            selectEdition.setText(dataList.getDescription());
        }
        Util.hideDropDown();
    }
}
