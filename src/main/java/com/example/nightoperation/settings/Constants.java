/*
 * Defines two fixed location update intervals, a regular one and a faster one.
 */
package com.example.nightoperation.settings;

public class Constants {
    public static final int LOCATION_INTERVAL = 10000;
    public static final int FASTEST_LOCATION_INTERVAL = 5000;
}
