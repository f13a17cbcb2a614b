/*
 * Flattens alert push fields into a string-to-string map, with the notification type choosing the
 * push_type value.
 */
package com.zalsafen.lantevex.notifications.helper

import com.zalsafen.lantevex.notifications.domain.model.NotificationType

class AlertsPushSegmentDataMapper {

    @Suppress("LongParameterList")
    fun map(
        notificationId: String,
        alertId: String,
        frequency: String,
        image: String?,
        notificationContent: String,
        notificationTitle: String,
        lantevexNotificationId: String?,
        propertyCount: Int,
        savedSearches: String?,
        stc: String?,
        notificationType: NotificationType?,
        userId: String?
    ): Map<String, String> {
        // Each null input becomes an empty string, so every key is always present. propertyCount
        // is turned into text, so 3 becomes "3". notificationId and lantevexNotificationId go to
        // separate keys. push_type is "messaging" only for MESSAGE; any other type, or null, gives
        // "alerts".
        return mapOf(
            "NotificationId" to notificationId,
            "alertId" to alertId,
            "frequency" to frequency,
            "image" to (image ?: ""),
            "notificationContent" to notificationContent,
            "notificationTitle" to notificationTitle,
            "notification_id" to (lantevexNotificationId ?: ""),
            "propertyCount" to propertyCount.toString(),
            "push_type" to if (notificationType == NotificationType.MESSAGE) {
                "messaging"
            } else {
                "alerts"
            },
            "savedSearches" to (savedSearches ?: ""),
            "stc" to (stc ?: ""),
            "userId" to (userId ?: "")
        )
    }
}
