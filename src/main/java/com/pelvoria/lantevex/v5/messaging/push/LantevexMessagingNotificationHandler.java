/*
 * Turns an incoming messaging notification into a system notification, but only when it is
 * addressed to the user id currently stored for the session. For each notification it shows, the
 * handler logs an analytics event and builds an intent that opens Home. It then hands the sender
 * name, message text and intent to the messages notification type, which displays it.
 */
package com.pelvoria.lantevex.v5.messaging.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.NotificationManagerCompat;

import com.pelvoria.lantevex.v5.gcm.Notifications.LantevexNotification;
import com.pelvoria.lantevex.v5.gcm.Notifications.LantevexNotificationMessages;
import com.pelvoria.lantevex.v5.home.view.Home;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.fenlelia.messaging.core.notification.ui.NotificationHandler;
import com.fenlelia.messaging.core.notification.ui.model.MessagingNotification;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;

public class LantevexMessagingNotificationHandler implements NotificationHandler {

    private Context context;
    private static final String PUSH_COMMUNICATION_CENTER = "PushReceive_communication_center";

    public LantevexMessagingNotificationHandler(Context context) {
        // Holding the application context keeps an activity passed in from being retained by this
        // long-lived handler.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean notify(MessagingNotification messagingNotification) {
        final String userLoggedId = UserGuestConstant.getUserId();
        // The comparison ignores case, and a message for any other user is dropped silently; a
        // null recipient id would throw here.
        if(messagingNotification.getToUserId().equalsIgnoreCase(userLoggedId)){
            NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(context);
            Answers.getInstance().logCustom(new CustomEvent(PUSH_COMMUNICATION_CENTER));
            Intent notificationIntent = new Intent(context, Home.class);
            // NEW_TASK is needed to start an activity from a non-activity context; SINGLE_TOP
            // reuses a Home already on top instead of stacking another.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            notificationIntent.setData(Uri.parse("foobar://" + SystemClock.elapsedRealtime())); // Unique data so each notification intent differs.
            LantevexNotification lantevexNotification = new LantevexNotificationMessages();
            lantevexNotification.show(context, mNotificationManager, messagingNotification.getFromUserName(), messagingNotification.getMessage(),null,notificationIntent);
        }
        // Returns true even when the message was skipped because it belongs to another user.
        return true;
    }
}
