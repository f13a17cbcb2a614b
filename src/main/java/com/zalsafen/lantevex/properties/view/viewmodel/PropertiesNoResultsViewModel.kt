/*
 * Drives the no-results screen: it shows the stored filter as chips and lets the user clear every
 * filter or drop one chip. Each action runs in a coroutine through launch and reads or writes the
 * stored filter through the filter use cases. Only onViewShown emits state; the other two actions
 * end by navigating to the properties list.
 */
package com.zalsafen.lantevex.properties.view.viewmodel

import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.base.ui.compose.view.components.ChipItemUiModel
import com.zalsafen.lantevex.filter.domain.model.FilterOptionDomainModel
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.ResetFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase
import com.zalsafen.lantevex.filter.view.model.mapper.FilterChipItemUiFilterOptionDomainMapper
import com.zalsafen.lantevex.filter.view.model.mapper.FilterDomainChipItemUiModelMapper
import com.zalsafen.lantevex.navigation.properties.PropertiesNoResultsNavigator
import com.zalsafen.lantevex.properties.view.model.PropertiesNoResultsUiModel
import com.zalsafen.lantevex.properties.view.tracker.NoResultsTracker

class PropertiesNoResultsViewModel(
    private val resetFilterUseCase: ResetFilterUseCase,
    private val getFilterUseCase: GetFilterUseCase,
    private val saveFilterUseCase: SaveFilterUseCase,
    private val filterDomainChipItemUiModelMapper: FilterDomainChipItemUiModelMapper,
    private val filterChipItemUiFilterOptionDomainMapper: FilterChipItemUiFilterOptionDomainMapper,
    private val navigator: PropertiesNoResultsNavigator,
    private val noResultsTracker: NoResultsTracker
) : BaseViewModel<Unit, Unit, PropertiesNoResultsState>() {

    /**
     * Reads the stored filter, maps it to chip items and emits them as Success; removeFilter later
     * takes this emitted model back as input.
     */
    fun onViewShown() {
        launch {
            val model = PropertiesNoResultsUiModel(
                getFilterUseCase.getFilter().let {
                    filterDomainChipItemUiModelMapper.map(it)
                }
            )
            emitSuccess(PropertiesNoResultsState.Success(model))
        }
    }

    fun onClearFilters() {
        launch {
            noResultsTracker.trackRemovedFilters()
            // Tracking runs first, and navigation comes only after resetFilter returns.
            resetFilterUseCase.resetFilter()
            navigator.goToProperties()
        }
    }

    fun removeFilter(
        filter: ChipItemUiModel<FilterOptionDomainModel>,
        uiModel: PropertiesNoResultsUiModel
    ) {
        launch {
            // Removes every chip whose chipValue equals the tapped one, so duplicates go too:
            // chips A, B, A minus A leave B, and a chip not in the list changes nothing.
            val currentChipList = uiModel.chipList.toMutableList().apply {
                removeIf { it.chipValue == filter.chipValue }
            }

            val currentFilter = getFilterUseCase.getFilter()
            // Gives the mapper the remaining chips together with the stored filter, which is read
            // here rather than taken from uiModel; the result is saved before navigating.
            val newFilter = filterChipItemUiFilterOptionDomainMapper.map(currentChipList, currentFilter)
            saveFilterUseCase.saveFilter(newFilter)

            navigator.goToProperties()
        }
    }
}
