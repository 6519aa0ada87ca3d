/*
 * Builds the vendor home screen, which has a toolbar, a navigation drawer and four cards. The
 * cards and their matching drawer rows open the mispunch, invoice, KYC and vacant-route screens.
 * init binds the views and shows the installed versionName. It then wires the drawer toggle, fills
 * the drawer header with the current location and the vendor's name, and finally starts
 * getVersionData. getVersionData posts to the version endpoint and compares the server's
 * app_version with the installed versionCode. When the server's value is higher, it shows a toast
 * and hands off to Util.UpdateApk.
 */
package com.example.nightoperation.vendor.view;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.example.nightoperation.R;
import com.example.nightoperation.helper.InternetConnection;
import com.example.nightoperation.helper.RestClient;
import com.example.nightoperation.helper.Util;
import com.example.nightoperation.vendor.custom_view.CustomActivity;
import com.example.nightoperation.vendor.uti.Helper;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.navigation.NavigationView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VendorDashboardActivity extends CustomActivity implements NavigationView.OnNavigationItemSelectedListener {

    DrawerLayout drawer;
    ImageView img_menu;
    Toolbar toolbar;
    MaterialCardView lin_mispunch, lin_invoice, lin_kyc, lin_vacant_rout;

    TextView version;

    /**
     * Holds versionName for the label only; the update check reads versionCode separately.
     */
    String CurrentVersion = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vendor_dashboard);

        init();
    }

    private void init() {
        toolbar = findViewById(com.dbcorp.noi.R.id.toolbar);
        drawer = findViewById(R.id.drawer_layout);
        img_menu = findViewById(R.id.img_menu);
        lin_mispunch = findViewById(R.id.lin_mispunch);
        lin_invoice = findViewById(R.id.lin_invoice);
        lin_kyc = findViewById(R.id.lin_kyc);
        lin_vacant_rout = findViewById(R.id.lin_vacant_rout);
        version = findViewById(R.id.version);


        // If the package lookup fails, CurrentVersion stays empty and the label shows only its
        // prefix.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            CurrentVersion = pInfo.versionName;
            Log.e("Verison", CurrentVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        version.setText("( LIVE ) Version :" + CurrentVersion);
        // The toggle ties the drawer to the toolbar's navigation icon, and syncState aligns that
        // icon with the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.drower_open, R.string.drower_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        drawer.isDrawerOpen(GravityCompat.START);


        NavigationView navigationView = findViewById(R.id.nav_view);
        // Menu item selection only closes the drawer; the actual navigation comes from click
        // listeners on the layout rows wired in setNavigationDrawer.
        navigationView.setNavigationItemSelectedListener(this);

        setNavigationDrawer(navigationView);
        img_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(Gravity.LEFT);
            }
        });

        // The dashboard cards and the drawer rows open the same four screens, so adding or
        // changing a destination means editing both sets of listeners.
        lin_mispunch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MispunchActivity.class);
                startActivity(intent);
            }
        });

        lin_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), InvoiceActivity.class);
                startActivity(intent);
            }
        });

        lin_kyc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), KycActivity.class);
                startActivity(intent);
            }
        });

        lin_vacant_rout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), VacantRoutActivity.class);
                startActivity(intent);
            }
        });

        // The version check runs last, after every view and listener is ready for the toast or
        // update prompt it may show.
        getVersionData();
    }

    /**
     * Looks up the header and menu rows inside the NavigationView layout and attaches a click
     * listener to each row.
     */
    private void setNavigationDrawer(NavigationView navigationView) {

        final TextView tvcurrentLocation = navigationView.findViewById(R.id.tvcurrentLocation);
        tvcurrentLocation.setText(Helper.getAddress(getApplicationContext(), Double.valueOf(latitudeS), Double.valueOf(longitudeS)));

        LinearLayout lin_dashboard = navigationView.findViewById(R.id.lin_dashboard);
        LinearLayout menu_mispunch = navigationView.findViewById(R.id.lin_mispunch);
        LinearLayout menu_invoice = navigationView.findViewById(R.id.lin_invoice);
        LinearLayout menu_kyc = navigationView.findViewById(R.id.lin_kyc);
        LinearLayout menu_vacant_rout = navigationView.findViewById(R.id.lin_vacant_rout);
        LinearLayout lin_logout = navigationView.findViewById(R.id.lin_logout);

        // This name view is found through the activity rather than navigationView. It shows the
        // vendor's first and last name separated by one space.
        TextView txt_name = findViewById(R.id.txt_name);
        txt_name.setText(CURRENT_USER.getData().getVendorDetails().getFirstName() + " " + CURRENT_USER.getData().getVendorDetails().getLastName());

        // The dashboard row only closes the drawer, since this screen is already the dashboard.
        lin_dashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.closeDrawer(Gravity.LEFT);
            }
        });

        lin_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });

        // These rows start their screens without closing the drawer first.
        menu_mispunch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MispunchActivity.class);
                startActivity(intent);
            }
        });

        menu_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), InvoiceActivity.class);
                startActivity(intent);
            }
        });

        menu_kyc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), KycActivity.class);
                startActivity(intent);
            }
        });

        menu_vacant_rout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), VacantRoutActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * The home button goes through onBackPressed, so it also finishes this activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Back always finishes the activity, even while the drawer is open, rather than closing the
     * drawer first.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Closes the drawer for every menu item and returns true to report the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        menuItem.getItemId();
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Runs only when InternetConnection reports a connection; the response arrives on Retrofit's
     * callback, and the whole body is parsed as JSON text.
     */
    public void getVersionData() {
        if (InternetConnection.checkConnection(getApplicationContext())) {
            HashMap<String, String> params = new HashMap<>();
            Log.e("userData", params.toString());
            // The request carries an empty params map.
            Call<String> call = RestClient.post().getVersion("YOUR_API_KEY", params);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if (response.isSuccessful()) {
                            Log.e("versionData", response.body());
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                // A missing status, message, data or CheckVersion key throws
                                // JSONException, which the catch below logs without showing
                                // anything.
                                String dLoginStatus = jsonObject.getString("status");
                                String message = jsonObject.getString("message");
                                // The status check ignores case, so "success" and "SUCCESS" both
                                // pass.
                                if (dLoginStatus.equalsIgnoreCase("Success")) {
                                    JSONObject dLoginStatusObj = jsonObject.getJSONObject("data").getJSONObject("CheckVersion");
                                    Log.e("dLoginStatusObj", dLoginStatusObj.toString());
                                    String versionCode = "";
                                    try {
                                        // The installed integer versionCode is compared here,
                                        // while the label shows versionName.
                                        PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                                        versionCode = String.valueOf(pInfo.versionCode);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    // For example, app_version "12" against installed versionCode
                                    // 10 gives 12 > 10, so the update toast and UpdateApk follow;
                                    // for equal values nothing happens. A non-numeric value, or an
                                    // empty versionCode after a failed lookup, throws
                                    // NumberFormatException, which the outer catch handles.
                                    if (Integer.parseInt(dLoginStatusObj.getString("app_version")) > Integer.parseInt(versionCode)) {
                                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.update), Toast.LENGTH_SHORT).show();
                                        Util.UpdateApk(VendorDashboardActivity.this);
                                    }
                                } else {
                                    // For a non-success status, the server's own message is shown
                                    // as the toast.
                                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A network failure logs the throwable and shows a generic error toast; the
                    // request is not retried.
                    Log.e("Constraints", "User registration failed!", t);
                    Toast.makeText(VendorDashboardActivity.this.getApplicationContext(), R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                }


            });
        } else {
            // Without a connection, no request is made and only this toast appears.
            Toast.makeText(getApplicationContext(), R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }

    }
}
