/*
 * Reports a conversation's incoming, unread notification messages as read through
 * MarkMessageAsRead. It flags a message locally only when that call succeeds and returns true.
 */
package com.fenlelia.messaging.core.notification.data.usecase

import com.fenlelia.messaging.core.common.data.utils.isNotEmpty
import com.fenlelia.messaging.core.conversation.data.usecase.MarkMessageAsRead
import com.fenlelia.messaging.core.notification.data.datasource.NotificationDataSource

class MarkNotificationAsRead(
    private val notificationDataSource: NotificationDataSource,
    private val markMessageAsRead: MarkMessageAsRead
) {
    suspend fun execute(conversationId: String) {
        // A conversation with no stored messages gives an empty list, so nothing is sent.
        val messages = (notificationDataSource.get(conversationId) ?: emptyList())
            .filter { message ->
                message.isDirectionIn() &&
                    message.isNotMarkedAsRead() &&
                    message.messageId.isNotEmpty()
            }

        // Calls run one at a time. A failed or non-true result leaves the message unflagged, so a
        // later run picks it up again.
        for (message in messages) {
            markMessageAsRead.execute(message.conversationId, message.messageId)
                .onSuccess { response ->
                    if (response == true) {
                        message.setMarkedAsRead()
                    }
                }
        }
    }
}
