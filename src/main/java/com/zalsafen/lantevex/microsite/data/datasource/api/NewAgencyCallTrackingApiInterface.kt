/*
 * Declares the Retrofit POST that requests a tracking phone, where clientId fills the path segment
 * and the request DTO is serialized as the body.
 */
package com.zalsafen.lantevex.microsite.data.datasource.api

import com.fenlelia.realestate.network.api.model.ApiResult
import com.zalsafen.lantevex.microsite.data.datasource.api.model.AgencyCallTrackingDto
import com.zalsafen.lantevex.microsite.data.datasource.api.model.TrackingCallPhoneRequestDto

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface NewAgencyCallTrackingApiInterface {
    /**
     * Retrofit percent-encodes clientId before placing it in the path.
     */
    @POST("/v1/publishers/{clientId}/tracking-phone")
    suspend fun getCallTrackingPhone(
        @Path("clientId") clientId: String,
        @Body request: TrackingCallPhoneRequestDto,
    ): ApiResult<AgencyCallTrackingDto>
}
