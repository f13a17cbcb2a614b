package com.oblera.knocker.android;

import android.content.Context;

import com.oblera.knocker.android.model.KnockerNotification;

/**
 * Shows (or otherwise handles) a notification that Knocker delivered.
 */
public interface KnockerNotificationHandler {
    void handleNotificationReceived(Context context, KnockerNotification knockerNotification, boolean isForeground);
}
