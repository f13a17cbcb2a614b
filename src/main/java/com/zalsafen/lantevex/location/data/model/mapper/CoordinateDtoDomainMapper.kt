/*
 * Wraps a latitude and longitude into a CoordinateDomainModel, either by parsing strings or by
 * taking doubles as they are.
 */
package com.zalsafen.lantevex.location.data.model.mapper

import com.zalsafen.lantevex.base.utils.extensions.toDoubleOrDefault
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.Latitude
import com.zalsafen.lantevex.location.domain.model.Longitude

class CoordinateDtoDomainMapper {

    fun map(latitude: String?, longitude: String?): CoordinateDomainModel {
        return CoordinateDomainModel(
            latitude = Latitude(latitude.toDoubleOrDefault()),
            longitude = Longitude(longitude.toDoubleOrDefault())
        )
    }

    /**
     * Values are passed to Latitude and Longitude without conversion.
     */
    fun map(latitude: Double, longitude: Double): CoordinateDomainModel {
        return CoordinateDomainModel(
            latitude = Latitude(latitude),
            longitude = Longitude(longitude)
        )
    }
}
