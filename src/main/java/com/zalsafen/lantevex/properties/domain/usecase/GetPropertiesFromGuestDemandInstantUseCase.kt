/*
 * Serves guest-demand property requests with the default filter and default properties model,
 * whatever the request holds.
 */
package com.zalsafen.lantevex.properties.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel
import com.zalsafen.lantevex.properties.domain.model.PropertiesRequestDomainModel

class GetPropertiesFromGuestDemandInstantUseCase : UseCase(), GetPropertiesFromGuestDemandUseCase {

    /**
     * The fixed pair is built inside the execute block inherited from UseCase rather than returned
     * directly.
     */
    override suspend fun getProperties(propertiesRequest: PropertiesRequestDomainModel.FromGuestDemand): Pair<FilterDomainModel, PropertiesDomainModel> =
        execute { FilterDomainModel.default to PropertiesDomainModel.default }
}
