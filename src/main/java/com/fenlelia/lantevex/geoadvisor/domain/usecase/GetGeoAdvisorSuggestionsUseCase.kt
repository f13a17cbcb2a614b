/*
 * Passes a suggestion query straight to the repository inside the base UseCase execute wrapper;
 * the query is not trimmed or checked on the way.
 */
package com.fenlelia.lantevex.geoadvisor.domain.usecase

import com.fenlelia.lantevex.geoadvisor.domain.model.GeoAdvisorSuggestItemDomainModel
import com.fenlelia.lantevex.geoadvisor.domain.repository.GeoAdvisorRepository
import com.fenlelia.realestate.domain.UseCase

class GetGeoAdvisorSuggestionsUseCase(
        private val repository: GeoAdvisorRepository
) : UseCase() {

    suspend fun execute(query: String): List<GeoAdvisorSuggestItemDomainModel> =
            execute {
                repository.getSuggestions(query)
            }
}
