/*
 * Answers a URL-based agency properties search with fixed values and ignores the request entirely.
 */
package com.zalsafen.lantevex.properties.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.properties.domain.model.AgencyPropertiesDomainModel
import com.zalsafen.lantevex.properties.domain.model.AgencyPropertiesRequestDomainModel

class GetAgencyPropertiesByUrlInstantUseCase : UseCase(), GetAgencyPropertiesByUrlUseCase {

    override suspend fun searchByUrl(agencyPropertiesRequest: AgencyPropertiesRequestDomainModel.FromUrl): Pair<FilterDomainModel, AgencyPropertiesDomainModel> {
        // The request is never read, so every call yields the default filter paired with the
        // result of AgencyPropertiesDomainModel.any().
        return FilterDomainModel.default to AgencyPropertiesDomainModel.any()
    }

}
