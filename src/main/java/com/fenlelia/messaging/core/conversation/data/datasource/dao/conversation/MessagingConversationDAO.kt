package com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation

import com.google.gson.GsonBuilder

/**
 * Compares the stored conversationId with the server id parameter and returns at most one row.
 */
private const val SELECT_FROM_CONVERSATIONS_WHERE_SAME_CONVERSATION_ID_AND_SERVER_CONVERSATION_ID_LIMIT_1 =
    "select * from conversations where conversationId == :serverConversationId limit 1"
internal val GSON = GsonBuilder().create()
