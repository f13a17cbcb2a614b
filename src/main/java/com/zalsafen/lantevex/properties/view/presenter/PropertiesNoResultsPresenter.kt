/*
 * Drives the no-results screen's filter chips. onViewShown loads the stored filter and shows it as
 * chips. removeFilter drops one chip and saves a filter rebuilt from the chips that remain.
 * onClearFilters resets the whole filter and leaves for the properties screen. initialFilters is
 * shared between the first two calls, so removeFilter works on whatever chips onViewShown last
 * loaded.
 */
package com.zalsafen.lantevex.properties.view.presenter

import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.ResetFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase
import com.zalsafen.lantevex.filter.view.model.FilterChipViewModel
import com.zalsafen.lantevex.filter.view.model.mapper.FilterChipDomainViewMapper
import com.zalsafen.lantevex.filter.view.model.mapper.FilterChipViewDomainMapper
import com.zalsafen.lantevex.navigation.properties.PropertiesNoResultsNavigator
import com.zalsafen.lantevex.properties.view.tracker.NoResultsTracker
import com.zalsafen.lantevex.properties.view.ui.PropertiesNoResultsView

class PropertiesNoResultsPresenter(
    private val resetFilterUseCase: ResetFilterUseCase,
    private val getFilterUseCase: GetFilterUseCase,
    private val saveFilterUseCase: SaveFilterUseCase,
    private val filterChipDomainViewMapper: FilterChipDomainViewMapper,
    private val filterChipViewDomainMapper: FilterChipViewDomainMapper,
    private val navigator: PropertiesNoResultsNavigator,
    private val noResultsTracker: NoResultsTracker
) : BaseCoroutinesPresenter<PropertiesNoResultsView>() {

    /**
     * Starts empty, so if removeFilter runs before onViewShown, it rebuilds the filter from an
     * empty chip list.
     */
    private var initialFilters = mutableListOf<FilterChipViewModel>()

    fun onViewShown() {
        launch {
            getFilterUseCase.getFilter().let {
                initialFilters = filterChipDomainViewMapper.map(it).toMutableList()
                view?.renderFilters(initialFilters)
                // With no chips there is nothing to clear, so the clear action is hidden.
                if (initialFilters.isEmpty()) {
                    view?.hideClearFilter()
                }
            }
        }
    }

    fun onClearFilters() {
        launch {
            noResultsTracker.trackRemovedFilters()
            resetFilterUseCase.resetFilter()
            navigator.goToProperties()
        }
    }

    fun removeFilter(filter: FilterChipViewModel) {
        launch {
            // remove drops only the first equal chip and does nothing if that chip is absent. The
            // mapper then combines the remaining chips with the freshly read filter model.
            initialFilters.remove(filter)
            val filterModel = getFilterUseCase.getFilter()
            val newFilterModel = filterChipViewDomainMapper.map(initialFilters, filterModel)
            saveFilterUseCase.saveFilter(newFilterModel)
            view?.refreshSearch()
        }
    }
}
