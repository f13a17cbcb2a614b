/*
 * Builds notification text, preferring the message body, then an attachment count, then a default
 * string, and can prefix it with a sender label. The default string and the user name are resolved
 * once at construction and fall back to empty strings when the context or the provider is null.
 */
package com.oblera.domain.messaging.ui.actions

import android.content.Context
import com.oblera.domain.messaging.ui.R
import com.oblera.domain.messaging.ui.notification.UserNameProvider
import com.oblera.domain.messaging.ui.notification.model.NotificationMessage

open class NotificationMessageFormatter internal constructor(
    context: Context?,
    userNameProvider: UserNameProvider?
) {

    private val defaultNotificationContent: String
    private val context: Context?
    protected val username: String

    init {
        defaultNotificationContent = context?.resources?.getString(R.string.mc_default_notification_body) ?: ""
        this.context = context
        username = userNameProvider?.provideUserName() ?: ""
    }

    /**
     * Non-empty text wins even when attachments exist; empty text with 2 attachments gives the
     * plural string for quantity 2.
     */
    fun execute(notification: NotificationMessage?): String = when {
        notification == null -> defaultNotificationContent
        !notification.message.isNullOrEmpty() -> notification.message!!
        notification.numberOfAttachments > 0 && context != null -> context.resources.getQuantityString(
                R.plurals.mc_inbox_number_of_attachments,
                notification.numberOfAttachments,
                notification.numberOfAttachments)
        else -> defaultNotificationContent
    }

    fun executeWithUsername(notificationMessage: NotificationMessage?): String =
            extractUsernameForNotification(notificationMessage) + " " + execute(notificationMessage)

    open fun extractUsernameForNotification(notificationMessage: NotificationMessage?): String {
        notificationMessage ?: return ""
        // Direction 0 uses the message's sender name, or nothing if it is absent; any other
        // direction uses the stored user name.
        return when (notificationMessage.direction) {
            0 -> notificationMessage.fromUserName?.let { "$it:" } ?: ""
            else -> "$username:"
        }
    }
}
