package com.zalsafen.lantevex.deepLink.data.datasource.api.model.mapper

import com.zalsafen.lantevex.filter.domain.model.OccupancyStates

/**
 * Splits the comma-separated value and maps each piece through OccupancyStates.from, returning an
 * empty list for null or blank input.
 */
class OccupancyStatesDtoDomainMapper {

    fun map(occupancyStates: String?): List<OccupancyStates> {
        if (occupancyStates.isNullOrBlank()) return emptyList()

        return occupancyStates
            .split(",")
            .map { OccupancyStates.from(it) }
    }
}
