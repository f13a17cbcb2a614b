/*
 * Drives the filters bar by turning a given or stored filter into a Success state, and by
 * reporting chip, remove and AI search clicks to the tracker before emitting the matching side
 * effect. Each handler does its work inside launch, and within that block tracking, use case calls
 * and emissions run in the written order. Removing a chip passes the filter returned by the delete
 * use case into updateFilters, so a non-null result is rendered without reading the filter again.
 */
package com.zalsafen.lantevex.properties.view.ui.viewmodel

import com.fenlelia.lantevex.filters.domain.usecase.DeleteFilterChipTypeUseCase
import com.fenlelia.lantevex.filters.ui.components.model.FilterChipTypeUi
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.properties.view.tracker.FilterChipTypeTrackingMapper
import com.zalsafen.lantevex.properties.view.tracker.FiltersBarTracker
import com.zalsafen.lantevex.properties.view.ui.mapper.FiltersBarDomainUiMapper
import com.zalsafen.lantevex.properties.view.ui.tracker.mapper.FilterChipTypeUiDomainMapper
import com.zalsafen.lantevex.properties.view.viewmodel.FiltersBarSideEffects
import com.zalsafen.lantevex.properties.view.viewmodel.FiltersBarState
import com.zalsafen.lantevex.properties.view.viewmodel.FiltersBarViewModel

class FiltersBarViewModelInstalled(
    private val getFilterUseCase: GetFilterUseCase,
    private val deleteFilterChipTypeUseCase: DeleteFilterChipTypeUseCase,
    private val filtersBarDomainUiMapper: FiltersBarDomainUiMapper,
    private val filtersBarTracker: FiltersBarTracker,
    private val filterChipTypeTrackingMapper: FilterChipTypeTrackingMapper,
    private val filterChipTypeUiDomainMapper: FilterChipTypeUiDomainMapper
) : FiltersBarViewModel() {
    /**
     * A null filter means the current one: getFilterUseCase is called only in that case, and the
     * mapped result is emitted as Success.
     */
    override fun updateFilters(filter: FilterDomainModel?) {
        launch {
            emitSuccess(
                FiltersBarState.Success(
                    filtersBarDomainUiMapper.map(
                        filter = filter ?: getFilterUseCase.getFilter()
                    )
                )
            )
        }
    }

    override fun onFiltersButtonClicked() {
        emitSideEffect(FiltersBarSideEffects.OnFiltersButtonClicked)
    }

    override fun onFilterClicked(filterChipType: FilterChipTypeUi) {
        launch {
            filtersBarTracker.trackFilterChipClicked(
                chipCategory = filterChipTypeTrackingMapper.map(filterChipType)
            )
            // Tracking is called before the side effect, so the click is reported before listeners
            // react to it.
            emitSideEffect(FiltersBarSideEffects.OnFilterChipClicked(filterChipType))
        }
    }

    override fun onRemoveFilterClicked(filterChipType: FilterChipTypeUi) {
        launch {
            filtersBarTracker.trackFilterChipRemoveClicked(
                chipCategory = filterChipTypeTrackingMapper.map(filterChipType)
            )
            // The chip type is mapped twice, once for the tracking category and once for the
            // domain type the delete use case expects.
            val filter = deleteFilterChipTypeUseCase.execute(
                filterChipTypeDomain = filterChipTypeUiDomainMapper.map(filterChipType)
            )
            // The bar is refreshed from the delete result first, then OnFilterUpdated tells
            // listeners that the filter changed.
            updateFilters(filter)
            emitSideEffect(FiltersBarSideEffects.OnFilterUpdated)
        }
    }

    override fun onSearchAIClicked() {
        launch {
            // The filter is fetched here because the AI search event needs the current offer type
            // and category tracking names.
            val filter = getFilterUseCase.getFilter()
            filtersBarTracker.trackAISearchClicked(
                transaction = filter.offerType.trackingName,
                propertyType = filter.categoryType.trackingName
            )
            emitSideEffect(FiltersBarSideEffects.OnAISearchClicked)
        }
    }
}
