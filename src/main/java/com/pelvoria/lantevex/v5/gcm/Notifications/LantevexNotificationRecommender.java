/*
 * Handles a Recommender push. It tags the Home intent with the Recommender type id and posts the
 * title and text unchanged, with id type times 1000.
 */
package com.pelvoria.lantevex.v5.gcm.Notifications;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationManagerCompat;

import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;

public class LantevexNotificationRecommender extends LantevexNotification {
    @Override
    public void show(Context context, NotificationManagerCompat mNotificationManager, CharSequence contentTitle, CharSequence contentText, Intent intent, Intent notificationIntent) {
        int idMessage = Enums.NotificationType.Recommender.getNotificationType();
        notificationIntent.putExtra(EXTRA_NOTIFICATION_TYPE, idMessage);
        // There is no default text here, so a null title or text fails at toString.
        sendNotification(context, mNotificationManager, notificationIntent, contentTitle.toString(), contentText.toString(), idMessage * 1000);
    }
}
