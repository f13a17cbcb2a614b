/*
 * Converts conservation states two ways: into comma-separated localized descriptions for display,
 * and into a semicolon-separated string of their value fields. The semicolon form is what
 * ConservationStatesTypesViewDomainMapper splits back into states, so the separators in both
 * classes must stay the same.
 */
package com.zalsafen.lantevex.filter.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.ConservationStatesType
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.filter.view.R

class ConservationStatesTypesDomainViewMapper(
    private val stringProvider: StringProvider
) {

    /**
     * Only these five states have a description, and every other state yields an empty string.
     */
    fun mapToDescription(conservationStatesType: ConservationStatesType): String =
        when (conservationStatesType) {
            ConservationStatesType.ALMOST_NEW -> stringProvider.getString(R.string.property_conservation_states_types_almost_new)
            ConservationStatesType.VERY_GOOD -> stringProvider.getString(R.string.property_conservation_states_types_very_good)
            ConservationStatesType.FOR_RENOVATION -> stringProvider.getString(R.string.property_conservation_states_types_for_renovation)
            ConservationStatesType.REFURBISHED -> stringProvider.getString(R.string.property_conservation_states_types_refurbished)
            ConservationStatesType.GOOD -> stringProvider.getString(R.string.property_conservation_states_types_good)
            else -> ""
        }

    /**
     * Empty descriptions are not filtered out here, so a state without a description still adds an
     * entry and a separator to the joined text.
     */
    fun mapToDescription(conservationStatesTypes: List<ConservationStatesType>): String =
        conservationStatesTypes.joinToString(", ") {
            mapToDescription(it)
        }

    /**
     * States whose values are 2 and 5 give "2;5", and an empty list gives an empty string.
     */
    fun map(conservationStatesTypes: List<ConservationStatesType>) =
        conservationStatesTypes
            .map { map(it) }
            .filter { it.isNotEmpty() }
            .joinToString(";")

    private fun map(conservationStatesType: ConservationStatesType): String = conservationStatesType.value.toString()
}
