/*
 * Holds an alert's filter together with a totalProperties count.
 */
package com.fenlelia.lantevex.alerts.domain.demands.model

import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel

data class CreatedAlertDomainModel(
    val filter: FilterDomainModel,
    val totalProperties: Int,
)
