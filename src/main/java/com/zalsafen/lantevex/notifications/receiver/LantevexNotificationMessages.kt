/*
 * Posts chat message notifications on the chat channel and tags the tap intent with the message
 * type code.
 */
package com.zalsafen.lantevex.notifications.receiver

import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.zalsafen.lantevex.notifications.channels.NotificationChannels
import com.zalsafen.lantevex.notifications.domain.model.NotificationType

class LantevexNotificationMessages : LantevexNotification() {

    fun show(
        context: Context,
        notificationManager: NotificationManagerCompat,
        contentTitle: String,
        contentText: String,
        notificationIntent: Intent
    ) {
        // The notification id is the type code times 1000; for example, a code of 3 gives 3000.
        // Each new message notification therefore replaces the previous one, and putExtra changes
        // the caller's intent in place.
        val notificationType = NotificationType.MESSAGE.requestCode
        notificationIntent.putExtra("NotificationType", notificationType)

        showNotification(
            context,
            notificationManager,
            notificationIntent,
            contentTitle,
            contentText,
            notificationType * 1000,
            NotificationChannels.chatChannel.id
        )
    }
}
