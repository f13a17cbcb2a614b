/*
 * Parses a comma-separated list of numeric floor-type codes into FilterFloorType values, keeping
 * their input order and any duplicates. The result is never empty: blank input, or a list where no
 * code is recognised, yields the single value ALL.
 */
package com.zalsafen.lantevex.properties.domain.model.mapper

import com.fenlelia.lantevex.base.domain.enums.FilterFloorType

class FloorTypesStringDomainMapper {

    companion object {
        private const val FLOOR_TYPE_SEPARATOR = ","
    }

    fun map(floorTypes: String?): List<FilterFloorType> {
        if (floorTypes.isNullOrBlank()) return listOf(FilterFloorType.ALL)
        val floorTypesList: List<String> = floorTypes.split(FLOOR_TYPE_SEPARATOR)

        val filterFloorTypes = mutableListOf<FilterFloorType>()
        floorTypesList.map { floorTypeName ->
            val floorType = floorTypeName.toFloorType()
            if (floorType != null) {
                filterFloorTypes.add(floorType)
            }
        }
        return if (filterFloorTypes.isEmpty()) {
            listOf(FilterFloorType.ALL)
        } else {
            filterFloorTypes
        }
    }

    /**
     * toInt throws NumberFormatException on any part that is not a plain integer. For example, "1,
     * 2" fails on " 2", and "1,,2" fails on the empty middle part. Numbers that from does not
     * recognise are dropped instead.
     */
    private fun String.toFloorType(): FilterFloorType? = FilterFloorType.from(this.toInt())
}
