/*
 * Fetches a call-tracking phone for a publisher by posting the request under the given client id
 * and returning the unwrapped AgencyCallTrackingDto.
 */
package com.zalsafen.lantevex.microsite.data.datasource.api

import com.fenlelia.realestate.network.api.model.getOrThrow
import com.zalsafen.lantevex.microsite.data.datasource.api.model.AgencyCallTrackingDto
import com.zalsafen.lantevex.microsite.data.datasource.api.model.TrackingCallPhoneRequestDto

class NewAgencyCallTrackingApiClient(
    private val api: NewAgencyCallTrackingApiInterface,
) {
    /**
     * The result passes through getOrThrow, so callers never see the ApiResult.
     */
    suspend fun getCallTrackingPhone(
        clientId: String,
        request: TrackingCallPhoneRequestDto,
    ): AgencyCallTrackingDto =
        api.getCallTrackingPhone(
            clientId,
            request,
        ).getOrThrow()
}
