/*
 * Handles actions from the instant properties secondary bar: it logs tracker events, moves through
 * the navigator and updates the attached view. View calls go through a nullable view, so they are
 * skipped when none is attached, while tracker and navigator calls still run.
 */
package com.zalsafen.lantevex.properties.secondarybar.presenter

import com.zalsafen.lantevex.base.domain.enums.FilterSortBy
import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.navigation.properties.SecondaryBarNavigator
import com.zalsafen.lantevex.properties.domain.usecase.ApplySortPropertiesUseCase
import com.zalsafen.lantevex.properties.secondarybar.tracker.SecondaryBarInstantTracker
import com.zalsafen.lantevex.properties.secondarybar.view.SecondaryBarType
import com.zalsafen.lantevex.properties.secondarybar.view.SecondaryBarView
import com.zalsafen.lantevex.properties.view.adapter.SortByPropertiesAdapter

class SecondaryBarInstantPresenter(
    private val applySortPropertiesUseCase: ApplySortPropertiesUseCase,
    private val navigator: SecondaryBarNavigator,
    private val tracker: SecondaryBarInstantTracker
) : BaseRxPresenter<SecondaryBarView>(), SecondaryBarPresenter {

    /**
     * The bar type is ignored; the view is always set up in list mode, then given the sort items.
     */
    override fun onViewShown(secondaryBarType: SecondaryBarType, items: List<SortByPropertiesAdapter.SortByItem>) {
        view?.initBarForListView()
        view?.initSortListView(items)
    }

    override fun onSwitchModeToMap() {
        tracker.trackGoToMap()
        navigator.goToMap()
    }

    override fun onSwitchModeToFavoriteMap() {
        navigator.goToFavoritesMap()
    }

    override fun onSelectSort() {
        tracker.trackShowSort()
        view?.showSort()
    }


    override fun onChangeSortValue(secondaryBarType: SecondaryBarType, sortBy: Int) {
        // The raw Int from the view is turned into a FilterSortBy before the sort is applied, and
        // filterSortBy.value rather than the Int is what the view later shows as selected.
        val filterSortBy = FilterSortBy.from(sortBy)
        execute(applySortPropertiesUseCase.applySortByRx(filterSortBy)) {
            view?.hideSort()
            view?.updateSelectedSortBy(filterSortBy.value)
            navigator.goToProperties()
        }
    }

    override fun onGoToFilter() {
        tracker.trackFilters()
        navigator.goToFilters()
    }

    override fun onBadgeApplyFilter(badge: Int) {
        // A positive count, such as 3, shows the badge with that number; zero or less hides it.
        if (badge > 0) {
            view?.showBadgeFiltersApplied(badge)
        } else {
            view?.hideBadgeFiltersApplied()
        }
    }

    override fun onSwitchModeToProperties() {

    }

}
