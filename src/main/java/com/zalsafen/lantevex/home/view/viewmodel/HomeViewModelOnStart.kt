/*
 * Tracks the home view on start and, unless redirected, fills the search box from the saved
 * filter, then may show the draft abandonment percentage.
 */
package com.zalsafen.lantevex.home.view.viewmodel

import com.zalsafen.lantevex.filter.domain.model.FilterSearchType

internal suspend fun HomeViewModel.onStartCoroutine() {
    trackHome()

    if (redirected) {
        return
    }

    val filter = getFilterUseCase.getFilter()
    // The DefaultSpain location counts as no location, so the search box gets an empty location
    // text.
    val isFilterLocationEmpty = filter.searchType == FilterSearchType.Locations.DefaultSpain

    val locationDescription = if (isFilterLocationEmpty) {
        ""
    } else {
        filterSearchTypeDescriptionDomainViewMapper.map(filter.searchType)
    }

    emitSideEffect(
        HomeSideEffect.UpdateSearchBox(
            queryType = mapToQueryType(filter.offerType),
            queryLocation = locationDescription
        )
    )

    maybeShowDraftAbandonmentPercentage()
}
