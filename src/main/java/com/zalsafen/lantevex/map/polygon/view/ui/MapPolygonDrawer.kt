/*
 * Turns a finished freehand drawing into a map polygon with a marker for removing it. drawPolygon
 * adds the filled polygon, hides the painting view and places a marker whose clicks go to the
 * listener set beforehand. showViewPaintPolygon clears the painting view and shows it again for a
 * new drawing. When map is null nothing is added to the map, but the painting view is still
 * hidden.
 */
package com.zalsafen.lantevex.map.polygon.view.ui

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolygonOptions
import com.zalsafen.lantevex.location.view.model.CoordinateViewModel
import com.zalsafen.lantevex.map.R
import com.zalsafen.lantevex.map.view.extension.toLatLng
import com.zalsafen.lantevex.map.view.markers.MarkerOptionsClickable
import com.zalsafen.lantevex.map.view.markers.MarkerOptionsClickableRemovePolygon

internal class MapPolygonDrawer(private val map: GoogleMap?, private val viewPaintPolygon: ViewPaintPolygon) {

    private var markerClickListener: MarkerOptionsClickable.MarkerClickListener? = null

    /**
     * Read only when a remove marker is created, so it must be set before drawPolygon to reach
     * that marker.
     */
    fun setMarkerClickListener(listener: MarkerOptionsClickable.MarkerClickListener?) {
        markerClickListener = listener
    }

    fun drawPolygon(
        polygonMapCoordinates: List<CoordinateViewModel>, deletePolygonPosition: CoordinateViewModel,
        context: Context, polygonColors: PolygonColors
    ) {
        drawPolygon(polygonMapCoordinates, context, polygonColors)
        viewPaintPolygon.visibility = View.GONE
        drawButtonRemovePolygon(deletePolygonPosition, polygonColors)
    }

    private fun drawPolygon(pointsMap: List<CoordinateViewModel>, context: Context, colorInfo: PolygonColors) {
        val polygonOptions = PolygonOptions()
            .addAll(pointsMap.toLatLong())
            .strokeWidth(context.resources.getInteger(R.integer.polygon_stroke).toFloat())
            .strokeColor(ContextCompat.getColor(context, colorInfo.strokeColor))
            .fillColor(ContextCompat.getColor(context, colorInfo.fillColor))
        // The returned polygon is not stored, so this class cannot remove it later.
        map?.addPolygon(polygonOptions)
    }

    fun showViewPaintPolygon() {
        viewPaintPolygon.clearPolygon()
        viewPaintPolygon.visibility = View.VISIBLE
    }

    private fun drawButtonRemovePolygon(latLng: CoordinateViewModel, polygonColors: PolygonColors) {
        val options = MarkerOptionsClickableRemovePolygon()
        options.markerClickListener = markerClickListener
        map?.let {
            it.addMarker(options.createLantevexMarker(latLng, polygonColors))?.tag = REMOVE_MARKER_TAG
            // Replaces any marker click listener already on the map, so every marker click on this
            // map now goes through options.
            it.setOnMarkerClickListener(options)
        }
    }

    private fun List<CoordinateViewModel>.toLatLong(): List<LatLng> {
        return this.map { it.toLatLng() }
    }

    companion object {
        private const val REMOVE_MARKER_TAG = "REMOVE_MARKER_TAG"
    }
}
