/*
 * Declares the Retrofit endpoints for a user's conversation messages: fetching a page of messages,
 * marking a whole conversation or one message as read, and posting a reply. Retrofit turns each
 * suspend method into an HTTP call and fills the URL placeholders from the @Path arguments.
 * Methods that return a decoded body throw HttpException on a non-2xx status. Methods that return
 * Response<ResponseBody> hand the status back to the caller instead.
 */
package com.fenlelia.messaging.core.conversation.data.datasource.message

import com.fenlelia.messaging.core.conversation.data.datasource.dto.ConversationMessagesApiResult
import com.fenlelia.messaging.core.conversation.data.datasource.dto.MessageApiResult
import com.fenlelia.messaging.core.conversation.data.datasource.dto.ReadMessage
import com.fenlelia.messaging.core.conversation.data.datasource.message.request.ReplyMessageApiRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface MessageApiRest {

    /**
     * Addresses the conversation by item type, item id and partner rather than by conversation id,
     * and every entry of options is appended as a query parameter.
     */
    @GET("api/hal/{$USER_ID}/conversations/{$ITEM_TYPE}/{$ITEM_ID}/{$PARTNER_ID}/messages")
    suspend fun getConversationMessages(
        @Path(USER_ID) userId: String,
        @Path(ITEM_TYPE) itemType: String,
        @Path(ITEM_ID) itemId: String,
        @Path(PARTNER_ID) partnerId: String,
        @QueryMap options: Map<String, String>
    ): ConversationMessagesApiResult

    @GET("api/hal/{$USER_ID}/conversations/{$CONVERSATION_ID}/messages")
    suspend fun getConversationMessages(
        @Path(USER_ID) userId: String,
        @Path(CONVERSATION_ID) conversationId: String,
        @QueryMap options: Map<String, String>
    ): ConversationMessagesApiResult

    @PUT("api/hal/{$USER_ID}/conversations/{$CONVERSATION_ID}/read")
    suspend fun setConversationAsRead(
        @Path(USER_ID) userId: String,
        @Path(CONVERSATION_ID) conversationId: String
    ): Response<ResponseBody>

    @PUT("api/hal/{$USER_ID}/conversations/{$CONVERSATION_ID}/messages/{$MESSAGE_ID}/read")
    suspend fun setMessageAsRead(
        @Path(USER_ID) userId: String,
        @Path(CONVERSATION_ID) conversationId: String,
        @Path(MESSAGE_ID) messageId: String,
        @Body body: ReadMessage,
    ): Response<ResponseBody>

    @POST("api/hal/{$USER_ID}/conversations/{$CONVERSATION_ID}/messages")
    suspend fun replyMessage(
        @Path(USER_ID) userId: String,
        @Path(CONVERSATION_ID) conversationId: String,
        @Body apiRequest: ReplyMessageApiRequest
    ): MessageApiResult
}

private const val CONVERSATION_ID = "conversationId"

private const val USER_ID = "userId"

private const val ITEM_TYPE = "itemType"

private const val PARTNER_ID = "partnerId"

private const val ITEM_ID = "itemId"

private const val MESSAGE_ID = "messageId"
