/*
 * Assembles an UpdateDemandDomainRequestModel from a filter, a user id and a saved search id,
 * forwarding each unchanged.
 */
package com.zalsafen.lantevex.demands.domain.model.request.mapper

import com.zalsafen.lantevex.demands.domain.model.request.UpdateDemandDomainRequestModel
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel

class UpdateDemandDomainRequestMapper {

    /**
     * userId and savedSearchId are both Strings, so a swapped call still compiles.
     */
    fun map(
        filterDomainModel: FilterDomainModel,
        userId: String,
        savedSearchId: String
    ) =
        UpdateDemandDomainRequestModel(
            filterDomainModel = filterDomainModel,
            userId = userId,
            savedSearchId = savedSearchId
        )
}
