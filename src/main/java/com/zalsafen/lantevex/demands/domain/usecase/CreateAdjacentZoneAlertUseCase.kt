/*
 * Saves an alert demand from the current filter, replacing its described-locations codes and
 * description, and returns the save result or an error wrapped in an Either.
 */
package com.zalsafen.lantevex.demands.domain.usecase

import arrow.core.Either
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.demands.domain.service.SaveDemandService
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.location.domain.model.LocationsDomainModel

class CreateAdjacentZoneAlertUseCase(
    private val getFilterUseCase: GetFilterUseCase,
    private val saveDemandService: SaveDemandService,
) : UseCase() {

    suspend fun addDemand(
        description: String,
        locationCodes: String
    ): Either<CreateAdjacentZoneAlertError, String> = execute {
        // Any throwable, including a ClassCastException when the current search type is not
        // WithDescription, becomes a Left that carries no detail.
        try {
            val createDemand = getFilterUseCase.getFilter()

            val demand = createDemand.copy(
                searchType = (createDemand.searchType as FilterSearchType.Locations.WithDescription).copy(
                    locations = LocationsDomainModel(locationCodes),
                    description = description
                )
            )
            Either.Right(saveDemandService.addDemand(demand))
        } catch (ex: Throwable) {
            Either.Left(CreateAdjacentZoneAlertError())
        }
    }
}
