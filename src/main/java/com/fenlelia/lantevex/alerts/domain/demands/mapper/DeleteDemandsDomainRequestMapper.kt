package com.fenlelia.lantevex.alerts.domain.demands.mapper

import com.fenlelia.lantevex.alerts.domain.demands.model.request.DeleteDemandsDomainRequestModel

class DeleteDemandsDomainRequestMapper {

    /**
     * The saved search id is sent as fsmId.
     */
    fun map(savedSearchId: String, userId: String): DeleteDemandsDomainRequestModel =
        DeleteDemandsDomainRequestModel(
            fsmId = savedSearchId,
            userId = userId
        )

}
