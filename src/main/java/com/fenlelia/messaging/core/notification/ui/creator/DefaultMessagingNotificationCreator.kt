/*
 * Builds and posts a grouped, chat-style Android notification for one incoming message.
 * createAndShowNotification calls createNotification, then posts the result under an id derived
 * from the conversation, but only when notifications are enabled and POST_NOTIFICATIONS is
 * granted. createNotification fills a builder from the resource provider and the action injector.
 * It also uses the stored messages of the same conversation, which feed both the MessagingStyle
 * history and the dismiss broadcast. Subclasses can override the open protected methods to change
 * the style, the per-message text and the dismiss intent.
 */
package com.fenlelia.messaging.core.notification.ui.creator

import android.Manifest.permission
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.content.ContextCompat
import com.fenlelia.messaging.core.common.data.base.time.TimeProvider
import com.fenlelia.messaging.core.common.ui.utils.addImmutableFlagIfNeeded
import com.fenlelia.messaging.core.notification.data.datasource.NotificationDataSource
import com.fenlelia.messaging.core.notification.data.usecase.NotificationIdProvider
import com.fenlelia.messaging.core.notification.ui.ContentIntentProvider
import com.fenlelia.messaging.core.notification.ui.MessagingNotificationCreator
import com.fenlelia.messaging.core.notification.ui.MessagingNotificationResourceProvider
import com.fenlelia.messaging.core.notification.ui.NotificationDismissedBroadcastReceiver
import com.fenlelia.messaging.core.notification.ui.UserNameProvider
import com.fenlelia.messaging.core.notification.ui.action.NotificationActionInjector
import com.fenlelia.messaging.core.notification.ui.action.NotificationMessageFormatter
import com.fenlelia.messaging.core.notification.ui.channel.NotificationChannelCreator
import com.fenlelia.messaging.core.notification.ui.model.NotificationMessage
import timber.log.Timber

/**
 * Implementation of [MessagingNotificationCreator]
 */
