/*
 * Retrofit interface for one per-user endpoint, api/users/{userId}/auto_replies_config. GET reads
 * the configuration, and POST sends a new one as the request body.
 */
package com.fenlelia.messaging.core.autoreply.data.datasource

import com.fenlelia.messaging.core.conversation.data.datasource.dto.AutoReplyConfigurationApiRequest
import com.fenlelia.messaging.core.conversation.data.datasource.dto.AutoReplyConfigurationApiResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface AutoReplyApiRest {

    @GET("api/users/{userId}/auto_replies_config")
    suspend fun getAutoReplyConfig(
        @Path("userId") userId: String
    ): AutoReplyConfigurationApiResult

    /**
     * Response<Void> discards any response body, and an HTTP error status is left for the caller
     * to check rather than thrown.
     */
    @POST("api/users/{userId}/auto_replies_config")
    suspend fun saveAutoReplyConfig(
        @Path("userId") userId: String,
        @Body autoReplyConfigurationApiRequest: AutoReplyConfigurationApiRequest
    ): Response<Void>
}
