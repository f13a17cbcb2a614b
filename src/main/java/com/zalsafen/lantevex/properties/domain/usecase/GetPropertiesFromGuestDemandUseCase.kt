/*
 * Declares one suspending operation that turns a guest-demand request into a pair of a filter and
 * properties. GetPropertiesFromGuestDemandInstalledUseCase implements it.
 */
package com.zalsafen.lantevex.properties.domain.usecase

import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.domain.model.PropertiesRequestDomainModel

interface GetPropertiesFromGuestDemandUseCase {
    suspend fun getProperties(
        propertiesRequest: PropertiesRequestDomainModel.FromGuestDemand
    ): Pair<FilterDomainModel, PropertiesDomainModel>
}
