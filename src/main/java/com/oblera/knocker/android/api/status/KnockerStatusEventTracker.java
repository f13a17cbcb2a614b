package com.oblera.knocker.android.api.status;

import android.util.Log;

import com.oblera.knocker.android.model.KnockerNotification;

import okhttp3.HttpUrl;

/**
 * Knocker's own record of each notification's status (received, read). The tree does not hold the
 * status API of the Knocker back end, so the status is logged, not sent.
 */
public class KnockerStatusEventTracker {

    private static final String TAG = KnockerStatusEventTracker.class.getSimpleName();

    public void onNotificationReceived(HttpUrl baseUrl, KnockerNotification knockerNotification) {
        log("received", baseUrl, knockerNotification);
    }

    public void onNotificationRead(HttpUrl baseUrl, KnockerNotification knockerNotification) {
        log("read", baseUrl, knockerNotification);
    }

    private static void log(String status, HttpUrl baseUrl, KnockerNotification notification) {
        Log.d(TAG, String.format("Notification %s (request %s, service %s) %s at %s",
                notification.getNotificationId(), notification.getRequestId(),
                notification.getServiceId(), status, baseUrl));
    }
}
