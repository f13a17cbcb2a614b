/*
 * Splits comma-separated state ids, drops entries that are not numbers, and converts each one with
 * ConservationStatesType.from. A null input gives an empty list.
 */
package com.fenlelia.lantevex.alerts.presentation.edition.mapper

import com.fenlelia.lantevex.base.domain.enums.ConservationStatesType

class ConservationStateFilterFormMapper {
    fun map(states: String?): List<ConservationStatesType> =
        states
            ?.split(",")
            ?.mapNotNull { it.toIntOrNull() }
            ?.map { ConservationStatesType.from(it) }
            ?: emptyList()
}
