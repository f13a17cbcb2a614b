/*
 * Converts nullable coordinate pairs into the polygon model that demand filters use.
 */
package com.zalsafen.lantevex.demands.domain.mapper

import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.Latitude
import com.zalsafen.lantevex.location.domain.model.Longitude
import com.zalsafen.lantevex.location.domain.model.PolygonDomainModel

/**
 * Each pair is read as (latitude, longitude). A null list and an empty list both give null, so
 * callers can treat either as having no polygon.
 */
internal fun List<Pair<Double, Double>>?.toFilterDomainShapeArea(): PolygonDomainModel? =
    this?.map { (latitude, longitude) ->
        CoordinateDomainModel(Latitude(latitude), Longitude(longitude))
    }?.takeIf { it.isNotEmpty() }?.let { coordinates -> PolygonDomainModel(coordinates) }
