/*
 * Converts the API polygon DTO into the domain model by copying each point's latitude and
 * longitude, keeping the DTO's point order.
 */
package com.fenlelia.lantevex.commutingtime.data.mapper

import com.fenlelia.lantevex.commutingtime.data.datasource.api.model.CommutingTimePolygonDto
import com.fenlelia.lantevex.commutingtime.domain.model.CommutingTimePolygonCoordinates
import com.fenlelia.lantevex.commutingtime.domain.model.CommutingTimePolygonDomainModel

class CommutingTimePolygonDtoDomainMapper {

    fun map(dto: CommutingTimePolygonDto) = CommutingTimePolygonDomainModel(
        polygon = dto.polygon.map {
            // One domain coordinate per DTO point, so an empty DTO list gives an empty polygon.
            CommutingTimePolygonCoordinates(
                latitude = it.latitude,
                longitude = it.longitude
            )
        }
    )
}
