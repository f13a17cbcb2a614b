package com.oblera.knocker.android.storage;

import android.content.Context;

import com.oblera.knocker.android.model.KnockerNotification;

/**
 * Keeps the delivered notifications, so that dismiss, snooze and read events find them by id.
 */
public interface KnockerStorage {
    void storeNotification(Context context, KnockerNotification knockerNotification);

    KnockerNotification getNotification(Context context, String notificationId);

    KnockerNotification getLastNotification(Context context);

    void clear(Context context);
}
