/*
 * Shows incoming messaging pushes as system notifications. notify logs a breadcrumb, then builds
 * and shows the notification in an IO coroutine and reports any failure to Crashlytics. It returns
 * true immediately, before the notification appears.
 */
package com.fenlelia.lantevex.messaging.presentation.notifications

import android.content.Context
import com.fenlelia.messaging.core.notification.ui.NotificationHandler
import com.fenlelia.messaging.core.notification.ui.model.MessagingNotification
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.base.sdk.crashlytics.CrashlyticsWrapper
import com.zalsafen.lantevex.navigation.messaging.MessagingNotificationNavigator
import com.zalsafen.lantevex.notifications.channels.NotificationChannels
import com.zalsafen.lantevex.notifications.domain.model.NotificationType
import com.zalsafen.lantevex.notifications.domain.usecase.SaveUnreadMessagesCounterUseCase
import com.zalsafen.lantevex.notifications.helper.LantevexNotificationHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * This breadcrumb is logged to Crashlytics for every push that reaches notify.
 */
private const val PUSH_COMMUNICATION_CENTER = "PushReceive_communication_center"

/**
 * Shows a messaging push that no open screen took as a message notification on the chat channel;
 * tapping it opens what the app's notification navigator gives.
 */
class MessagingNotificationHandler(
    private val applicationContext: Context,
    private val crashlyticsWrapper: CrashlyticsWrapper,
    private val messagingNotificationNavigator: MessagingNotificationNavigator,
    private val saveUnreadMessagesCounterUseCase: SaveUnreadMessagesCounterUseCase,
    private val broadcastEventBus: BroadcastEventBus,
    private val lantevexNotificationHelper: LantevexNotificationHelper
) : NotificationHandler {

    override fun notify(notification: MessagingNotification): Boolean {
        crashlyticsWrapper.log(PUSH_COMMUNICATION_CENTER)
        // A new scope is created on each call and nothing here cancels it; the work runs off the
        // caller's thread, so building the intent and showing the notification never block it.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The title falls back to empty. The message falls back to the ad subject and then
                // to empty, so no message with subject "Flat" gives "Flat". The notification id is
                // the conversation id's hash, so pushes for one conversation share an id; it is
                // null when the push has no conversation id.
                lantevexNotificationHelper.show(
                    context = applicationContext,
                    title = notification.fromUserName.orEmpty(),
                    message = notification.message ?: notification.adSubject.orEmpty(),
                    imageUrl = null,
                    notificationIntent = messagingNotificationNavigator.getNotificationIntent(applicationContext),
                    lantevexNotificationId = notification.notificationId,
                    notificationType = NotificationType.MESSAGE,
                    channel = NotificationChannels.chatChannel,
                    notificationId = notification.conversationId?.hashCode(),
                )
            } catch (e: Throwable) {
                crashlyticsWrapper.logException(e)
            }
        }
        // true is returned before the coroutine finishes, so the push counts as handled even if
        // showing it later fails.
        return true
    }
}
