/*
 * Wraps a filter together with the user and saved-search identifiers into an update request model,
 * copying each argument unchanged; it holds no state.
 */
package com.fenlelia.lantevex.alerts.domain.demands.mapper

import com.fenlelia.lantevex.alerts.domain.demands.model.request.UpdateDemandDomainRequestModel
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel

class UpdateDemandDomainRequestMapper {

    fun map(
        filterDomainModel: FilterDomainModel,
        userId: String,
        savedSearchId: String,
    ): UpdateDemandDomainRequestModel {
        return UpdateDemandDomainRequestModel(
            filterDomainModel = filterDomainModel,
            userId = userId,
            savedSearchId = savedSearchId,
        )
    }
}
