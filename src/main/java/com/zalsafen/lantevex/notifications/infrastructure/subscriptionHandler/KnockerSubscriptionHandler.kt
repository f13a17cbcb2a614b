/*
 * Implements push subscription by passing the user id, plus the configured site and key, to
 * Knocker's subscribe and unsubscribe calls.
 */
package com.zalsafen.lantevex.notifications.infrastructure.subscriptionHandler

import com.fenlelia.realestate.core.OpenClassOnDebug
import com.oblera.knocker.android.Knocker

@OpenClassOnDebug
class KnockerSubscriptionHandler(
    private val config: PushNotificationSubscriptionConfig
) : PushNotificationSubscriptionHandler {

    /**
     * Unsubscribing sends the same site and key as registering, both read from the shared config.
     */
    override suspend fun unregisterNotifications(userLoggedId: String) {
        Knocker.unsubscribeUser(
            userLoggedId,
            config.site,
            config.knockerKey
        )
    }

    override suspend fun registerNotifications(userLoggedId: String) {
        Knocker.subscribeUser(
            userLoggedId,
            config.site,
            config.knockerKey
        )
    }

}
