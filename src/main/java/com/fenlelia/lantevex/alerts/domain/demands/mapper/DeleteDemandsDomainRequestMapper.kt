/*
 * Pairs a saved search id with a user id, both copied unchanged, in the request model for deleting
 * demands.
 */
package com.fenlelia.lantevex.alerts.domain.demands.mapper

import com.fenlelia.lantevex.alerts.domain.demands.model.request.DeleteDemandsDomainRequestModel

class DeleteDemandsDomainRequestMapper {

    fun map(savedSearchId: String, userId: String): DeleteDemandsDomainRequestModel =
        DeleteDemandsDomainRequestModel(
            savedSearchId = savedSearchId,
            userId = userId
        )

}
