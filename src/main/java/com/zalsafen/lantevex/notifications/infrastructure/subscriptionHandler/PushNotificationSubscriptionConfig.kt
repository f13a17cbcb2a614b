/*
 * Holds the site and key that both Knocker subscription calls send.
 */
package com.zalsafen.lantevex.notifications.infrastructure.subscriptionHandler

data class PushNotificationSubscriptionConfig(
    val site: String,
    val knockerKey: String
)
