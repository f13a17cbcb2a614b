/*
 * Contract for the secondary bar's presenter. bindView supplies the SecondaryBarView it drives,
 * and the other methods receive user events: filter navigation, showing sort options, switching
 * between list, map and favorites map, changing the sort value, and applying a filter badge count.
 */
package com.zalsafen.lantevex.properties.secondarybar.presenter

import com.zalsafen.lantevex.properties.secondarybar.view.SecondaryBarType
import com.zalsafen.lantevex.properties.secondarybar.view.SecondaryBarView
import com.zalsafen.lantevex.properties.view.adapter.SortByPropertiesAdapter

interface SecondaryBarPresenter {
    fun bindView(view: SecondaryBarView)

    fun onGoToFilter()

    fun onViewShown(secondaryBarType: SecondaryBarType, items: List<SortByPropertiesAdapter.SortByItem>)

    fun onSelectSort()

    fun onSwitchModeToProperties()

    fun onSwitchModeToMap()

    fun onSwitchModeToFavoriteMap()

    fun onChangeSortValue(secondaryBarType: SecondaryBarType, sortBy: Int)

    fun onBadgeApplyFilter(badge: Int)
}
