/*
 * Adapts the filters-bar navigator to FilterNavigation, handing over the activity captured at
 * construction together with the caller's result holder and category.
 */
package com.zalsafen.lantevex.filter.view.navigator

import android.app.Activity
import com.zalsafen.lantevex.navigation.ActivityResultHolder
import com.zalsafen.lantevex.navigation.filter.FilterNavigation
import com.zalsafen.lantevex.navigation.filter.FiltersBarNavigator

class FiltersBarNavigatorImpl(
    private val activity: Activity,
    private val filterNavigation: FilterNavigation
) : FiltersBarNavigator {

    override fun goToFilters(
        filtersBarNavigationResult: ActivityResultHolder,
        filterCategoryToScroll: String
    ) {
        // The category string is passed on unchanged so the filters screen can scroll to it.
        filterNavigation.startForResultFrom(activity, filtersBarNavigationResult, filterCategoryToScroll)
    }
}
