package com.zalsafen.lantevex.location.view.model.mapper

import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.view.model.CoordinateViewModel

/**
 * Builds coordinate view models in one of two ways: from a domain coordinate, by unwrapping its
 * Latitude and Longitude values, or from raw latitude and longitude doubles.
 */
class CoordinateDomainViewMapper {

    fun map(coordinate: CoordinateDomainModel): CoordinateViewModel {
        return CoordinateViewModel(coordinate.latitude.value, coordinate.longitude.value)
    }

    fun map(latitude: Double, longitude: Double): CoordinateViewModel {
        return CoordinateViewModel(latitude, longitude)
    }
}
