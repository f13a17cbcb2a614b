/*
 * Receives notification action broadcasts and dispatches on the intent action. Dismiss reports a
 * stored notification as dismissed. Snooze cancels the shown system notification and hands the id
 * and delay to KnockerUtils. Display-snoozed re-delivers a stored notification to the handlers
 * without tracking. Each branch looks the notification up by its string id through Knocker, a null
 * or empty id makes it do nothing, and unknown actions are ignored.
 */
package com.oblera.knocker.android;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.oblera.knocker.android.defaults.SnoozeParams;
import com.oblera.knocker.android.model.KnockerNotification;

/**
 * Knocker default {@link BroadcastReceiver}. You can create your own version that extends from this
 * receiver by creating your own class and declaring in your manifest. This {@link BroadcastReceiver}
 * will handle the dismiss, snooze, and redisplay actions.
 */
public class KnockerBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = KnockerBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String intentAction = intent.getAction();

            if ("com.oblera.knocker.dismiss".equals(intentAction)) {
                dismissNotification(context, intent);
            } else if ("com.oblera.knocker.snooze".equals(intentAction)) {
                snoozeNotification(context, intent);
            } else if ("com.oblera.knocker.displaysnoozed".equals(intentAction)) {
                displaySnoozedNotification(context, intent);
            }
        }
    }

    private void dismissNotification(Context context, Intent intent) {
        String notificationId = intent.getStringExtra(Knocker.EXTRA_NOTIFICATION_DISMISSED_ID);

        if (!TextUtils.isEmpty(notificationId)) {
            KnockerNotification knockerNotification = Knocker.getNotification(context, notificationId);

            if (knockerNotification != null) {
                Knocker.onMessageDismissed(context, knockerNotification);
            } else {
                logNotificationNotFound(notificationId);
            }
        }
    }

    private void snoozeNotification(Context context, Intent intent) {
        if (intent.hasExtra(Knocker.EXTRA_NOTIFICATION_ID)) {
            // The system notification id is an int, separate from the string Knocker id. The
            // default 1 is only returned when the extra holds no int value.
            int notificationIdSystem = intent.getIntExtra(Knocker.EXTRA_NOTIFICATION_ID, 1);
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager != null) {
                mNotificationManager.cancel(notificationIdSystem);
            }
        }

        String notificationId = intent.getStringExtra(Knocker.EXTRA_NOTIFICATION_SNOOZED_ID);
        // Without a time extra, SnoozeParams.DEFAULT_SNOOZE_TIME is used.
        long snoozeTime = intent.getLongExtra(Knocker.EXTRA_NOTIFICATION_SNOOZED_TIME, SnoozeParams.DEFAULT_SNOOZE_TIME);

        if (!TextUtils.isEmpty(notificationId)) {
            KnockerUtils.snoozeNotification(context, notificationId, snoozeTime);
        }
    }

    private void displaySnoozedNotification(Context context, Intent intent) {
        String notificationId = intent.getStringExtra(Knocker.EXTRA_NOTIFICATION_SNOOZED_ID);

        if (!TextUtils.isEmpty(notificationId)) {
            KnockerNotification knockerNotification = Knocker.getNotification(context, notificationId);

            if (knockerNotification != null) {
                // Tracking is off here, so the re-shown notification is neither reported as
                // received nor stored again. It is only routed to its handler together with the
                // current foreground state.
                Knocker.onMessageReceived(context, knockerNotification, false);
            } else {
                logNotificationNotFound(notificationId);
            }
        }
    }

    private void logNotificationNotFound(String notificationId) {
        // Reached when an id arrives but storage has no entry for it, for example after
        // clearStorage has run.
        Log.w(TAG, String.format("Can't find the notification with id %s, make sure it is a valid notification id, and it has been delivered by Knocker", notificationId));
    }
}
