/*
 * Handles a filter change that comes from updates. It fetches all properties with the
 * new-construction count and maps them for display. It then updates the sorting, alert icon, list
 * and scroll position, and records tracking.
 */
package com.zalsafen.lantevex.properties.ui.instant.presentation.properties.view.presenter

import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel

internal suspend fun PropertiesListInstantPresenter.onComingFromUpdatesFilterChanged(filter: FilterDomainModel) {
    val (propertiesListInfoDomainModel, newPropertiesCount) =
        getPropertiesWithNewConstructionCountUseCase.allProperties(filter)

    val propertiesPresentationModel = propertiesDomainPresentationMapper
        .map(propertiesListInfoDomainModel, true, filter, newPropertiesCount)

    // The searching flag is cleared only after the fetch and mapping have returned.
    isSearching = false

    view?.initSortingPropertiesComponent()
    view?.renderIconCreateAlert(propertiesPresentationModel.iconCreateAlert)
    showAllPropertiesLoaded(propertiesPresentationModel)
    // The scroll runs after showAllPropertiesLoaded, so the selected index applies to the list
    // just rendered.
    view?.scrollToIndex(propertiesPresentationModel.indexSelected)

    trackListLoaded(filter, propertiesPresentationModel)

    userCustomAttributesTracker.trackTransaction(propertiesPresentationModel.propertiesTrack.filters.transaction)
}
