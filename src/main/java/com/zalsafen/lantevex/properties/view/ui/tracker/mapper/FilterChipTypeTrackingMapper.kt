/*
 * Translates a domain filter chip type into the category that tracking events use, with exactly
 * one category for each type.
 */
package com.zalsafen.lantevex.properties.view.ui.tracker.mapper

import com.fenlelia.lantevex.filters.domain.model.FilterChipTypeDomain
import com.zalsafen.lantevex.tracking.model.FilterChipCategory

class FilterChipTypeTrackingMapper {
    fun map(filterChipTypeDomain: FilterChipTypeDomain): FilterChipCategory =
        when (filterChipTypeDomain) {
            FilterChipTypeDomain.Price -> FilterChipCategory.PRICE
            FilterChipTypeDomain.Rooms -> FilterChipCategory.ROOMS
            FilterChipTypeDomain.Bathrooms -> FilterChipCategory.BATHS
            FilterChipTypeDomain.Extras -> FilterChipCategory.EXTRAS
            FilterChipTypeDomain.CategoryType -> FilterChipCategory.TIPOLOGY
            FilterChipTypeDomain.Surface -> FilterChipCategory.SURFACE
        }
}
