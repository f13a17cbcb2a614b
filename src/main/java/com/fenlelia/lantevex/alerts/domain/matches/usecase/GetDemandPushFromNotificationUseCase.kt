/*
 * Builds the demand push model by passing the saved-search string and the optional stc value to
 * the matched-properties repository, inside the base execute wrapper.
 */
package com.fenlelia.lantevex.alerts.domain.matches.usecase

import com.fenlelia.lantevex.alerts.domain.matches.model.DemandsPushDomainModel
import com.fenlelia.lantevex.alerts.domain.matches.repository.MatchedPropertiesRepository
import com.fenlelia.realestate.domain.UseCase

class GetDemandPushFromNotificationUseCase(
    private val matchedPropertiesRepository: MatchedPropertiesRepository
) : UseCase() {

    suspend fun execute(
        savedSearch: String,
        stc: String?
    ): DemandsPushDomainModel = execute {
        // Both arguments are forwarded unchanged, so a null stc reaches the repository as null.
        matchedPropertiesRepository.getPushFromJson(savedSearch, stc)
    }
}
