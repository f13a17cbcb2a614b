/*
 * Declares building a notification into a NotificationCompat builder and building and showing it
 * at once, with a Boolean result that the handler's notify returns unchanged.
 */
package com.fenlelia.messaging.core.notification.ui

import androidx.core.app.NotificationCompat

import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage

interface MessagingNotificationCreator {
    fun createAndShowNotification(notificationMessage: NotificationMessage): Boolean
    fun createNotification(notificationMessage: NotificationMessage): NotificationCompat.Builder
}
