/*
 * Stores each incoming MessagingNotification in the data source under its conversation id, then
 * asks the optional creator to build and show it. The Boolean result is the creator's answer, or
 * false when no creator was supplied.
 */
package com.fenlelia.messaging.core.notification.ui

import com.fenlelia.messaging.core.notification.data.datasource.NotificationDataSource
import com.fenlelia.messaging.core.notification.ui.model.MessagingNotification
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage

class DefaultMessagingNotificationHandler(
    private val notificationCreator: MessagingNotificationCreator?,
    private val notificationDataSource: NotificationDataSource,
) : NotificationHandler {

    @Suppress("ReturnCount")
    override fun notify(
        notification: MessagingNotification,
    ): Boolean {
        val notificationMessage = NotificationMessage(notification)
        val boxId = notification.conversationId

        // Storing happens before showing and regardless of the creator, so the conversation's
        // history includes this notification even when nothing is displayed.
        notificationDataSource.add(boxId, notification)

        return notificationCreator?.createAndShowNotification(notificationMessage) ?: false
    }
}
