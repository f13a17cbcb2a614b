/*
 * Turns clicks on a location field into navigation to the suggest screen, filling in defaults
 * where no suggest arguments are given; both click handlers funnel into one private helper that
 * calls the filters navigator.
 */
package com.zalsafen.lantevex.formbuilder.view.viewmodel

import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.formbuilder.view.tracker.LocationFieldTracker
import com.zalsafen.lantevex.navigation.filter.FiltersNavigator
import com.zalsafen.lantevex.navigation.suggest.SuggestArguments

class LocationFieldViewModel(
    private val filtersNavigator: FiltersNavigator, private val tracker: LocationFieldTracker
) : BaseViewModel<Nothing, Nothing, Nothing>() {

    fun onSearchTextClick(suggestArguments: SuggestArguments?) {
        val origin = suggestArguments?.origin ?: SuggestArguments.SuggestOrigin.FILTER
        navToSuggest(origin, suggestArguments?.latestViewType)
    }

    fun onNextSubLevelClick(suggestArguments: SuggestArguments?) {
        tracker.trackOnNextLevelClick()

        // Unlike a search text click, this path is tracked first and falls back to a different
        // origin, so null arguments open suggest with FILTER_LOCATION and SEARCHES.
        val origin = suggestArguments?.origin ?: SuggestArguments.SuggestOrigin.FILTER_LOCATION
        navToSuggest(origin, suggestArguments?.latestViewType)
    }

    /**
     * A missing latest view type defaults to SEARCHES for both handlers.
     */
    private fun navToSuggest(
        origin: SuggestArguments.SuggestOrigin,
        latestViewType: SuggestArguments.LatestViewType?
    ) {
        filtersNavigator.goToSuggest(
            origin = origin,
            latestViewType = latestViewType ?: SuggestArguments.LatestViewType.SEARCHES
        )
    }
}
