package com.fenlelia.messaging.core.notification.ui

import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage

/**
 * interface to create a notification error on a conversation
 */
interface MessagingNotificationErrorCreator {

    /**
     * create a notification error on the conversation corresponding at the notificationMessage
     *
     * @param notificationMessage : use the notificationMessage#getConversationId to retrieve
     * the good conversation to add a notification error on
     * */
    fun createNotificationError(notificationMessage: NotificationMessage)
}
