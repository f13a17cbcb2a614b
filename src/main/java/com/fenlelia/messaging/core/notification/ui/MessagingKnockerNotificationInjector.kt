/*
 * Builds the conversation Intent through the base injector, then attaches the notification's id as
 * an extra under a key specific to this subclass. Everything else about the Intent comes from the
 * parent.
 */
package com.fenlelia.messaging.core.notification.ui

import android.content.Context
import android.content.Intent

import com.fenlelia.messaging.core.common.ui.base.ConversationIntentInjector
import com.fenlelia.messaging.core.common.ui.utils.MessagingActivityClassProvider
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage

class MessagingKnockerNotificationInjector(
    conversationIntentInjector: ConversationIntentInjector,
    context: Context,
    activityClassProvider: MessagingActivityClassProvider,
) : MessagingNotificationInjector(conversationIntentInjector, context, activityClassProvider) {

    companion object {
        private const val KNOCKER_NOTIFICATION_READ_ID_KEY: String = "knocker_notification_read_id"
    }

    override fun execute(notificationMessage: NotificationMessage): Intent {
        // super.execute runs first, so this extra is added on top of the parent's Intent and
        // replaces any value the parent stored under the same key.
        return super.execute(notificationMessage).apply {
            putExtra(
                KNOCKER_NOTIFICATION_READ_ID_KEY,
                notificationMessage.notificationId,
            )
        }
    }
}
