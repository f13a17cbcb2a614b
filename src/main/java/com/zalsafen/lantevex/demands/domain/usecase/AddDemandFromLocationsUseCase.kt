/*
 * Builds a demand from the current filter, swaps its search type for the given described
 * locations, saves it and returns the String from the save service.
 */
package com.zalsafen.lantevex.demands.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.demands.domain.service.SaveDemandService
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase

class AddDemandFromLocationsUseCase(
    private val saveDemandService: SaveDemandService,
    private val getFilterUseCase: GetFilterUseCase
) : UseCase() {

    suspend fun addDemand(searchTypeLocationsWithDescription: FilterSearchType.Locations.WithDescription): String = execute {
        val createDemand = getFilterUseCase.getFilter()

        // Only the current search type is checked: empty, text and default-Spain filters throw
        // InvalidSearchType, while every other type passes and is then replaced by the argument.
        when (createDemand.searchType) {
            FilterSearchType.Empty,
            is FilterSearchType.Text,
            FilterSearchType.Locations.DefaultSpain -> {
                throw CreateDemandError(CreateDemandError.Cause.InvalidSearchType)
            }
            is FilterSearchType.Polygonal,
            is FilterSearchType.CommutingTime,
            is FilterSearchType.BoundingBox,
            is FilterSearchType.Poi,
            is FilterSearchType.Locations.WithDescription,
            is FilterSearchType.ZipCode -> {
                // do nothing
            }
        }


        // copy keeps every other filter field, so only the search type changes.
        val demand = createDemand.copy(
            searchType = searchTypeLocationsWithDescription
        )

        saveDemandService.addDemand(demand)
    }
}
