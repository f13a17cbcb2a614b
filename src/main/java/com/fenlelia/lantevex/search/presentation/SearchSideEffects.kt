/*
 * One-off search events: a chip click that carries its domain filter type, or a filter update with
 * no data.
 */
package com.fenlelia.lantevex.search.presentation

import com.fenlelia.lantevex.filters.domain.model.FilterChipTypeDomain

sealed class SearchSideEffects {
    class OnFilterChipClicked(val filterChipClicked: FilterChipTypeDomain) : SearchSideEffects()

    data object OnFilterUpdated : SearchSideEffects()
}
