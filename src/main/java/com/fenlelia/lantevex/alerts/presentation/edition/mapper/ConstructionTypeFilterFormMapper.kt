/*
 * Reduces comma-separated construction type ids to one FilterConstructionType.
 */
package com.fenlelia.lantevex.alerts.presentation.edition.mapper

import com.zalsafen.lantevex.filter.domain.model.FilterConstructionType

class ConstructionTypeFilterFormMapper {
    fun map(types: String?): FilterConstructionType {
        val mappedTypes = types?.split(",")?.mapNotNull { it.toIntOrNull() } ?: emptyList()
        // Only a list with exactly one numeric value picks a specific type. A list with none, with
        // two or more, or with a single unknown value gives All, and entries that are not numbers
        // are ignored first.
        return if (mappedTypes.size == 1 && mappedTypes.contains(FilterConstructionType.SecondHand.value)) {
            FilterConstructionType.SecondHand
        } else if (mappedTypes.size == 1 && mappedTypes.contains(FilterConstructionType.NewHousing.value)) {
            FilterConstructionType.NewHousing
        } else {
            FilterConstructionType.All
        }
    }
}
