/*
 * Wraps a filter and a user id, both unchanged, into the request model for adding a demand; the
 * mapper holds no state.
 */
package com.fenlelia.lantevex.alerts.domain.demands.mapper

import com.fenlelia.lantevex.alerts.domain.demands.model.request.AddDemandDomainRequestModel
import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel

class AddDemandDomainRequestMapper {

    fun map(
        filterDomainModel: FilterDomainModel,
        userId: String
    ): AddDemandDomainRequestModel =
        AddDemandDomainRequestModel(
            filterDomainModel = filterDomainModel,
            userId = userId
        )

}
