/*
 * Domain entry point for loading suggested properties. It passes the request straight to the
 * repository and returns the repository's Single unchanged.
 */
package com.pelvoria.lantevex.v5.properties.suggested.domain.usecase

import com.pelvoria.lantevex.v5.properties.suggested.data.repository.SuggestedPropertyRepository
import com.pelvoria.lantevex.v5.properties.suggested.domain.model.SuggestedPropertiesRequestDomainModel
import com.zalsafen.lantevex.properties.domain.model.PropertyItemDomainModel
import io.reactivex.rxjava3.core.Single

class GetSuggestedPropertiesUseCase(
    private val suggestedPropertyRepository: SuggestedPropertyRepository
) {
    /**
     * No scheduling, retry or error handling is added here, so subscribers receive the
     * repository's results and errors as they are.
     */
    fun getSuggestedProperties(suggestedPropertiesRequest: SuggestedPropertiesRequestDomainModel): Single<List<PropertyItemDomainModel>> {
        return suggestedPropertyRepository.getProperties(suggestedPropertiesRequest)
    }
}
