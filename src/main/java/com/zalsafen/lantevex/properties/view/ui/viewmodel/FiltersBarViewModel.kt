/*
 * Drives the filters bar: it maps the active filter to a UI model and emits it as state, opens the
 * full filters screen, and reacts to chip taps and removals. Each chip action is tracked first, by
 * mapping the chip's type to a tracking category, and then reported to the view as a side effect.
 */
package com.zalsafen.lantevex.properties.view.ui.viewmodel

import com.fenlelia.lantevex.filters.domain.model.FilterChipTypeDomain
import com.fenlelia.lantevex.filters.domain.usecase.DeleteFilterChipTypeUseCase
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.navigation.ActivityResultHolder
import com.zalsafen.lantevex.navigation.filter.FiltersBarNavigator
import com.zalsafen.lantevex.properties.view.ui.mapper.FiltersBarDomainUiMapper
import com.zalsafen.lantevex.properties.view.ui.tracker.FiltersBarTracker
import com.zalsafen.lantevex.properties.view.ui.tracker.mapper.FilterChipTypeTrackingMapper

class FiltersBarViewModel(
    private val getFilterUseCase: GetFilterUseCase,
    private val deleteFilterChipTypeUseCase: DeleteFilterChipTypeUseCase,
    private val filtersBarDomainUiMapper: FiltersBarDomainUiMapper,
    private val filtersBarTracker: FiltersBarTracker,
    private val filterChipTypeTrackingMapper: FilterChipTypeTrackingMapper,
    private val navigator: FiltersBarNavigator,
    private val filtersBarNavigationResult: ActivityResultHolder
) : BaseViewModel<Unit, FiltersBarSideEffects, FiltersBarState>() {

    /**
     * A null argument, the default, makes it read the current filter from the use case; passing a
     * filter skips that read.
     */
    fun updateFilters(filter: FilterDomainModel? = null) {
        launch {
            val filterActive = filter ?: getFilterUseCase.getFilter()
            val filterUiModel = filtersBarDomainUiMapper.map(filterActive)
            emitSuccess(FiltersBarState.Success(filterUiModel))
        }
    }

    fun onFiltersButtonClicked() {
        navigator.goToFilters(filtersBarNavigationResult)
    }

    fun onFilterClicked(filterChipTypeDomain: FilterChipTypeDomain) {
        launch {
            filtersBarTracker.trackFilterChipClicked(filterChipTypeTrackingMapper.map(filterChipTypeDomain))
            emitSideEffect(FiltersBarSideEffects.OnFilterChipClicked(filterChipTypeDomain))
        }
    }

    fun onRemoveFilterClicked(filterChipTypeDomain: FilterChipTypeDomain) {
        launch {
            filtersBarTracker.trackFilterChipRemoveClicked(
                filterChipTypeTrackingMapper.map(filterChipTypeDomain)
            )
            // The delete returns the filter as it stands after this chip type has been removed.
            val updatedFilter = deleteFilterChipTypeUseCase.execute(filterChipTypeDomain)
            // Handing that filter over skips another getFilter read, so the bar redraws from
            // exactly that result.
            updateFilters(updatedFilter)
            // Emitted after the redraw is requested, so the view learns that the filter itself
            // changed.
            emitSideEffect(FiltersBarSideEffects.OnFilterUpdated)
        }
    }
}
