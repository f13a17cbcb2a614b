/*
 * Takes the current filter, replaces its location codes and description, and saves it as a demand.
 * The saved result is returned on the right, and any thrown error becomes a left error value.
 */
package com.fenlelia.lantevex.alerts.domain.demands.usecase

import arrow.core.Either
import com.fenlelia.lantevex.alerts.domain.demands.service.SaveDemandService
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import com.zalsafen.lantevex.location.domain.model.LocationsDomainModel

class CreateAdjacentZoneAlertUseCase(
    private val getFilterUseCase: GetFilterUseCase,
    private val saveDemandService: SaveDemandService
    ) : UseCase() {

    suspend fun addDemand(
        description: String,
        locationCodes: String
    ): Either<CreateAdjacentZoneAlertError, Pair<String, String>> = execute {
        try {
            val filter = getFilterUseCase.getFilter()
            // The cast needs the current search type to be Locations.WithDescription. Any other
            // type throws ClassCastException, which the catch below turns into
            // CreateAdjacentZoneAlertError.
            val filterDomainModel = filter.copy(
                searchType = (filter.searchType as FilterSearchType.Locations.WithDescription).copy(
                    locationCodes = LocationsDomainModel(locationCodes),
                    description = description
                )
            )
            Either.Right(saveDemandService.addDemand(filterDomainModel))
        } catch (throwable: Throwable) {
            Either.Left(CreateAdjacentZoneAlertError())
        }
    }
}
