/*
 * Configures the Knocker push library when the app starts. It initializes Knocker with the
 * application, then registers the token callback and two notification handlers, all passed in
 * through the constructor. The Lantevex handler is registered as the fallback.
 */
package com.pelvoria.lantevex.v5.init

import android.app.Application
import com.pelvoria.lantevex.v5.fcm.knocker.TokenManagerCallback
import com.oblera.knocker.android.Knocker
import com.zalsafen.lantevex.notifications.LantevexNotificationHandler
import com.zalsafen.lantevex.notifications.knocker.MessagingLantevexKnockerNotificationHandler

class InitializeAppInstalledPushNotifications(
    private val tokenManagerCallback: TokenManagerCallback,
    private val lantevexNotificationHandler: LantevexNotificationHandler,
    private val messagingLantevexKnockerNotificationHandler: MessagingLantevexKnockerNotificationHandler
) : InitializeAppPushNotifications {

    override fun init(application: Application) {
        Knocker.init(application)
        Knocker.setTokenManagerCallback(tokenManagerCallback)
        // The Lantevex handler is set as the fallback, and the messaging handler is set as the
        // main notification handler.
        Knocker.setFallbackNotificationHandler(lantevexNotificationHandler)
        Knocker.setNotificationHandler(messagingLantevexKnockerNotificationHandler)
    }
}
