/*
 * Rebuilds the current filter for a map search by zip code by overriding processCurrentFilter of
 * SearchPropertiesMapUseCase. The existing zip code search is kept, and only its coordinate and
 * zip code change.
 */
package com.fenlelia.lantevex.map.domain.usecase

import com.fenlelia.lantevex.map.domain.model.LantevexMapDomainModel
import com.fenlelia.lantevex.map.domain.repository.MapRepository
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchPage
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.model.ZipCode
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase

class SearchPropertiesByZipCodeUseCase(
    getFilterUseCase: GetFilterUseCase,
    saveFilterUseCase: SaveFilterUseCase,
    mapRepository: MapRepository
) : SearchPropertiesMapUseCase<LantevexMapDomainModel.ZipCode>(
    getFilterUseCase = getFilterUseCase,
    saveFilterUseCase = saveFilterUseCase,
    mapRepository = mapRepository
) {

    override suspend fun processCurrentFilter(
        filter: FilterDomainModel,
        domainModel: LantevexMapDomainModel.ZipCode,
        searchPage: FilterSearchPage.FromMap
    ): FilterDomainModel {
        // The current search type must already be FilterSearchType.ZipCode; any other type makes
        // this cast throw ClassCastException.
        val zipCodeSuggestion =
            (filter.searchType as FilterSearchType.ZipCode)
        // The raw zip code from the map model is wrapped in ZipCode, and the search's other fields
        // and the rest of the filter carry over unchanged.
        return filter.copy(
            searchPage = searchPage,
            searchType = zipCodeSuggestion.copy(
                coordinate = domainModel.coordinates,
                zipCode = ZipCode(domainModel.zipCode)
            )
        )
    }
}
