/*
 * Forwards a request to wipe all matched properties to the repository, run inside the inherited
 * UseCase execute block, and returns nothing.
 */
package com.fenlelia.lantevex.alerts.domain.matches.usecase

import com.fenlelia.lantevex.alerts.domain.matches.repository.MatchedPropertiesRepository
import com.fenlelia.realestate.domain.UseCase

class ClearMatchedPropertiesUseCase(
    private val matchedPropertiesRepository: MatchedPropertiesRepository
) : UseCase() {

    suspend fun clearMatchedProperties() {
        execute {
            matchedPropertiesRepository.clearMatchedProperties()
        }
    }
}
