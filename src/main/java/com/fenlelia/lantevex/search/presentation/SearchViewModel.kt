/*
 * Drives the search screen by sending navigation taps to the router and rebuilding one
 * presentation model whenever the filters change. updateFilters maps a filter into the filter bar
 * and emits FiltersLoaded. The filter is either passed in or fetched from getFilterUseCase.
 * Removing a chip deletes it through deleteFilterChipTypeUseCase and passes the resulting filter
 * back into updateFilters. Tapping a chip only raises the bottom-sheet flag. Both emitted states
 * carry the presentationModel field, which each coroutine reassigns with copy before emitting.
 */
package com.fenlelia.lantevex.search.presentation

import com.fenlelia.lantevex.filters.domain.usecase.DeleteFilterChipTypeUseCase
import com.fenlelia.lantevex.filters.presentation.mapper.FilterChipTypeUiDomainMapper
import com.fenlelia.lantevex.filters.presentation.mapper.FiltersBarDomainUiMapper
import com.fenlelia.lantevex.filters.ui.components.model.FilterChipTypeUi
import com.fenlelia.lantevex.filters.ui.components.model.FiltersBarUiModel
import com.fenlelia.lantevex.search.presentation.model.SearchPresentationModel
import com.fenlelia.lantevex.search.router.infraestructure.di.SearchRouter
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.navigation.ActivityResultHolder
import com.zalsafen.lantevex.navigation.suggest.SuggestArguments

class SearchViewModel(
    private val getFilterUseCase: GetFilterUseCase,
    private val deleteFilterChipTypeUseCase: DeleteFilterChipTypeUseCase,
    private val filtersBarDomainUiMapper: FiltersBarDomainUiMapper,
    private val filtersChipTypeUiDomainMapper: FilterChipTypeUiDomainMapper,
    private val router: SearchRouter,
    private val searchNavigationResult: ActivityResultHolder,
) : BaseViewModel<Nothing, Nothing, SearchState>() {

    /**
     * Starts empty: no bottom sheet, no chips and a zero badge until the first updateFilters call
     * replaces the filter bar.
     */
    private var presentationModel = SearchPresentationModel(
        showBottomsheet = false,
        FiltersBarUiModel(filters = listOf(), badgeCounter = 0),
    )

    /**
     * Each navigation handler only calls the router and leaves presentationModel untouched.
     */
    fun onBackPressed() {
        router.openHome()
    }

    fun onSearchClicked() {
        router.openSuggest(SuggestArguments.SuggestOrigin.PROPERTIES)
    }

    fun onChangeModeClicked() {
        router.openPropertiesList()
    }

    /**
     * With the default null, the stored filter is read through getFilterUseCase. A non-null filter
     * is mapped as given, without another read.
     */
    fun updateFilters(filter: FilterDomainModel? = null) {
        launch {
            // copy keeps showBottomsheet as it is and only swaps the filter bar.
            presentationModel = presentationModel.copy(
                filtersBarUiModel = filtersBarDomainUiMapper.map(
                    filter ?: getFilterUseCase.getFilter(),
                ),
            )
            // The state carries the field just reassigned, so the bar shown matches the latest
            // model.
            emitSuccess(SearchState.FiltersLoaded(presentationModel))
        }
    }

    fun onAISearchClicked() {
    }

    fun onFiltersButtonClicked() {
        router.openFilters()
    }

    /**
     * The chip is turned into its domain type before the bottom-sheet flag is set.
     */
    fun onFilterClicked(filterChipTypeUi: FilterChipTypeUi) {
        launch {
            filtersChipTypeUiDomainMapper.map(filterChipTypeUi)
            // Only showBottomsheet changes here; the chips stay as last loaded.
            presentationModel = presentationModel.copy(
                showBottomsheet = true,
            )
            emitSuccess(SearchState.FilterClicked(presentationModel))
        }
    }

    fun onRemoveFilterClicked(filterChipTypeUi: FilterChipTypeUi) {
        launch {
            val filter = filtersChipTypeUiDomainMapper.map(filterChipTypeUi)
            val newFilter = deleteFilterChipTypeUseCase.execute(filter)
            // Passing newFilter hands over the filter returned by the delete, so updateFilters
            // maps it directly instead of fetching it again.
            updateFilters(newFilter)
        }
    }
}
