/*
 * Clears the activity's polygon, then reports the deletion with the map container's current
 * position.
 */
package com.zalsafen.lantevex.map.view.ui

class ClearPolygonOnClick(
    private val activity: MapActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.clearPolygon()
        activity.onDeletePolygonClick(activity.binding.lantevexMapContainer.mapPositionViewModel)
    }
}
