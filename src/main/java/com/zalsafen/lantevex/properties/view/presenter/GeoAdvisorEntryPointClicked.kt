/*
 * Routes a geo advisor tap to one of two navigator destinations, both given the location codes of
 * the current search. With empty ratings it opens the neighbourhood rating screen. Otherwise it
 * also passes city, district and neighbourhood taken from segmentationData.
 */
package com.zalsafen.lantevex.properties.view.presenter

import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType

suspend fun PropertiesListInstalledPresenter.geoAdvisorEntryPointClicked(
    filterDomainModel: FilterDomainModel,
    hasEmptyRatings: Boolean
) {
    val filterType = filterDomainModel.searchType
    // Non-location searches cast to null, which leaves locationCodes empty.
    val type = filterType as? FilterSearchType.Locations
    val locationCodes = type?.locationCodes?.value.orEmpty()
    if (hasEmptyRatings) {
        navigator.goToGeoAdvisorNeighbourhoodRating(locationCodes)
    } else {
        // A missing or null entry becomes an empty string.
        val city = segmentationData["city"] ?: ""
        val district = segmentationData["district"] ?: ""
        val neighbourhood = segmentationData["neighbourhood"] ?: ""
        navigator.goToGeoAdvisorProperties(
            locationCodes,
            city,
            district,
            neighbourhood
        )
    }
}
