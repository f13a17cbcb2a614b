/*
 * Abstract base for filters-bar view models, typed on FiltersBarSideEffects and FiltersBarState,
 * whose action handlers all default to no-ops.
 */
package com.zalsafen.lantevex.properties.view.viewmodel

import com.fenlelia.lantevex.filters.ui.components.model.FilterChipTypeUi
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel

abstract class FiltersBarViewModel : BaseViewModel<Unit, FiltersBarSideEffects, FiltersBarState>() {

    open fun onFiltersButtonClicked() = Unit

    open fun onSearchAIClicked() = Unit

    open fun onRemoveFilterClicked(filterChipType: FilterChipTypeUi) = Unit

    open fun onFilterClicked(filterChipType: FilterChipTypeUi) = Unit

    /**
     * The null default lets callers request an update without a filter; what null means is up to
     * the overriding class.
     */
    open fun updateFilters(filter: FilterDomainModel? = null) = Unit
}
