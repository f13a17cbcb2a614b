/*
 * Describes a map preview: an optional center, polygon points, four bounding-box edges as doubles
 * and a zoom level.
 */
package com.fenlelia.lantevex.map.ui.components.model

import com.google.android.gms.maps.model.LatLng

data class LantevexMapPreviewUiModel(
    val centerCoordinates: LatLng?,
    val polygon: List<LatLng>,
    val boundingBoxTop: Double,
    val boundingBoxLeft: Double,
    val boundingBoxRight: Double,
    val boundingBoxBottom: Double,
    val zoom: Float,
)
