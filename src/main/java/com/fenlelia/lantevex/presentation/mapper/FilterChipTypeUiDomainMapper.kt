/*
 * Translates the kind of filter chip picked in the UI into the matching domain chip kind, one to
 * one by name.
 */
package com.fenlelia.lantevex.presentation.mapper

import com.fenlelia.lantevex.filters.domain.model.FilterChipTypeDomain
import com.fenlelia.lantevex.filters.ui.components.model.FilterChipTypeUi

class FilterChipTypeUiDomainMapper {

    fun map(type: FilterChipTypeUi): FilterChipTypeDomain {
        // The when has no else branch, so a new UI chip kind will not compile here until it gets a
        // domain counterpart.
        return when(type) {
            FilterChipTypeUi.Price -> FilterChipTypeDomain.Price
            FilterChipTypeUi.Rooms -> FilterChipTypeDomain.Rooms
            FilterChipTypeUi.Bathrooms -> FilterChipTypeDomain.Bathrooms
            FilterChipTypeUi.Extras -> FilterChipTypeDomain.Extras
            FilterChipTypeUi.CategoryType -> FilterChipTypeDomain.CategoryType
            FilterChipTypeUi.Surface -> FilterChipTypeDomain.Surface
        }
    }
}
