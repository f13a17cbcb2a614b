/*
 * Rebuilds the current filter for a map search by location codes by overriding
 * processCurrentFilter of SearchPropertiesMapUseCase, which receives the three dependencies
 * unchanged. The existing location suggestion is kept, and only its coordinate and location codes
 * are replaced.
 */
package com.fenlelia.lantevex.map.domain.usecase

import com.fenlelia.lantevex.map.domain.model.LantevexMapDomainModel
import com.fenlelia.lantevex.map.domain.repository.MapRepository
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchPage
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase
import com.zalsafen.lantevex.location.domain.model.LocationsDomainModel

class SearchPropertiesByLocationsUseCase(
    getFilterUseCase: GetFilterUseCase,
    saveFilterUseCase: SaveFilterUseCase,
    mapRepository: MapRepository
) : SearchPropertiesMapUseCase<LantevexMapDomainModel.Locations>(
    getFilterUseCase = getFilterUseCase,
    saveFilterUseCase = saveFilterUseCase,
    mapRepository = mapRepository
) {

    override suspend fun processCurrentFilter(
        filter: FilterDomainModel,
        domainModel: LantevexMapDomainModel.Locations,
        searchPage: FilterSearchPage.FromMap
    ): FilterDomainModel {
        // The current search type must already be Locations.WithDescription; any other type makes
        // this cast throw ClassCastException.
        val locationSuggestion =
            (filter.searchType as FilterSearchType.Locations.WithDescription)
        // Copying the suggestion keeps its description and its other fields, and every filter
        // field except searchPage and searchType carries over unchanged.
        return filter.copy(
            searchPage = searchPage,
            searchType = locationSuggestion.copy(
                coordinate = domainModel.coordinates,
                locationCodes = LocationsDomainModel(domainModel.locations)
            )
        )
    }
}
