package com.fenlelia.lantevex.commutingtime.domain.model

/**
 * One vertex of a commuting-time polygon, as the data mapper builds it from the API's coordinates.
 */
data class CommutingTimePolygonCoordinates(
    val latitude: Double,
    val longitude: Double
)
