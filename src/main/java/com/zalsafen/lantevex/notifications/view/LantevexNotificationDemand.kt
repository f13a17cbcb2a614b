/*
 * Posts demand notifications on the demands channel and tags the tap intent with the demands type
 * code.
 */
package com.zalsafen.lantevex.notifications.view

import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.zalsafen.lantevex.notifications.channels.NotificationChannels
import com.zalsafen.lantevex.notifications.domain.model.NotificationType
import com.zalsafen.lantevex.notifications.receiver.LantevexNotification

class LantevexNotificationDemand : LantevexNotification() {

    fun show(
        context: Context,
        notificationManager: NotificationManagerCompat,
        contentTitle: String,
        contentText: String,
        notificationIntent: Intent
    ) {
        // The notification id is the type code times 1000; for example, a code of 5 gives 5000. A
        // new demand notification therefore replaces the previous one, and putExtra changes the
        // caller's intent in place.
        val notificationType = NotificationType.DEMANDS.requestCode
        notificationIntent.putExtra("NotificationType", notificationType)

        showNotification(
            context,
            notificationManager,
            notificationIntent,
            contentTitle,
            contentText,
            notificationType * 1000,
            NotificationChannels.demandsChannel.id
        )
    }
}
