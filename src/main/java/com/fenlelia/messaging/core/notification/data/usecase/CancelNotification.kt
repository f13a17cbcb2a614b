/*
 * Clears one conversation's notifications: it cancels the message notification, drops the
 * conversation's stored messages from the data source, then cancels the error notification. Each
 * cancel builds a notification manager from the given context and takes its id from the matching
 * id provider.
 */
package com.fenlelia.messaging.core.notification.data.usecase

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.fenlelia.messaging.core.notification.data.datasource.NotificationDataSource
import com.fenlelia.messaging.core.notification.ui.action.NotificationErrorIdProvider

class CancelNotification(
    private val notificationDataSource: NotificationDataSource,
    private val notificationIdProvider: NotificationIdProvider,
    private val notificationErrorIdProvider: NotificationErrorIdProvider,
    private val notificationManagerProvider: (Context) -> NotificationManagerCompat = NotificationManagerCompat::from,
) {
    fun execute(conversationId: String?, context: Context) {
        removeNotification(conversationId, context)
        notificationDataSource.remove(conversationId)
        removeErrorNotification(conversationId, context)
    }

    private fun removeNotification(notificationId: String?, context: Context) {
        // A null conversation id still cancels something, because NotificationIdProvider maps null
        // to id 0.
        notificationManagerProvider(context).cancel(notificationIdProvider.execute(notificationId))
    }

    private fun removeErrorNotification(conversationId: String?, context: Context) {
        notificationManagerProvider(context).cancel(notificationErrorIdProvider.execute(conversationId))
    }
}
