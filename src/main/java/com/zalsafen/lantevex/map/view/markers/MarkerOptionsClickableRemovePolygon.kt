/*
 * Builds a clickable marker for a polygon at a given coordinate, with a close icon chosen by the
 * polygon's color kind.
 */
package com.zalsafen.lantevex.map.view.markers

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.location.view.model.CoordinateViewModel
import com.zalsafen.lantevex.map.polygon.view.ui.PolygonColors
import com.zalsafen.lantevex.map.view.extension.toLatLng

class MarkerOptionsClickableRemovePolygon : MarkerOptionsClickable() {
    /**
     * Unlike the other builders, this one skips the base createLantevexMarker and sets the
     * position and icon on a new MarkerOptions directly.
     */
    fun createLantevexMarker(
        latLng: CoordinateViewModel,
        polygonColors: PolygonColors
    ): MarkerOptions = MarkerOptions()
        .position(latLng.toLatLng())
        .icon(getIcon(polygonColors))

    /**
     * Each PolygonColors value here loads its own bundled resource as the icon rather than drawing
     * a drawable to a bitmap.
     */
    private fun getIcon(polygonColors: PolygonColors): BitmapDescriptor =
        when (polygonColors) {
            PolygonColors.DRAW_IN_MAP -> BitmapDescriptorFactory.fromResource(R.drawable.close_draw)
            PolygonColors.COMMUTING_TIME -> BitmapDescriptorFactory.fromResource(R.drawable.button_close_commuting_1)
        }
}
