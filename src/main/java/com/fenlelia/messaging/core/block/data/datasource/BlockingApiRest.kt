/*
 * Declares the Retrofit endpoints for one user-pair block resource: POST creates it, DELETE
 * removes it and GET reads it, all on the same path. Block and unblock return the raw Response so
 * status codes reach the caller, while isBlocked returns the parsed body.
 */
package com.fenlelia.messaging.core.block.data.datasource

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface BlockingApiRest {
    @POST("api/hal/{userId}/block/{blockedUserId}")
    suspend fun blockUser(
        @Path(value = "userId") userId: String,
        @Path(value = "blockedUserId") blockedUserId: String
    ): Response<Unit>

    @DELETE("api/hal/{userId}/block/{blockedUserId}")
    suspend fun unblockUser(
        @Path(value = "userId") userId: String,
        @Path(value = "blockedUserId") blockedUserId: String
    ): Response<Unit>

    @GET("api/hal/{userId}/block/{blockedUserId}")
    suspend fun isBlocked(
        @Path(value = "userId") userId: String,
        @Path(value = "blockedUserId") blockedUserId: String
    ): IsBlockedDto
}
