/*
 * onAttach keeps the context and looks up the Globals instance before any view exists.
 * onViewCreated then shows the dropping name and asks the hosting NoiUserActivity's fused location
 * client for its last location. That result either reports that no location is available or passes
 * the coordinates to recordPunch. recordPunch builds the request from the route values in Globals
 * plus the coordinates, and writes the server's message, or a generic error, into the status view.
 */
package com.example.nightoperation.KotlinLocationMap

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment

import com.example.nightoperation.DriverModule.Globals
import com.example.nightoperation.NoiPlantUser.NoiUserActivity
import com.example.nightoperation.R
import com.example.nightoperation.helper.RestClient

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Tracking of the route or drop that NoiUserHome put in Globals (RouteDropping "0" and punChType
 * "1" for the route itself, the drop's id and "2" for a drop): on opening it takes the user's last
 * known location and records it with liveTrackingManual, then shows the server's message.
 */
class TrackingUserFragment : Fragment() {

    private lateinit var g: Globals
    private lateinit var mContext: Context
    private lateinit var status: AppCompatTextView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // Fetched in onAttach so it is ready before onViewCreated reads the dropping name.
        g = Globals.getInstance(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_tracking_user, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatTextView>(R.id.trackingName).text = g.DroppingName
        status = view.findViewById(R.id.trackingStatus)
        (mContext as NoiUserActivity).fusedLocationProviderClient.lastLocation.addOnCompleteListener { task ->
            val location = if (task.isSuccessful) task.result else null
            // A failed task also yields null here, so both cases show the not-available message
            // and send nothing.
            if (location == null) {
                status.setText(R.string.track_location_not_available)
            } else {
                recordPunch(location.latitude.toString(), location.longitude.toString())
            }
        }
    }

    private fun recordPunch(latitude: String, longitude: String) {
        val map = HashMap<String, String>()
        map["StateId"] = g.RouteStateId
        map["UnitId"] = g.RouteUnitId
        map["PlantId"] = g.RoutePlantId
        map["RouteId"] = g.RouteId
        map["lat"] = latitude
        map["long"] = longitude
        map["user_id"] = g.RouteEmpId
        // From this screen the user type is always sent as Employee.
        map["user_type"] = "Employee"
        map["dropping_point_id"] = g.RouteDropping
        map["punch_type"] = g.punChType
        RestClient.post().liveTrackingManual("YOUR_API_KEY", map).enqueue(object : Callback<String?> {
            override fun onResponse(call: Call<String?>, response: Response<String?>) {
                try {
                    // Uses the successful body, or else the error body. Either must be JSON with a
                    // message field; otherwise the JSONException branch shows the generic error.
                    status.text = JSONObject(response.body() ?: response.errorBody()!!.string()).getString("message")
                } catch (e: JSONException) {
                    status.setText(R.string.string_some_thing_wrong)
                }
            }

            override fun onFailure(call: Call<String?>, t: Throwable) {
                // Network failures show the same generic text as an unreadable reply.
                status.setText(R.string.string_some_thing_wrong)
            }
        })
    }
}
