/*
 * Implements SearchNavigator by forwarding each request to the matching navigation object, always
 * launching from the Activity given at construction. Suggest and filters are started for a result;
 * home and the properties list are plain starts. Only the suggest launch carries this class's own
 * request code.
 */
package com.fenlelia.lantevex.search.presentation.navigation

import android.app.Activity
import com.fenlelia.lantevex.search.router.SearchNavigator
import com.zalsafen.lantevex.navigation.ActivityResultHolder
import com.zalsafen.lantevex.navigation.filter.FilterNavigation
import com.zalsafen.lantevex.navigation.home.HomeNavigation
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.navigation.suggest.SuggestArguments
import com.zalsafen.lantevex.navigation.suggest.SuggestNavigation

class SearchNavigatorImpl(
    private val activity: Activity,
    private val suggestNavigation: SuggestNavigation,
    private val homeNavigation: HomeNavigation,
    private val propertiesListNavigation: PropertiesListNavigation,
    private val filterNavigation: FilterNavigation,
) : SearchNavigator {

    /**
     * Wraps the origin in SuggestArguments and tags the launch with OPEN_SUGGEST_RC.
     */
    override fun openSuggest(origin: SuggestArguments.SuggestOrigin) {
        suggestNavigation.startForResultFrom(
            activity,
            requestCode = OPEN_SUGGEST_RC,
            arguments = SuggestArguments(origin = origin)
        )
    }

    override fun openHome() {
        // The flag is the home navigation's second parameter (initializeSearch), as the bottom bar passes it.
        homeNavigation.startFrom(activity, true)
    }

    override fun openPropertiesList() {
        propertiesListNavigation.startFrom(activity)
    }

    override fun openFilters(
        filtersBarNavigationResult: ActivityResultHolder,
        filterCategoryToScroll: String
    ) {
        // The result holder and the category name are passed through unchanged to the filter
        // screen.
        filterNavigation.startForResultFrom(activity, filtersBarNavigationResult ,filterCategoryToScroll)
    }

    companion object {
        /**
         * Private, and used only by openSuggest.
         */
        private const val OPEN_SUGGEST_RC = 1891
    }
}
