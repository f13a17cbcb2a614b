/*
 * Answers both agency property lookups without reading any input or state, so the results never
 * depend on the request.
 */
package com.zalsafen.lantevex.properties.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.properties.domain.model.AgencyPropertiesDomainModel
import com.zalsafen.lantevex.properties.domain.model.AgencyPropertiesRequestDomainModel

class GetAgencyPropertiesInstantUseCase : UseCase(), GetAgencyPropertiesUseCase {

    override suspend fun getAgencyProperties(agencyPropertiesRequest: AgencyPropertiesRequestDomainModel.Standard): Pair<FilterDomainModel, AgencyPropertiesDomainModel> {
        // Standard requests are ignored, and the pair is the default filter with
        // AgencyPropertiesDomainModel.any().
        return FilterDomainModel.default to AgencyPropertiesDomainModel.any()
    }

    override suspend fun getAgencyPropertiesLoaded(): AgencyPropertiesDomainModel {
        // Uses the same model source as getAgencyProperties, but without a filter.
        return AgencyPropertiesDomainModel.any()
    }

}
