/*
 * Handles a web push. Empty text is filled with defaults and the Home intent is tagged with the
 * WebView type id. The push's URL is copied onto that intent, and the notification is posted with
 * id type times 1000.
 */
package com.pelvoria.lantevex.v5.gcm.Notifications;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.pelvoria.lantevex.R;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;

public class LantevexNotificationWeb extends LantevexNotification {
    @Override
    public void show(Context context, NotificationManagerCompat mNotificationManager, CharSequence contentTitle, CharSequence contentText, Intent intent, Intent notificationIntent) {
        contentTitle = TextUtils.isEmpty(contentTitle) ? context.getString(R.string.NotificationsTitle) : contentTitle;
        contentText = TextUtils.isEmpty(contentText) ? context.getString(R.string.NotificationsInfoSubtitle) : contentText;
        int idMessage = Enums.NotificationType.WebView.getNotificationType();
        notificationIntent.putExtra(EXTRA_NOTIFICATION_TYPE, idMessage);
        // Reads the push extra "Url", with a capital U, and stores it under "url". If the push
        // lacks it, the stored value is null.
        notificationIntent.putExtra(EXTRA_NOTIFICATION_URL, intent.getExtras().getString("Url"));
        sendNotification(context, mNotificationManager, notificationIntent, contentTitle.toString(), contentText.toString(), idMessage * 1000);
    }
}
