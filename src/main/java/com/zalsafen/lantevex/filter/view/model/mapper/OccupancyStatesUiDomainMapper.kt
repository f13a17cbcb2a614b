/*
 * Parses comma-separated text into OccupancyStates through from on each token. Empty text returns
 * an empty list, because splitting "" would yield one empty token.
 */
package com.zalsafen.lantevex.filter.view.model.mapper

import com.zalsafen.lantevex.filter.domain.model.OccupancyStates

class OccupancyStatesUiDomainMapper {
    fun map(occupancyStates: String): List<OccupancyStates> {
        return if (occupancyStates.isNotEmpty()) {
            occupancyStates.split(",").map {
                OccupancyStates.from(it)
            }
        } else {
            emptyList()
        }
    }
}
