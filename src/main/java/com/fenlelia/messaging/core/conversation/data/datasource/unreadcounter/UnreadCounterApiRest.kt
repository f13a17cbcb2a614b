package com.fenlelia.messaging.core.conversation.data.datasource.unreadcounter

import com.google.gson.annotations.SerializedName
import retrofit2.http.GET
import retrofit2.http.Path

interface UnreadCounterApiRest {
    @GET("api/hal/{userId}/conversations/unread")
    suspend fun getUnreadMessages(@Path("userId") userId: String): UnreadCounterApiResult
}

/**
 * How many messages the user has not read yet, over all conversations.
 */
data class UnreadCounterApiResult(
    @SerializedName("unreadMessages")
    val unreadMessages: Int? = null,
)
