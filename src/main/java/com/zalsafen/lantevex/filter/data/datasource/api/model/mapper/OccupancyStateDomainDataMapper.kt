/*
 * Writes domain occupancy states out as their string values, either comma-joined or as a list.
 */
package com.zalsafen.lantevex.filter.data.datasource.api.model.mapper

import com.zalsafen.lantevex.filter.domain.model.OccupancyStates

class OccupancyStateDomainDataMapper {

    fun map(occupancyStates: List<OccupancyStates>): String {
        return occupancyStates.joinToString(",") { it.value }
    }

    fun mapToList(occupancyStates: List<OccupancyStates>): List<String>? {
        // An empty input gives null here, but an empty string from the joined form.
        return if (occupancyStates.isEmpty()) {
            null
        } else occupancyStates.map { it.value }
    }
}
