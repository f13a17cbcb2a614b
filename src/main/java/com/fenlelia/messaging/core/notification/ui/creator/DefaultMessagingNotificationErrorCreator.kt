/*
 * Builds and posts the failed-reply notification. The resource provider supplies its channel,
 * priority, texts, color and icon, and the time provider sets its timestamp. The content intent
 * provider gives its tap action, and the error id provider turns the conversation id into the
 * notification id. The notification is posted only when notifications are enabled and
 * POST_NOTIFICATIONS is granted; otherwise the attempt is only logged.
 */
package com.fenlelia.messaging.core.notification.ui.creator

import android.Manifest.permission
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.fenlelia.messaging.core.common.data.base.time.TimeProvider
import com.fenlelia.messaging.core.notification.ui.ContentIntentProvider
import com.fenlelia.messaging.core.notification.ui.MessagingNotificationErrorCreator
import com.fenlelia.messaging.core.notification.ui.MessagingNotificationResourceProvider
import com.fenlelia.messaging.core.notification.ui.action.NotificationErrorIdProvider
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage
import timber.log.Timber

/**
 * Shows the notification that tells a direct reply could not be sent, under the conversation's
 * error id (apart from the conversation's own notification), opening the conversation on tap.
 */
open class DefaultMessagingNotificationErrorCreator(
    private val resourceProvider: MessagingNotificationResourceProvider,
    private val context: Context,
    private val notificationErrorIdProvider: NotificationErrorIdProvider,
    private val timeProvider: TimeProvider,
    private val contentIntentProvider: ContentIntentProvider,
) : MessagingNotificationErrorCreator {

    override fun createNotificationError(notificationMessage: NotificationMessage) {
        val notificationManager = NotificationManagerCompat.from(context)
        // The sender's name is the title; when it is null or empty, the failed-message string is
        // used instead.
        val title = notificationMessage.fromUserName.orEmpty()
            .ifEmpty { context.getString(resourceProvider.notificationFailedMessage) }
        val builder = NotificationCompat.Builder(context, resourceProvider.getNotNullNotificationChannelId())
            .setAutoCancel(true)
            .setWhen(timeProvider.time)
            .setContentTitle(title)
            .setContentText(context.getString(resourceProvider.notificationErrorContent))
            .setSubText(notificationMessage.adSubject)
            .setPriority(resourceProvider.notificationPriority)
            .setCategory(NotificationCompat.CATEGORY_ERROR)
            .setContentIntent(contentIntentProvider.execute(notificationMessage))
        // Color and small icon are set only for non-zero resource ids; with zero the builder keeps
        // its own default.
        if (resourceProvider.notificationColor != 0) {
            builder.setColor(ContextCompat.getColor(context, resourceProvider.notificationColor))
        }
        if (resourceProvider.notificationSmallIcon != 0) {
            builder.setSmallIcon(resourceProvider.notificationSmallIcon)
        }
        // Both checks must pass: the user can switch notifications off for the app, or the runtime
        // permission can be missing, and either way nothing is posted.
        if (notificationManager.areNotificationsEnabled() &&
            ContextCompat.checkSelfPermission(context, permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            // The id is derived from the conversation id alone, and NotificationManagerCompat
            // replaces a shown notification when another is posted under the same id.
            notificationManager.notify(
                notificationErrorIdProvider.execute(notificationMessage.conversationId),
                builder.build(),
            )
        } else {
            Timber.tag("MESSAGING_TAG").i("Notifications are not enabled")
        }
    }
}
