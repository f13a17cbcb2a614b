/*
 * Defines the default map centre and zoom, and gathers everything the map screen renders into one
 * immutable snapshot.
 */
package com.fenlelia.lantevex.map.presentation.model

import com.google.android.gms.maps.model.LatLng
import com.zalsafen.lantevex.demands.view.model.IconCreateAlertPresentationModel

/**
 * These defaults also fill CoordinatesPresentationModel when no position is given.
 */
const val DEFAULT_LATITUDE = 40.421051025390625
const val DEFAULT_LONGITUDE = -3.7028086185455322
/**
 * Float to match the Maps SDK's camera zoom type.
 */
const val DEFAULT_ZOOM = 5.5f

data class LantevexMapPresentationModel(
    val mapPositionPresentationModel: MapPositionPresentationModel,
    val propertiesCount: Int,
    val toolbarText: String,
    val properties: List<MapPropertyPresentationModel>,
    val commutingTimeInfo: CommutingTimePresentationModel?,
    val polygon: List<LatLng>,
    val iconCreateAlertPresentationModel: IconCreateAlertPresentationModel
)
