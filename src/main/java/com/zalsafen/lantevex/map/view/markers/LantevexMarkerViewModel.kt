/*
 * Maps a point of interest's type and three flags to a configured marker builder: NORMAL and LABEL
 * points get clickable builders, and MINI points get a non-clickable one.
 */
package com.zalsafen.lantevex.map.view.markers

import com.zalsafen.lantevex.map.domain.model.PoiType

data class LantevexMarkerViewModel(
    private val isDevelopment: Boolean,
    private val isFavorite: Boolean,
    private val isSeen: Boolean,
    private val poiType: PoiType
) {

    /**
     * Flags are checked in a fixed priority: favorite beats seen, and seen beats development, so a
     * favorite point that is also seen and in development still gets the Favorite style.
     */
    fun getMarkerOptions(): LantevexMarkerOptions =
        when (poiType) {
            PoiType.NORMAL ->
                when {
                    isFavorite -> {
                        MarkerOptionsClickableNormal(MarkerOptionsClickableType.Favorite)
                    }
                    isSeen -> {
                        MarkerOptionsClickableNormal(MarkerOptionsClickableType.Viewed)
                    }
                    isDevelopment -> {
                        MarkerOptionsClickableNormal(MarkerOptionsClickableType.On)
                    }
                    else -> {
                        MarkerOptionsClickableNormal(MarkerOptionsClickableType.Normal)
                    }
                }
            // Uses the same priority as NORMAL but with the label style types, so the builder
            // renders text instead of a fixed drawable.
            PoiType.LABEL ->
                when {
                    isFavorite -> {
                        MarkerOptionsClickableLabel(MarkerClickableLabelType.Favorite)
                    }
                    isSeen -> {
                        MarkerOptionsClickableLabel(MarkerClickableLabelType.Viewed)
                    }
                    isDevelopment -> {
                        MarkerOptionsClickableLabel(MarkerClickableLabelType.On)
                    }
                    else -> {
                        MarkerOptionsClickableLabel(MarkerClickableLabelType.Normal)
                    }
                }
            // All three flags are ignored here, and every MINI point gets the same non-clickable
            // Normal marker.
            PoiType.MINI ->
                MarkerOptionsNoClickable(MarkerNoClickableType.Normal)
        }
}
