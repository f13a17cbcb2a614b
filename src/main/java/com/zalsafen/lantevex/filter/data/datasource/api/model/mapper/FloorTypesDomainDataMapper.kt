/*
 * Writes domain floor types out as their integer values, either comma-joined or as a list.
 */
package com.zalsafen.lantevex.filter.data.datasource.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.FilterFloorType

class FloorTypesDomainDataMapper {

    fun map(floorTypes: List<FilterFloorType>): String {
        val floorTypesId = floorTypes.map { it.value }
        return floorTypesId.joinToString(",")
    }

    fun mapToList(floorTypes: List<FilterFloorType>): List<Int>? {
        // Any selection containing ALL maps to null, even alongside other types, while an empty
        // list stays an empty list.
        return if (floorTypes.contains(FilterFloorType.ALL)) {
            null
        } else floorTypes.map { it.value }
    }
}
