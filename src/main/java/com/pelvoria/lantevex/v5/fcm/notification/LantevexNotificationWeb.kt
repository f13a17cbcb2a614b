/*
 * Shows a web-view notification on the marketing channel, using the generic title and info
 * subtitle when the incoming strings are empty. The intent carries the WEB_VIEW request code and
 * the constructor's url, and that code scaled by 1000 is passed to showNotification.
 */
package com.pelvoria.lantevex.v5.fcm.notification

import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.pelvoria.lantevex.lantevex.R
import com.zalsafen.lantevex.notifications.channels.NotificationChannels
import com.zalsafen.lantevex.notifications.domain.model.NotificationType
import com.zalsafen.lantevex.notifications.receiver.LantevexNotification

class LantevexNotificationWeb(
    private val url: String?
) : LantevexNotification() {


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
        val text = if (contentText.isEmpty()) context.getString(R.string.NotificationsInfoSubtitle) else contentText
        val requestCode = NotificationType.WEB_VIEW.requestCode

        // Both extras are set on the caller's intent in place. A null url is still stored under
        // the "url" key, as a null String extra.
        notificationIntent.apply {
            putExtra("NotificationType", requestCode)
            putExtra("url", url)
        }

        // Web notifications share the marketing channel with the blog and info types.
        showNotification(
            context, notificationManager, notificationIntent, title,
            text, requestCode * 1000,
            NotificationChannels.marketingChannel.id
        )
    }
    //endregion
}
