/*
 * Loads the guest user's demands and the matched-property counters, then attaches to each demand
 * the counter whose savedSearchId equals the demand id. Both repository reads run in sequence
 * inside execute from UseCase, and the merge happens only after both return.
 */
package com.fenlelia.lantevex.alerts.domain.demands.usecase

import com.fenlelia.lantevex.alerts.domain.demands.model.DemandBasicDomainModel
import com.fenlelia.lantevex.alerts.domain.demands.model.DemandDomainModel
import com.fenlelia.lantevex.alerts.domain.demands.repository.DemandsRepository
import com.fenlelia.lantevex.alerts.domain.matches.model.MatchedPropertiesCounterDomainModel
import com.fenlelia.lantevex.alerts.domain.matches.repository.MatchedPropertiesRepository
import com.fenlelia.realestate.domain.UseCase

@Deprecated("We don't have guest demands now")
class GetGuestUserDemandUseCase(
    private val demandsRepository: DemandsRepository,
    private val matchedPropertiesRepository: MatchedPropertiesRepository
) : UseCase() {

    suspend fun getGuestUserDemand() =
        execute {
            val guestDemand = demandsRepository.getGuestUserDemand()
            // A null counter list becomes an empty list, so every demand then gets a counter of 0.
            val matchedPropertyCounters = matchedPropertiesRepository.getMatchedPropertiesCounters().orEmpty()
            getDemandsDomainModelWithCounters(
                guestDemand,
                matchedPropertyCounters
            )
        }

    private fun getDemandsDomainModelWithCounters(
        demandsBasic: List<DemandBasicDomainModel>,
        counters: List<MatchedPropertiesCounterDomainModel>
    ): List<DemandDomainModel> {
        val demandsDomainModelWithCounters = demandsBasic.map { demandBasic ->
            val counter = counters.find { it.savedSearchId == demandBasic.id }?.counter ?: 0
            demandBasic.toDemandDomainModel(counter)
        }
        return demandsDomainModelWithCounters
    }
}
