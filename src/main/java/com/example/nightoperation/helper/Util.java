package com.example.nightoperation.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.AdapterView.DroupdownMenuAdapter;
import com.example.nightoperation.ModelClasses.DroupDownModel;
import com.example.nightoperation.R;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Small UI helpers shared by the screens: toasts, the progress dialog, the searchable drop-down
 * dialog, time formatting, the update prompt and the app's settings page.
 */
public class Util {

    private static ProgressDialog progressDialog;
    private static AlertDialog dropDownDialog;

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showDialog(String message, Context context) {
        hideDialog(message, context);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideDialog(String message, Context context) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * Opens a dialog listing the options by description with a search box; a tapped option goes
     * to the listener, which closes the dialog with hideDropDown.
     */
    public static void showDropDown(ArrayList<DroupDownModel> options, String title, Context context, DroupdownMenuAdapter.OnMeneuClickListnser listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.droup_down_layout, null);
        TextView titleView = view.findViewById(R.id.tittleName);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        ImageView closeImg = view.findViewById(R.id.closeImg);
        EditText inputSearch = view.findViewById(R.id.search);
        RecyclerView listView = view.findViewById(R.id.listView);
        listView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        DroupdownMenuAdapter optionList = new DroupdownMenuAdapter(options, listener, context);
        listView.setAdapter(optionList);
        inputSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                optionList.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        hideDropDown();
        dropDownDialog = new AlertDialog.Builder(context).setView(view).setCancelable(false).create();
        closeImg.setOnClickListener(v -> hideDropDown());
        dropDownDialog.show();
    }

    public static void hideDropDown() {
        if (dropDownDialog != null) {
            dropDownDialog.dismiss();
            dropDownDialog = null;
        }
    }

    /**
     * Turns the time picker's "H:M" into the server's "HH:mm:ss".
     */
    public static String convertTime(String time) {
        String[] parts = time.split(":");
        return String.format(Locale.ENGLISH, "%02d:%02d:00", Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
    }

    /**
     * Whether now is past the scheduled time std, both "HH:mm:ss". The clock wraps at midnight, and
     * up to 12 hours past std counts as late: "00:10:00" is late for "23:50:00", while "23:50:00" is
     * early for "00:10:00". Text that is no such time is compared as text.
     */
    public static boolean isLate(String std, String now) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        long day = 24 * 60 * 60 * 1000L;
        try {
            long late = (format.parse(now).getTime() - format.parse(std).getTime() + day) % day;
            return late > 0 && late < day / 2;
        } catch (ParseException e) {
            return std.compareTo(now) < 0;
        }
    }

    /**
     * Asks the user to install the newer version from the app's store page.
     */
    public static void UpdateApk(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.update_title)
                .setMessage(R.string.update)
                .setCancelable(false)
                .setPositiveButton(R.string.update_title, (dialog, which) -> context.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()))))
                .show();
    }

    /**
     * The reply of a screen's save: hides the progress dialog, shows the server's message, and on
     * Success leaves the screen; what names the save in the log.
     */
    public static Callback<String> saveThenGoBack(Fragment fragment, String what) {
        Context context = fragment.requireContext();
        return new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                hideDialog("Please Wait ..", context);
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    Toast.makeText(context, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                        fragment.getParentFragmentManager().popBackStack();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e("Constraints", what + " failed!", t);
                hideDialog("Please Wait ..", context);
                Toast.makeText(context, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
            }
        };
    }

    public static void openSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, 101);
    }
}
