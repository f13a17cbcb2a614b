/*
 * Handles a Message push. It tags the Home intent with the Message type id and sets the
 * preferences flag for that type. It posts the push's title and text exactly as given, so both
 * must be non-null for toString to work.
 */
package com.pelvoria.lantevex.v5.gcm.Notifications;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationManagerCompat;

import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;

public class LantevexNotificationMessages extends LantevexNotification {
    @Override
    public void show(Context context, NotificationManagerCompat mNotificationManager, CharSequence contentTitle, CharSequence contentText, Intent intent, Intent notificationIntent) {
        int idMessage = Enums.NotificationType.Message.getNotificationType();
        notificationIntent.putExtra(EXTRA_NOTIFICATION_TYPE, idMessage);
        UserGuestConstant.setUserHasNotification(context, idMessage, true);
        // For example, a Message type id of 2 gives notification id 2000.
        sendNotification(context, mNotificationManager, notificationIntent, contentTitle.toString(), contentText.toString(), idMessage * 1000);
    }
}
