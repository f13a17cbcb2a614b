/*
 * Fetches an agency's minisite product info by client id, then unwraps the interface's ApiResult
 * with getOrThrow so callers receive a NewAgencyDto.
 */
package com.zalsafen.lantevex.microsite.data.datasource.api

import com.fenlelia.realestate.network.api.model.getOrThrow
import com.zalsafen.lantevex.microsite.data.datasource.api.model.NewAgencyDto

class NewAgencyPropertiesApiClient(
    private val agencyPropertiesApiInterface: NewAgencyPropertiesApiInterface,
) {
    suspend fun getAgencyInfo(clientId: String): NewAgencyDto =
        agencyPropertiesApiInterface
            .getAgencyInfo(
                clientId = clientId,
            ).getOrThrow()
}
