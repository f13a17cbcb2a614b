/*
 * Bundles a filter with the user id and saved search id for an update request.
 */
package com.zalsafen.lantevex.demands.domain.model.request

import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel

data class UpdateDemandDomainRequestModel(
    val filterDomainModel: FilterDomainModel,
    val userId: String,
    val savedSearchId: String
)
