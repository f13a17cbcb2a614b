/*
 * Drives the secondary bar view from user events: it sets the bar up for each bar type and sends
 * mode switches and the filter action to the navigator. Sorting the property list goes through the
 * apply-sort use case asynchronously, and the view and navigation react only after it finishes.
 * Favorites are sorted directly in the view. Every view call is null-safe, so an event with no
 * attached view changes nothing on screen, but navigator calls still run.
 */
package com.zalsafen.lantevex.properties.secondarybar.presenter

import com.zalsafen.lantevex.base.domain.enums.FilterSortBy
import com.zalsafen.lantevex.base.presenter.BaseRxPresenter
import com.zalsafen.lantevex.navigation.properties.SecondaryBarNavigator
import com.zalsafen.lantevex.properties.domain.usecase.ApplySortPropertiesUseCase
import com.zalsafen.lantevex.properties.secondarybar.view.SecondaryBarType
import com.zalsafen.lantevex.properties.secondarybar.view.SecondaryBarView
import com.zalsafen.lantevex.properties.view.adapter.SortByPropertiesAdapter

class SecondaryBarInstalledPresenter(
    private val applySortPropertiesUseCase: ApplySortPropertiesUseCase,
    private val navigator: SecondaryBarNavigator
) : BaseRxPresenter<SecondaryBarView>(), SecondaryBarPresenter {

    override fun onViewShown(secondaryBarType: SecondaryBarType, sortItems: List<SortByPropertiesAdapter.SortByItem>) {
        // The filter button is shown for every bar type, including types with no branch below.
        view?.showFilterButton()
        when (secondaryBarType) {
            SecondaryBarType.MAP -> {
                view?.initBarForMapView()
                view?.initSortMapView()
            }
            SecondaryBarType.PROPERTIES -> {
                view?.initBarForListView()
                view?.initSortListView(sortItems)
            }
            // The favorites bar only sets up its sort control; no bar mode is set up for it.
            SecondaryBarType.FAVORITES -> {
                view?.initSortFavoriteView(sortItems)
            }
            else -> {}
        }
    }

    override fun onSelectSort() {
        view?.showSort()
    }

    override fun onChangeSortValue(secondaryBarType: SecondaryBarType, sortBy: Int) {
        when (secondaryBarType) {
            SecondaryBarType.PROPERTIES -> {
                val filterSortBy = FilterSortBy.from(sortBy)
                // Hiding the sort, updating the selection and reloading the properties screen all
                // happen only in the success callback of execute, after the sort has been applied.
                // The selection uses filterSortBy.value rather than the raw sortBy.
                execute(applySortPropertiesUseCase.applySortByRx(filterSortBy), {
                    view?.hideSort()
                    view?.updateSelectedSortBy(filterSortBy.value)
                    navigator.goToProperties()
                })
            }
            // Favorites are reordered in the view at once, with no use case call and no
            // navigation.
            SecondaryBarType.FAVORITES -> {
                view?.hideSort()
                view?.updateSelectedSortBy(sortBy)
                view?.sortFavorites(sortBy)
            }
            else -> {}
        }
    }

    override fun onSwitchModeToMap() {
        navigator.goToMap()
    }

    override fun onSwitchModeToProperties() {
        navigator.goToProperties()
    }

    override fun onSwitchModeToFavoriteMap() {
        navigator.goToFavoritesMap()
    }

    override fun onGoToFilter() {
        navigator.goToFilters()
    }

    override fun onBadgeApplyFilter(badge: Int) {
        // A count of 3 shows the badge with 3; zero or any negative count hides it.
        if (badge > 0){
            view?.showBadgeFiltersApplied(badge)
        } else {
            view?.hideBadgeFiltersApplied()
        }
    }
}
