/*
 * Routes an incoming push by its "push_type" data value. The messaging value goes to the
 * notification processor obtained from the locator. Any other value, or none, is rebuilt as a new
 * RemoteMessage from a Bundle and handed to the Lantevex handler. That Bundle carries every
 * original data entry plus an "isLantevexNotification" flag, which is "true" only when the type is
 * "alerts".
 */
package com.fenlelia.lantevex.messaging.presentation.notifications

import android.content.Context
import android.os.Bundle
import com.fenlelia.lantevex.messaging.presentation.infrastructure.di.MessagingObjectLocator
import com.google.firebase.messaging.RemoteMessage
import com.zalsafen.lantevex.notifications.LantevexNotificationHandler
import org.koin.core.component.KoinComponent

private const val PUSH_TYPE_MESSAGING = "communication_center"

private const val PUSH_TYPE_ALERTS = "alerts"

private const val PUSH_TYPE = "push_type"

/**
 * Forwards a received push notification either to Messaging or to the Lantevex
 * notification handler, depending on its push type.
 */
class LantevexClientNotificationHandler(
    private val lantevexNotificationHandler: LantevexNotificationHandler,
    private val messagingObjectLocator: MessagingObjectLocator,
    private val context: Context
) : KoinComponent {

    fun handleNotificationReceived(notification: RemoteMessage) {
        val data = notification.data
        if (isMessagingMessage(data)) {
            handleMessagingIntent(data)
        } else {
            handleAlertIntent(data)
        }
    }

    private fun isMessagingMessage(data: Map<String, String>): Boolean {
        // A missing push_type compares as empty, so it never matches and the message falls through
        // to the alert path.
        return (data[PUSH_TYPE] ?: "") == PUSH_TYPE_MESSAGING
    }

    private fun isAlertMessage(data: Map<String, String>): Boolean {
        return (data[PUSH_TYPE] ?: "") == PUSH_TYPE_ALERTS
    }

    @Suppress("DEPRECATION")
    private fun handleMessagingIntent(data: Map<String, String>) {
        // The message text may be null, and a missing notification_id is sent as an empty string.
        messagingObjectLocator.provideNotificationProcessor(context).processNotification(
            data,
            data["message"],
            data["notification_id"] ?: ""
        )
    }

    private fun handleAlertIntent(data: Map<String, String>) {
        lantevexNotificationHandler.handleNotification(RemoteMessage(
            Bundle().apply {
                data.forEach { (key, value) -> putString(key, value) }
                // Written after the copied entries, so it overwrites any incoming key of the same
                // name; for example, push_type "promo" gives "false" and "alerts" gives "true".
                putString("isLantevexNotification", isAlertMessage(data).toString())
            }
        ))
    }
}
