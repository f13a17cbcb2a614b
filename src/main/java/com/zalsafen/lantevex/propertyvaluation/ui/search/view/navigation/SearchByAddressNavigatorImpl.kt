/*
 * Implements the search-by-address navigator by handing each request to open property details to
 * the detail navigation. It uses the Context given at construction, not one from the caller, and
 * passes the arguments and source through unchanged.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.search.view.navigation

import android.content.Context
import com.zalsafen.lantevex.navigation.propertyvaluation.PropertyValuationDetailNavigation
import com.zalsafen.lantevex.navigation.propertyvaluation.SearchByAddressNavigator
import com.zalsafen.lantevex.navigation.propertyvaluation.model.SearchResultArguments

class SearchByAddressNavigatorImpl(
    private val context: Context,
    private val propertyValuationDetailNavigation: PropertyValuationDetailNavigation
) : SearchByAddressNavigator {

    override fun goToPropertyDetails(
        searchResultArguments: SearchResultArguments,
        source: String
    ) {
        // Any Context-specific needs, such as new-task flags, rest with the detail navigation.
        propertyValuationDetailNavigation.startFrom(context, searchResultArguments, source)
    }
}
