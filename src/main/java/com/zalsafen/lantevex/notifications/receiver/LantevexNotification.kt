/*
 * Base class for app notifications that builds and posts a notification whose tap opens the given
 * activity intent through a PendingIntent. Subclasses choose the channel and the request code. The
 * request code also serves as the notification id, so posting again with the same code replaces
 * the earlier notification.
 */
package com.zalsafen.lantevex.notifications.receiver

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.zalsafen.lantevex.baseui.R.drawable
import com.zalsafen.lantevex.notifications.R

open class LantevexNotification {

    protected fun showNotification(
        context: Context,
        notificationManager: NotificationManagerCompat,
        notificationIntent: Intent,
        contentTitle: String,
        contentText: String,
        requestCode: Int,
        channelId: String
    ) {
        val tickerText = context.getString(R.string.NotificationsReceiving)
        // The same requestCode keys this PendingIntent, so notifications sharing a code also share
        // this pending-intent slot.
        val contentIntent = PendingIntent.getActivity(
            context,
            requestCode, notificationIntent, getPendingIntentFlags()
        )
        val notification = NotificationCompat.Builder(context, channelId)
            .setTicker(tickerText)
            .setStyle(NotificationCompat.BigTextStyle().bigText(contentText))
            .setSmallIcon(drawable.notification_icon)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .build()
        notificationManager.notify(requestCode, notification)
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun getPendingIntentFlags(): Int {
        // FLAG_IMMUTABLE exists only from API 23, so it is added from that version on. Earlier
        // versions get FLAG_ONE_SHOT alone, and the lint suppression covers that branch.
        val flags: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_ONE_SHOT
        }
        return flags
    }

    companion object {
    }
}
