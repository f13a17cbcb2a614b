/*
 * Wraps the JSON "conversations" array of inbox entries; the list is null by default.
 */
package com.fenlelia.messaging.core.inbox.data.datasource.dto

import com.google.gson.annotations.SerializedName

class ConversationApiResultList(
    @SerializedName("conversations")
    val conversations: List<ConversationApiResult>? = null
)
