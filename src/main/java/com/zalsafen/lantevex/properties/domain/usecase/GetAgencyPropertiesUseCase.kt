/*
 * Contract with two suspend calls: one loads agency properties for a Standard request and returns
 * the filter with them, the other returns properties without taking any request.
 */
package com.zalsafen.lantevex.properties.domain.usecase

import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.properties.domain.model.AgencyPropertiesDomainModel
import com.zalsafen.lantevex.properties.domain.model.AgencyPropertiesRequestDomainModel

interface GetAgencyPropertiesUseCase {
    suspend fun getAgencyProperties(
        agencyPropertiesRequest: AgencyPropertiesRequestDomainModel.Standard
    ): Pair<FilterDomainModel, AgencyPropertiesDomainModel>

    suspend fun getAgencyPropertiesLoaded(): AgencyPropertiesDomainModel
}
