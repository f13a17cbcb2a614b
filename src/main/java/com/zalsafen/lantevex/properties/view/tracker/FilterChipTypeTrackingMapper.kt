/*
 * Translates a UI filter chip type into the FilterChipCategory that tracking events use.
 */
package com.zalsafen.lantevex.properties.view.tracker

import com.fenlelia.lantevex.filters.ui.components.model.FilterChipTypeUi
import com.zalsafen.lantevex.tracking.model.FilterChipCategory

class FilterChipTypeTrackingMapper {
    /**
     * The when has no else branch, so as an expression it must cover every FilterChipTypeUi case.
     * Adding a chip type stops compilation until it is mapped here.
     */
    fun map(filterChipType: FilterChipTypeUi) = when (filterChipType) {
        FilterChipTypeUi.Price -> FilterChipCategory.PRICE
        FilterChipTypeUi.Rooms -> FilterChipCategory.ROOMS
        FilterChipTypeUi.Bathrooms -> FilterChipCategory.BATHS
        FilterChipTypeUi.Extras -> FilterChipCategory.EXTRAS
        FilterChipTypeUi.CategoryType -> FilterChipCategory.TIPOLOGY
        FilterChipTypeUi.Surface -> FilterChipCategory.SURFACE
        FilterChipTypeUi.RentalType -> FilterChipCategory.RENTAL_TYPE
    }
}
