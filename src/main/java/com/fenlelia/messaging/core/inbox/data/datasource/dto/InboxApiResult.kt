/*
 * Holds an inbox response whose "_embedded" JSON field carries a nullable conversation list.
 */
package com.fenlelia.messaging.core.inbox.data.datasource.dto

import com.google.gson.annotations.SerializedName

class InboxApiResult(
    @SerializedName("_embedded")
    val conversationApiResultList: ConversationApiResultList? = null,
)
