/*
 * Base for clickable markers: it serves as the map's marker click listener and passes each click
 * to an optional MarkerClickListener.
 */
package com.zalsafen.lantevex.map.view.markers

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.zalsafen.lantevex.base.utils.extensions.toBooleanOrDefault

abstract class MarkerOptionsClickable : GoogleMap.OnMarkerClickListener, LantevexMarkerOptions() {

    var markerClickListener: MarkerClickListener? = null

    interface MarkerClickListener {
        fun click(id: Marker): Boolean
    }

    /**
     * With no listener set, null goes to toBooleanOrDefault, which supplies the result.
     */
    override fun onMarkerClick(marker: Marker): Boolean =
        markerClickListener?.click(marker).toBooleanOrDefault()
}
