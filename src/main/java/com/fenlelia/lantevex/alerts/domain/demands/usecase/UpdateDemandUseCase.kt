/*
 * Updates a saved search's demand from a filter and returns the id the repository yields. The
 * filter must be a described location search at or below municipality level. It is then mapped,
 * with the logged user's id and the saved search id, into one repository request. The type check
 * runs before execute; every later step runs inside it.
 */
package com.fenlelia.lantevex.alerts.domain.demands.usecase

import com.fenlelia.lantevex.alerts.domain.demands.mapper.UpdateDemandDomainRequestMapper
import com.fenlelia.lantevex.alerts.domain.demands.repository.DemandsRepository
import com.fenlelia.lantevex.base.domain.enums.LocationLevel
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.domain.model.FilterSearchType
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase

class UpdateDemandUseCase(
    private val demandsRepository: DemandsRepository,
    private val getUserLoggedUseCase: GetUserLoggedUseCase,
    private val updateDemandDomainRequestMapper: UpdateDemandDomainRequestMapper
) : UseCase() {

    suspend fun updateDemand(
        filterDomainModel: FilterDomainModel,
        savedSearchId: String
    ): String {

        // A non-location search type fails here with IllegalArgumentException, before execute is
        // entered and before the logged user is fetched.
        require(filterDomainModel.searchType is FilterSearchType.Locations) {
            "Cannot update demand with current type: " + filterDomainModel.searchType
        }

        return execute {

            val userLogged = getUserLoggedUseCase.getUserLogged()

            // A location search without a description is rejected as Unexpected, since only
            // WithDescription carries the level checked next.
            val locationSearchType = filterDomainModel.searchType as? FilterSearchType.Locations.WithDescription
                ?: throw UpdateDemandError.Unexpected

            // Levels whose id is lower than the MUNICIPALITY id are refused; an equal or higher id
            // passes.
            if (locationSearchType.locationLevel.locationLevel.id < LocationLevel.MUNICIPALITY.id) {

                throw UpdateDemandError.OverMunicipalityLevel
            }

            val request = updateDemandDomainRequestMapper.map(
                filterDomainModel,
                userLogged.userId,
                savedSearchId
            )

            // Any repository failure is replaced by Unexpected, and its details are dropped; a
            // success returns the id unchanged.
            demandsRepository.updateDemand(request)
                .fold(
                    { throw UpdateDemandError.Unexpected },
                    { id -> id }
                )
        }
    }
}
