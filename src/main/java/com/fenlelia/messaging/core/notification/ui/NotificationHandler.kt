package com.fenlelia.messaging.core.notification.ui

import com.fenlelia.messaging.core.notification.ui.model.MessagingNotification

/**
 * Takes a messaging push notification; true when it was shown.
 */
fun interface NotificationHandler {
    fun notify(notification: MessagingNotification): Boolean
}
