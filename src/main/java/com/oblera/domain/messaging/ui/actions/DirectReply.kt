/*
 * Sends a notification reply and, once the send emits, stores an updated copy of that notification
 * under the conversation id and emits the copy.
 */
package com.oblera.domain.messaging.ui.actions

import com.oblera.domain.messaging.ui.notification.NotificationDataSource
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage
import com.oblera.domain.messaging.usecases.SendMessage
import io.reactivex.Single
import java.io.File

class DirectReply(
    private val sendMessage: SendMessage,
    private val notificationDataSource: NotificationDataSource
) {
    fun execute(
        message: String,
        files: List<File>?,
        conversationId: String,
        notificationMessage: NotificationMessage,
        messagePreviewFailed: String?
    ): Single<NotificationMessage> = sendMessage.execute(message, files, conversationId, messagePreviewFailed)
        .map {
            val notificationMessageToModify = notificationMessage.copy(_message = message, _status = 1)
            // Runs only after sendMessage emits; if the send fails, the error passes through and
            // the data source is left unchanged.
            notificationDataSource.add(
                conversationId,
                notificationMessageToModify
            )
            notificationMessageToModify
        }
}
