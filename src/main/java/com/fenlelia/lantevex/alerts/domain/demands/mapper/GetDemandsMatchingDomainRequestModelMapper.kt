/*
 * Packs the arguments for fetching a demand's matching results into one request model, copying
 * each value unchanged, field for field.
 */
package com.fenlelia.lantevex.alerts.domain.demands.mapper

import com.fenlelia.lantevex.alerts.domain.demands.model.request.GetDemandMatchingDomainRequestModel

class GetDemandsMatchingDomainRequestModelMapper {

    /**
     * paginationToken is the only nullable argument and is passed through as is, including null.
     */
    fun map(
        demandId: String,
        pageCount: Int,
        authenticationToken: String,
        languageId: Int,
        deviceToken: String,
        userId: String,
        paginationToken: String?,
    ): GetDemandMatchingDomainRequestModel {
        return GetDemandMatchingDomainRequestModel(
            demandId = demandId,
            pageCount = pageCount,
            authenticationToken = authenticationToken,
            languageId = languageId,
            deviceToken = deviceToken,
            userId = userId,
            paginationToken = paginationToken,
        )
    }
}
