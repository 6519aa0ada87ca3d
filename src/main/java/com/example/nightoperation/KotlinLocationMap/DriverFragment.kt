/*
 * Builds one leg's screen. onCreateView reads the leg and the last drop order from the arguments
 * that getInstance stored, fills the header, hooks the Reached button, asks for the map and
 * registers for location broadcasts, then loads the drop points. getRouteStart's reply fills both
 * the list view and the drops list, and showDropsOnMap draws those markers once the map is ready.
 * Whichever of the reply and the map arrives second draws them. Each broadcast fix is kept in
 * lastLocation for markReached and also posted to the server. A successful Reached punch hides the
 * button and reloads the drop points, so the list shows the new punch.
 */
package com.example.nightoperation.KotlinLocationMap

import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.example.nightoperation.DriverModule.DriverActivity
import com.example.nightoperation.DriverModule.KotlinLocationMap.MyUtils
import com.example.nightoperation.DriverModule.MapPunch.LocationReceiver
import com.example.nightoperation.DriverModule.MyBackgroundLocationServices
import com.example.nightoperation.ModelClasses.DriverList
import com.example.nightoperation.R
import com.example.nightoperation.SharedpreferenceDataClass.UserSharedpreference
import com.example.nightoperation.helper.RestClient
import com.example.nightoperation.helper.Util
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.button.MaterialButton
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The running leg of the driver's route, in MapActivity: the route's drop points (listed and on the
 * map) and the "Reached" punch of the leg's drop point (driver2/routes/driverReachedDroppingPoint).
 * Each fix that MyBackgroundLocationServices broadcasts is sent with api/Locationupdate/updateLocation;
 * a punch farther than PUNCH_RADIUS_METERS from the drop point is also logged as a miss punch
 * (MyUtils.sendDriverData). Reaching the last drop point (maxDropPoint) stops the location service.
 */
class DriverFragment : Fragment(), OnMapReadyCallback, LocationReceiver.OnListener {

    /**
     * Set from the "MyData" argument in onCreateView. Its drop id, coordinates and drop order
     * identify the leg's own drop point.
     */
    private lateinit var driverList: DriverList
    /**
     * Compared as a string with the leg's drop_order after a punch. It defaults to empty when the
     * argument is absent.
     */
    private var maxDropPoint = ""
    /**
     * The stored driver session. The driver id, vehicle id and vehicle number are read from it
     * with !!, so they must be present or the requests that use them throw.
     */
    private lateinit var driver: HashMap<String, String>
    private val receiver = LocationReceiver()
    /**
     * The latest broadcast fix, null until the first one arrives. While it is null, markReached
     * skips the distance check and sends empty coordinates.
     */
    private var lastLocation: Location? = null
    /**
     * Null until onMapReady, and showDropsOnMap does nothing while it is null.
     */
    private var map: GoogleMap? = null
    /**
     * Markers built from the last drop-point reply. They are kept so that a map that becomes ready
     * later can still draw them.
     */
    private val drops = ArrayList<MarkerOptions>()
    private lateinit var dropListView: LinearLayout
    private lateinit var btnReached: MaterialButton

