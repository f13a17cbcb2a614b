/*
 * Turns a selected location suggestion into the list of its child locations. The location
 * repository is asked for the next level only when the item is not the last level, and the call
 * runs through execute inherited from UseCase.
 */
package com.zalsafen.lantevex.suggest.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.location.domain.model.LocationDomainModel
import com.zalsafen.lantevex.location.domain.model.LocationsLevelDomainModel
import com.zalsafen.lantevex.location.domain.repository.LocationRepository
import com.zalsafen.lantevex.suggest.domain.model.SuggestItemDomainModel

class GetSuggestLocationsByLevelUseCase(
    private val locationRepository: LocationRepository
) : UseCase() {

    suspend fun getSuggestLocationsChildren(
        item: SuggestItemDomainModel.Location
    ): List<LocationDomainModel> = execute {
        when (item) {
            is SuggestItemDomainModel.Location.Item -> {
                locationRepository.getLocationsByLevel(item.toLocationsLevel())
            }
            is SuggestItemDomainModel.Location.LastLevel -> {
                // A last-level item has no children, so the repository is not called and the list
                // is empty.
                emptyList()
            }
        }
    }

    private fun SuggestItemDomainModel.Location.Item.toLocationsLevel() = LocationsLevelDomainModel(
        this.locations.value,
        this.nextLocationLevel
    )
}
