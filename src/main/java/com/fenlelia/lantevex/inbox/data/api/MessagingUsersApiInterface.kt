/*
 * Declares Retrofit suspend endpoints that block, unblock and hide conversations for a user under
 * messaging-app v1. Each returns ApiResult<Unit>, so only success or failure comes back, and each
 * call's tenant header defaults to TENANT.
 */
package com.fenlelia.lantevex.inbox.data.api

import com.fenlelia.lantevex.inbox.data.model.DeleteConversationBody
import com.fenlelia.realestate.network.api.model.ApiResult
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path

interface MessagingUsersApiInterface {

    /**
     * Shares its URL with blockUser; only the verb chooses the action, with DELETE here and PUT
     * there.
     */
    @DELETE("/messaging-app/v1/users/{userId}/blocked-users/{blockedUserId}")
    suspend fun unblockUser(
        @Path("userId") userId: String,
        @Path("blockedUserId") blockedUserId: String,
        @Header("tenant") tenant: String = TENANT
    ): ApiResult<Unit>

    @PUT("/messaging-app/v1/users/{userId}/blocked-users/{blockedUserId}")
    suspend fun blockUser(
        @Path("userId") userId: String,
        @Path("blockedUserId") blockedUserId: String,
        @Header("tenant") tenant: String = TENANT
    ): ApiResult<Unit>

    /**
     * Conversations are deleted by a PUT that adds them to hidden-conversations, not by an HTTP
     * DELETE.
     */
    @PUT("/messaging-app/v1/users/{userId}/hidden-conversations")
    suspend fun deleteConversationList(
        @Path("userId") userId: String,
        @Body conversationIds: DeleteConversationBody,
        @Header("tenant") tenant: String = TENANT
    ): ApiResult<Unit>

    companion object {
        private const val TENANT = "lantevex"
    }
}