    /** Called on a new instance: hands it the leg and the route's last drop order. */
    fun getInstance(driverList: DriverList, maxDropPoint: String): Fragment {
        // Stored in the fragment arguments, which Android restores when it recreates the fragment.
        // onCreateView reads them back under the same keys.
        arguments = Bundle().apply {
            putSerializable("MyData", driverList)
            putString("maxDropPoint", maxDropPoint)
        }
        // Returns the same instance so the call can be chained onto the constructor.
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_driver, container, false)
        // Needs the arguments set by getInstance, because requireArguments throws when there are
        // none.
        driverList = requireArguments().getSerializable("MyData") as DriverList
        maxDropPoint = requireArguments().getString("maxDropPoint", "")
        driver = UserSharedpreference(requireContext()).driverData
        view.findViewById<TextView>(R.id.tvLegRoute).text = driverList.routeName
        view.findViewById<TextView>(R.id.tvLegFrom).text = driverList.startaddresss
        view.findViewById<TextView>(R.id.tvLegTo).text = driverList.endAddress
        dropListView = view.findViewById(R.id.dropListView)
        btnReached = view.findViewById(R.id.btnReached)
        btnReached.setOnClickListener { markReached() }
        (childFragmentManager.findFragmentById(R.id.driverMap) as SupportMapFragment).getMapAsync(this)
        // Registered here and unregistered in onDestroyView, so fixes reach onLocationChanged only
        // while the view exists.
        receiver.setOnListener(this)
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(receiver, IntentFilter(MyBackgroundLocationServices.ACTION_LOCATION_BROADCAST))
        // Runs after the list view and button are bound, since the reply callback writes to both.
        loadDropPoints()
        return view
    }

    override fun onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
        super.onDestroyView()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        showDropsOnMap()
    }

    private fun showDropsOnMap() {
        val googleMap = map ?: return
        // Clearing before adding keeps a redraw after a reload from stacking duplicate markers.
        googleMap.clear()
        drops.forEach { googleMap.addMarker(it) }
        // Centres on the leg's own drop point at zoom 13, not on the whole route.
        val target = LatLng(driverList.dropping_lat.toDouble(), driverList.dropping_long.toDouble())
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 13f))
    }

    private fun loadDropPoints() {
        val fields = hashMapOf(
            "VehicleNumber" to driver[UserSharedpreference.KEY_DRIVER_vehicle_number]!!,
            "RouteId" to driverList.routeId
        )
        RestClient.post().getRouteStart("YOUR_API_KEY", fields).enqueue(object : DriverActivity.Reply(requireContext()) {
            override fun onSuccess(reply: JSONObject) {
                val dropPoints = reply.getJSONObject("data").getJSONArray("DropPoint")
                // Both the rows and the markers are emptied first, so a reload after a punch
                // replaces them rather than appending.
                dropListView.removeAllViews()
                drops.clear()
                for (i in 0 until dropPoints.length()) {
                    val drop = dropPoints.getJSONObject(i)
                    // A drop point whose punch_type is "P" counts as reached. Its row also shows
                    // dropping_time through driver_drop_reached.
                    val reached = drop.getString("punch_type") == "P"
                    val row = TextView(dropListView.context)
                    row.text = if (reached) {
                        dropListView.context.getString(R.string.driver_drop_reached, drop.getString("drop_order"),
                            drop.getString("dropping_name"), drop.getString("dropping_time"))
                    } else {
                        dropListView.context.getString(R.string.driver_drop, drop.getString("drop_order"), drop.getString("dropping_name"))
                    }
                    dropListView.addView(row)
                    drops.add(MarkerOptions().title(drop.getString("dropping_name"))
                        .position(LatLng(drop.getString("drop_lat").toDouble(), drop.getString("drop_long").toDouble())))
                    // Hides Reached when this leg's own drop point already has a "P" punch, for
                    // example after the screen is reopened. Nothing in this class shows the button
                    // again.
                    if (reached && drop.getString("drop_id") == driverList.drop_id) {
                        btnReached.visibility = View.GONE
                    }
                }
                // Draws the fresh markers now if the map is ready; otherwise onMapReady draws
                // them.
                showDropsOnMap()
            }
        })
    }

    private fun markReached() {
        val location = lastLocation
        if (location != null) {
            // distanceBetween writes the distance in metres into element 0 of this array.
            val distance = FloatArray(1)
            Location.distanceBetween(location.latitude, location.longitude,
                driverList.dropping_lat.toDouble(), driverList.dropping_long.toDouble(), distance)
            // Example: a fix 250.7 m away exceeds the 200 m radius, so a miss punch is logged with
            // distance "250" (truncated by toInt) and the punch is still sent. At 150 m only the
            // punch is sent.
            if (distance[0] > PUNCH_RADIUS_METERS) {
                MyUtils.sendDriverData(driverList.routeId, driver[UserSharedpreference.KEY_DRIVER_driver_id], driverList.drop_id,
                    driverList.dropping_lat, driverList.dropping_long, "1", distance[0].toInt().toString(), requireContext())
            }
        }
        // Sent whether or not a fix exists. Without one, latitude and longitude go as empty
        // strings.
        val fields = hashMapOf(
            "driver_id" to driver[UserSharedpreference.KEY_DRIVER_driver_id]!!,
            "vehicle_id" to driver[UserSharedpreference.KEY_DRIVER_vehicle_id]!!,
            "route_id" to driverList.routeId,
            "drop_id" to driverList.drop_id,
            "latitude" to (location?.latitude?.toString() ?: ""),
            "longitude" to (location?.longitude?.toString() ?: "")
        )
        val context = requireContext()
        Util.showDialog(getString(R.string.please_wait), context)
        RestClient.post().driverReachedDroppingPoint("YOUR_API_KEY", fields).enqueue(object : DriverActivity.Reply(context) {
            override fun onSuccess(reply: JSONObject) {
                Util.show(context, reply.getString("message"))
                btnReached.visibility = View.GONE
                // Only the route's last drop point stops the background location service. For
                // example, drop_order 3 with maxDropPoint "3" stops it, while order 2 leaves it
                // running.
                if (driverList.drop_order.toString() == maxDropPoint) {
                    context.stopService(Intent(context, MyBackgroundLocationServices::class.java))
                }
                // Reloads so the list marks this drop point as reached.
                loadDropPoints()
            }
        })
    }

    override fun onLocationChanged(location: Location) {
        // Stored before the upload, so a Reached tap uses this fix even if the upload fails.
        lastLocation = location
        val fields = hashMapOf(
            "driver_id" to driver[UserSharedpreference.KEY_DRIVER_driver_id]!!,
            "vehicle_id" to driver[UserSharedpreference.KEY_DRIVER_vehicle_id]!!,
            "route_id" to driverList.routeId,
            "latitude" to location.latitude.toString(),
            "longitude" to location.longitude.toString()
        )
        // The reply body is ignored and only a failure is logged. The next fix is sent regardless.
        RestClient.post().driverUpdateLocation("YOUR_API_KEY", fields).enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                Log.e("updateLocation", t.toString())
            }
        })
    }

    companion object {
        /**
         * Distance in metres beyond which a Reached punch is also reported as a miss punch.
         */
        const val PUNCH_RADIUS_METERS = 200
    }
}
