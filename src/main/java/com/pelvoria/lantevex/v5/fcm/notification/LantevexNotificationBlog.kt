/*
 * Shows a blog notification on the marketing channel. When the push's title or text is an empty
 * string, the generic notifications title and info subtitle are used instead. The intent is tagged
 * with the BLOG request code, and that code multiplied by 1000 is passed to showNotification.
 */
package com.pelvoria.lantevex.v5.fcm.notification

import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.pelvoria.lantevex.lantevex.R
import com.zalsafen.lantevex.notifications.channels.NotificationChannels
import com.zalsafen.lantevex.notifications.domain.model.NotificationType
import com.zalsafen.lantevex.notifications.receiver.LantevexNotification

class LantevexNotificationBlog : LantevexNotification() {

    /*==========================================================================*/
    //region Public Methods
    override fun show(
        context: Context,
        notificationManager: NotificationManagerCompat,
        contentTitle: String,
        contentText: String,
        notificationIntent: Intent
    ) {
        // Only an exactly empty string triggers the fallback, so a title made of whitespace is
        // shown unchanged.
        val title = if (contentTitle.isEmpty()) context.getString(R.string.NotificationsTitle) else contentTitle
        val text = if (contentText.isEmpty()) context.getString(R.string.NotificationsInfoSubtitle) else contentText
        val requestCode = NotificationType.BLOG.requestCode
        // The "NotificationType" extra carries the same request code whose scaled value is passed
        // to showNotification below.
        notificationIntent.putExtra("NotificationType", requestCode)

        showNotification(
            context, notificationManager, notificationIntent, title,
            text, requestCode * 1000,
            NotificationChannels.marketingChannel.id
        )
    }
    //endregion
}
