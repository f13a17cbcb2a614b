package com.fenlelia.messaging.core.notification.ui.channel

/**
 * Creates the notification channel that the messaging notifications are posted to.
 */
interface NotificationChannelCreator {
    fun execute()
}
