/*
 * On start, this binds the favourite-icon presenter and tracks home; unless redirected, it shows
 * the stored filter's query type and location text.
 */
package com.zalsafen.lantevex.home.view.presenter

import com.zalsafen.lantevex.filter.domain.model.FilterSearchType

suspend fun NewHomePresenter.handleOnStart() {
    view?.let {
        iconFavoritePresenter.bindView(it)
    }
    trackHome()

    if (redirected) return

    val filterModel = getFilterUseCase.getFilter()
    // The default Spain search leaves the location bar empty.
    val description = if (filterModel.searchType == FilterSearchType.Locations.DefaultSpain)
        ""
    else
        filterSearchTypeDescriptionDomainViewMapper.map(filterModel.searchType)

    view?.updateQueryType(mapToQueryType(filterModel.offerType))
    view?.setLocationBarText(description)
}
