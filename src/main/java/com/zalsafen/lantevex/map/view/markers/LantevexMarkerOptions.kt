/*
 * Base for map marker builders: subclasses work out a position and an icon, then call
 * createLantevexMarker to get MarkerOptions.
 */
package com.zalsafen.lantevex.map.view.markers

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.zalsafen.lantevex.map.polygon.view.ui.PolygonColors

abstract class LantevexMarkerOptions {

    /**
     * This takes longitude first, but LatLng wants latitude first, so the arguments are swapped
     * here.
     */
    protected fun fillPosition(
        longitude: Double,
        latitude: Double
    ): LatLng = LatLng(latitude, longitude)

    open fun createLantevexMarker(
        latLng: LatLng,
        bitmapDescriptor: BitmapDescriptor?,
        polygonColors: PolygonColors
    ): MarkerOptions =
        MarkerOptions()
            .position(latLng)
            .icon(bitmapDescriptor)
}
