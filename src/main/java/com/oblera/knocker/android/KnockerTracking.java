package com.oblera.knocker.android;

import android.content.Context;
import android.util.Log;

import com.oblera.knocker.android.api.status.KnockerStatusEventTracker;
import com.oblera.knocker.android.model.KnockerNotification;
import com.oblera.knocker.android.tracking.KnockerEventTracker;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

/**
 * Class that handles the {@link KnockerEventTracker} and {@link KnockerStatusEventTracker} and all the
 * event tracking because of the notifications. This is not meant to be used outside Knocker.
 */
final class KnockerTracking {

    private static final String TAG = KnockerTracking.class.getSimpleName();

    /**
     * Keeps its own copy, so later changes to the caller's list have no effect here.
     */
    private final List<KnockerEventTracker> knockerEventTrackers = new ArrayList<>();
    private final KnockerStatusEventTracker knockerStatusEventTracker;

    KnockerTracking(List<KnockerEventTracker> knockerEventTrackers) {
        // Only logs. Tracking proceeds the same way whether or not that class is present.
        if (DependenciesClassChecker.isSPTKnockerEventTrackerPresent()) {
            Log.d(TAG, "SPTKnockerEventTracker found, make sure to add it to the event tracker manager");
        } else {
            Log.e(TAG, "SPTKnockerEventTracker not found. Make sure you include it in your dependencies" +
                    ",so you can get insights information when the notifications are received");
        }

        // Null means there are no custom trackers.
        if (knockerEventTrackers != null) {
            this.knockerEventTrackers.addAll(knockerEventTrackers);
        }

        this.knockerStatusEventTracker = new KnockerStatusEventTracker();
    }

    /**
     * Notify event trackers about a new notification received.
     *
     * @param context The application {@link Context}.
     * @param baseUrl The base URL of your Knocker backend.
     * @param knockerNotification The received {@link KnockerNotification}.
     */
    void onNotificationReceived(Context context, HttpUrl baseUrl, KnockerNotification knockerNotification) {
        // The status tracker is notified first, then the custom trackers in list order. An
        // exception from one stops the rest.
        knockerStatusEventTracker.onNotificationReceived(baseUrl, knockerNotification);

        for (KnockerEventTracker knockerEventTracker : knockerEventTrackers) {
            knockerEventTracker.onNotificationReceived(context, knockerNotification);
        }
    }

    /**
     * Track the {@link KnockerNotification} being read.
     *
     * @param context             The current {@link Context}.
     * @param baseUrl             The base URL of your Knocker backend.
     * @param knockerNotification The notification to track.
     */
    void onNotificationRead(Context context, HttpUrl baseUrl, KnockerNotification knockerNotification) {
        // Same order as for received notifications: the status tracker first, then the custom
        // trackers.
        knockerStatusEventTracker.onNotificationRead(baseUrl, knockerNotification);

        for (KnockerEventTracker knockerEventTracker : knockerEventTrackers) {
            knockerEventTracker.onNotificationRead(context, knockerNotification);
        }
    }

    /**
     * Track the {@link KnockerNotification} being dismissed.
     *
     * @param context             The current {@link Context}.
     * @param knockerNotification The notification to track.
     */
    void onNotificationDismissed(Context context, KnockerNotification knockerNotification) {
        // Dismissals reach only the custom trackers. The status tracker is not told.
        for (KnockerEventTracker knockerEventTracker : knockerEventTrackers) {
            knockerEventTracker.onNotificationDismissed(context, knockerNotification);
        }
    }
}
