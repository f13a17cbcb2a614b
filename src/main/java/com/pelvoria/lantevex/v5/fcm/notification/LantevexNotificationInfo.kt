/*
 * Shows an info notification on the marketing channel, falling back to the generic title and info
 * subtitle when the incoming strings are empty. The intent carries the INFO request code together
 * with the constructor's messageInfo, and that code scaled by 1000 goes to showNotification.
 */
package com.pelvoria.lantevex.v5.fcm.notification

import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.pelvoria.lantevex.lantevex.R
import com.zalsafen.lantevex.notifications.channels.NotificationChannels
import com.zalsafen.lantevex.notifications.domain.model.NotificationType
import com.zalsafen.lantevex.notifications.receiver.LantevexNotification

class LantevexNotificationInfo(
    private val messageInfo: String?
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
        val requestCode = NotificationType.INFO.requestCode

        // Both extras go onto the caller's intent in place. A null messageInfo is still stored
        // under "MessageInfo", as a null String extra.
        notificationIntent.apply {
            putExtra("NotificationType", requestCode)
            putExtra("MessageInfo", messageInfo)
        }

        // The intent is passed on with these extras already set, so the posted notification opens
        // with the type code and message attached.
        showNotification(
            context, notificationManager, notificationIntent, title,
            text, requestCode * 1000,
            NotificationChannels.marketingChannel.id
        )
    }
    //endregion
}
