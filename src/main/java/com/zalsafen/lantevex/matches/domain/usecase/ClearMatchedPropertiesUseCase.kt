/*
 * Empties the repository's stored matched properties, running the call inside the base UseCase's
 * execute wrapper, and returns nothing to the caller.
 */
package com.zalsafen.lantevex.matches.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.matches.data.repository.MatchedPropertiesRepository

class ClearMatchedPropertiesUseCase(private val matchedPropertiesRepository: MatchedPropertiesRepository) :
    UseCase() {

    suspend fun clearMatchedProperties() {
        execute {
            matchedPropertiesRepository.clearMatchedProperties()
        }
    }
}
