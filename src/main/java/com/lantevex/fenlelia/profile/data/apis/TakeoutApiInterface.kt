/*
 * Declares Retrofit suspend endpoints for a user's takeout: reading its state, starting a new one,
 * and fetching a URL for one file. Reading and starting share one path and differ only by HTTP
 * method.
 */
package com.lantevex.fenlelia.profile.data.apis

import com.fenlelia.realestate.network.api.model.ApiResult
import com.lantevex.fenlelia.profile.data.dtos.TakeoutFileUrlResponseDto
import com.lantevex.fenlelia.profile.data.dtos.TakeoutResponseDto
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface TakeoutApiInterface {

    @GET("/users/{userId}/takeout")
    suspend fun getTakeout(
        @Path("userId") userId: String
    ): ApiResult<TakeoutResponseDto>

    /**
     * Each path segment is filled from the matching argument. Retrofit URL-encodes the values, so
     * a filename containing a slash stays a single segment.
     */
    @GET("/users/{userId}/takeout/{requestId}/{filename}")
    suspend fun getTakeoutFileUrl(
        @Path("userId") userId: String,
        @Path("requestId") requestId: String,
        @Path("filename") filename: String
    ): ApiResult<TakeoutFileUrlResponseDto>

    /**
     * Returns ApiResult<Unit>, so the caller learns only the outcome and gets no data back.
     */
    @POST("/users/{userId}/takeout")
    suspend fun createTakeout(
        @Path("userId") userId: String
    ): ApiResult<Unit>
}
