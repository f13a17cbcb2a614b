/*
 * Handles incoming push notifications by passing only those whose push_type is
 * communication_center to the messaging library's notification processor and ignoring all others.
 */
package com.zalsafen.lantevex.notifications.knocker

import android.content.Context
import com.fenlelia.messaging.core.common.ui.MessagingUIObjectLocator
import com.oblera.knocker.android.KnockerNotificationHandler
import com.oblera.knocker.android.model.KnockerNotification
import com.fenlelia.lantevex.messaging.presentation.infrastructure.di.MessagingObjectLocator

private const val PUSH_TYPE_NAME_COMMUNICATION_CENTER = "communication_center"

class MessagingLantevexKnockerNotificationHandler(
    private val messagingObjectLocator: MessagingObjectLocator
) : KnockerNotificationHandler {

    override fun handleNotificationReceived(
        context: Context,
        knockerNotification: KnockerNotification,
        isForeground: Boolean
    ) {
        val data = knockerNotification.data
        if (isMessagingMessage(data)) handleMessagingIntent(data, context)
    }

    private fun isMessagingMessage(data: Map<String, String>): Boolean {
        // A missing push_type becomes an empty string, so it never matches.
        return data["push_type"].orEmpty() == PUSH_TYPE_NAME_COMMUNICATION_CENTER
    }

    /**
     * The injected locator must also be a MessagingUIObjectLocator, or the cast throws
     * ClassCastException. The call passes the raw data, the message entry (null when absent) and
     * an empty string.
     */
    private fun handleMessagingIntent(
        data: Map<String, String>,
        context: Context
    ) {
        (messagingObjectLocator as MessagingUIObjectLocator)
            .provideNotificationProcessor(context)
            .processNotification(data, data["message"], "")
    }
}
