/*
 * Immutable holder of two string ids, savedSearchId and userId, compared structurally.
 */
package com.fenlelia.lantevex.alerts.domain.demands.model.request

data class DeleteDemandsDomainRequestModel(
    val savedSearchId: String,
    val userId: String
)
