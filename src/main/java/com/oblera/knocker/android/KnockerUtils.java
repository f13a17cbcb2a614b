package com.oblera.knocker.android;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import com.oblera.knocker.android.defaults.SnoozeParams;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The system-side pieces of Knocker notifications: ids, and the dismiss and snooze intents that
 * KnockerBroadcastReceiver handles.
 */
public final class KnockerUtils {

    private static final String ACTION_DISMISS = "com.oblera.knocker.dismiss";
    private static final String ACTION_SNOOZE = "com.oblera.knocker.snooze";
    private static final String ACTION_DISPLAY_SNOOZED = "com.oblera.knocker.displaysnoozed";

    private static final AtomicInteger nextId = new AtomicInteger((int) (System.currentTimeMillis() % 100000));

    private KnockerUtils() {
    }

    /** A new id for a system notification. */
    public static int getNextId() {
        return nextId.incrementAndGet();
    }

    /** Pending intents must say whether they are mutable from Android 12 (API 31) on. */
    public static int addImmutableFlagIfNeeded(int flags) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? flags | PendingIntent.FLAG_IMMUTABLE : flags;
    }

    /** Told to Knocker (as a dismiss event) when the user swipes the notification away. */
    public static PendingIntent createDismissIntent(Context context, String knockerNotificationId) {
        Intent intent = new Intent(context, KnockerBroadcastReceiver.class)
                .setAction(ACTION_DISMISS)
                .putExtra(Knocker.EXTRA_NOTIFICATION_DISMISSED_ID, knockerNotificationId);
        return PendingIntent.getBroadcast(context, getNextId(), intent,
                addImmutableFlagIfNeeded(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /** The action that hides the system notification and shows it again after the snooze time. */
    public static NotificationCompat.Action createSnoozeAction(Context context, int notificationId,
                                                               String knockerNotificationId,
                                                               SnoozeParams snoozeParams) {
        Intent intent = new Intent(context, KnockerBroadcastReceiver.class)
                .setAction(ACTION_SNOOZE)
                .putExtra(Knocker.EXTRA_NOTIFICATION_ID, notificationId)
                .putExtra(Knocker.EXTRA_NOTIFICATION_SNOOZED_ID, knockerNotificationId)
                .putExtra(Knocker.EXTRA_NOTIFICATION_SNOOZED_TIME, snoozeParams.getSnoozeTime());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId, intent,
                addImmutableFlagIfNeeded(PendingIntent.FLAG_UPDATE_CURRENT));
        return new NotificationCompat.Action(snoozeParams.getIconRes(), snoozeParams.getTitle(), pendingIntent);
    }

    /** Shows the stored notification again once snoozeTime milliseconds have passed. */
    public static void snoozeNotification(Context context, String knockerNotificationId, long snoozeTime) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        Intent intent = new Intent(context, KnockerBroadcastReceiver.class)
                .setAction(ACTION_DISPLAY_SNOOZED)
                .putExtra(Knocker.EXTRA_NOTIFICATION_SNOOZED_ID, knockerNotificationId);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, knockerNotificationId.hashCode(), intent,
                addImmutableFlagIfNeeded(PendingIntent.FLAG_UPDATE_CURRENT));
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + snoozeTime, pendingIntent);
    }
}
