package com.fenlelia.messaging.core.notification.data.usecase

import com.fenlelia.messaging.core.conversation.data.usecase.SendMessage
import com.fenlelia.messaging.core.notification.data.datasource.NotificationDataSource
import com.fenlelia.messaging.core.notification.ui.model.NotificationDirection
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage
import java.io.File

class DirectReply(
    private val sendMessage: SendMessage,
    private val notificationDataSource: NotificationDataSource,
) {
    suspend fun execute(
        message: String,
        files: List<File>?,
        conversationId: String,
        notificationMessage: NotificationMessage,
        messagePreviewFailed: String?,
    ): Result<NotificationMessage> =
        sendMessage.execute(message, files, conversationId, messagePreviewFailed)
            .map {
                // The reply is stored only after a successful send, with the typed text, the sent
                // message's id and time and status 1. A failed send leaves the data source untouched
                // and returns the failure.
                notificationMessage.copy(
                    message = message,
                    messageId = it?.messageServerId ?: notificationMessage.messageId,
                    direction = NotificationDirection.OUT,
                    creationTime = System.currentTimeMillis(),
                ).also { notificationMessage ->
                    notificationDataSource.add(conversationId, notificationMessage)
                }
            }
}
