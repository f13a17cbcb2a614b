/*
 * Handles an Info push. Empty text is filled with defaults and the Home intent is tagged with the
 * Info type id. The push's message info is copied onto that intent, and the notification is posted
 * with id type times 1000. It sets no has-notification flag in preferences.
 */
package com.pelvoria.lantevex.v5.gcm.Notifications;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.pelvoria.lantevex.R;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;

public class LantevexNotificationInfo extends LantevexNotification{

    public static final String EXTRA_NOTIFICATION_MESSAGE_INFO = "MessageInfo";

    @Override
    public void show(Context context, NotificationManagerCompat mNotificationManager, CharSequence contentTitle, CharSequence contentText, Intent intent, Intent notificationIntent) {
        contentTitle = TextUtils.isEmpty(contentTitle) ? context.getString(R.string.NotificationsTitle) : contentTitle;
        contentText = TextUtils.isEmpty(contentText) ? context.getString(R.string.NotificationsInfoSubtitle) : contentText;
        int idMessage = Enums.NotificationType.Info.getNotificationType();
        notificationIntent.putExtra(EXTRA_NOTIFICATION_TYPE, idMessage);
        // Reads the push extra "messageInfo" and stores it under "MessageInfo". If the push lacks
        // it, the stored value is null.
        notificationIntent.putExtra(EXTRA_NOTIFICATION_MESSAGE_INFO, intent.getExtras().getString("messageInfo"));
        sendNotification(context, mNotificationManager, notificationIntent, contentTitle.toString(), contentText.toString(), idMessage * 1000);
    }
}
