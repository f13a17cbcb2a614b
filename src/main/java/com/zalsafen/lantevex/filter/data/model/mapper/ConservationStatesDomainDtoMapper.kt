/*
 * Translates domain conservation-state values into the data-layer ConservationStates values,
 * either one at a time or as a whole list. The list overload calls the single-value overload for
 * each entry and keeps only the entries that have a match.
 */
package com.zalsafen.lantevex.filter.data.model.mapper

import com.fenlelia.lantevex.base.domain.enums.ConservationStatesType
import com.zalsafen.lantevex.filter.data.model.ConservationStates

class ConservationStatesDomainDtoMapper {

    fun map(conservationStates: List<ConservationStatesType>): List<ConservationStates>? {
        // An empty list, or any UNDEFINED entry, returns null instead of a list. For example,
        // [GOOD, UNDEFINED] gives null, while [GOOD] gives [GOOD].
        return if (conservationStates.isEmpty() || conservationStates.contains(ConservationStatesType.UNDEFINED)) {
            null
        } else {
            val result = mutableListOf<ConservationStates>()
            // Entries that map to null are skipped, so the result can be shorter than the input.
            // Duplicates are kept in input order.
            conservationStates.forEach { conservationState ->
                map(conservationState)?.let {
                    result.add(it)
                }
            }
            result
        }
    }

    fun map(conservationState: ConservationStatesType): ConservationStates? {
        // Only the five listed types have a match. Any other value gives null, including UNDEFINED
        // if it reaches here directly.
        return when (conservationState) {
            ConservationStatesType.ALMOST_NEW -> ConservationStates.ALMOST_NEW
            ConservationStatesType.VERY_GOOD -> ConservationStates.VERY_GOOD
            ConservationStatesType.GOOD -> ConservationStates.GOOD
            ConservationStatesType.FOR_RENOVATION -> ConservationStates.FOR_RENOVATION
            ConservationStatesType.REFURBISHED -> ConservationStates.REFURBISHED
            else -> null
        }
    }
}
