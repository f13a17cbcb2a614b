/*
 * Carries the filter and user id that a new demand is saved with.
 */
package com.zalsafen.lantevex.demands.domain.model.request

import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel

data class AddDemandDomainRequestModel(
    val filterDomainModel: FilterDomainModel,
    val userId: String
)
