/*
 * Handles a Demand push in one of two ways. If the watch companion app's package is installed, the
 * push goes to WearablesNotifications and no phone notification is posted here. Otherwise it fills
 * empty text with demand defaults and tags the Home intent with the Demands type id. It then sets
 * the preferences flag for that type and posts with id type times 1000.
 */
package com.pelvoria.lantevex.v5.gcm.Notifications;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v5.wearables.notifications.WearablesNotifications;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.Enums;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;

public class LantevexNotificationDemand extends LantevexNotification {

    private static final String WEAREABLE_APP_PACKAGE = "com.google.android.wearable.app";

    @Override
    public void show(Context context, NotificationManagerCompat mNotificationManager, CharSequence contentTitle, CharSequence contentText, Intent intent, Intent notificationIntent) {
        if (hasMobileAWatchLinked(context)) {
            // The instance is not kept, so whatever happens in this branch is done by its
            // constructor.
            new WearablesNotifications(intent, context, mNotificationManager, notificationIntent, contentTitle, contentText, false);
        } else {
            contentTitle = TextUtils.isEmpty(contentTitle) ? context.getString(R.string.NotificationsTitle) : contentTitle;
            // The default subtitle comes from the demands resource, not the info one the Blog
            // handler uses.
            contentText = TextUtils.isEmpty(contentText) ? context.getString(R.string.NotificationsDemandsSubtitle) : contentText;
            int idMessage = Enums.NotificationType.Demands.getNotificationType();
            notificationIntent.putExtra(EXTRA_NOTIFICATION_TYPE, idMessage);
            UserGuestConstant.setUserHasNotification(context, idMessage, true);
            // For example, a Demands type id of 5 posts as notification 5000.
            sendNotification(context, mNotificationManager, notificationIntent, contentTitle.toString(), contentText.toString(), idMessage * 1000);
        }
    }
    /**
     * Returns true when getPackageInfo finds the package and false when it throws
     * NameNotFoundException. It checks only whether that package is installed.
     */
    private boolean hasMobileAWatchLinked(Context context) {
        boolean hasMobileAWatchLinked;
        try {
            context.getPackageManager().getPackageInfo(WEAREABLE_APP_PACKAGE, PackageManager.GET_META_DATA);
            hasMobileAWatchLinked = true;
        } catch (PackageManager.NameNotFoundException e) {
            hasMobileAWatchLinked = false;
        }
        return hasMobileAWatchLinked;
    }
}
