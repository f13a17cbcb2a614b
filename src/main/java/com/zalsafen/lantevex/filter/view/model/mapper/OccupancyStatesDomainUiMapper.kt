/*
 * Joins each occupancy state's value with commas in list order; an empty list gives "".
 */
package com.zalsafen.lantevex.filter.view.model.mapper

import com.zalsafen.lantevex.filter.domain.model.OccupancyStates

class OccupancyStatesDomainUiMapper {

    fun map(occupancyStates: List<OccupancyStates>): String {
        return occupancyStates.joinToString(separator = ",") { it.value }
    }
}
