/*
 * Contract for subscribing or unsubscribing a user id to push notifications, both suspending.
 */
package com.zalsafen.lantevex.notifications.infrastructure.subscriptionHandler

interface PushNotificationSubscriptionHandler {
    suspend fun registerNotifications(userLoggedId: String)

    suspend fun unregisterNotifications(userLoggedId: String)
}
