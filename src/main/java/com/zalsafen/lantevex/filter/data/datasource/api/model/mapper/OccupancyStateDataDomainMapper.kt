/*
 * Reads occupancy state values, given as comma-separated text or a string list, into domain
 * occupancy states through OccupancyStates.from.
 */
package com.zalsafen.lantevex.filter.data.datasource.api.model.mapper

import com.zalsafen.lantevex.filter.domain.model.OccupancyStates

class OccupancyStateDataDomainMapper {

    fun map(occupationStateValues: String?): List<OccupancyStates> {
        if (!occupationStateValues.isNullOrBlank()) {
            // Null or blank text gives an empty list; pieces are not trimmed, and every piece
            // yields an entry because the result is not filtered.
            return occupationStateValues.split(",").map { OccupancyStates.from(it) }
        }
        return emptyList()
    }

    fun map(occupationStateValues: List<String>?): List<OccupancyStates> {
        occupationStateValues?.let {
            return occupationStateValues.map { OccupancyStates.from(it) }
        }
        return emptyList()
    }
}
