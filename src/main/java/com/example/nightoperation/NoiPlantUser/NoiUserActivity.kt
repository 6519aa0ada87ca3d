/*
 * Runs the tracking screen for a signed-in plant user: it fills the drawer header with the user's
 * name and mobile number from session JSON, sets up a drawer whose slide moves and shrinks the
 * content, and loads the home fragment. The start and stop buttons run LocationService as a
 * foreground service. A local broadcast receiver takes each coordinate pair the service sends and
 * passes it to getUpdateLocation, which posts it with the route fields held in Globals. The
 * receiver is registered in onCreate and released in onDestroy.
 */
package com.example.nightoperation.NoiPlantUser

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.location.Geocoder
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.example.nightoperation.DriverModule.Globals
import com.example.nightoperation.DriverModule.KotlinLocationMap.LocationService
import com.example.nightoperation.KotlinLocationMap.NoiUserHome
import com.example.nightoperation.ModelClasses.DriverList
import com.example.nightoperation.R
import com.example.nightoperation.SharedpreferenceDataClass.UserSharedpreference
import com.example.nightoperation.helper.InternetConnection
import com.example.nightoperation.helper.RestClient
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback

import java.io.IOException
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NoiUserActivity : AppCompatActivity() {

    /**
     * The activity itself; getUpdateLocation uses it for the connectivity check and for every
     * toast, including those shown from Retrofit callbacks.
     */
    private lateinit var mContext: Context
    /**
     * Raw session JSON read once in onCreate from the "menuListData" entry; it supplies the header
     * name and mobile number.
     */
    internal var jsonData: String? = ""
    /**
     * Supplies the route fields (state, unit, plant, route, employee, dropping point) that go with
     * every location upload.
     */
    internal lateinit var g: Globals
    internal lateinit var session: UserSharedpreference


    /**
     * The drawer toggle built in init(), the one that animates the content; onCreate builds a
     * separate local toggle with the same name.
     */
    lateinit var toggle: ActionBarDrawerToggle


    private var i: Intent? = null

    lateinit var fusedLocationProviderClient: FusedLocationProviderClient

    private var driverList: DriverList? = null
    private var locationCallback: LocationCallback? = null
    /**
     * Assigned in onCreate before it is registered; onDestroy unregisters this same instance.
     */
    private lateinit var locationReceiver: BroadcastReceiver
    /**
     * Order matters: the layout must be set before any findViewById, and session is read only
     * after the receiver is registered. The drawer, the header and the home fragment are set up
     * last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_noi_user)
        mContext = this
        fusedLocationProviderClient = FusedLocationProviderClient(this)
        // Stopping the service ends the broadcasts, so no further uploads happen until start is
        // pressed again.
        findViewById<Button>(R.id.stopBtn).setOnClickListener {
            val intent = Intent(applicationContext, LocationService::class.java)
            stopService(intent)
        }
        findViewById<Button>(R.id.startBtn).setOnClickListener {
            val intent = Intent(applicationContext, LocationService::class.java)
            // On Android 8 and later, a service started this way must call startForeground soon
            // after it starts.
            ContextCompat.startForegroundService(this, intent)
        }
        locationReceiver = object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent
            ) {
                // Both coordinates come as text and reach the upload unchanged; they are turned
                // into doubles only for the geocoder.
                val latitude =
                    intent.getStringExtra(LocationService.EXTRA_LATITUDE).toString()
                val longitude =
                    intent.getStringExtra(LocationService.EXTRA_LONGITUDE).toString()
                if (latitude != null && longitude != null) {
                    try {
                        // The upload runs on its own thread and is started before the geocoder
                        // lookup. A geocoder failure (or an empty result) therefore does not stop
                        // the location from being sent.
                        Thread {
                            getUpdateLocation(
                                latitude,
                                longitude
                            )
                        }.start()
                        val geocoder = Geocoder(context, Locale.getDefault())
                        val addresses = geocoder.getFromLocation(
                            latitude.toDouble(),
                            longitude.toDouble(),
                            1
                        )
                        val address = addresses[0].getAddressLine(0)
                        val city = addresses[0].locality
                        val state = addresses[0].adminArea
                        val country = addresses[0].countryName
                        val postalCode = addresses[0].postalCode
                        val knownName = addresses[0].featureName
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // The action text must match the one LocationService broadcasts with.
        // LocalBroadcastManager keeps delivery inside this app's process.
        LocalBroadcastManager.getInstance(this).registerReceiver(locationReceiver, IntentFilter("com.example.nightoperation.DriverModule.KotlinLocationMap.LocationService.broadcast"))
        session = UserSharedpreference(this)
        g = Globals.getInstance(this)

        jsonData = session.getData()["menuListData"] as String?

        try {
            // Expects data.LOGINUSERDETAILS holding first_name, last_name and mobile_no1. A
            // missing key makes getString throw JSONException, caught below, and the header texts
            // then stay as the layout sets them.
            val rootObject = JSONObject(jsonData)
            val outerData = rootObject.getJSONObject("data")
            val dataObject = outerData.getJSONObject("LOGINUSERDETAILS")

            var fName = ""
            var lName = ""
            var mobileNo = ""

            // A JSON null reads back from getString as the text "null", so that text and the empty
            // string both leave the field as "". For example, last_name null with first_name "Ann"
            // shows "Ann " with a trailing space.
            if (!dataObject.getString("first_name").equals("null", ignoreCase = true)
                && !dataObject.getString("first_name").equals("", ignoreCase = true)
            ) {
                fName = dataObject.getString("first_name")
            }
            if (!dataObject.getString("last_name").equals("null", ignoreCase = true)
                && !dataObject.getString("last_name").equals("", ignoreCase = true)
            ) {
                lName = dataObject.getString("last_name")
            }
            if (!dataObject.getString("mobile_no1").equals("null", ignoreCase = true)
                && !dataObject.getString("mobile_no1").equals("", ignoreCase = true)
            ) {
                mobileNo = dataObject.getString("mobile_no1")
            }
            findViewById<TextView>(R.id.trackUserName).text = "$fName $lName"
            findViewById<TextView>(R.id.trackUserMobile).text = "$mobileNo"

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = "Dashboard"
        // This local toggle is registered as a drawer listener, and so is the one init() builds.
        // Both react to drawer events.
        val toggle = ActionBarDrawerToggle(
            this, findViewById<DrawerLayout>(R.id.trackdrawer_layout),
            findViewById<Toolbar>(R.id.toolbar),
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        findViewById<DrawerLayout>(R.id.trackdrawer_layout).addDrawerListener(toggle)
        toggle.syncState()


        // init() sets the toolbar as the action bar and adds the animated toggle before the first
        // fragment goes into frameLayout.
        init()
        loadFragment(NoiUserHome(), "HomeFragment")


    }

    /**
     * Called on the plain thread the receiver starts. Retrofit's enqueue returns at once, and on
     * Android its callbacks run on the main thread, so the toasts inside them need no
     * runOnUiThread.
     */
    fun getUpdateLocation(latitude: String, longitude: String) {
        if (InternetConnection.checkConnection(mContext)) {
            // The form sent to the server: the route ids from Globals, the raw coordinate text,
            // and a fixed user_type of "Employee".
            val map = HashMap<String, String>()
            map["StateId"] = g.RouteStateId
            map["UnitId"] = g.RouteUnitId
            map["PlantId"] = g.RoutePlantId
            map["RouteId"] = g.RouteId
            map["lat"] = latitude
            map["long"] = longitude
            map["user_id"] = g.RouteEmpId
            map["user_type"] = "Employee"
            map["dropping_point_id"] = g.RouteDropping
            Log.e("location-->>>>", map.toString())
            // The call yields the raw body as a String, which is parsed by hand below.
            val getMarker = RestClient.post().updateLiveLocation("YOUR_API_KEY", map)
            getMarker.enqueue(object : Callback<String?> {
                override fun onResponse(call: Call<String?>, response: Response<String?>) {
                    try {
                        if (response.isSuccessful) {
                            // A successful response with no body makes this throw; the outer catch
                            // then shows the exception message as a toast.
                            Log.e("d", response.body()!!)
                            Log.e("response", response.body()!!.toString())
                            // A body that is not valid JSON is only logged; the success toast
                            // appears only when the body parses and its status is Success.
                            try {
                                val JSONResponse = JSONObject(response.body()!!)

                                // The status check ignores case. Any other status shows the
                                // server's "message", and if that key is missing the JSONException
                                // is caught below.
                                Toast.makeText(mContext, if (JSONResponse.getString("status").equals("Success", ignoreCase = true)) "Your Data is updated " else JSONResponse.getString("message"), Toast.LENGTH_SHORT)
                                    .show()

                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        } else {
                            try {
                                // string() reads the error stream; if reading fails, the fallback
                                // toast shows the body object's toString instead of its content.
                                Toast.makeText(
                                    mContext,
                                    "error message" + response.errorBody()!!.string(),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } catch (e: IOException) {
                                Toast.makeText(
                                    mContext,
                                    "error message" + response.errorBody()!!.toString(),
                                    Toast.LENGTH_SHORT
                                ).show()
                                e.printStackTrace()
                            }
                        }
                    } catch (e: Exception) {
                        Toast.makeText(mContext, e.message, Toast.LENGTH_SHORT).show()
                    }
                }

                // Reached on a network failure or when the response cannot be turned into a
                // String, not on HTTP error codes.
                override fun onFailure(call: Call<String?>, t: Throwable) {
                    Log.e(" ", "User registration failed!", t)
                    Toast.makeText(mContext, R.string.string_some_thing_wrong, Toast.LENGTH_SHORT)
                        .show()
                }
            })
        } else {
            // Called on the upload thread, which has no Looper: the toast is shown on the main one.
            runOnUiThread { Toast.makeText(
                mContext,
                R.string.string_internet_connection_not_available,
                Toast.LENGTH_SHORT
            ).show() }
        }
    }

    /**
     * Sets the toolbar as the action bar, makes the scrim transparent so the content stays
     * visible, and attaches the toggle that animates the content while the drawer moves.
     */
    fun init() {
        setSupportActionBar(findViewById(R.id.toolbar))
        findViewById<DrawerLayout>(R.id.trackdrawer_layout).setScrimColor(Color.TRANSPARENT)
        toggle = object : ActionBarDrawerToggle(
            this, findViewById(R.id.trackdrawer_layout),
            findViewById(R.id.toolbar), R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        ) {
            override fun onDrawerSlide(
                drawerView: View,
                slideOffset: Float
            ) {
                super.onDrawerSlide(drawerView, slideOffset)
                // The content shifts by the open part of the drawer and shrinks to at most five
                // sixths. For a 300 px drawer at offset 0.6, translationX is 180 and both scales
                // are 1 - 0.1 = 0.9. Fully open gives 300 and about 0.833.
                val slideX: Float = drawerView.width * slideOffset
                findViewById<FrameLayout>(R.id.frameLayout).translationX = slideX
                findViewById<FrameLayout>(R.id.frameLayout).scaleX = 1 - slideOffset / 6.0f
                findViewById<FrameLayout>(R.id.frameLayout).scaleY = 1 - slideOffset / 6.0f
            }
        }
        findViewById<DrawerLayout>(R.id.trackdrawer_layout).addDrawerListener(toggle)
        toggle.syncState()

        //for logout
        findViewById<TextView>(R.id.trackLogOut).setOnClickListener { view ->
            session.isLogout()
            // Only finishes this screen; it starts no other screen after logout.
            this@NoiUserActivity.finish()
        }

    }

    /**
     * Swaps the content of frameLayout and adds the change to the back stack.
     * commitAllowingStateLoss lets it commit even after state has been saved, though the change
     * can then be lost if the activity is restored.
     */
    fun loadFragment(fragment: Fragment, fragName: String) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(com.dbcorp.noi.R.id.frameLayout, fragment)
        transaction.addToBackStack(null)
        transaction.commitAllowingStateLoss()
    }

    override fun onDestroy() {
        // Each created screen registers its own receiver: it goes with the screen, so that a
        // recreated screen does not upload every location twice.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver)
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // super pops the back stack at once. With only the home fragment on it, the first back
        // press empties the stack and the count check then closes the screen rather than leaving
        // an empty frame.
        if (supportFragmentManager.backStackEntryCount == 0) {
            finish()
        }
    }

}
