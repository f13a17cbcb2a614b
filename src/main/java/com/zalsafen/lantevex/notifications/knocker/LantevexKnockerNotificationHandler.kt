/*
 * Routes each push received from the Knocker SDK by its push_type value. Communication_center data
 * goes to the messaging notification processor. Alerts data is rebuilt into a Firebase
 * RemoteMessage for the app's shared notification handler. Any other data is only logged. Both
 * handled paths receive the notification id merged into the data map.
 */
package com.zalsafen.lantevex.notifications.knocker

import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.oblera.knocker.android.KnockerNotificationHandler
import com.oblera.knocker.android.model.KnockerNotification
import com.fenlelia.lantevex.messaging.presentation.infrastructure.di.MessagingObjectLocator
import com.zalsafen.lantevex.notifications.LantevexNotificationHandler
import com.zalsafen.lantevex.tracking.DebugMessageTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LantevexKnockerNotificationHandler(
    private val messagingObjectLocator: MessagingObjectLocator,
    private val lantevexNotificationHandler: LantevexNotificationHandler,
) : KnockerNotificationHandler, KoinComponent {

    /**
     * Resolved lazily through Koin on first access, so only the logging fallback branch ever
     * triggers the lookup.
     */
    private val debugMessageTracker: DebugMessageTracker by inject()

    override fun handleNotificationReceived(
        context: Context,
        knockerNotification: KnockerNotification,
        isForeground: Boolean,
    ) {
        // Adding the pair with + overwrites any knockerNotificationId key already in the payload;
        // for example, data {push_type=alerts} with id 7 becomes {push_type=alerts,
        // knockerNotificationId=7}.
        val completeData = knockerNotification.data + ("knockerNotificationId" to knockerNotification.notificationId)
        when {
            completeData.isMessagingMessage() -> {
                completeData.handleMessagingIntent(context)
            }

            completeData.isAlertMessage() -> {
                completeData.handleAlertIntent()
            }

            else -> debugMessageTracker.trackDebugMessage("PUSHLOGS - No messaging no alert message $completeData")
        }
    }

    /**
     * Elvis binds tighter than ==, so a missing push_type compares as an empty string, fails both
     * checks and ends in the logging branch.
     */
    private fun Map<String, String>.isMessagingMessage() = this["push_type"] ?: "" == "communication_center"

    private fun Map<String, String>.isAlertMessage() = this["push_type"] ?: "" == "alerts"

    private fun Map<String, String>.handleMessagingIntent(context: Context) {
        messagingObjectLocator.provideNotificationProcessor(context)
            .processNotification(
                data = this,
                link = this["message"],
                knockerNotificationId = this["knockerNotificationId"] ?: "",
            )
    }

    private fun Map<String, String>.handleAlertIntent() {
        val bundle = Bundle()
            .apply {
                this@handleAlertIntent.forEach { (key, data) ->
                    putString(key, data)
                }
                // Set after the payload is copied, so it replaces any data key with the same name.
                putString("isKnockerNotification", "true")
            }
        lantevexNotificationHandler.handleNotification(
            message = RemoteMessage(bundle),
        )
    }
}
