/*
 * Reads floor type ids, given as comma-separated text or an integer list, into domain floor types.
 * Any null result from FilterFloorType.from is dropped, and neither overload ever returns an empty
 * list.
 */
package com.zalsafen.lantevex.filter.data.datasource.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.FilterFloorType
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault

class FloorTypesDataDomainMapper {

    fun map(floorTypes: String?): List<FilterFloorType> {
        if (!floorTypes.isNullOrBlank()) {
            val types = floorTypes
                .split(",")
                .map { it.toIntOrDefault() }
                .mapNotNull { map(it) }
            // If every id was dropped, the result falls back to [ALL], the same as for null or
            // blank text.
            return types.ifEmpty {
                listOf(FilterFloorType.ALL)
            }
        }
        return listOf(FilterFloorType.ALL)
    }

    fun map(floorTypes: List<Int>?): List<FilterFloorType> {
        val types = floorTypes
            ?.mapNotNull { map(it) }
            ?: emptyList()

        // A null list, an empty list or a list of only unresolved ids all end up as [ALL].
        return types.ifEmpty {
            listOf(FilterFloorType.ALL)
        }
    }

    private fun map(extraId: Int) = FilterFloorType.from(extraId)
}
