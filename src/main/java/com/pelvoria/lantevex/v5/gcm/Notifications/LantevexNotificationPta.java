/*
 * Handles a PTA push. Empty text is filled with PTA defaults and the Home intent is tagged with
 * the Pta type id. It posts with id type times 1000 and sets no preferences flag.
 */
package com.pelvoria.lantevex.v5.gcm.Notifications;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.pelvoria.lantevex.R;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;

public class LantevexNotificationPta extends LantevexNotification {
    @Override
    public void show(Context context, NotificationManagerCompat mNotificationManager, CharSequence contentTitle, CharSequence contentText, Intent intent, Intent notificationIntent) {
        contentTitle = TextUtils.isEmpty(contentTitle) ? context.getString(R.string.NotificationsTitle) : contentTitle;
        // The default subtitle is the PTA resource, while the title default is the one shared with
        // the other handlers.
        contentText = TextUtils.isEmpty(contentText) ? context.getString(R.string.NotificationsPTASubtitle) : contentText;

        int idMessage = Enums.NotificationType.Pta.getNotificationType();
        notificationIntent.putExtra(EXTRA_NOTIFICATION_TYPE, idMessage);
        // Posting again with the same type-derived id replaces an earlier PTA notification.
        sendNotification(context, mNotificationManager, notificationIntent, contentTitle.toString(), contentText.toString(), idMessage * 1000);
    }
}
