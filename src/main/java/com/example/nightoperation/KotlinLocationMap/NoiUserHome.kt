/*
 * Shows the logged-in user's assigned route and its drop points, and hands off to
 * TrackingUserFragment when a route or drop is started. On view creation, getSession pulls user_id
 * out of the login JSON cached in UserSharedpreference and calls getRoute. getRoute posts that id
 * to the tracking endpoint. The response fills the route header, writes route fields into the
 * shared Globals instance, and shows either a start button or the drop list. Both the start button
 * and a drop-row tap (via the adapter calling startRoute) load TrackingUserFragment through the
 * host NoiUserActivity, after Globals holds the values for that choice. mContext is set in
 * onAttach, so onCreate and every later use depend on that lifecycle order.
 */
package com.example.nightoperation.KotlinLocationMap

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.example.nightoperation.AdapterView.TrackingUserDropAdapter
import com.example.nightoperation.DriverModule.Globals
import com.example.nightoperation.ModelClasses.TrackingUserDropModel
import com.example.nightoperation.NoiPlantUser.NoiUserActivity
import com.example.nightoperation.R
import com.example.nightoperation.SharedpreferenceDataClass.UserSharedpreference
import com.example.nightoperation.helper.InternetConnection
import com.example.nightoperation.helper.RestClient
import com.google.android.material.button.MaterialButton

import java.io.IOException
import java.util.ArrayList
import java.util.HashMap

