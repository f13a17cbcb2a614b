/*
 * Converts a list of (latitude, longitude) pairs into a polygon, returning null for a null or
 * empty list.
 */
@file:JvmName("DemandFilterDomainMapperKt")

package com.fenlelia.lantevex.alerts.domain.demands.mapper

import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.Latitude
import com.zalsafen.lantevex.location.domain.model.Longitude
import com.zalsafen.lantevex.location.domain.model.PolygonDomainModel

internal fun List<Pair<Double, Double>>?.toFilterDomainShapeArea(): PolygonDomainModel? {
    if (this == null) return null

    // Each pair's first value is the latitude and its second the longitude, and the points keep
    // their order.
    val points = map {
        CoordinateDomainModel(
            latitude = Latitude(it.first),
            longitude = Longitude(it.second)
        )
    }

    if (points.isEmpty()) return null

    return PolygonDomainModel(points)
}
