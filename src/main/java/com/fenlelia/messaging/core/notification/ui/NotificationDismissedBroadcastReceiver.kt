package com.fenlelia.messaging.core.notification.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.IntentCompat
import com.fenlelia.messaging.core.common.data.tracking.events.NotificationDismissedEvent
import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage

/**
 * Told when the user dismisses a messaging notification (its delete intent): the conversation's
 * stored messages are dropped, so the next push starts a new notification, and each dismissed
 * message is tracked.
 */
class NotificationDismissedBroadcastReceiver : BroadcastReceiver() {

    companion object {
        private const val DISMISS_ACTION = "com.fenlelia.messaging.getUi.utils.DismissAction"
        private const val KEY_NOTIFICATION_LIST = "com.fenlelia.messaging.getUi.utils.key_notification_list"

        fun newIntent(context: Context, notificationList: Collection<NotificationMessage>, time: String): Intent {
            return Intent(context, NotificationDismissedBroadcastReceiver::class.java).apply {
                // The time suffix keeps the action of each dismiss intent distinct.
                action = DISMISS_ACTION + time
                putParcelableArrayListExtra(KEY_NOTIFICATION_LIST, ArrayList(notificationList))
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (action == null || !action.contains(DISMISS_ACTION)) return
        val notifications = IntentCompat.getParcelableArrayListExtra(
            intent,
            KEY_NOTIFICATION_LIST,
            NotificationMessage::class.java,
        ).orEmpty()
        val objectLocator = MessagingUI.objectLocator
        notifications.mapNotNull { it.conversationId }.distinct().forEach {
            objectLocator.provideNotificationDataSource().remove(it)
        }
        notifications.forEach { notification ->
            objectLocator.provideTrackerManager().trackEvent(
                NotificationDismissedEvent(
                    messageId = notification.messageId,
                    conversationId = notification.conversationId,
                ),
            )
        }
    }
}
