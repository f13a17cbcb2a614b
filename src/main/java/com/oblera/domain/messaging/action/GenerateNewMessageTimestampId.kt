/*
 * Generates a message id by adding a hundred-year offset to a conversation's latest message date.
 */
package com.oblera.domain.messaging.action

import com.oblera.domain.messaging.database.dao.message.GetMessageDAO
import com.oblera.domain.messaging.utils.Mockable

import java.util.concurrent.TimeUnit

@Mockable
open class GenerateNewMessageTimestampId(private val messageDAO: GetMessageDAO) {
    /**
     * 36500 days times 86,400,000 ms gives 3,153,600,000,000.
     */
    internal val oneHundredYearsInMilliseconds = TimeUnit.DAYS.toMillis(36500L)

    fun execute(conversationId: Long): Long = messageDAO.lastMessageDate(conversationId) + oneHundredYearsInMilliseconds
}
