/*
 * Converts a data floor type to the domain FloorType with the same constant name.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model.mapper

import com.zalsafen.lantevex.base.domain.enums.FloorType
import com.zalsafen.lantevex.properties.common.data.api.model.FloorTypeData

object FloorTypeDataDomainMapper {
    /**
     * first throws NoSuchElementException when no domain constant shares the name.
     */
    fun map(floorTypeData: FloorTypeData) = FloorType.values().first { it.name == floorTypeData.name }
}
