/*
 * Configures the push notification library: the injected token callback, both notification
 * handlers and the analytics event tracker are gathered into one KnockerConfig and passed with the
 * Application to Knocker.init.
 */
package com.pelvoria.lantevex.v5.init

import android.app.Application
import com.fenlelia.android.analytics.knocker.KnockerAnalyticsVendor
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.oblera.knocker.android.Knocker
import com.oblera.knocker.android.KnockerConfig
import com.zalsafen.lantevex.notifications.LantevexNotificationHandler
import com.zalsafen.lantevex.notifications.knocker.LantevexKnockerNotificationHandler
import com.zalsafen.lantevex.notifications.token.TokenManagerCallback

@OpenClassOnDebug
class InitializeAppPushNotifications(
    private val tokenManagerCallback: TokenManagerCallback,
    private val lantevexNotificationHandler: LantevexNotificationHandler,
    private val lantevexKnockerNotificationHandler: LantevexKnockerNotificationHandler,
    private val knockerAnalyticsVendor: KnockerAnalyticsVendor
) {

    fun init(application: Application) {
        // The builder sets lantevexNotificationHandler as the fallback handler and
        // lantevexKnockerNotificationHandler as the main one. The class keeps no state of its own,
        // so each call to init builds a new config from the same four injected objects.
        Knocker.init(
            application,
            KnockerConfig()
                .withTokenManagerCallback(tokenManagerCallback)
                .withFallbackNotificationHandler(lantevexNotificationHandler)
                .withNotificationHandler(lantevexKnockerNotificationHandler)
                .addNotificationEventTracker(knockerAnalyticsVendor)
        )
    }
}
