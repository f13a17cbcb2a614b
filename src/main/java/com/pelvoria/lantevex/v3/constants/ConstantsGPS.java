package com.pelvoria.lantevex.v3.constants;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

/**
 * The device's last known position as the location services found it (latitude, longitude,
 * position, its description), whether the GPS dialog is to be shown, and the point searches
 * centre on when there is no position (the app's map centre, Madrid).
 */
public final class ConstantsGPS {

    public static final LatLng SPAIN_LATLNG = new LatLng(40.416746, -3.703739);

    public static boolean ShowGPSDialog = false;

    public static Location locDispositivo;

    private static Double latitude = 0d;
    private static Double longitude = 0d;
    private static LatLng POSICION;
    private static String locationDescription;

    private ConstantsGPS() {
    }

    public static Double getLatitude() {
        return latitude;
    }

    public static void setLatitude(double value) {
        latitude = value;
    }

    public static Double getLongitude() {
        return longitude;
    }

    public static void setLongitude(double value) {
        longitude = value;
    }

    public static LatLng getPOSICION() {
        return POSICION;
    }

    public static void setPOSICION(LatLng position) {
        POSICION = position;
    }

    public static String getLocationDescription() {
        return locationDescription;
    }

    public static void setLocationDescription(String description) {
        locationDescription = description;
    }
}
