/*
 * Converts a nullable list of data-layer conservation states into domain conservation state types,
 * keeping the order and mapping each entry one for one.
 */
package com.zalsafen.lantevex.filter.data.datasource.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.ConservationStatesType
import com.zalsafen.lantevex.filter.data.model.ConservationStates

class ConservationStatesDataDomainMapper {

    fun map(conservationStates: List<ConservationStates>?): List<ConservationStatesType> {
        // A null list gives an empty list, not [UNDEFINED], whereas the reverse mapper turns an
        // empty list into [UNDEFINED].
        conservationStates?.let {
            return conservationStates.map(::map)
        }
        return emptyList()
    }

    private fun map(conservationState: ConservationStates) =
        when (conservationState) {
            ConservationStates.UNDEFINED -> ConservationStatesType.UNDEFINED
            ConservationStates.ALMOST_NEW -> ConservationStatesType.ALMOST_NEW
            ConservationStates.VERY_GOOD -> ConservationStatesType.VERY_GOOD
            ConservationStates.GOOD -> ConservationStatesType.GOOD
            ConservationStates.FOR_RENOVATION -> ConservationStatesType.FOR_RENOVATION
            ConservationStates.REFURBISHED -> ConservationStatesType.REFURBISHED
        }
}
