/*
 * Finishes a list load by showing the mapped properties, refreshing sorting and the create-alert
 * icon, confirming a just-created guest alert and recording tracking. The filter is read again
 * from getFilterUseCase rather than passed in. That filter feeds both the guest-alert modal text
 * and the list-loaded event.
 */
package com.zalsafen.lantevex.properties.view.presenter

import com.zalsafen.lantevex.properties.view.model.Index
import com.zalsafen.lantevex.properties.view.model.PropertiesArguments
import com.zalsafen.lantevex.properties.view.model.PropertiesPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyAdjacentHeaderUiModel

@Suppress("LongParameterList")
suspend fun PropertiesListInstalledPresenter.renderPropertiesTrack(
    properties: PropertiesPresentationModel,
    index: Index,
    isNewSearch: Boolean,
    notAvailableDemandArgument: PropertiesArguments.FromNotAvailableDemand?
) {
    // Null items count as no adjacent header, so onAdjacentPropertiesLoaded is skipped.
    val isAdjacentHeaderVisible = properties.items?.any {
        it is PropertyAdjacentHeaderUiModel
    } ?: false
    if (isAdjacentHeaderVisible) {
        onAdjacentPropertiesLoaded()
    }
    view?.let {
        showProperties(it, index, properties, isNewSearch, notAvailableDemandArgument)
    }
    view?.initSortingPropertiesComponent()
    view?.renderIconCreateAlert(properties.iconCreateAlert)
    val filterDomainModel = getFilterUseCase.getFilter()
    if (properties.guestAlertJustCreated) {
        userCustomAttributesTracker.trackUserAssets()
        propertiesListTracker.trackAlertGuestCreated()
        showGuestAlertConfirmationModal(
            properties.locationDescription,
            offerTypeDomainViewMapper.mapToDescription(filterDomainModel.offerType),
            categoryTypeDomainViewMapper.map(filterDomainModel.categoryType)
        )
    }
    trackListLoaded(filterDomainModel, properties)
    userCustomAttributesTracker.trackTransaction(properties.propertiesTrack.filters.transaction)
    // The searching flag is cleared only after rendering and tracking have finished.
    isSearching = false
}
