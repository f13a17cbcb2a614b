/*
 * Reloads the full property list for a filter and renders it. Properties and a new-construction
 * count are fetched, mapped into one presentation model, and that model then feeds the view, the
 * scroll position and the trackers. View calls are null-safe, so with no view attached only the
 * tracking runs.
 */
package com.zalsafen.lantevex.properties.view.presenter

import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel

suspend fun PropertiesListInstalledPresenter.comingFromUpdates(filterDomainModel: FilterDomainModel) {
    val (properties, newConstructionCount) = getPropertiesWithNewConstructionCountUseCase
        .allProperties(
            filterDomainModel = filterDomainModel
        )

    val propertiesPresentationModel = propertiesDomainPresentationMapper
        .map(
            properties = properties,
            isNewSell = true,
            filterDomainModel = filterDomainModel,
            newConstructionCount = newConstructionCount
        )
    isSearching = false
    view?.initSortingPropertiesComponent()
    view?.renderIconCreateAlert(propertiesPresentationModel.iconCreateAlert)
    showAllPropertiesLoaded(propertiesPresentationModel)
    view?.scrollToIndex(propertiesPresentationModel.indexSelected)
    trackListLoaded(filterDomainModel, propertiesPresentationModel)
    userCustomAttributesTracker.trackTransaction(propertiesPresentationModel.propertiesTrack.filters.transaction)
}
