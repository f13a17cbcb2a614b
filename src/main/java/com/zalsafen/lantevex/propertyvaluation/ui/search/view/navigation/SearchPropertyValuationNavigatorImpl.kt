/*
 * Routes the valuation search screen to two destinations through injected navigations: the
 * property detail view and the search-by-address flow. Both calls use the Context supplied at
 * construction. The source string the caller passes goes through unchanged, so the next screen can
 * keep telling the valuation tool apart from sell-with-agency.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.search.view.navigation

import android.content.Context
import com.zalsafen.lantevex.navigation.propertyvaluation.PropertyValuationDetailNavigation
import com.zalsafen.lantevex.navigation.propertyvaluation.SearchByAddressNavigation
import com.zalsafen.lantevex.navigation.propertyvaluation.SearchPropertyValuationNavigator
import com.zalsafen.lantevex.navigation.propertyvaluation.model.SearchResultArguments

class SearchPropertyValuationNavigatorImpl(
    private val context: Context,
    private val propertyValuationDetailNavigation: PropertyValuationDetailNavigation,
    private val searchByAddressNavigation: SearchByAddressNavigation
) : SearchPropertyValuationNavigator {

    override fun goToPropertyDetails(
        searchResultArguments: SearchResultArguments,
        source: String
    ) {
        propertyValuationDetailNavigation.startFrom(context, searchResultArguments, source)
    }

    /**
     * Only the source is forwarded here; search result arguments are used only for the detail
     * path.
     */
    override fun goToSearchByAddress(source: String) {
        searchByAddressNavigation.startFrom(context, source)
    }

}
