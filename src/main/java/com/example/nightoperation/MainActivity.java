/*
 * Hosts the signed-in dashboard. It builds a side menu from the login JSON stored in
 * UserSharedpreference, swaps fragments into the content frame as menu entries are picked, and
 * watches the device location. onCreate parses the stored JSON into plant coordinates, the user's
 * name and MenuClass rows, then starts the permission, location and GPS checks and loads
 * HomeDashboard. Each location fix goes to AddressIntentService, whose answer comes back through
 * LocationAddressResultReceiver, is measured against the plant coordinates, and can log the user
 * out in showResults. Every loadFragment call also asks the server for the latest version number,
 * and location updates run between onResume and onPause.
 */
package com.example.nightoperation;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.nightoperation.AdapterView.MenuListAdapter;
import com.example.nightoperation.ModelClasses.MenuClass;
import com.example.nightoperation.SharedpreferenceDataClass.UserSharedpreference;
import com.example.nightoperation.helper.InternetConnection;
import com.example.nightoperation.helper.RestClient;
import com.example.nightoperation.helper.Util;
import com.example.nightoperation.noiemployee.AddTaxiVendorListFragment;
import com.example.nightoperation.noiemployee.DispatchReport;
import com.example.nightoperation.noiemployee.DispatchReportCancel;
import com.example.nightoperation.noiemployee.HomeDashboard;
import com.example.nightoperation.noiemployee.POFragments;
import com.example.nightoperation.noiemployee.PlantDepotReportList;
import com.example.nightoperation.noiemployee.PoBeforeDispatchReport;
import com.example.nightoperation.noiemployee.PreviousFragmentDispatch;
import com.example.nightoperation.noiemployee.PrintDelayAddFragment;
import com.example.nightoperation.noiemployee.RegularizationFragment;
import com.example.nightoperation.noiemployee.RoutePlantList;
import com.example.nightoperation.noiemployee.RouteVehicleMappingList;
import com.example.nightoperation.noiemployee.SupplementPO_new_two;
import com.example.nightoperation.noiemployee.TaxiTypeAttendance;
import com.example.nightoperation.noiemployee.VehiclePlantList;
import com.example.nightoperation.noiemployee.VehicledispatchFragments;
import com.example.nightoperation.service.AddressIntentService;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives side-menu taps from MenuListAdapter through onMenuClcik; onCreate passes this activity
 * to the adapter as its listener.
 */
