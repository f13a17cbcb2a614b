/*
 * One-off events for the view: the filter changed, or a chip was tapped, carrying its type.
 */
package com.zalsafen.lantevex.properties.view.ui.viewmodel

import com.fenlelia.lantevex.filters.domain.model.FilterChipTypeDomain

sealed class FiltersBarSideEffects {
    data object OnFilterUpdated : FiltersBarSideEffects()
    class OnFilterChipClicked(
        val filterChipClicked: FilterChipTypeDomain
    ) : FiltersBarSideEffects()
}
