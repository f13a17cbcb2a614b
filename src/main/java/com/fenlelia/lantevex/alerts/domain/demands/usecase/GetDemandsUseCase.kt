/*
 * Builds the current user's list of demands, each with its count of matched properties. It asks
 * the user service for the user, loads basic demands for a guest or for the logged user's id,
 * fetches all counters in one call, and joins counters to demands in memory by saved search id.
 */
package com.fenlelia.lantevex.alerts.domain.demands.usecase

import com.fenlelia.lantevex.alerts.domain.demands.model.DemandBasicDomainModel
import com.fenlelia.lantevex.alerts.domain.demands.model.DemandDomainModel
import com.fenlelia.lantevex.alerts.domain.demands.repository.DemandsRepository
import com.fenlelia.lantevex.alerts.domain.matches.model.MatchedPropertiesCounterDomainModel
import com.fenlelia.lantevex.alerts.domain.matches.repository.MatchedPropertiesRepository
import com.fenlelia.lantevex.user.domain.UserGuest
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.user.domain.service.GetUserService

@OpenClassOnDebug
class GetDemandsUseCase(
    private val userService: GetUserService,
    private val demandsRepository: DemandsRepository,
    private val matchedPropertiesRepository: MatchedPropertiesRepository
) : UseCase() {

    suspend fun getDemands(): List<DemandDomainModel> = execute {
        val user = userService.getUser()

        // The when has no else branch, so it compiles only because these two cases cover every
        // type getUser can return.
        val demandsBasic = when (user) {
            is UserGuest -> demandsRepository.getGuestUserDemand()
            is UserLogged -> demandsRepository.getDemands(user.userId)
        }

        // A null counter response counts as no counters, so every demand then gets zero.
        val firstRemoteCounters = matchedPropertiesRepository.getMatchedPropertiesCounters() ?: emptyList()

        getDemandsDomainModelWithCounters(demandsBasic, firstRemoteCounters)
    }

    private fun getDemandsDomainModelWithCounters(demandsBasic: List<DemandBasicDomainModel>, counters: List<MatchedPropertiesCounterDomainModel>) =
        demandsBasic
            .map { demand ->
                demand.toDemandDomainModel(
                    counters.firstOrNull { counter -> counter.savedSearchId == demand.id }?.counter ?: 0
                )
            }
}
