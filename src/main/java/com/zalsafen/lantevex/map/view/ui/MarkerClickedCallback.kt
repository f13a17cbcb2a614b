/*
 * Forwards a marker click to the activity, passing the marker's id, its POI type and whether it is
 * selected.
 */
package com.zalsafen.lantevex.map.view.ui

import com.zalsafen.lantevex.map.domain.model.PoiType

class MarkerClickedCallback(
    private val activity: MapActivity
) : Function3<String, PoiType, Boolean, Unit> {
    override fun invoke(markerId: String, poiType: PoiType, isSelected: Boolean) {
        activity.onMarkerClicked(markerId, poiType, isSelected)
    }
}
