/*
 * Shows a system notification for each received KnockerNotification, unless the handler is limited
 * to background delivery and the app is in the foreground. The Builder sets the icon, the snooze
 * options, the background-only flag and how the tap intent is made. build() always supplies an
 * intent creator. handleNotificationReceived builds the notification in this order: the app label
 * as title and the content as text; a tap intent carrying the notification id; an optional snooze
 * action; a dismiss intent. It posts the notification only when the user has notifications
 * enabled.
 */
package com.oblera.knocker.android.defaults;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import com.oblera.knocker.android.KnockerNotificationHandler;
import com.oblera.knocker.android.KnockerUtils;
import com.oblera.knocker.android.model.KnockerNotification;
import com.oblera.notification.R;

public class DefaultKnockerNotificationHandler implements KnockerNotificationHandler {

    private static final String TAG = DefaultKnockerNotificationHandler.class.getSimpleName();

    private static final int DEFAULT_NOTIFICATION_ICON = R.drawable.ic_knocker_notif;

    private final int iconRes;
    private final NotificationIntentCreator notificationIntentCreator;
    private final SnoozeParams snoozeParams;

    private final boolean onlyInBackground;

    private DefaultKnockerNotificationHandler(Builder builder) {
        this.iconRes = builder.iconRes;
        this.onlyInBackground = builder.onlyInBackground;
        this.notificationIntentCreator = builder.notificationIntentCreator;
        this.snoozeParams = builder.snoozeParams;
    }

    @Override
    public void handleNotificationReceived(Context context, KnockerNotification knockerNotification, boolean isInForeground) {

        // With onlyInBackground false, which is the Builder default, foreground notifications are
        // shown as well.
        if (this.onlyInBackground && isInForeground) {
            // Ignore notification when in background is the only posible option and we're in forground
            return;
        }

        String appName =  getAppLabel(context);

        // The notification's service id is used as the notification channel id. On Android 8 and
        // later, a notification posted to a channel that was never created is not displayed.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, knockerNotification.getServiceId())
                .setSmallIcon(this.iconRes);

        mBuilder.setContentTitle(appName);
        mBuilder.setContentText(knockerNotification.getContent());
        mBuilder.setAutoCancel(true);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // After Builder.build the creator is never null, but it may return null. For example, the
        // default creator returns null for a package with no launch activity. The notification
        // then has no tap action.
        if (this.notificationIntentCreator != null) {
            Intent intent = this.notificationIntentCreator.createIntent(context, knockerNotification, isInForeground);
            if (intent != null) {
                // The opened activity gets the notification id under this extra key. It is the
                // same id that the dismiss intent and the snooze action receive.
                intent.putExtra("knocker_notification_read_id", knockerNotification.getNotificationId());
                stackBuilder.addParentStack(intent.getComponent());
                stackBuilder.addNextIntent(intent);

                // With FLAG_UPDATE_CURRENT, a PendingIntent that matches an existing one (same
                // intent and request code) gets its extras replaced. The request code comes from
                // KnockerUtils.getNextId() so each notification can carry its own read id.
                mBuilder.setContentIntent(stackBuilder.getPendingIntent(KnockerUtils.getNextId(), KnockerUtils.addImmutableFlagIfNeeded(PendingIntent.FLAG_UPDATE_CURRENT)));
            }
        }

        // This id is drawn separately from the PendingIntent request code. The same value is given
        // to the snooze action and to notify, so the action refers to the notification that is
        // actually posted.
        int notificationId = KnockerUtils.getNextId();

        if (this.snoozeParams != null) {
            mBuilder.addAction(KnockerUtils.createSnoozeAction(
                    context,
                    notificationId,
                    knockerNotification.getNotificationId(),
                    this.snoozeParams
            ));
        }

        // A delete intent is sent when the user clears the notification.
        mBuilder.setDeleteIntent(KnockerUtils.createDismissIntent(context, knockerNotification.getNotificationId()));

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // When the user has disabled notifications, the notification is built anyway and then
        // dropped with an info log.
        if (notificationManager.areNotificationsEnabled()) {
            notificationManager.notify(notificationId, mBuilder.build());
        } else {
            Log.i(TAG, "Notifications not enabled");
        }
    }

    /**
     * ApplicationInfo.labelRes is 0 when the manifest label is a literal string rather than a
     * resource. getString(0) then throws NotFoundException, and the PackageManager lookup supplies
     * the label instead.
     */
    private String getAppLabel(Context context) {
        String appLabel;
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        try {
            appLabel = context.getString(applicationInfo.labelRes);
        } catch (Resources.NotFoundException e) {
            Log.w(TAG, "Application label not found, falling back to PackageManager method");
            appLabel = getAppLabelFromPackageManager(context);
        }
        return appLabel;
    }

    /**
     * Returns an empty string if the package cannot be found, which leaves the notification with
     * an empty title.
     */
    private String getAppLabelFromPackageManager(Context c) {
        PackageManager packageManager = c.getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            String packageName = c.getApplicationInfo().packageName;
            applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            return packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Application info not found, can't get app's name");
        }
        return "";
    }

    /**
     * Defaults: the bundled notification icon, onlyInBackground false, no snooze action, and no
     * intent creator until build() fills one in.
     */
    public static class Builder {

        private int iconRes = DEFAULT_NOTIFICATION_ICON;
        private boolean onlyInBackground = false;
        private NotificationIntentCreator notificationIntentCreator;
        private SnoozeParams snoozeParams;

        public Builder() {
        }

        public Builder(int iconRes) {
            this.iconRes = iconRes;
        }

        /**
         * Opens the app's own launch activity whatever the notification or foreground state.
         */
        @NonNull
        private static NotificationIntentCreator getDefaultIntentCreator() {
            return (context, knockerNotification, isInForeground) -> {
                String name = context.getPackageName();
                return context.getPackageManager().getLaunchIntentForPackage(name);
            };
        }

        public Builder withIntentCreator(NotificationIntentCreator notificationIntentCreator) {
            this.notificationIntentCreator = notificationIntentCreator;
            return this;
        }

        public Builder withSnoozeParams(SnoozeParams snoozeParams) {
            this.snoozeParams = snoozeParams;
            return this;
        }

        public Builder onlyInBackground(boolean onlyInBackground) {
            this.onlyInBackground = onlyInBackground;
            return this;
        }

        /**
         * build() writes the default creator into the builder itself, so a builder reused later
         * keeps that default.
         */
        public DefaultKnockerNotificationHandler build() {
            if (this.notificationIntentCreator == null) {
                this.notificationIntentCreator = getDefaultIntentCreator();
            }
            return new DefaultKnockerNotificationHandler(this);
        }

    }
}
