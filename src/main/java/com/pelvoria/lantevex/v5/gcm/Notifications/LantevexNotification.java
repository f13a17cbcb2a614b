/*
 * Base push handler. Its own show does nothing, so it serves as the fallback for unknown push
 * types. Subclasses override show, fill in text and extras, then call sendNotification. That posts
 * an auto-cancelling notification whose tap opens the given intent once.
 */
package com.pelvoria.lantevex.v5.gcm.Notifications;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.pelvoria.lantevex.R;

public class LantevexNotification {

    /**
     * Subclasses put the numeric type id under this key on the Home intent. The url key carries
     * the web handler's address.
     */
    public static final String EXTRA_NOTIFICATION_TYPE = "NotificationType";
    public static final String EXTRA_NOTIFICATION_URL = "url";

    public void show(Context context, NotificationManagerCompat mNotificationManager, CharSequence contentTitle, CharSequence contentText, Intent intent, Intent notificationIntent) {

    }

    /**
     * idMessage serves as both the PendingIntent request code and the notification id. Because the
     * id is the same, a second post of one type replaces the earlier notification of that type.
     */
    protected void sendNotification(Context context, NotificationManagerCompat mNotificationManager, Intent notificationIntent, String contentTitle, String contentText, int idMessage) {
        CharSequence tickerText = context.getString(R.string.NotificationsReceiving);
        // FLAG_ONE_SHOT lets the pending intent be sent only once.
        PendingIntent contentIntent = PendingIntent.getActivity(context, idMessage, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setTicker(tickerText)
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(contentTitle)
                .setContentText(contentText);
        // The notification is removed when tapped.
        mBuilder.setAutoCancel(true);
        mBuilder.setContentIntent(contentIntent);
        mNotificationManager.notify(idMessage, mBuilder.build());
    }
}
