/*
 * Immutable holder of the same filter and userId as AddDemandDomainRequestModel, plus a
 * savedSearchId.
 */
package com.fenlelia.lantevex.alerts.domain.demands.model.request

import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel

data class UpdateDemandDomainRequestModel(
    val filterDomainModel: FilterDomainModel,
    val userId: String,
    val savedSearchId: String
)
