/*
 * Shows a recommender notification on the default channel, tagging the intent with the RECOMMENDER
 * request code. Unlike the sibling types, it applies no fallback strings.
 */
package com.pelvoria.lantevex.v5.fcm.notification

import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.zalsafen.lantevex.notifications.channels.NotificationChannels
import com.zalsafen.lantevex.notifications.domain.model.NotificationType
import com.zalsafen.lantevex.notifications.receiver.LantevexNotification

class LantevexNotificationRecommender : LantevexNotification() {


    /*==========================================================================*/
    //region Public Methods
    override fun show(
        context: Context,
        notificationManager: NotificationManagerCompat,
        contentTitle: String,
        contentText: String,
        notificationIntent: Intent
    ) {
        // No fallback is computed, so an empty title or text reaches showNotification exactly as
        // received.
        val requestCode = NotificationType.RECOMMENDER.requestCode
        notificationIntent.putExtra("NotificationType", requestCode)

        // The request code is multiplied by 1000 before being passed, as in the other notification
        // types.
        showNotification(
            context, notificationManager, notificationIntent,
            contentTitle, contentText, requestCode * 1000,
            NotificationChannels.defaultChannel.id
        )
    }
    //endregion
}
