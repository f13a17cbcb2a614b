package com.fenlelia.messaging.core.inbox.data.datasource

import com.fenlelia.messaging.core.conversation.data.datasource.dto.CreateConversationApiResult
import com.fenlelia.messaging.core.inbox.data.datasource.request.CreateConversationRequest
import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import com.fenlelia.messaging.core.inbox.data.datasource.dto.InboxApiResult

private const val USER_ID = "userId"
private const val CONVERSATION_ID = "conversationId"

/**
 * The user's conversations on the messaging API: a page of the list, a new conversation, a
 * deletion, and which stored conversations the server no longer has.
 */
interface InboxApiRest {
    @GET("api/hal/{$USER_ID}/conversations")
    suspend fun inboxConversationList(
        @Path(USER_ID) userId: String,
        @QueryMap options: Map<String, String>,
    ): InboxApiResult

    @POST("api/hal/{$USER_ID}/conversations")
    suspend fun createConversation(
        @Path(USER_ID) userId: String,
        @Body request: CreateConversationRequest,
    ): CreateConversationApiResult

    @DELETE("api/hal/{$USER_ID}/conversations/{$CONVERSATION_ID}")
    suspend fun deleteConversation(
        @Path(USER_ID) userId: String,
        @Path(CONVERSATION_ID) conversationId: String,
        @Query("bulkRequestId") bulkRequestId: String?,
    ): Response<Void>

    @POST("api/hal/{$USER_ID}/conversations/sync")
    suspend fun checkConversations(
        @Path(USER_ID) userId: String,
        @Body conversationIds: List<String>,
    ): CheckConversationsApiResult
}

/**
 * The conversations (server ids) among those asked about that were deleted on the server.
 */
data class CheckConversationsApiResult(
    @SerializedName("deletedConversations")
    val deleteConversations: List<String>? = null,
)
