/*
 * Converts a possibly null floor DTO into a non-null floor domain model and hands the floor type
 * to the injected mapper.
 */
package com.zalsafen.lantevex.properties.common.data.api.model.mapper

import com.zalsafen.lantevex.properties.common.data.api.model.FloorTypeData
import com.zalsafen.lantevex.properties.common.data.api.model.PropertyFloorDto
import com.zalsafen.lantevex.properties.common.domain.model.PropertyFloorDomainModel

class PropertyFloorDtoDomainMapper(
    private val floorTypeDataDomainMapper: FloorTypeDataDomainMapper
) {

    fun map(propertyFloorDto: PropertyFloorDto?): PropertyFloorDomainModel {
        // A missing DTO or description gives an empty description. A missing type is passed on as
        // UNDEFINED, so the delegate never receives null.
        return PropertyFloorDomainModel(
            description = propertyFloorDto?.description.orEmpty(),
            type = floorTypeDataDomainMapper.map(propertyFloorDto?.type ?: FloorTypeData.UNDEFINED)
        )
    }
}
