/*
 * Handles a Blog push. An empty title or text is replaced with string resources. The Home intent
 * is tagged with the Blog type id, and preferences record that the user has a notification of that
 * type. It then posts with id type times 1000.
 */
package com.pelvoria.lantevex.v5.gcm.Notifications;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.pelvoria.lantevex.R;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;

public class LantevexNotificationBlog extends LantevexNotification {
    @Override
    public void show(Context context, NotificationManagerCompat mNotificationManager, CharSequence contentTitle, CharSequence contentText, Intent intent, Intent notificationIntent) {
        // TextUtils.isEmpty treats null and "" alike, so both get the default, and toString below
        // always has a value.
        contentTitle = TextUtils.isEmpty(contentTitle) ? context.getString(R.string.NotificationsTitle) : contentTitle;
        contentText = TextUtils.isEmpty(contentText) ? context.getString(R.string.NotificationsInfoSubtitle) : contentText;
        int idMessage = Enums.NotificationType.Blog.getNotificationType();
        notificationIntent.putExtra(EXTRA_NOTIFICATION_TYPE, idMessage);
        UserGuestConstant.setUserHasNotification(context, idMessage, true);
        // For example, a type id of 3 gives id 3000; the next Blog push reuses it and replaces
        // this one.
        sendNotification(context, mNotificationManager, notificationIntent, contentTitle.toString(), contentText.toString(), idMessage * 1000);
    }
}
