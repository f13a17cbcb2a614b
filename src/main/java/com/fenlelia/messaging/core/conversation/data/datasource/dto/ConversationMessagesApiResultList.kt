package com.fenlelia.messaging.core.conversation.data.datasource.dto

import com.google.gson.annotations.SerializedName

/**
 * The embedded messages of a conversation page (or of a just created conversation).
 */
data class ConversationMessagesApiResultList(
    @SerializedName("messages")
    val messages: List<MessageApiResult>? = null,
)
