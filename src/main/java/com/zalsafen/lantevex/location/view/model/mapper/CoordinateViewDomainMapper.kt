package com.zalsafen.lantevex.location.view.model.mapper

import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.Latitude
import com.zalsafen.lantevex.location.domain.model.Longitude
import com.zalsafen.lantevex.location.view.model.CoordinateViewModel

/**
 * Builds domain coordinates by wrapping latitude and longitude in Latitude and Longitude, taking
 * them from raw doubles or from a view coordinate.
 */
class CoordinateViewDomainMapper {

    fun map(latitude: Double, longitude: Double): CoordinateDomainModel {
        // Both parameters are plain Double, so swapped arguments still compile but invert the
        // position; keep latitude first.
        return CoordinateDomainModel(Latitude(latitude), Longitude(longitude))
    }

    fun map(coordinate: CoordinateViewModel): CoordinateDomainModel {
        return CoordinateDomainModel(Latitude(coordinate.latitude), Longitude(coordinate.longitude))
    }
}
