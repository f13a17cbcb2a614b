/*
 * Declares two moves, to address search or to property details, each carrying a source string.
 */
package com.zalsafen.lantevex.navigation.propertyvaluation

import com.zalsafen.lantevex.navigation.propertyvaluation.model.SearchResultArguments

interface SearchPropertyValuationNavigator {

    fun goToSearchByAddress(source: String)
    fun goToPropertyDetails(searchResultArguments: SearchResultArguments, source: String)
}
