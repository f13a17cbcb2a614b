/*
 * Converts domain conservation state types back to data-layer conservation states, one entry per
 * domain value.
 */
package com.zalsafen.lantevex.filter.data.datasource.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.ConservationStatesType
import com.zalsafen.lantevex.filter.data.model.ConservationStates

class ConservationStatesDomainDataMapper {

    /**
     * An empty input becomes a single UNDEFINED entry, so the result is never empty: [] gives
     * [UNDEFINED] and [GOOD, VERY_GOOD] gives [GOOD, VERY_GOOD].
     */
    fun map(conservationStates: List<ConservationStatesType>): List<ConservationStates> =
        if (conservationStates.isEmpty()) {
            listOf(ConservationStates.UNDEFINED)
        } else {
            conservationStates.map(::map)
        }

    fun map(conservationState: ConservationStatesType): ConservationStates =
        when (conservationState) {
            ConservationStatesType.ALMOST_NEW -> ConservationStates.ALMOST_NEW
            ConservationStatesType.VERY_GOOD -> ConservationStates.VERY_GOOD
            ConservationStatesType.GOOD -> ConservationStates.GOOD
            ConservationStatesType.FOR_RENOVATION -> ConservationStates.FOR_RENOVATION
            ConservationStatesType.REFURBISHED -> ConservationStates.REFURBISHED
            else -> ConservationStates.UNDEFINED
        }
}