import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NoiUserHome : Fragment(), TrackingUserDropAdapter.OnRouteListClickListener {

    /**
     * Shared Globals instance fetched in onCreate; getRoute and startRoute write route, drop and
     * punch values into it before another fragment is loaded.
     */
    internal lateinit var g: Globals
    private lateinit var mContext: Context
    /**
     * Refers to this fragment; it is passed to TrackingUserDropAdapter as its click listener, so
     * row taps come back to startRoute.
     */
    private lateinit var onClickContext: NoiUserHome
    internal lateinit var session: UserSharedpreference
    /**
     * Raw login JSON read from the "menuListData" preference entry; getSession parses user_id out
     * of it.
     */
    internal var jsonData: String? = ""
    internal var userId: String? = ""
    internal var lastDropPoint: Int? = 0

    /**
     * Rebuilt on every getRoute call: cleared before the request, then filled in the order of the
     * response's DropPoint array; the adapter is given this same list object.
     */
    internal var driverWayLists = ArrayList<TrackingUserDropModel>()

    internal var state_idRouteId: String? = ""

    /**
     * Called by the adapter with the tapped drop and its row position. It overwrites the
     * route-level values getRoute left in Globals: punch type becomes "2", RouteDropping and
     * DroppingName come from the drop, and currentDrop is the row index.
     */
    override fun startRoute(list: TrackingUserDropModel, pos: Int) {

        g.punChType = "2"
        g.RouteId = list.route_id
        g.RouteDropping = ""
        g.RouteDropping = list.drop_id
        g.DroppingName = list.dropping_name
        g.currentDrop = pos
        var fr = TrackingUserFragment()
        (mContext as NoiUserActivity).loadFragment(fr, "")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stored for onCreate, the click handlers and the network callbacks, all of which run
        // after attachment.
        mContext = context
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Depends on mContext, which onAttach has already set.
        g = Globals.getInstance(mContext)
        session = UserSharedpreference(mContext)
        onClickContext = this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.tracking_user_layout, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireView().findViewById(R.id.trackingRouteListView) as RecyclerView).setHasFixedSize(
            true
        )
        (requireView().findViewById(R.id.trackingRouteListView) as RecyclerView).layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)



        // Runs after the RecyclerView has its layout manager, because getRoute may attach an
        // adapter to it.
        getSession()

        (requireView().findViewById(R.id.startRoute) as MaterialButton).setOnClickListener {

          // This path keeps the route-level Globals from getRoute (punch type "1", RouteDropping
          // "0"), unlike a drop-row tap.
          var fr = TrackingUserFragment()
            (mContext as NoiUserActivity).loadFragment(fr, "")
        }
    }

    /**
     * If the cached JSON is malformed or lacks data.LOGINUSERDETAILS.user_id, the JSONException is
     * only logged. getRoute is then never called, so the layout stays as inflated.
     */
    fun getSession() {
        jsonData = session.data["menuListData"] as String?


        try {
            val jsonObject = JSONObject(jsonData)
            userId =
                jsonObject.getJSONObject("data").getJSONObject("LOGINUSERDETAILS")
                    .getString("user_id")

            getRoute()

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Spherical law of cosines: the central angle in degrees times 60 nautical miles per degree
     * times 1.1515 gives statute miles. For example, two points on the same meridian one degree of
     * latitude apart give theta 0, acos returns 1 degree, and the result is 60 * 1.1515 = 69.09
     * miles.
     */
    private fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val theta = lon1 - lon2
        var dist = sin(deg2rad(lat1)) * sin(deg2rad(lat2)) + (cos(deg2rad(lat1))
                * cos(deg2rad(lat2)) * cos(
            deg2rad(theta)
        ))
        dist = acos(dist)
        dist = rad2deg(dist)
        dist = dist * 60 * 1.1515
        return dist
    }

    private fun deg2rad(deg: Double): Double {
        return deg * Math.PI / 180.0
    }

    private fun rad2deg(rad: Double): Double {
        return rad * 180 / Math.PI
    }


    /**
     * Converts statute miles to kilometres, e.g. 69.09 miles is about 111.19 km.
     */
    private fun milesTokm(miles: Double): Double {
        return miles * 1.60934
    }

   /**
    * When offline, only a toast is shown and the layouts are left untouched. When online, the
    * loading layout replaces the data layout until the response is handled.
    */
   fun getRoute() {
        if (InternetConnection.checkConnection(mContext)) {
            (requireView().findViewById(R.id.loadingLayout) as LinearLayout).visibility = View.VISIBLE
            (requireView().findViewById(R.id.dataLayout) as LinearLayout).visibility = View.GONE

             // Cleared before the request, so repeated calls do not append duplicate rows.
             driverWayLists.clear()

            val params = HashMap<String, String>()
            // A null userId is sent as the text "null".
            params["empId"] = userId.toString()

            Log.e("lastData", params.toString())

            // Retrofit delivers these callbacks on the main thread, so the view updates inside
            // them are made there. They call requireView(), which throws if the fragment's view is
            // gone by then; the outer catch turns that into a toast.
            RestClient.post().trackingUser("YOUR_API_KEY", params).enqueue(
                object : Callback<String?> {
                    override fun onResponse(
                        call: Call<String?>,
                        response: Response<String?>
                    ) {
                        try {

                            Log.e("responseData", response.body().toString())
                            // isSuccessful means an HTTP 2xx code; other codes go to the
                            // error-body branch.
                            if (response.isSuccessful) {
                                response.body()
                                try {
                                    // An empty body makes the !! throw a NullPointerException.
                                    // That skips this JSONException handler and reaches the outer
                                    // catch, which leaves the loading layout showing.
                                    val jsonResponse = JSONObject(response.body()!!)
                                    val jsonStatus = jsonResponse.getString("status")
                                    val jsonMessage = jsonResponse.getString("message")
                                    // The status is compared case-insensitively, so "success" also
                                    // matches. Any other status shows the server message, but the
                                    // layouts are still switched back below.
                                    if (jsonStatus.equals("Success", ignoreCase = true)) {
                                        val jsonData = jsonResponse.getJSONObject("data")


                                        (requireView().findViewById(R.id.trackTvRouteName) as AppCompatTextView).text = jsonData.getJSONObject("Route").getString("route_code")
                                        (requireView().findViewById(R.id.tracktvRouteDiscription) as AppCompatTextView).text = jsonData.getJSONObject("Route").getString("route_desc")
                                        g.RouteEmpId = jsonData.getJSONObject("Route").getString("emp_id")
                                        g.RouteStateId = jsonData.getJSONObject("Route").getString("state_id")
                                        g.RouteUnitId = jsonData.getJSONObject("Route").getString("unit_id")
                                        g.RouteId = jsonData.getJSONObject("Route").getString("route_id")
                                        g.RoutePlantId = jsonData.getJSONObject("Route").getString("plant_id")
                                        g.RoutePlantLat = jsonData.getJSONObject("Route").getString("plant_lat")
                                        g.RoutePlantLong = jsonData.getJSONObject("Route").getString("plant_long")
                                        // Route-level values. startRoute replaces them with the
                                        // tapped drop's drop_id and punch type "2".
                                        g.RouteDropping = "0"
                                        // Route-level defaults: punch type "1" with dropping id
                                        // "0" and the route description as the name.
                                        g.punChType = "1"
                                        g.DroppingName = jsonData.getJSONObject("Route").getString("route_desc")
                                        Log.e("RouteStatus", jsonData.getJSONObject("Route").getString("punchStatus"))
                                        // A punchStatus of exactly "0" shows the start button and
                                        // hides the drop list; any other value does the reverse.
                                        if(jsonData.getJSONObject("Route").getString("punchStatus").equals("0",ignoreCase = true)){
                                            (requireView().findViewById(R.id.startRoute) as MaterialButton).visibility = View.VISIBLE
                                            (requireView().findViewById(R.id.trackingRouteListView) as RecyclerView).visibility = View.GONE
                                        }else{
                                            (requireView().findViewById(R.id.startRoute) as MaterialButton).visibility = View.GONE
                                            (requireView().findViewById(R.id.trackingRouteListView) as RecyclerView).visibility = View.VISIBLE
                                        }



                                        val driverWayList = jsonData.getJSONArray("DropPoint")

                                        // Index of the last drop, e.g. 3 for four drops; an empty
                                        // array stores -1.
                                        g.lastPointDrop = driverWayList.length() - 1

                                        // Every field is read with getString, so one missing key
                                        // throws, stops the loop, and falls to the JSONException
                                        // handler, which restores the layouts.
                                        for (j in 0 until driverWayList.length()) {
                                            val dropPointObject =
                                                driverWayList.getJSONObject(j)
                                                    val id =
                                                        dropPointObject.getString("id")
                                                    val route_id =
                                                        dropPointObject.getString("route_id")
                                                    val route_code =
                                                        dropPointObject.getString("route_code")

                                                    val drop_id =
                                                        dropPointObject.getString("drop_id")
                                                    val drop_order =
                                                        dropPointObject.getString("drop_order")
                                                    val plantName =
                                                        dropPointObject.getString("plantName")
                                                    val plant_lat =
                                                        dropPointObject.getString("plant_lat")
                                                    val plant_long =
                                                        dropPointObject.getString("plant_long")
                                                    val route_desc =
                                                        dropPointObject.getString("route_desc")
                                                    val dropping_name =
                                                        dropPointObject.getString("dropping_name")
                                                    val punchStatus =
                                                        dropPointObject.getString("punchStatus")

                                                        val dropPointData =  TrackingUserDropModel(
                                                            id,
                                                            route_id,
                                                            route_code,
                                                            drop_id,
                                                            drop_order,
                                                            plantName,
                                                            plant_lat,
                                                            plant_long,
                                                            route_desc,
                                                            dropping_name,
                                                            punchStatus

                                                        )
                                                        driverWayLists.add(dropPointData)
                                        }

                                        // A new adapter is built on each successful response over
                                        // the shared list, with this fragment as the click
                                        // listener.
                                        val adapter =  TrackingUserDropAdapter(
                                            mContext,
                                            driverWayLists,
                                            onClickContext
                                        )
                                        (requireView().findViewById(R.id.trackingRouteListView) as RecyclerView).adapter = adapter
                                    } else {
                                        Toast.makeText(
                                            mContext,
                                            jsonMessage,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                    (requireView().findViewById(R.id.loadingLayout) as LinearLayout).visibility =
                                        View.GONE
                                    (requireView().findViewById(R.id.dataLayout) as LinearLayout).visibility =
                                        View.VISIBLE
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                    (requireView().findViewById(R.id.loadingLayout) as LinearLayout).visibility =
                                        View.GONE
                                    (requireView().findViewById(R.id.dataLayout) as LinearLayout).visibility =
                                        View.VISIBLE
                                    Toast.makeText(
                                        mContext,
                                        e.message.toString(),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            } else {
                                // errorBody().string() reads the error stream and can throw
                                // IOException; the fallback shows the body object's toString
                                // instead.
                                try {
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
                            Toast.makeText(
                                mContext,
                                e.message.toString(),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    // Transport or conversion failure: the loading layout is not reset here, so it
                    // stays visible behind the toast.
                    override fun onFailure(call: Call<String?>, t: Throwable) {
                        Log.e(
                            TAG,
                            "User registration failed!",
                            t
                        )
                        Toast.makeText(
                            mContext,
                            R.string.string_some_thing_wrong,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            )
        } else {
            Toast.makeText(
                mContext,
                R.string.string_internet_connection_not_available,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    companion object {
        /**
         * Log tag used by onFailure.
         */
        const val TAG = "NoiTrackingUser"

    }

}
