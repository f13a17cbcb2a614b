/*
 * Converts an Android Location fix into a current-position model, deriving its coordinate and a
 * bounding box around it with the default radius.
 */
package com.zalsafen.lantevex.location.data.model.mapper

import android.location.Location
import com.zalsafen.lantevex.location.domain.model.CurrentPositionDomainModel

class CurrentPositionDataDomainMapper(
    private val coordinateViewDomainMapper: CoordinateDtoDomainMapper,
    private val boundingBoxMapper: BoundingBoxMapper
) {

    fun map(location: Location): CurrentPositionDomainModel {
        val coordinate = coordinateViewDomainMapper
            .map(location.latitude, location.longitude)

        // Time and accuracy are copied from the fix, and description starts empty; a null provider
        // throws NullPointerException.
        return CurrentPositionDomainModel(
            coordinate = coordinate,
            time = location.time,
            accuracy = location.accuracy,
            provider = location.provider!!,
            description = "",
            boundingBox = boundingBoxMapper.map(coordinate)
        )
    }
}
