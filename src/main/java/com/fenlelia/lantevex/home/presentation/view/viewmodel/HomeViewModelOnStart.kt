package com.fenlelia.lantevex.home.presentation.view.viewmodel

import com.zalsafen.lantevex.filter.domain.model.FilterSearchType

internal suspend fun HomeViewModel.onStartBody() {
    trackHome()

    // Home is tracked even when redirected; only the search box refresh is skipped.
    if (redirected) return

    val filterModel = getFilterUseCase.getFilter()

    val offerType = mapToQueryType(filterModel.offerType)
    // DefaultSpain gives an empty description rather than a mapped label.
    val searchTypeDescription =
        if (filterModel.searchType != FilterSearchType.Locations.DefaultSpain) {
            filterSearchTypeDescriptionDomainViewMapper.map(filterModel.searchType)
        } else {
            ""
        }

    emitSideEffect(HomeSideEffect.UpdateSearchBox(offerType, searchTypeDescription))

    maybeShowDraftAbandonmentPercentage()
}
