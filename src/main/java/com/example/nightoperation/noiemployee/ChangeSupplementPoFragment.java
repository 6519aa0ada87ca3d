/*
 * Shows one supplement PO row passed in by getInstance and sends a revised PO for it. onCreateView
 * fills the read-only fields, reads the plant and employee ids from the stored login data and
 * wires the save button. saveData posts the row id, plant, new PO and creator, and
 * Util.saveThenGoBack hides the progress dialog, toasts the server message and pops this fragment
 * on Success.
 */
package com.example.nightoperation.noiemployee;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.example.nightoperation.ModelClasses.SupplementModel;
import com.example.nightoperation.R;
import com.example.nightoperation.SharedpreferenceDataClass.UserSharedpreference;
import com.example.nightoperation.helper.InternetConnection;
import com.example.nightoperation.helper.RestClient;
import com.example.nightoperation.helper.Util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;


/**
 * Revises the PO of one route/edition row of the supplement PO list (plant/revisePlantPoEdit),
 * then goes back to the list.
 */
public class ChangeSupplementPoFragment extends Fragment {
    private Context mContext;
    private SupplementModel supplement;
    /**
     * Both are read from the stored user data in onCreateView; they stay null if that JSON can't
     * be parsed, and are then sent as they are.
     */
    private String plantId, empId;

    public static ChangeSupplementPoFragment getInstance(SupplementModel data) {
        ChangeSupplementPoFragment fragment = new ChangeSupplementPoFragment();
        Bundle bundle = new Bundle();
        // The row travels in the arguments Bundle, so it is still there when the system recreates
        // the fragment; the key must match the one read in onCreateView.
        bundle.putSerializable("getData", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the toasts, the dialogs and the preferences read, which all run after attach.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.change_supplement_po, container, false);
        Objects.requireNonNull(getActivity()).setTitle("Change Supplement PO");
        // requireArguments throws if the fragment was built without getInstance.
        supplement = (SupplementModel) requireArguments().getSerializable("getData");
        ((TextView) view.findViewById(R.id.routeCode)).setText(supplement.getRoute_code() + " - " + supplement.getRoute_desc());
        ((TextView) view.findViewById(R.id.editionName)).setText(supplement.getEdtn_code());
        ((TextView) view.findViewById(R.id.publDate)).setText(supplement.getPubl_date());
        ((TextView) view.findViewById(R.id.PoValue)).setText(supplement.getPo_value());
        EditText revisePo = view.findViewById(R.id.revisePo);
        try {
            // The login data is nested as data, then USERDATA; a missing level throws
            // JSONException and leaves both ids unset.
            JSONObject user = new JSONObject(new UserSharedpreference(mContext).getData().get(UserSharedpreference.MENU_LIST_KEY))
                    .getJSONObject("data").getJSONObject("USERDATA");
            plantId = user.getString("plant_id");
            empId = user.getString("emp_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        view.findViewById(R.id.saveBtn).setOnClickListener(v -> {
            // Trimmed, so input of only spaces counts as empty and is refused with a toast before
            // any request.
            String po = revisePo.getText().toString().trim();
            if (po.isEmpty()) {
                Util.show(mContext, "Please Enter PO");
            } else {
                saveData(po);
            }
        });
        return view;
    }

    private void saveData(String po) {
        // Checked before showDialog, so no progress dialog is left open when no request is made.
        if (!InternetConnection.checkConnection(mContext)) {
            Toast.makeText(mContext, R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
            return;
        }
        Util.showDialog("Please Wait ..", mContext);
        Map<String, String> params = new HashMap<>();
        params.put("Id", supplement.getId());
        params.put("PlantId", plantId);
        params.put("PoValue", po);
        params.put("CREATEDBY", empId);
        RestClient.post().getrevisePlantPoEdit("YOUR_API_KEY", params).enqueue(Util.saveThenGoBack(this, "revise PO"));
    }
}
