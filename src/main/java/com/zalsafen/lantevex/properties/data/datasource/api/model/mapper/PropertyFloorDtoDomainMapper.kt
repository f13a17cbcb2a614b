/*
 * Converts an optional floor DTO into the domain floor model, tolerating a null DTO or null
 * fields.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model.mapper

import com.zalsafen.lantevex.properties.common.data.api.model.FloorTypeData
import com.zalsafen.lantevex.properties.common.data.api.model.PropertyFloorDto
import com.zalsafen.lantevex.properties.domain.model.PropertyFloorDomainModel

class PropertyFloorDtoDomainMapper(private val floorTypeDataDomainMapper: FloorTypeDataDomainMapper) {
    fun map(propertyFloorDto: PropertyFloorDto?) =
        PropertyFloorDomainModel(
            propertyFloorDto?.description ?: "",
            floorTypeDataDomainMapper.map(propertyFloorDto?.type ?: FloorTypeData.UNDEFINED)
        )
}
