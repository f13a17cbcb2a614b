/*
 * Opens suggest from filters, passing its origin and the latest view type.
 */
package com.zalsafen.lantevex.navigation.filter

import com.zalsafen.lantevex.navigation.suggest.SuggestArguments

interface FiltersNavigator {
    fun goToSuggest(origin: SuggestArguments.SuggestOrigin, latestViewType: SuggestArguments.LatestViewType)
}
