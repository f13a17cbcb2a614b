/*
 * Joins each floor type's value, as text, with commas in list order; an empty list gives "".
 */
package com.zalsafen.lantevex.filter.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.FilterFloorType

class FloorTypesDomainUiModelMapper {

    fun map(floorTypes: List<FilterFloorType>): String {
        return floorTypes.joinToString(separator = ",") { it.value.toString() }
    }
}
