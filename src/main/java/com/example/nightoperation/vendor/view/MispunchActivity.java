/*
 * Shows a vendor's attendance-regularization (mispunch) list for one month and year, and opens the
 * per-route calendar when a row is tapped. init wires the views and fills the month and year
 * spinners from string arrays. It then sets both spinners to today's date, and through
 * setCuruntMonth this starts the first load at once. The search button reloads with whatever the
 * spinners then hold. getMispunchList turns the month name back into a two-digit code, stores it
 * and the year in fields, and sends request 100, and successResponse rebuilds the list adapter
 * from the reply. The search box filters the current adapter as the text changes.
 */
package com.example.nightoperation.vendor.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.DriverModule.App;
import com.example.nightoperation.R;
import com.example.nightoperation.custom.BetterSpinner;
import com.example.nightoperation.vendor.adpter.MispunchAdapter;
import com.example.nightoperation.vendor.custom_view.CustomActivity;
import com.example.nightoperation.vendor.model.MisPunshListModel;
import com.example.nightoperation.vendor.network.ApiProcess;
import com.google.gson.JsonObject;

import java.util.Calendar;

import retrofit2.Call;

public class MispunchActivity extends CustomActivity {

    ImageView img_back, img_empty;
    RecyclerView recycler;
    EditText edt_search;
    LinearLayout lin_main;
    AppCompatButton btn_search;

