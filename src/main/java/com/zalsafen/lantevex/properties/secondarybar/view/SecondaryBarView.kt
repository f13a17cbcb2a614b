/*
 * Operations the secondary bar presenter calls on its view: set up the bar and sort options for
 * each screen, show or hide the sort control, mark the chosen sort value, and show or hide the
 * filter badge.
 */
package com.zalsafen.lantevex.properties.secondarybar.view

import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.navigation.view.NavigationAwareView
import com.zalsafen.lantevex.properties.view.adapter.SortByPropertiesAdapter

interface SecondaryBarView : BasePresenter.View, NavigationAwareView {
    fun initBarForListView()

    fun initBarForMapView()

    fun showFilterButton()

    fun initSortListView(items: List<SortByPropertiesAdapter.SortByItem>)

    /**
     * Unlike the list and favorites setups, the map setup receives no sort items.
     */
    fun initSortMapView()

    fun initSortFavoriteView(items: List<SortByPropertiesAdapter.SortByItem>)

    fun showSort()

    fun hideSort()

    fun updateSelectedSortBy(sortBy: Int)

    fun sortFavorites(sortBy: Int)

    fun showBadgeFiltersApplied(badge: Int)

    fun hideBadgeFiltersApplied()
}
