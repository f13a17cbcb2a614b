/*
 * Contract for loading an agency's properties from a URL-based request, returning the filter
 * paired with the resulting properties.
 */
package com.zalsafen.lantevex.properties.domain.usecase

import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.properties.domain.model.AgencyPropertiesDomainModel
import com.zalsafen.lantevex.properties.domain.model.AgencyPropertiesRequestDomainModel

interface GetAgencyPropertiesByUrlUseCase {
    /**
     * Accepts only the FromUrl request variant; the Standard variant goes through
     * GetAgencyPropertiesUseCase.
     */
    suspend fun searchByUrl(
        agencyPropertiesRequest: AgencyPropertiesRequestDomainModel.FromUrl
    ): Pair<FilterDomainModel, AgencyPropertiesDomainModel>
}
