package com.fenlelia.lantevex.map.presentation

import com.fenlelia.lantevex.map.presentation.model.BoundingBoxPresentationModel
import com.google.android.gms.maps.model.VisibleRegion

/**
 * Passes north, west, east, south in that order, read from the northeast and southwest corners of
 * latLngBounds.
 */
fun VisibleRegion.toBoundingBox(): BoundingBoxPresentationModel {
    return BoundingBoxPresentationModel(
        latLngBounds.northeast.latitude,
        latLngBounds.southwest.longitude,
        latLngBounds.northeast.longitude,
        latLngBounds.southwest.latitude
    )
}
