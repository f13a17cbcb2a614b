/*
 * Converts selected floor-type filters into request strings, returning null whenever ALL is among
 * them instead of a list of strings.
 */
package com.zalsafen.lantevex.filter.data.model.mapper

import com.fenlelia.lantevex.base.domain.enums.FilterFloorType

class FilterFloorTypesDomainDtoMapper {

    fun map(floorTypes: List<FilterFloorType>): List<String>? =
        if (floorTypes.contains(FilterFloorType.ALL))
            null
        else
            floorTypes.mapNotNull { mapToDto(it) }

    private fun mapToDto(floorType: FilterFloorType) =
        when (floorType) {
            FilterFloorType.TOP_FLOOR -> "TOP_FLOOR"
            FilterFloorType.INTERMEDIATE_FLOOR -> "INTERMEDIATE_FLOOR"
            FilterFloorType.FIRST_FLOOR -> "FIRST_FLOOR"
            // ALL yields null here so mapNotNull drops it, though map already returns early
            // whenever ALL is present.
            FilterFloorType.ALL -> null
        }
}
