package com.fenlelia.messaging.core.notification.ui.action

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.TaskStackBuilder
import com.fenlelia.messaging.core.common.ui.utils.MessagingActivityClassProvider
import com.fenlelia.messaging.core.common.ui.utils.addImmutableFlagIfNeeded
import com.fenlelia.messaging.core.notification.ui.ContentIntentProvider
import com.fenlelia.messaging.core.notification.ui.NotificationIntentInjector
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage

public class NotificationContentIntentProvider(
    private val activityClassProvider: MessagingActivityClassProvider,
    private val notificationIntentInjector: NotificationIntentInjector,
    private val context: Context
) : ContentIntentProvider {

    override fun execute(message: NotificationMessage): PendingIntent? {
        // The inbox goes first so that Back from the conversation returns to the inbox instead of
        // leaving the app.
        return TaskStackBuilder.create(context)
            .apply {
                // Add back stack for the Intent (inbox)
                addNextIntent(activityClassProvider.getInboxActivityIntent(context))

                // Adds the conversation activity
                addNextIntent(createConversationActivityIntent(message))
            }
            .getPendingIntent(
                message.conversationId.hashCode(),
                PendingIntent.FLAG_UPDATE_CURRENT.addImmutableFlagIfNeeded()
            )
    }

    /**
     * Creates intent to conversation view.
     *
     * @param notification to get conversation id and open it in conversation view.
     * @return intent to opens conversation view.
     */
    private fun createConversationActivityIntent(notification: NotificationMessage): Intent {
        return notificationIntentInjector.execute(notification)
    }
}
