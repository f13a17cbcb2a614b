package com.fenlelia.messaging.core.conversation.data.datasource.dto

import com.fenlelia.messaging.core.inbox.data.datasource.dto.ConversationApiResult
import com.google.gson.annotations.SerializedName

/**
 * A page of a conversation's messages as the API sends it: the conversation, its messages and the
 * query parameters of the next and previous pages.
 */
data class ConversationMessagesApiResult(
    @SerializedName("conversationContext")
    val conversationApiResult: ConversationApiResult? = null,
    @SerializedName("_embedded")
    val messages: ConversationMessagesApiResultList? = null,
    @SerializedName("nextParams")
    val nextParams: String? = null,
    @SerializedName("previousParams")
    val previousParams: String? = null,
)
