/*
 * Shows a PTA notification on the default channel. An empty incoming title falls back to the
 * generic notifications title, and empty text falls back to the PTA-specific subtitle. The intent
 * is tagged with the PTA request code, and that code multiplied by 1000 is handed to
 * showNotification.
 */
package com.pelvoria.lantevex.v5.fcm.notification

import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.pelvoria.lantevex.lantevex.R
import com.zalsafen.lantevex.notifications.channels.NotificationChannels
import com.zalsafen.lantevex.notifications.domain.model.NotificationType
import com.zalsafen.lantevex.notifications.receiver.LantevexNotification

class LantevexNotificationPta : LantevexNotification() {

    /*==========================================================================*/
    //region Public Methods
    override fun show(
        context: Context,
        notificationManager: NotificationManagerCompat,
        contentTitle: String,
        contentText: String,
        notificationIntent: Intent
    ) {
        val title = if (contentTitle.isEmpty()) context.getString(R.string.NotificationsTitle) else contentTitle
        // Only the text fallback is PTA-specific, while the title fallback is shared with the
        // other notification types.
        val text = if (contentText.isEmpty()) context.getString(R.string.NotificationsPTASubtitle) else contentText
        val requestCode = NotificationType.PTA.requestCode
        notificationIntent.putExtra("NotificationType", requestCode)

        // PTA uses the default channel, unlike the blog, info and web types, which use the
        // marketing channel.
        showNotification(
            context, notificationManager, notificationIntent, title,
            text, requestCode * 1000,
            NotificationChannels.defaultChannel.id
        )
    }
    //endregion
}
