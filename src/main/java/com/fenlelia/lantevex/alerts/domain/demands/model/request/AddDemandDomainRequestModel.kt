/*
 * Immutable value pairing a FilterDomainModel with a userId, with data-class equality and copy().
 */
package com.fenlelia.lantevex.alerts.domain.demands.model.request

import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel

data class AddDemandDomainRequestModel(
    val filterDomainModel: FilterDomainModel,
    val userId: String
)
