/*
 * Converts the API's point-of-interest DTOs into domain models, keeping only the type, info, name
 * and coordinates. The list is mapped item by item in its original order, and each type becomes a
 * fixed integer category id.
 */
package com.zalsafen.lantevex.interestPointsMap.data.model.mapper

import com.zalsafen.lantevex.base.utils.extensions.toDoubleOrDefault
import com.zalsafen.lantevex.interestPointsMap.data.model.PointOfInterestDto
import com.zalsafen.lantevex.interestPointsMap.data.model.enum_.PointOfInterestType
import com.zalsafen.lantevex.interestPointsMap.domain.model.PointOfInterestDomainModel

class PointOfInterestDtoDomainMapper {

    fun map(pointsOfInterestDto: List<PointOfInterestDto>) = pointsOfInterestDto.map { mapInterestPointMapDomainModel(it) }

    private fun mapInterestPointMapDomainModel(pointOfInterestDto: PointOfInterestDto) = PointOfInterestDomainModel(
            categoryId = mapPoiTypeToCategoryId(pointOfInterestDto.propertyOfInterestType),
            info = pointOfInterestDto.info,
            name = pointOfInterestDto.name,
            latitude = pointOfInterestDto.latitude.toDoubleOrDefault(),
            longitude = pointOfInterestDto.longitude.toDoubleOrDefault())

    /**
     * A when expression with no else branch, so every PointOfInterestType constant needs its own
     * id here; for example, TRAIN gives 11 and UNDEFINED gives 0.
     */
    private fun mapPoiTypeToCategoryId(poiType: PointOfInterestType): Int {
        return when (poiType) {
            PointOfInterestType.TRAIN -> 11
            PointOfInterestType.UNDERGROUND -> 15
            PointOfInterestType.TRAM -> 17
            PointOfInterestType.NURSERY_SCHOOL -> 6
            PointOfInterestType.ELEMENTARY_SCHOOL -> 7
            PointOfInterestType.SECONDARY_SCHOOL -> 8
            PointOfInterestType.TECHNICAL_SCHOOL -> 9
            PointOfInterestType.UNIVERSITY -> 18
            PointOfInterestType.OTHER_SCHOOL -> 10
            PointOfInterestType.HOSPITAL -> 14
            PointOfInterestType.MEDICAL -> 19
            PointOfInterestType.UNDEFINED -> 0
        }
    }
}
