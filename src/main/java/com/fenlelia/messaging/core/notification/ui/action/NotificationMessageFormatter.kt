package com.fenlelia.messaging.core.notification.ui.action

import android.content.Context
import com.fenlelia.messaging.core.R
import com.fenlelia.messaging.core.notification.ui.UserNameProvider
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage

public open class NotificationMessageFormatter(
    private val context: Context?,
    userNameProvider: UserNameProvider?
) {
    /**
     * Without a context the default body is the empty string.
     */
    private val defaultNotificationContent =
        context?.resources?.getString(R.string.mc_default_notification_body) ?: ""
    protected val username: String = userNameProvider?.provideUserName() ?: ""

    /**
     * Use case to build message content to show in notification.
     *
     * @param notification to used to build the content.
     * @return [String] content of notification.
     */
    public fun execute(notification: NotificationMessage?): String {
        notification ?: return defaultNotificationContent
        // Text wins over attachments. The attachment count picks the plural form and fills it,
        // e.g. 3 gives the "3" form. Without a context, the default body is used instead.
        return when {
            // Has text message
            notification.message?.isNotEmpty() == true -> notification.message

            // Has attachments
            notification.numberOfAttachments > 0 && context != null -> context.resources.getQuantityString(
                R.plurals.mc_inbox_number_of_attachments,
                notification.numberOfAttachments,
                notification.numberOfAttachments
            )
            else -> defaultNotificationContent
        }
    }

    public fun executeWithUsername(notificationMessage: NotificationMessage?): String {
        // This gives "<name>: <content>". With an empty name the result starts with a space.
        return extractUsernameForNotification(notificationMessage) + SPACE + execute(
            notificationMessage
        )
    }

    public open fun extractUsernameForNotification(notificationMessage: NotificationMessage?): String {
        notificationMessage ?: return ""
        // Direction 0 takes the sender's name, any other direction the own user name
        return if (notificationMessage.direction == 0) {
            // A missing sender name gives an empty prefix with no colon.
            notificationMessage.fromUserName?.plus(COLON) ?: ""
        } else {
            username.plus(COLON)
        }
    }
}
