/*
 * Starts filters without an origin activity, passing only a result holder and an optional
 * category.
 */
package com.zalsafen.lantevex.navigation.filter

import com.zalsafen.lantevex.navigation.ActivityResultHolder

interface FiltersBarNavigator {

    fun goToFilters(
        filtersBarNavigationResult: ActivityResultHolder,
        filterCategoryToScroll: String = ""
    )

}
