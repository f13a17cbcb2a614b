/*
 * Models push notification events for tracking. Each data class keeps the notification id,
 * optional content and optional data map as its own fields, and also forwards them as event
 * properties to Event.
 */
package com.zalsafen.lantevex.tracking.model.alert

import com.zalsafen.lantevex.tracking.model.Event

sealed class NotificationEvent(
    name: String,
    vararg extraProperties: Pair<String, Any?>,
    override val version: Int = 1
) : Event(name, *extraProperties, version = version) {

    /**
     * A null content or data is still passed as a pair with a null value; the key is not dropped.
     * Being a data class, two instances with equal fields compare equal.
     */
    data class NotificationReceived(
        val notificationId: String,
        val content: String?,
        val data: Map<String, String>?
    ) :
        NotificationEvent(
            name = "Push Notification Received",
            "notification_id" to notificationId,
            "content" to content,
            "data" to data
        )

    /**
     * Passes version 2, while the received and dismissed events keep the default of 1.
     */
    data class NotificationTapped(
        val notificationId: String,
        val content: String?,
        val data: Map<String, String>?
    ) :
        NotificationEvent(
            name = "Push Notification Tapped",
            "notification_id" to notificationId,
            "content" to content,
            "data" to data,
            version = 2
        )

    data class NotificationDismissed(
        val notificationId: String,
        val content: String?,
        val data: Map<String, String>?
    ) :
        NotificationEvent(
            name = "Push Notification Dismissed",
            "notification_id" to notificationId,
            "content" to content,
            "data" to data
        )
}
