/*
 * Adds an inline reply button to a notification builder: execute calls createReplyAction only when
 * hasReplyAction is true, which builds a RemoteInput labelled from a hint resource and ties it to
 * a broadcast PendingIntent for DirectReplyBroadcastReceiver.
 */
package com.fenlelia.messaging.core.notification.ui.action

import android.app.PendingIntent
import android.content.Context
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.common.data.base.time.TimeProvider
import com.fenlelia.messaging.core.common.data.utils.isNotEmpty
import com.fenlelia.messaging.core.common.ui.utils.MessagingActivityClassProvider
import com.fenlelia.messaging.core.common.ui.utils.addMutableFlagIfNeeded
import com.fenlelia.messaging.core.notification.ui.DirectReplyBroadcastReceiver
import com.fenlelia.messaging.core.notification.ui.MessagingNotificationResourceProvider
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage

public class MessagingNotificationActionInjector(
    private val context: Context,
    private val activityClassProvider: MessagingActivityClassProvider,
    private val resourceProvider: MessagingNotificationResourceProvider,
    private val timeProvider: TimeProvider
) : NotificationActionInjector {

    override fun execute(
        builder: NotificationCompat.Builder,
        notificationMessage: NotificationMessage?,
        hasReplyAction: Boolean
    ): NotificationCompat.Builder {
        var result = builder
        if (hasReplyAction) {
            // addAction returns the same builder, so when hasReplyAction is false the builder
            // comes back untouched.
            result = result.addAction(createReplyAction(notificationMessage))
        }
        return result
    }

    /**
     * Creates an inline reply action and configures the remote input button with a label from the resources.
     *
     * @return [NotificationCompat.Action]
     */
    public fun createReplyAction(notification: NotificationMessage?): NotificationCompat.Action {
        val fromUserName = notification?.fromUserName

        var replyLabel = ""
        // A resource id of 0 means no hint is configured, so the label stays empty.
        if (resourceProvider.notificationInlineReplyHint != 0) {
            // The sender name is the format argument, and an empty string is used when the name is
            // null or empty.
            replyLabel = context.resources.getString(
                resourceProvider.notificationInlineReplyHint,
                if (isNotEmpty(fromUserName)) fromUserName else ""
            )
        }

        // Typed reply text is stored in the results bundle under this key, so whatever reads the
        // reply must use the same string.
        val remoteInput = RemoteInput.Builder("com.fenlelia.messaging.getUi.utils.ReplyAction").run {
            // An empty label is not set on the RemoteInput, although the action title below still
            // uses it.
            if (!TextUtils.isEmpty(replyLabel)) {
                setLabel(replyLabel)
            }

            build()
        }

        return NotificationCompat.Action.Builder(
            R.drawable.ic_send_message_24dp,
            replyLabel,
            createReplyActionPendingIntent(notification)
        )
            .addRemoteInput(remoteInput)
            .setAllowGeneratedReplies(true)
            .build()
    }

    /**
     * Provides the PendingIntent for the reply action.
     *
     * @return [PendingIntent]
     */
    public fun createReplyActionPendingIntent(notification: NotificationMessage?): PendingIntent? {
        // Without a notification, no PendingIntent is built and the action carries null.
        notification ?: return null

        val intent = DirectReplyBroadcastReceiver.newIntent(
            context,
            notification,
            timeProvider.time.toString()
        )

        // The request code is fixed, so FLAG_UPDATE_CURRENT reuses a matching PendingIntent and
        // replaces its extras. The system writes the reply into the intent, which needs a mutable
        // PendingIntent.
        return PendingIntent.getBroadcast(
            context,
            DIRECT_REPLY_REQUEST_CODE,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT.addMutableFlagIfNeeded()
        )
    }

    internal companion object {
        private const val DIRECT_REPLY_REQUEST_CODE = 5000
    }
}
