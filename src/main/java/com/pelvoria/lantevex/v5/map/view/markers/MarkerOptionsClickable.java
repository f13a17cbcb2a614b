/*
 * Adds click dispatch to the marker builders. An instance can be registered as the map's
 * marker-click listener, and it forwards each click to the single MarkerClickListener installed
 * through the setter.
 */
package com.pelvoria.lantevex.v5.map.view.markers;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public abstract class MarkerOptionsClickable extends LantevexMarkerOptions implements
        GoogleMap.OnMarkerClickListener {

    private MarkerClickListener markerClickListener;

    /**
     * Returns false when no listener is set, which under the Maps API lets the map run its default
     * click handling. Otherwise the listener's boolean result decides whether the click is
     * consumed.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return markerClickListener != null && markerClickListener.click(marker);
    }

    @Override
    public MarkerOptions createLantevexMarker(LatLng position, BitmapDescriptor icon) {
        return super.createLantevexMarker(position, icon);
    }

    public void setMarkerClickListener(MarkerClickListener markerClickListener) {
        this.markerClickListener = markerClickListener;
    }

    public interface MarkerClickListener {
        boolean click(Marker marker);
    }
}
