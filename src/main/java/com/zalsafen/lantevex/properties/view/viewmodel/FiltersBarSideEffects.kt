package com.zalsafen.lantevex.properties.view.viewmodel

import com.fenlelia.lantevex.filters.ui.components.model.FilterChipTypeUi

/**
 * OnFilterChipClicked is a plain class, not data, so two clicks on the same chip never compare
 * equal.
 */
sealed class FiltersBarSideEffects {
    data object OnFiltersButtonClicked : FiltersBarSideEffects()
    data object OnAISearchClicked : FiltersBarSideEffects()
    data object OnFilterUpdated : FiltersBarSideEffects()
    class OnFilterChipClicked(val filterChipClicked: FilterChipTypeUi) : FiltersBarSideEffects()

    // Loading state of the filters bar, nested here but part of the FiltersBarState hierarchy
    data object Loading : FiltersBarState()
}
