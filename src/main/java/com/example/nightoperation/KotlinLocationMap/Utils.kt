/*
 * Builds display strings for location updates: a Lat/Lng line, with a fixed fallback text when the
 * location is null, and a title stamped with the current time.
 */
package com.example.nightoperation.KotlinLocationMap

import android.location.Location

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object Utils {

    fun getLocationText(location: Location?): String {
        return if (location == null) "Unknown location" else "Lat: " + location.latitude + ", Lng: " + location.longitude
    }

    fun getLocationTitle(): String {
        // The 24-hour pattern gives, e.g., "Current Location at 14:05:09".
        val sdf = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
        val strDate: String = sdf.format(Date())
        return String.format("Current Location at %s", strDate)
    }
}
