package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.conversation.data.datasource.dao.message.GetMessageDAO
import java.util.concurrent.TimeUnit

/**
 * The ordering timestamp of a message written now, before the server gives it one: a hundred
 * years after the conversation's last message, so it sorts after every message of the server.
 */
class GenerateNewMessageTimestampId(private val messageDAO: GetMessageDAO) {

    suspend fun execute(conversationId: Long): Long =
        messageDAO.lastMessageDate(conversationId) + ONE_HUNDRED_YEARS_IN_MILLISECONDS

    private companion object {
        val ONE_HUNDRED_YEARS_IN_MILLISECONDS = TimeUnit.DAYS.toMillis(36500L)
    }
}
