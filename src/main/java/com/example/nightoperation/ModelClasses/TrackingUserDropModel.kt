/*
 * Holds one drop point on a route, with route details, plant coordinates and punch status, and
 * implements Serializable so instances can be passed wherever Java serialization is used.
 */
package com.example.nightoperation.ModelClasses

import java.io.Serializable

/**
 * Every field is a String, so plant_lat and plant_long need parsing before numeric use, and
 * sorting by drop_order is lexical, putting "10" before "2".
 */
data class TrackingUserDropModel(val id:String,
                                  val route_id:String,
                                  val route_code :String,
                                 val drop_id  :String,
                                 val drop_order :String,
                                 val  plantName:String,
                                 val plant_lat:String,
                                 val plant_long:String,
                                 val route_desc:String,
                                 val dropping_name:String,
                                val punchStatus:String):Serializable
