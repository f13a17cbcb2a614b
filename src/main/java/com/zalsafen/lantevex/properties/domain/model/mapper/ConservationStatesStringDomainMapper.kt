/*
 * Converts a comma-separated string into ConservationStatesType values. The string is split
 * through toStringListOrEmpty, and each piece goes through an exact-name lookup.
 */
package com.zalsafen.lantevex.properties.domain.model.mapper

import com.fenlelia.lantevex.base.domain.enums.ConservationStatesType
import com.zalsafen.lantevex.base.utils.extensions.toStringListOrEmpty

class ConservationStatesStringDomainMapper {

    fun map(
        conservationStates: String?
    ): List<ConservationStatesType> {
        return conservationStates
            .toStringListOrEmpty(",")
            .map { conservationStatesTypeString ->
                toConservationState(conservationStatesTypeString)
            }
    }

    private fun toConservationState(conservationState: String): ConservationStatesType {
        // Unknown or lowercase names become UNDEFINED instead of being dropped, so there is one
        // result per piece.
        return when (conservationState) {
            "FOR_RENOVATION" -> ConservationStatesType.FOR_RENOVATION
            "REFURBISHED" -> ConservationStatesType.REFURBISHED
            "GOOD" -> ConservationStatesType.GOOD
            "ALMOST_NEW" -> ConservationStatesType.ALMOST_NEW
            "VERY_GOOD" -> ConservationStatesType.VERY_GOOD
            else -> ConservationStatesType.UNDEFINED
        }
    }
}
