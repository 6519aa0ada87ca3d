/*
 * Holds one drop point on a driver's route. It stores start and end coordinates and addresses,
 * dropping coordinates, status, route name and id, drop id, punch type, geofence flag, and time
 * and date strings. Coordinates and everything else stay strings except drop_order, an int that is
 * the only input to the natural ordering. Collections.sort on a list of these therefore arranges
 * stops by ascending drop_order. Serializable lets instances be written with Java serialization,
 * since every field is a String or int.
 */
package com.example.nightoperation.ModelClasses;

import java.io.Serializable;

public class DriverList implements Comparable<DriverList>, Serializable {
    String driverId;
    String startLatitude;
    String startLongitude;
    String startaddresss;
    String endlatitude;
    String endlogitude;
    String endAddress;
    String status;
    String RouteName;
    String id;
    String timestr;
    String datestr;
    /**
     * This is the sort key for compareTo. An unset drop_order is 0, so such a stop sorts before
     * every stop with a positive order.
     */
    int drop_order;


    public String getPunch_type() {
        return punch_type;
    }

    public void setPunch_type(String punch_type) {
        this.punch_type = punch_type;
    }

    String punch_type;
    String drop_id;
    String RouteId;

    public String getGeofence_flag() {
        return geofence_flag;
    }

    public void setGeofence_flag(String geofence_flag) {
        this.geofence_flag = geofence_flag;
    }

    String geofence_flag;

     /**
      * dropping_lat and dropping_long are separate from the start and end coordinates and are also
      * package-private Strings.
      */
     String dropping_lat,dropping_long;

    public String getDropping_lat() {
        return dropping_lat;
    }

    public void setDropping_lat(String dropping_lat) {
        this.dropping_lat = dropping_lat;
    }

    public String getDropping_long() {
        return dropping_long;
    }

    public void setDropping_long(String dropping_long) {
        this.dropping_long = dropping_long;
    }

    public String getRouteId() {
        return RouteId;
    }

    /**
     * The parameter starts lowercase while the field starts uppercase, so the assignment needs no
     * this.
     */
    public void setRouteId(String routeId) {
        RouteId = routeId;
    }

    public String getDrop_id() {
        return drop_id;
    }

    public void setDrop_id(String drop_id) {
        this.drop_id = drop_id;
    }

    public int getDrop_order() {
        return drop_order;
    }

    public void setDrop_order(int drop_order) {
        this.drop_order = drop_order;
    }

    public String getId() {
        return id;
    }

    public String getTimestr() {
        return timestr;
    }

    public void setTimestr(String timestr) {
        this.timestr = timestr;
    }

    public String getDatestr() {
        return datestr;
    }

    public void setDatestr(String datestr) {
        this.datestr = datestr;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getStartLatitude() {
        return startLatitude;
    }

    public void setStartLatitude(String startLatitude) {
        this.startLatitude = startLatitude;
    }

    public String getStartLongitude() {
        return startLongitude;
    }

    public void setStartLongitude(String startLongitude) {
        this.startLongitude = startLongitude;
    }

    public String getStartaddresss() {
        return startaddresss;
    }

    public void setStartaddresss(String startaddresss) {
        this.startaddresss = startaddresss;
    }

    public String getEndlatitude() {
        return endlatitude;
    }

    public void setEndlatitude(String endlatitude) {
        this.endlatitude = endlatitude;
    }

    public String getEndlogitude() {
        return endlogitude;
    }

    public void setEndlogitude(String endlogitude) {
        this.endlogitude = endlogitude;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRouteName() {
        return RouteName;
    }

    public void setRouteName(String routeName) {
        RouteName = routeName;
    }

    /**
     * Returns exactly 1, -1 or 0 from explicit comparisons, so the result cannot overflow. For
     * example, drop orders 5 and 2 give 1, placing the 5 after the 2. Stops with equal drop_order
     * give 0, so a TreeSet or TreeMap using this ordering keeps only one of them, while a stable
     * sort keeps both in their prior order.
     */
    @Override
    public int compareTo(DriverList o) {
        if (getDrop_order() > o.getDrop_order()) {
            return 1;
        }else if (getDrop_order() < o.getDrop_order()) {
            return -1;
        } else {
            return 0;
        }
    }
}