public class MainActivity extends AppCompatActivity
        implements MenuListAdapter.OnMeneuClickListnser {
DrawerLayout drawer;
Context mContext;
public Toolbar toolbar;
RecyclerView listMenu;
ActionBarDrawerToggle toggle;
MenuListAdapter menuListAdapter;
JSONArray menuArrayList;
UserSharedpreference session;
static  String  username = "";
static  String  USERNAME = "";
static  String  userPass = "";
FrameLayout frameLayout;
TextView userMob;
 /**
  * Type tag of the last fragment passed to loadFragment; onBackPressed finishes the activity when
  * it equals "HomeFragment". It is static, so every instance of this activity shares it.
  */
 static String fragmentType = "";
ArrayList<MenuClass> sideMenuList;
/**
 * Whole stored login response, read from the session under MENU_LIST_KEY and parsed in onCreate.
 */
static String  jsonData = "";
ImageView helpDesk;
LinearLayout llRoot;
TextView userName;
TextView versionName;
/**
 * Installed versionCode as text; getVersionData compares the server's app_version against it with
 * Integer.parseInt.
 */
static String  CurrentVersion = "";
/**
 * Shared by gpsChecker and showPermissionsAlert, so it holds whichever of their dialogs was built
 * last.
 */
AlertDialog alertDialog;
TextView currentLocationtv;
TextView currentLocationtvheader;
/**
 * Plant coordinates and login flag from data.USERDATA. The receiver measures distance against the
 * coordinates, and showResults uses the flag to decide whether that distance matters.
 */
static String  plantLat = "";
static String  plantLong = "";
static String  plant_login_status = "";



    MaterialCardView logoutId;
LocationManager locationManager;
/**
 * Result of the last CheckGpsStatus call; gpsChecker reads it for the dialog text.
 */
boolean  GpsStatus ;
    /**
     * Request code passed to ActivityCompat.requestPermissions in startLocationUpdates.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 2;
    boolean checkDistance = false;
    private LocationCallback locationCallback;
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Most recent fix from the fused provider. getAddress sends it to AddressIntentService, and it
     * is sent again when the service reports code 0.
     */
    private Location currentLocation;
    private LocationAddressResultReceiver addressResultReceiver;
    String plant_id;
    TextView printDelayId;
    TextView VehicleMapId;
    TextView POStatus;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        logoutId = findViewById(R.id.logout);
        currentLocationtv = findViewById(R.id.currentLocationtv);
        currentLocationtvheader = findViewById(R.id.currentLocationtvheader);
        // Only the header view shows an address; showResults writes to currentLocationtvheader.
        currentLocationtv.setVisibility(View.GONE);
        mContext = this;
        session = new UserSharedpreference(MainActivity.this);
        userMob = findViewById(R.id.userMob);
        helpDesk = findViewById(R.id.helpDesk);
        userName = findViewById(R.id.userName);
        // Opens the help desk screen and finishes this activity, so it is no longer in the task
        // behind that screen.
        helpDesk.setOnClickListener(view -> {
            startActivity(new Intent(MainActivity.this,
                    helpDesk.class));
            finish();
        });
        versionName = findViewById(R.id.versionName);
        sideMenuList = new ArrayList<>();
        HashMap<String, String> user = session.getData();
       USERNAME = user.get(UserSharedpreference.KEY_USERNAME);
        jsonData  = user.get(UserSharedpreference.MENU_LIST_KEY);
        // init must run first because it looks up listMenu, toolbar, drawer and frameLayout, which
        // the lines below use.
        init();
        try {
            // If the package lookup fails, CurrentVersion keeps its previous static value, empty
            // on first use, and the later parseInt in getVersionData throws inside that method's
            // catch.
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            CurrentVersion =  String.valueOf(pinfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionName.setText("( LIVE ) Current App Version : "+  CurrentVersion);
        listMenu.setHasFixedSize(true);
        listMenu.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        // A JSONException anywhere in this block skips the rest of it, including setting the
        // adapter, so the side menu stays empty. The name lookup has its own try, so a bad name
        // field does not cost the menu.
        try {
            JSONObject dataObj = new JSONObject(jsonData).getJSONObject("data");
            Log.e("plantLatLong", dataObj.toString());
            JSONObject userDataTwo =  dataObj.getJSONObject("USERDATA");
                Log.e("plant_id=>>", userDataTwo.getString("plant_lat"));
                plant_id = userDataTwo.getString("plant_id");
            plantLat = userDataTwo.getString("plant_lat");
            plantLong = userDataTwo.getString("plant_long");

            plantLong = userDataTwo.getString("plant_long");
            plant_login_status = userDataTwo.getString("plant_login_status");

            JSONObject userDetailJson =  dataObj.getJSONObject("LOGINUSERDETAILS");
            try {
                // getString returns the text "null" for a JSON null, so both "null" and an empty
                // value become "". Example: first_name null and last_name "K" give the name " K",
                // with a leading space.
                String firstName = (!userDetailJson.getString("first_name").equalsIgnoreCase("null")   && !userDetailJson.getString("first_name").equalsIgnoreCase("")) ? userDetailJson.getString("first_name"):"";
                String  last_name = (!userDetailJson.getString("last_name").equalsIgnoreCase("null")   && !userDetailJson.getString("last_name").equalsIgnoreCase("")) ?  userDetailJson.getString("last_name"):"";
                String  name = firstName+" "+last_name;
                userName.setText(""+ name);
                userMob.setText("");
            }catch (JSONException e) {
                e.printStackTrace();
            }

            JSONArray appMenuData = dataObj.getJSONArray("appMenuData");
            // Each appMenuData element becomes one MenuClass: module_name is the label, is_active
            // the status, and id the string that onMenuClcik later parses to pick a fragment.
            for (int i = 0; i < appMenuData.length(); i++) {
                MenuClass menuClass = new MenuClass();
                JSONObject appMenuDataObj = appMenuData.getJSONObject(i);
                menuClass.setMenuName(appMenuDataObj.getString("module_name"));
                menuClass.setMenuStatus(appMenuDataObj.getString("is_active"));
                menuClass.setMenuId(appMenuDataObj.getString("id"));
                sideMenuList.add(menuClass);
            }
            // A Logout row is appended after the server entries with id "420", which onMenuClcik
            // handles by logging out.
            MenuClass menuClass = new MenuClass();
            menuClass.setMenuName("Logout");
            menuClass.setMenuStatus("is_active");
            menuClass.setMenuId("420");
            sideMenuList.add(menuClass);
            menuListAdapter = new MenuListAdapter(sideMenuList, this, mContext);
            listMenu.setAdapter(menuListAdapter);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        toolbar.setTitle("Dashboard");
        // for navigation drawer:
        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        // The permission prompt, the location updates and the GPS check start together.
        // startLocationUpdates asks for the permission itself if it is not yet granted, so fixes
        // flow only once it is granted and a later call such as onResume runs again.
        requestCameraPermission();
        getCurrentLocation();
        CheckGpsStatus();
        // HomeDashboard is loaded with type "HomeFragment", so a back press from it finishes the
        // activity.
        loadFragment(new HomeDashboard(), "HomeFragment");
        logoutId.setOnClickListener(view -> {
            Log.e("sdgsdgsdg", "DONE");
            // Calls session.isLogout and finishes; the same pair runs for menu id 420 and in
            // showResults.
            session.isLogout();
            finish();

        });

    }


    //Menutoolbar=================================================================>>>>>>>>>>>>>>>>>>>>>>>>>
    //for navigationdrawer
    public void init() {
        VehicleMapId = findViewById(R.id.VehicleMapId);
        frameLayout = findViewById(com.dbcorp.noi.R.id.frameLayout);
        printDelayId = findViewById(R.id.printDelayId);
        POStatus = findViewById(R.id.POStatus);
        toolbar = findViewById(com.dbcorp.noi.R.id.toolbar);
        listMenu = findViewById(R.id.menuList);
        // Hardware acceleration is set on the window before the drawer animation below, which
        // moves and scales the content frame on every slide step.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        toolbar = findViewById(com.dbcorp.noi.R.id.toolbar);
        setSupportActionBar(toolbar);
        drawer = findViewById(R.id.drawer_layout);
        // A transparent scrim leaves the content unshaded while it is pushed aside.
        drawer.setScrimColor(Color.TRANSPARENT);
        // shifts and shrinks the content while the drawer slides open
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // slideOffset runs from 0 when closed to 1 when open. Example: a 300 px drawer at
                // offset 0.5 moves the content 150 px right and scales it to 1 - 0.5/6 ≈ 0.917.
                // Fully open, it moves 300 px and scales to about 0.833.
                float slideX = drawerView.getWidth() * slideOffset;
                frameLayout.setTranslationX(slideX);
                frameLayout.setScaleX(1 - (slideOffset / 6));
                frameLayout.setScaleY(1 - (slideOffset / 6));
            }
        };
        drawer.addDrawerListener(toggle);
        toggle.syncState();

    }


    //***********************************************************************************
    public void getVersionData(){
        // Without a connection no request is made, and a toast reports it instead.
        if (InternetConnection.checkConnection(mContext)) {

            // The request carries an empty map, so only the key argument and the endpoint shape
            // it.
            HashMap<String, String> userData = new HashMap<>();
            Log.e("userData", userData.toString());
            RestClient.post().getVersion("YOUR_API_KEY", userData).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // A non-2xx response is dropped without a message; only a successful body
                        // is parsed.
                        if (response.isSuccessful()) {
                            Log.e("versionData", response.body());
                            try {
                                JSONObject jo = new JSONObject(response.body());
                                String status = jo.getString("status");
                                String message = jo.getString("message");

                                if (status.equalsIgnoreCase("Success")) {
                                    JSONObject dataObject = jo.getJSONObject("data");
                                    JSONObject dLoginStatusObj = dataObject.getJSONObject("CheckVersion");
                                    Log.e("dLoginStatusObj", dLoginStatusObj.toString());
                                    // Both values are compared as integers. Example: server "12"
                                    // and installed "11" lead to the update toast and
                                    // Util.UpdateApk, while equal or lower values do nothing. A
                                    // non-numeric value throws NumberFormatException, which the
                                    // outer catch absorbs.
                                    if (Integer.parseInt(dLoginStatusObj.getString("app_version")) > (Integer.parseInt(CurrentVersion))) {
                                        Toast.makeText(mContext, getResources().getString(R.string.update), Toast.LENGTH_SHORT).show();
                                        Util.UpdateApk(mContext);
                                    }

                                } else {
                                    // Any status other than Success, in any letter case, shows the
                                    // server's message as it is.
                                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Network or conversion failures are logged, and a generic error toast is
                    // shown.
                    Log.e("Constraints", "User registration failed!", t);
                    Toast.makeText(mContext,
                            R.string.string_some_thing_wrong, Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            Toast.makeText(mContext,
                    R.string.string_internet_connection_not_available, Toast.LENGTH_SHORT).show();
        }
    }
    //******************************************************************************
    public void loadFragment(Fragment fragment, String type) {
        // load fragment
        getVersionData();
        drawer.closeDrawers();
        // Stored before the transaction so that onBackPressed sees the type of the fragment now
        // shown.
        fragmentType= type;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(com.dbcorp.noi.R.id.frameLayout, fragment);
        // Each load adds a back stack entry; onBackPressed pops them unless the current type is
        // HomeFragment or only one entry is left.
        transaction.addToBackStack(null);
        // commitAllowingStateLoss lets the commit go through even after the activity state is
        // saved, at the cost of losing this transaction if that state is later restored.
        transaction.commitAllowingStateLoss();
    }

//back presse function;


    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first. Otherwise, the Home type or the last back
        // stack entry finishes the activity and other cases pop the fragment back stack.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (fragmentType.equalsIgnoreCase("HomeFragment")
                    || getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }


    @Override
    public void onMenuClcik(MenuClass singleItemData) {
        // The title is set before dispatch, so an id with no case still changes the title while
        // loading nothing.
        toolbar.setTitle(singleItemData.getMenuName());
        Log.e("Checking",singleItemData.getMenuId());
        // Ids come from the server menu plus the local 420, and Integer.parseInt throws
        // NumberFormatException on a non-numeric id. Example: id "39" loads
        // VehicledispatchFragments, built by getInstance with the tapped MenuClass.
        switch (Integer.parseInt(singleItemData.getMenuId())){
            case 30:{
                loadFragment(new HomeDashboard(),"HomeFragment");
                break;

            }

            case 31:{
                // Fragments built with getInstance receive the tapped menu entry and are loaded
                // with an empty type, so back presses pop them off the stack.
                VehiclePlantList vpl = VehiclePlantList.getInstance(singleItemData);
                ((MainActivity) mContext).loadFragment(vpl, "");
                break;

            }

            case 32:{
               RoutePlantList  routePlantList = RoutePlantList.getInstance(singleItemData);
                ((MainActivity) mContext).loadFragment(routePlantList, "");
                break;

            }


            case 36:{

                PrintDelayAddFragment routeVehicleMappingList = PrintDelayAddFragment.getInstance(singleItemData);
                ((MainActivity) mContext).loadFragment(routeVehicleMappingList, "");
                break;

            }

            case 37:{

                RouteVehicleMappingList routeVehicleMappingList = RouteVehicleMappingList.getInstance(singleItemData);
              ((MainActivity) mContext).loadFragment(routeVehicleMappingList, "");
                break;

            }


            case 38:{

                TaxiTypeAttendance taxiTypeAttendance = TaxiTypeAttendance.getInstance(singleItemData);
                ((MainActivity) mContext).loadFragment(taxiTypeAttendance, "");
                break;

            }

            case 39:{

                VehicledispatchFragments vehicledispatchFragments = VehicledispatchFragments.getInstance(singleItemData);
                ((MainActivity) mContext).loadFragment(vehicledispatchFragments, "");
                break;

            }
            case 40:{

              POFragments pofragment = POFragments.getInstance(singleItemData);
                ((MainActivity) mContext).loadFragment(pofragment, "");
                break;

            }


            case 42:{
                PlantDepotReportList   plantDepotReportList = PlantDepotReportList.getInstance(singleItemData);
                ((MainActivity) mContext).loadFragment(plantDepotReportList, "");
                break;

            }
            case 43:{
                SupplementPO_new_two supplementPo_new_two = SupplementPO_new_two.getInstance(singleItemData);
                ((MainActivity) mContext).loadFragment(supplementPo_new_two, "");

                break;

            }


            case 46:{
                DispatchReport dispatchReport = DispatchReport.getInstance(singleItemData);

                ((MainActivity) mContext).loadFragment(dispatchReport, "");
                break;

            }
            case 47:{
              DispatchReportCancel dispatchReportCancel = DispatchReportCancel.getInstance(singleItemData);
                ((MainActivity) mContext).loadFragment(dispatchReportCancel, "");
                break;

            }

              case 48:{
                  PoBeforeDispatchReport poBeforeDispatchReport = PoBeforeDispatchReport.getInstance(singleItemData);
                  ((MainActivity) mContext).loadFragment(poBeforeDispatchReport, "");
                break;

            }

            case 55:{
                AddTaxiVendorListFragment addTaxiVendorListFragment = AddTaxiVendorListFragment.getInstance(singleItemData);
                ((MainActivity) mContext).loadFragment(addTaxiVendorListFragment, "");
                  break;
            }


            case 60:{
                // Ids 60 and 61 build their fragments without the menu entry and pass their own
                // type names; onBackPressed treats these like any other non-home type.
                RegularizationFragment regularizationFragment = new RegularizationFragment();
                loadFragment(regularizationFragment, "Regularization");
                break;

            }


            case 61:{
                PreviousFragmentDispatch previousFragmentDispatch = new PreviousFragmentDispatch();
                loadFragment(previousFragmentDispatch, "Previous Dispatch");
                break;

            }

            // locally added "Logout" menu entry
            case 420:{
                session.isLogout();
                finish();
                break;

            }




        }
    }

    public void getMenuListData() {
    }
    public void gpsChecker() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mContext);
        LayoutInflater inflater =  LayoutInflater.from(mContext);
        View updateLayout = inflater.inflate(R.layout.updatealertlayout, null);
        MaterialButton updateBtn = updateLayout.findViewById(R.id.updateBtn);
        TextView stateName = updateLayout.findViewById(R.id.stateName);
        // A dialog already stored in alertDialog is cancelled before the new one is built.
        if (alertDialog != null && alertDialog.isShowing()){
            alertDialog.cancel();
        }
        // When called from CheckGpsStatus this runs only with GPS off, so the text then reads
        // disabled.
        if (GpsStatus){
            stateName.setText("GPS Is Enabled");
        }else {
            stateName.setText("GPS Is Disabled");
        }
        // The settings button is hidden, so the dialog shows only the status text; the click
        // handler below acts only if the button is made visible.
        updateBtn.setVisibility(View.GONE);

        updateBtn.setText("Please On your GPS");
        updateBtn.setOnClickListener(view -> {
            startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));

        });
        // The builder keeps the default cancelable setting, so the user can dismiss this dialog
        // with back or an outside tap.
        alertBuilder.setView(updateLayout);
        alertDialog = alertBuilder.create();
        alertDialog.show();

    }
    public void CheckGpsStatus(){
         locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
         // Runs at start and again on address results with code 1 or 2. Each call with GPS off
         // builds and shows a new dialog in place of the previous one.
         GpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!GpsStatus){
            gpsChecker();
        }

    }

    private void requestCameraPermission() {
        // Asks for ACCESS_FINE_LOCATION through Dexter. The settings alert appears only when the
        // grant is refused and Android will no longer show its own prompt.
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (!report.areAllPermissionsGranted() && report.isAnyPermissionPermanentlyDenied()) {
                            // show alert dialog navigating to Settings
                            showPermissionsAlert();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // The request continues without showing the user any rationale first.
                        token.continuePermissionRequest();
                    }
                }).check();
    }
    private void showPermissionsAlert() {
        // The dialog cannot be cancelled, so the user has to pick a button; GOTO SETTINGS opens
        // the app settings through Util.openSettings.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setCancelable(false);
        alertDialog = builder.create();
        alertDialog.show();
        builder.setTitle("Permissions required!")
                .setMessage("Camera needs few permissions to work properly. Grant them in settings.")
                .setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Util.openSettings(MainActivity.this);
                        alertDialog.cancel();
                    }
                })
                .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.cancel();
                    }
                }).show();
    }
    //******LOCATION FUNCTIONS*****************************************************************************
    private void getCurrentLocation() {
        // Handler() binds to the looper of the thread running onCreate, the main thread, so
        // service results arrive there and can update views.
        addressResultReceiver = new LocationAddressResultReceiver(new Handler());
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(mContext);
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Only the first location of each batch is kept, and each batch starts an address
                // lookup, so lookups follow the update rate.
                currentLocation = locationResult.getLocations().get(0);
                getAddress();
            }
        };
        startLocationUpdates();
    }
    private void startLocationUpdates() {

        // Without the permission this only asks for it; updates start the next time this runs with
        // the grant in place, such as in onResume.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((AppCompatActivity) mContext, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    LOCATION_PERMISSION_REQUEST_CODE);
        } else {
            LocationRequest locationRequest = new LocationRequest();
            // Asks for high-accuracy fixes every 500 ms. A null looper delivers callbacks on the
            // calling thread. Calls from both onCreate and onResume pass the same callback, which
            // replaces the earlier request rather than adding a second one.
            locationRequest.setInterval(500);
            locationRequest.setFastestInterval(500);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            fusedLocationClient.requestLocationUpdates(locationRequest,
                    locationCallback,
                    null);
        }
    }
    private void getAddress() {
        // Without a Geocoder backend no lookup is attempted, and the toast repeats on every fix.
        if (!Geocoder.isPresent()) {
            Toast.makeText(mContext,
                    "Can't find current address, ",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // The service gets the receiver and the latest fix under "add_receiver" and "add_location"
        // and answers through onReceiveResult.
        Intent intent = new Intent(mContext, AddressIntentService.class);
        intent.putExtra("add_receiver", addressResultReceiver);
        intent.putExtra("add_location", currentLocation);
        mContext.startService(intent);

    }
    private class LocationAddressResultReceiver extends ResultReceiver {
        LocationAddressResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // Code 0 retries the lookup with the same stored fix, then carries on through the
            // checks below.
            if (resultCode == 0){
                Log.d("Address", "Location null retrying");
                getAddress();
            }

            if (resultCode == 1){
                CheckGpsStatus();
            }
            // These keys are read for every result code, but only code 2 uses them.
            String address = resultData.getString("address_result");
            String latitude = resultData.getString("latitude");
            String longitude = resultData.getString("longitude");

            if (resultCode == 2){
                CheckGpsStatus();
                double distanceInMiles ;
                if (!longitude.equalsIgnoreCase(null) && !latitude.equalsIgnoreCase(null) &&  !plantLat.equalsIgnoreCase(null) && !plantLong.equalsIgnoreCase(null)){
                    try {
                        // The plant coordinates come first and the reported position second. Parse
                        // failures in either pair are dropped by the empty catch, which leaves the
                        // header unchanged. The value handed to showResults has been converted to
                        // kilometres by milesTokm, although its parameter name says miles.
                        distanceInMiles = distance(Double.parseDouble(plantLat), Double.parseDouble(plantLong), Double.parseDouble(latitude), Double.parseDouble(longitude));
                        double distanceInKms = milesTokm(distanceInMiles);
                        showResults(address, latitude, longitude, milesTokm(distanceInMiles) );
                    }catch (Exception e){

                    }

                }

            }

        }
    }
    //*****Distance Function***************************************************
    private double distance(double lat1, double lon1, double lat2, double lon2) {
        // Spherical law of cosines. dist starts as the cosine of the central angle; acos turns it
        // into the angle and rad2deg into degrees. Each degree counts as 60 nautical miles, and
        // 1.1515 converts those to statute miles. Example: (0,0) to (0,1) is 1 degree, or 69.09
        // miles, which milesTokm turns into about 111.19 km.
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        dist = Math.acos(dist);
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515;
        return (dist);
    }
    private double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }
    private static double milesTokm(double miles) {
        // 1.60934 kilometres per mile; for example, 0.31 miles gives about 0.499 km.
        return (miles * 1.60934);

    }
    private double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

    //*****************************************************************

    private void showResults(String locationAddress, String latitude, String longitude, double distanceInMiles) {

        // logs the user out when a plant login is required and the device is more than 500 m from the plant
        double currentDistance = Math.round(distanceInMiles * 1000.0) ;
        // A flag of "0" turns the distance rule off, so the address is shown wherever the device
        // is.
        if (plant_login_status.equalsIgnoreCase("0")){
            currentLocationtvheader.setText(locationAddress);
        }else {
           if (currentDistance <= 500){
               currentLocationtvheader.setText(locationAddress);
           }else {
               session.isLogout();
               finish();
           }
        }

    }
    @Override
    public void onResume() {
        super.onResume();
        // Restarts the updates removed in onPause; if the permission is still missing, this asks
        // for it again.
        startLocationUpdates();


    }
    @Override
    public void onPause() {
        super.onPause();
        // Stops updates while the activity is in the background, so no address lookups or distance
        // logouts run until onResume.
        fusedLocationClient.removeLocationUpdates(locationCallback);
    }
    //******LOCATION FUNCTIONS*****************************************************************************
}