    BetterSpinner spnMonth, spnYear;
    /**
     * Null until the first successful response and rebuilt on every later one; the search watcher
     * checks for null because the user can type before any list has arrived.
     */
    MispunchAdapter mAdapter;
    /**
     * Two-digit month code, from "01" to "12", set by getMispunchList from the month spinner's
     * text; it keeps its previous value when the text matches no full English month name.
     */
    String selectedMonth = "";
    /** Year text of the last load, passed on to the calendar screen together with selectedMonth. */
    String selectedYear = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mispunch);
        init();
    }

    public void init() {
        img_back = findViewById(R.id.img_back);
        recycler = findViewById(R.id.recycler);
        edt_search = findViewById(R.id.edt_search);
        img_empty = findViewById(R.id.img_empty);
        lin_main = findViewById(R.id.lin_main);
        spnMonth = findViewById(R.id.spnMonth);
        spnYear = findViewById(R.id.spnYear);
        btn_search = findViewById(R.id.btn_search);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Each keystroke passes the whole current text, not just the change, so the filter
                // always works from the full query.
                if (mAdapter != null) {
                    mAdapter.getFilter().filter(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        spnYear.setAdapter(new ArrayAdapter<String>(
                MispunchActivity.this,
                android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.array_year)));

        spnMonth.setAdapter(new ArrayAdapter<String>(
                MispunchActivity.this,
                android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.array_month)));

        spnYear.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

            }
        });
        spnMonth.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

            }
        });

        // Calendar.MONTH is zero-based, hence the +1: in March it returns 2, which gives month 3.
        final Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        spnYear.setText(String.valueOf(year));
        // Pads single-digit months so setCuruntMonth can match its keys: 3 becomes "03" and
        // selects "March", while 11 stays "11".
        if (String.valueOf(month).length() == 1) {
            setCuruntMonth("0" + String.valueOf(month));
        } else {
            setCuruntMonth(String.valueOf(month));
        }


        // Reloads using the spinner texts at the time of the click; choosing a month or a year on
        // its own does not reload.
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMispunchList();
            }
        });
    }

    /**
     * Maps a two-digit month code to the name shown in the month spinner and then loads the list,
     * so the call from init also performs the first fetch. An unmatched code, such as an unpadded
     * "3", leaves the spinner text as it was but still triggers the load.
     */
    public void setCuruntMonth(String curunt_month) {
        if (curunt_month.equals("01")) {
            spnMonth.setText("January");
        } else if (curunt_month.equals("02")) {
            spnMonth.setText("February");
        } else if (curunt_month.equals("03")) {
            spnMonth.setText("March");
        } else if (curunt_month.equals("04")) {
            spnMonth.setText("April");
        } else if (curunt_month.equals("05")) {
            spnMonth.setText("May");
        } else if (curunt_month.equals("06")) {
            spnMonth.setText("June");
        } else if (curunt_month.equals("07")) {
            spnMonth.setText("July");
        } else if (curunt_month.equals("08")) {
            spnMonth.setText("August");
        } else if (curunt_month.equals("09")) {
            spnMonth.setText("September");
        } else if (curunt_month.equals("10")) {
            spnMonth.setText("October");
        } else if (curunt_month.equals("11")) {
            spnMonth.setText("November");
        } else if (curunt_month.equals("12")) {
            spnMonth.setText("December");
        }
        getMispunchList();
    }

    /**
     * Reverses setCuruntMonth's mapping, so the spinner text must be an exact full English month
     * name; for "March", selectedMonth becomes "03". The year is sent as the raw spinner text. The
     * request is tagged 100, the code successResponse handles, and the progress dialog shown here
     * is hidden there.
     */
    private void getMispunchList() {
        if (spnMonth.getText().toString().equals("January")) {
            selectedMonth = "01";
        } else if (spnMonth.getText().toString().equals("February")) {
            selectedMonth = "02";
        } else if (spnMonth.getText().toString().equals("March")) {
            selectedMonth = "03";
        } else if (spnMonth.getText().toString().equals("April")) {
            selectedMonth = "04";
        } else if (spnMonth.getText().toString().equals("May")) {
            selectedMonth = "05";
        } else if (spnMonth.getText().toString().equals("June")) {
            selectedMonth = "06";
        } else if (spnMonth.getText().toString().equals("July")) {
            selectedMonth = "07";
        } else if (spnMonth.getText().toString().equals("August")) {
            selectedMonth = "08";
        } else if (spnMonth.getText().toString().equals("September")) {
            selectedMonth = "09";
        } else if (spnMonth.getText().toString().equals("October")) {
            selectedMonth = "10";
        } else if (spnMonth.getText().toString().equals("November")) {
            selectedMonth = "11";
        } else if (spnMonth.getText().toString().equals("December")) {
            selectedMonth = "12";
        }
        selectedYear = spnYear.getText().toString();
        m_ProgressDialog.show();
        Call<JsonObject> callapi = App.getWebService().getAttendanceRegularizaion(CURRENT_USER.getData().getVendorDetails().getId(),
                selectedMonth,
                spnYear.getText().toString());
        ApiProcess.callWebApi(
                getApplication(),
                callapi,
                MispunchActivity.this,
                MisPunshListModel.class,
                true,
                100);
    }

    @Override
    public void successResponse(Object response, int req) {
        super.successResponse(response, req);
        m_ProgressDialog.hide();
        if (req == 100) {
            MisPunshListModel MisPunshListModels = (MisPunshListModel) response;

            // An empty list hides lin_main and shows the empty-state image, and any rows reverse
            // that; the adapter below is replaced in both cases.
            if (MisPunshListModels.getData().getData().size() > 0) {
                lin_main.setVisibility(View.VISIBLE);
                img_empty.setVisibility(View.GONE);
            } else {
                lin_main.setVisibility(View.GONE);
                img_empty.setVisibility(View.VISIBLE);
            }
            // The adapter receives the month name and the year text, while the calendar screen is
            // given the two-digit month code.
            mAdapter = new MispunchAdapter(MisPunshListModels.getData().getData(), getApplicationContext(), spnMonth.getText().toString(), spnYear.getText().toString()) {
                @Override
                public void clickItem(MisPunshListModel.Data.DataF dataF) {
                    super.clickItem(dataF);
                    // selectedMonth and selectedYear are read when the row is tapped, so they
                    // carry the values of the latest getMispunchList call;
                    // MispunchCalanderActivity reads these three extras under the same keys.
                    Intent intent = new Intent(getApplicationContext(), MispunchCalanderActivity.class);
                    intent.putExtra("route_id", dataF.getRouteId());
                    intent.putExtra("month", selectedMonth);
                    intent.putExtra("year", selectedYear);
                    startActivity(intent);
                }
            };
            RecyclerView.LayoutManager recyce = new LinearLayoutManager(getApplicationContext());
            recycler.setLayoutManager(recyce);
            recycler.setItemAnimator(new DefaultItemAnimator());
            recycler.setAdapter(mAdapter);


        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
