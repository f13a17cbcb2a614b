/*
 * Builds the pending intent fired when a notification is dismissed. It sends the notification id,
 * message and segment data to DismissNotificationBroadcastReceiver.
 */
package com.zalsafen.lantevex.notifications.helper

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

fun createDismissIntent(
    context: Context,
    notificationId: String,
    content: String?,
    data: Map<String, String>,
): PendingIntent {
    val intent = Intent(context, DismissNotificationBroadcastReceiver::class.java).apply {
        action = "com.zalsafen.lantevex.notifications.dismiss"
        putExtra("lantevex_notification_dismissed_id", notificationId)
        putExtra("NOTIFICATION_DISMISSED_CONTENT", content)
        // The map is copied into a HashMap so the extra has a Serializable type.
        putExtra("NOTIFICATION_DISMISSED_DATA", HashMap(data))
    }
    return PendingIntent.getBroadcast(
        /* context = */ context.applicationContext,
        /* requestCode = */ DismissNotificationBroadcastReceiver.getNextId(),
        /* intent = */ intent,
        /* flags = */ DismissNotificationBroadcastReceiver.addImmutableFlagIfNeeded(0),
    )
}
