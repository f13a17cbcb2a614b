/*
 * Reports push notification lifecycle events to the tagging plan, then writes a debug log line
 * tagged PushNotification. Each public handler builds one NotificationEvent from the same id,
 * content and data, tracks it, then logs.
 */
package com.zalsafen.lantevex.notifications.tracking

import com.zalsafen.lantevex.tracking.LogMessageTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.alert.NotificationEvent

class LantevexNotificationTracker(
    private val tracker: TaggingPlanTracker,
    private val logMessageTracker: LogMessageTracker
) {

    fun onNotificationReceived(
        notificationId: String,
        content: String?,
        data: Map<String, String>?
    ) {
        tracker.track(NotificationEvent.NotificationReceived(notificationId, content, data))
        log(message = "Push Notification Received event sent")
    }

    fun onNotificationRead(
        notificationId: String,
        content: String?,
        data: Map<String, String>?
    ) {
        // A read notification is reported as a NotificationTapped event.
        tracker.track(NotificationEvent.NotificationTapped(notificationId, content, data))
        log(message = "Push Notification Tapped event sent")
    }

    fun onNotificationDismissed(
        notificationId: String,
        content: String?,
        data: Map<String, String>?
    ) {
        tracker.track(NotificationEvent.NotificationDismissed(notificationId, content, data))
        log(message = "Push Notification Dismissed event sent")
    }

    /**
     * The class-name prefix marks these lines among other PushNotification debug messages.
     */
    private fun log(message: String) {
        logMessageTracker.trackDebugMessage(
            "[LantevexNotificationTracker]: $message",
            "PushNotification"
        )
    }
}
