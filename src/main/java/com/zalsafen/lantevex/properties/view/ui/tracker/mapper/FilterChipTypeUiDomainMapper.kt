/*
 * Translates each UI filter chip type into the domain chip type of the same name, one case per
 * constant.
 */
package com.zalsafen.lantevex.properties.view.ui.tracker.mapper

import com.fenlelia.lantevex.filters.domain.model.FilterChipTypeDomain
import com.fenlelia.lantevex.filters.ui.components.model.FilterChipTypeUi

class FilterChipTypeUiDomainMapper {

    fun map(uiModel: FilterChipTypeUi): FilterChipTypeDomain {
        // The when is an expression with no else branch, so a new UI chip type without a mapping
        // here stops compilation.
        return when (uiModel) {
            FilterChipTypeUi.Price -> FilterChipTypeDomain.Price
            FilterChipTypeUi.Rooms -> FilterChipTypeDomain.Rooms
            FilterChipTypeUi.Bathrooms -> FilterChipTypeDomain.Bathrooms
            FilterChipTypeUi.Extras -> FilterChipTypeDomain.Extras
            FilterChipTypeUi.CategoryType -> FilterChipTypeDomain.CategoryType
            FilterChipTypeUi.Surface -> FilterChipTypeDomain.Surface
            FilterChipTypeUi.RentalType -> FilterChipTypeDomain.RentalType
        }
    }
}
