/*
 * Converts each chip type from the UI layer into the domain chip type of the same name,
 * one-to-one, so a chip's kind can be handed to domain code.
 */
package com.fenlelia.lantevex.filters.presentation.mapper

import com.fenlelia.lantevex.filters.domain.model.FilterChipTypeDomain
import com.fenlelia.lantevex.filters.ui.components.model.FilterChipTypeUi

class FilterChipTypeUiDomainMapper {
    /**
     * The when is exhaustive with no else branch.
     */
    fun map(type: FilterChipTypeUi): FilterChipTypeDomain = when(type) {
        FilterChipTypeUi.Price -> FilterChipTypeDomain.Price
        FilterChipTypeUi.Rooms -> FilterChipTypeDomain.Rooms
        FilterChipTypeUi.Bathrooms -> FilterChipTypeDomain.Bathrooms
        FilterChipTypeUi.Extras -> FilterChipTypeDomain.Extras
        FilterChipTypeUi.CategoryType -> FilterChipTypeDomain.CategoryType
        FilterChipTypeUi.Surface -> FilterChipTypeDomain.Surface
        FilterChipTypeUi.RentalType -> FilterChipTypeDomain.RentalType
    }
}
