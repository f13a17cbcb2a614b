/*
 * Declares Retrofit suspend endpoints for reading and changing a user's consents. Both use the
 * same path and differ only by HTTP method, and each returns an ApiResult wrapper instead of a raw
 * body.
 */
package com.lantevex.fenlelia.profile.data.apis

import com.fenlelia.realestate.network.api.model.ApiResult
import com.lantevex.fenlelia.profile.data.dtos.ConsentDto
import com.lantevex.fenlelia.profile.data.dtos.ConsentsResponseDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ConsentsApiInterface {

    @GET("/users/{userId}/consents")
    suspend fun getConsents(
        @Path("userId") userId: String
    ): ApiResult<ConsentsResponseDto>

    /**
     * The body is a list, so one request can carry several consent changes.
     */
    @POST("/users/{userId}/consents")
    suspend fun changeConsent(
        @Path("userId") userId: String,
        @Body consentsDto: List<ConsentDto>,
    ): ApiResult<Unit>
}
