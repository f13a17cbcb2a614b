/*
 * Base for the marker builders: it turns a position and an icon into Google Maps MarkerOptions,
 * and gives subclasses fillPosition to reorder a longitude-first pair into LatLng.
 */
package com.pelvoria.lantevex.v5.map.view.markers;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public abstract class LantevexMarkerOptions {

    /**
     * Returns a new MarkerOptions on each call. Subclass overloads work out the position and icon
     * from their own inputs and then call this method.
     */
    public MarkerOptions createLantevexMarker(LatLng position, BitmapDescriptor icon) {
        MarkerOptions marker = new MarkerOptions()
                .position(position)
                .icon(icon);
        return marker;
    }

    // Takes longitude first but LatLng expects latitude first
    protected LatLng fillPosition(double longitude, double latitude) {
        return new LatLng(latitude, longitude);
    }
}
