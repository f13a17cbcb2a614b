package com.fenlelia.messaging.core.notification.ui

import com.fenlelia.messaging.core.notification.ui.model.MessagingNotification
import timber.log.Timber

/**
 * Turns a push's data into a [MessagingNotification] and hands it to the [NotificationCenter],
 * but only when the data is tagged as a messaging push (its [messagingPushKey] entry equals
 * [messagingPushValue]).
 */
class NotificationProcessor(
    private val notificationCenter: NotificationCenter,
    private val messagingPushKey: String,
    private val messagingPushValue: String,
) {

    /**
     * True only when the notification was forwarded to the center.
     */
    fun processNotification(data: Map<String, String>, link: String?, knockerNotificationId: String): Boolean {
        if (messagingPushValue != data[messagingPushKey]) {
            Timber.tag("MESSAGING_TAG").d("processNotification: Notification not processed.")
            return false
        }
        notificationCenter.processNotification(MessagingNotification(data, link, knockerNotificationId))
        Timber.tag("MESSAGING_TAG").d("processNotification: The notification has been processed successfully.")
        return true
    }
}
