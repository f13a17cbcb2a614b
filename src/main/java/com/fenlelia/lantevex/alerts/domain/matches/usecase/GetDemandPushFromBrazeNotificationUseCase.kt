/*
 * Exposes the repository's getPushFromBraze lookup as a use case and passes the saved-searches
 * string and the optional stc through unchanged.
 */
package com.fenlelia.lantevex.alerts.domain.matches.usecase

import com.fenlelia.lantevex.alerts.domain.matches.model.DemandsPushDomainModel
import com.fenlelia.lantevex.alerts.domain.matches.repository.MatchedPropertiesRepository
import com.fenlelia.realestate.domain.UseCase

class GetDemandPushFromBrazeNotificationUseCase(
    private val matchedPropertiesRepository: MatchedPropertiesRepository
) : UseCase() {

    /**
     * The inner execute takes only a block, so it resolves to the inherited UseCase helper rather
     * than to this method.
     */
    suspend fun execute(savedSearches: String, stc: String?): DemandsPushDomainModel? = execute {
       matchedPropertiesRepository.getPushFromBraze(savedSearches, stc)
    }
}
