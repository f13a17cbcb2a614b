/*
 * Builds a CoordinateDomainModel from raw latitude and longitude doubles by wrapping each in its
 * Latitude or Longitude type, adding no range check or conversion of its own.
 */
package com.zalsafen.lantevex.location.domain.model.mapper

import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.Latitude
import com.zalsafen.lantevex.location.domain.model.Longitude

class CoordinateViewDomainMapper {

    fun map(
        latitude: Double,
        longitude: Double,
    ): CoordinateDomainModel = CoordinateDomainModel(
        latitude = Latitude(latitude),
        longitude = Longitude(longitude)
    )
}
