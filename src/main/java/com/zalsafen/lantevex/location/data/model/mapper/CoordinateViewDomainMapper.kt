/*
 * Turns a raw latitude/longitude pair into a coordinate domain model.
 */
package com.zalsafen.lantevex.location.data.model.mapper

import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.Latitude
import com.zalsafen.lantevex.location.domain.model.Longitude

class CoordinateViewDomainMapper {

    /**
     * Each double goes into its typed holder: map(52.5, 13.4) gives Latitude(52.5) and
     * Longitude(13.4).
     */
    fun map(latitude: Double, longitude: Double) =
        CoordinateDomainModel(
            latitude = Latitude(latitude),
            longitude = Longitude(longitude)
        )
}
