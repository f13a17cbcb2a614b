package com.fenlelia.messaging.core.conversation.data.datasource.dto

import com.google.gson.annotations.SerializedName

/**
 * The message templates that the API suggests for a conversation.
 */
data class MessageTemplateListApiResult(
    @SerializedName("results")
    val results: List<MessageTemplateApiResult>? = null,
)
