package com.oblera.knocker.android.tracking;

import android.content.Context;

import com.oblera.knocker.android.model.KnockerNotification;

/**
 * Told of each Knocker notification received, read (tapped) and dismissed.
 */
public interface KnockerEventTracker {
    void onNotificationReceived(Context context, KnockerNotification knockerNotification);

    void onNotificationRead(Context context, KnockerNotification knockerNotification);

    void onNotificationDismissed(Context context, KnockerNotification knockerNotification);
}
