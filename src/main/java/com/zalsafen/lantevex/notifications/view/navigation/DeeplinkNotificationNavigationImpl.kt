/*
 * Passes a deeplink push's remote message to the Braze SDK handler, after logging a warning and
 * checking where the message came from.
 */
package com.zalsafen.lantevex.notifications.view.navigation

import android.content.Context
import com.braze.push.BrazeFirebaseMessagingService
import com.zalsafen.lantevex.navigation.deeplink.DeeplinkNotificationNavigation
import com.zalsafen.lantevex.navigation.demands.model.DeepLinkPushData
import com.zalsafen.lantevex.tracking.LogMessageTracker
import timber.log.Timber

class DeeplinkNotificationNavigationImpl(
    private val logMessageTracker: LogMessageTracker
) : DeeplinkNotificationNavigation {

    override fun showFrom(
        context: Context,
        deepLinkPushData: DeepLinkPushData
    ) {
        Timber.w("Showing Deeplink notification")
        // For a non-Braze push, this check only records a debug message containing the whole
        // remote message; it does not return early.
        if (!BrazeFirebaseMessagingService.isBrazePushNotification(
                deepLinkPushData.remoteMessage
            )
        ) {
            logMessageTracker.trackDebugMessage(
                "[DeeplinkNotificationNavigationImpl]: Error trying to handle non-Braze notification: ${deepLinkPushData.remoteMessage}",
                "PushNotification"
            )
        }
        // Reached for every message, whether or not it came from Braze.
        BrazeFirebaseMessagingService.handleBrazeRemoteMessage(
            context,
            deepLinkPushData.remoteMessage
        )
    }
}
