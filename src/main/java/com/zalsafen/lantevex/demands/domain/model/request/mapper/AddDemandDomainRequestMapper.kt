/*
 * Wraps a filter and a user id into an AddDemandDomainRequestModel, passing both through
 * unchanged.
 */
package com.zalsafen.lantevex.demands.domain.model.request.mapper

import com.zalsafen.lantevex.demands.domain.model.request.AddDemandDomainRequestModel
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel

class AddDemandDomainRequestMapper {

    /**
     * Neither value is checked here; an empty userId goes through as is.
     */
    fun map(
        filterDomainModel: FilterDomainModel,
        userId: String
    ) =
        AddDemandDomainRequestModel(
            filterDomainModel = filterDomainModel,
            userId = userId
        )
}