open class DefaultMessagingNotificationCreator(
    private val context: Context,
    private val resourceProvider: MessagingNotificationResourceProvider,
    private val notificationDataSource: NotificationDataSource,
    private val notificationIdProvider: NotificationIdProvider,
    private val notificationMessageFormatter: NotificationMessageFormatter,
    private val userNameProvider: UserNameProvider?,
    private val notificationChannelCreator: NotificationChannelCreator,
    private val notificationActionInjector: NotificationActionInjector,
    private val timeProvider: TimeProvider,
    private val contentIntentProvider: ContentIntentProvider,
) : MessagingNotificationCreator {
    override fun createAndShowNotification(notificationMessage: NotificationMessage): Boolean {
        val notificationManager = NotificationManagerCompat.from(context)
        // The builder is produced even when posting is refused below, so the channel creator, data
        // source and content intent provider are still called.
        val notificationBuilder = createNotification(notificationMessage)
        // The id comes from the conversation. When the id provider returns the same value for a
        // conversation, notify replaces that conversation's notification rather than adding a new
        // one.
        val notificationId = notificationMessage.extraNotificationId()

        // Both checks must pass. If either fails, nothing is posted, an info line is logged and
        // false is returned.
        return if (notificationManager.areNotificationsEnabled() &&
            ContextCompat.checkSelfPermission(
                context,
                permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            notificationManager.notify(notificationId, notificationBuilder.build())
            true
        } else {
            Timber.tag("MESSAGING_TAG").i("Notifications are not enabled")
            false
        }
    }

    override fun createNotification(notification: NotificationMessage): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(
            context,
            resourceProvider.getNotNullNotificationChannelId()
        )

        val groupKey = notification.conversationId
        // A null or empty sender name falls back to a string resource: the failed-message text
        // when isFailedMessage is set, otherwise the default title.
        val title = notification.fromUserName.orEmpty().ifEmpty {
            context.getString(
                if (notification.isFailedMessage) resourceProvider.notificationFailedMessage
                else resourceProvider.notificationDefaultTitle
            )
        }
        // hasReplyAction is passed to the injector, and the settings below are applied to the
        // builder it returns.
        notificationActionInjector.execute(builder, notification, notification.hasReplyAction)
            .apply {

                setAutoCancel(true)
                setDefaults(Notification.DEFAULT_ALL)
                setWhen(timeProvider.time)
                setContentTitle(title)
                setTicker(title)
                setSubText(notification.adSubject)
                // Later updates posted under the same id do not sound or vibrate again.
                setOnlyAlertOnce(true)
                // Messages without a conversation id share one fallback group.
                setGroup(if (groupKey.isNullOrEmpty()) DEFAULT_NOTIFICATION_GROUP else groupKey)
                setPriority(resourceProvider.notificationPriority)
                setGroupSummary(true)
            }

        // Runs on every build, before createAndShowNotification posts anything.
        notificationChannelCreator.execute()

        // A resource id of 0 means the value is not set, so the builder keeps its default. The
        // same rule applies to the large and small icons below.
        if (resourceProvider.notificationColor != 0) {
            builder.setColor(
                ContextCompat.getColor(
                    context,
                    resourceProvider.notificationColor
                )
            )
        }

        if (resourceProvider.notificationLargeIcon != 0) {
            builder.setLargeIcon(
                BitmapFactory.decodeResource(
                    context.resources,
                    resourceProvider.notificationLargeIcon
                )
            )
        }

        if (resourceProvider.notificationSmallIcon != 0) {
            builder.setSmallIcon(resourceProvider.notificationSmallIcon)
        }

        // These are the stored messages for this conversation. When the result is null, neither
        // the style nor the delete intent is set.
        val notificationList = notificationDataSource.get(groupKey)

        if (notificationList != null) {
            val style = createNotificationStyle(notificationList)
            if (style != null) {
                builder.setStyle(style)
            }

            builder.setDeleteIntent(createDismissPendingIntent(notificationList))
        }

        builder.setCategory(NotificationCompat.CATEGORY_MESSAGE)
        builder.setContentIntent(
            contentIntentProvider.execute(notification)
        )

        return builder
    }

    /**
     * Wraps a broadcast to NotificationDismissedBroadcastReceiver carrying the message list and
     * the current time as a string, and a null list becomes empty. Because of FLAG_UPDATE_CURRENT
     * and the fixed request code, an existing matching pending intent has its extras replaced by
     * the latest ones.
     */
    protected open fun createDismissPendingIntent(notificationList: Collection<NotificationMessage>?): PendingIntent {
        val time = timeProvider.time.toString()
        val intent: Intent =
            NotificationDismissedBroadcastReceiver.newIntent(context, notificationList.orEmpty(), time)

        return PendingIntent.getBroadcast(
            context,
            REQUEST_CODE_NOTIFICATION_DISMISSED,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT.addImmutableFlagIfNeeded()
        )
    }

    /**
     * Returns an empty name when there is no provider or when it returns null.
     */
    private fun extractUserName() = userNameProvider?.provideUserName().orEmpty()

    protected open fun getMessageContent(notification: NotificationMessage): String {
        return notificationMessageFormatter.execute(notification)
    }

    private fun NotificationMessage.extraNotificationId(): Int {
        return notificationIdProvider.execute(conversationId)
    }

    /**
     * An empty collection yields null, so the caller leaves the builder without a style. The local
     * user's name comes from userNameProvider. Each message is added with its formatted text and
     * with the sender name from the formatter.
     */
    protected open fun createNotificationStyle(
        notifications: Collection<NotificationMessage>,
    ): NotificationCompat.Style? {
        if (notifications.isEmpty()) return null

        val user = Person.Builder()
            .setName(extractUserName())
            .build()

        return NotificationCompat.MessagingStyle(user)
            .also { style ->
                notifications.forEach { notification ->
                    val content = getMessageContent(notification)
                    val sender =
                        notificationMessageFormatter.extractUsernameForNotification(notification)
                    // Every message is stamped with the current time rather than a time of its
                    // own, so all entries show the same timestamp.
                    style.addMessage(
                        content,
                        timeProvider.time,
                        Person.Builder()
                            .setName(sender)
                            .build()
                    )
                    // This is set on each pass, so the last message's adSubject becomes the title;
                    // for messages with subjects A then B, the title is B.
                    style.conversationTitle = notification.adSubject
                }
            }
    }

    private companion object {
        const val DEFAULT_NOTIFICATION_GROUP = "messaging_notification_group"
        const val REQUEST_CODE_NOTIFICATION_DISMISSED = 5001
    }
}
