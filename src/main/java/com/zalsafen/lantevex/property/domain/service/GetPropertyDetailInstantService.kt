/*
 * Fetches a property's detail from the repository and unwraps its two-branch result, turning a
 * failure into a thrown exception.
 */
package com.zalsafen.lantevex.property.domain.service

import com.zalsafen.lantevex.property.data.repository.PropertyDetailRepository
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.domain.model.request.PropertyRequestDomainModel

class GetPropertyDetailInstantService(
    private val propertyDetailRepository: PropertyDetailRepository
) : GetPropertyDetailService {

    override suspend fun getProperty(propertyRequestDomainModel: PropertyRequestDomainModel.Standard): PropertyDetailDomainModel {
        // The first fold branch holds the error, which is rethrown, so callers of this suspend
        // function get the model directly and must catch exceptions themselves.
        return propertyDetailRepository.getProperty(propertyRequestDomainModel).fold(
            { throw it },
            { result -> result }
        )
    }
}
