/*
 * Converts a comma-separated floor type id string into filter floor types, falling back to the ALL
 * option.
 */
package com.fenlelia.lantevex.alerts.presentation.edition.mapper

import com.fenlelia.lantevex.base.domain.enums.FilterFloorType

class FloorTypesFilterFormMapper {

    fun map(floorTypes: String?): List<FilterFloorType> {
        val ids = floorTypes
            ?.split(",")
            ?.mapNotNull { it.toIntOrNull() }
            .orEmpty()
        return ids
            .mapNotNull { FilterFloorType.from(it) }
            .ifEmpty { listOf(FilterFloorType.ALL) }
    }
}
