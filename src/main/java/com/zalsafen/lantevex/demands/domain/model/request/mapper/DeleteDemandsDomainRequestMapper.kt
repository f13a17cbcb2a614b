/*
 * Builds a DeleteDemandsDomainRequestModel from a saved search id and a user id as given.
 */
package com.zalsafen.lantevex.demands.domain.model.request.mapper

import com.zalsafen.lantevex.demands.domain.model.request.DeleteDemandsDomainRequestModel

class DeleteDemandsDomainRequestMapper {

    /**
     * Both parameters are Strings, so callers must pass savedSearchId first.
     */
    fun map(
        savedSearchId: String,
        userId: String
    ) =
        DeleteDemandsDomainRequestModel(
            savedSearchId = savedSearchId,
            userId = userId
        )
}
