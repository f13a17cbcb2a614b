/*
 * Declares four navigation actions (home, suggest, filters and properties list) and leaves how
 * each screen opens to the implementing class.
 */
package com.fenlelia.lantevex.search.router

import com.zalsafen.lantevex.navigation.ActivityResultHolder
import com.zalsafen.lantevex.navigation.suggest.SuggestArguments

interface SearchNavigator {
    fun openHome()
    fun openSuggest(origin: SuggestArguments.SuggestOrigin)
    fun openFilters(
        filtersBarNavigationResult: ActivityResultHolder,
        filterCategoryToScroll: String = "",
    )
    fun openPropertiesList()
}
