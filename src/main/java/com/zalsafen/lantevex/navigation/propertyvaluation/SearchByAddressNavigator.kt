/*
 * Moves from address search to property details, carrying search result arguments and a source.
 */
package com.zalsafen.lantevex.navigation.propertyvaluation

import com.zalsafen.lantevex.navigation.propertyvaluation.model.SearchResultArguments

interface SearchByAddressNavigator {

    fun goToPropertyDetails(searchResultArguments: SearchResultArguments, source: String)
}
