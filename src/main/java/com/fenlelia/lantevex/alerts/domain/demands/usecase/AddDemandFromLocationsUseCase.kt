/*
 * Saves the current filter as a demand but swaps its search type for a given location. It reads
 * the current filter and rejects search types that cannot back a demand. Otherwise it keeps every
 * other filter field and hands the result to SaveDemandService, which validates it again and
 * persists it.
 */
package com.fenlelia.lantevex.alerts.domain.demands.usecase

import com.fenlelia.lantevex.alerts.domain.demands.service.SaveDemandService
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase

class AddDemandFromLocationsUseCase(
    private val saveDemandService: SaveDemandService,
    private val getFilterUseCase: GetFilterUseCase
) : UseCase() {

    suspend fun addDemand(searchTypeLocationsWithDescription: FilterSearchType.Locations.WithDescription): Pair<String, String> {
        return execute {
            // The data-class copy keeps every filter field except searchType. For example, a
            // Polygonal filter becomes a Locations.WithDescription filter with the same other
            // settings, which then passes the service's type check.
            getFilterUseCase.getFilter()
                .let { filterDomainModel ->
                    when (filterDomainModel.searchType) {
                        // With no else branch, this when must cover every search type. Empty, Text
                        // and DefaultSpain fail with InvalidSearchType before anything is saved.
                        FilterSearchType.Empty,
                        is FilterSearchType.Text,
                        FilterSearchType.Locations.DefaultSpain -> throw CreateDemandError(CreateDemandError.Cause.InvalidSearchType)

                        is FilterSearchType.Polygonal,
                        is FilterSearchType.CommutingTime,
                        is FilterSearchType.BoundingBox,
                        is FilterSearchType.Poi,
                        is FilterSearchType.Locations.WithDescription,
                        is FilterSearchType.ZipCode -> filterDomainModel.copy(searchType = searchTypeLocationsWithDescription)
                    }
                }
                .let { saveDemandService.addDemand(it) }
        }
    }
}
