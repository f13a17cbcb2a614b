/*
 * Tracks whether any activity of the app is on screen by listening to activity lifecycle callbacks
 * on one shared instance. A resume marks the app as foreground at once and cancels any pending
 * check. A pause posts a delayed check that clears the flag only if no activity has resumed in the
 * meantime. Each resume also looks for a read-notification id in the activity's intent and reports
 * it to Knocker once. KnockerInstance gets the instance through init and reads isForeground when
 * it routes notifications.
 */
package com.oblera.knocker.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.oblera.knocker.android.model.KnockerNotification;

/**
 * Utility class to check if the app is in foreground or not. This is having a delay of 500 ms in case
 * two activities lifecycle don't match correctly.
 */
class ForegroundCheck implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = ForegroundCheck.class.getName();
    /**
     * Grace period in milliseconds. If activity A pauses and B resumes within 500 ms, the pending
     * check is removed before it runs, so the flag never drops to false during the switch.
     */
    private static final long CHECK_DELAY = 500;

    private static ForegroundCheck instance = new ForegroundCheck();

    private boolean foreground = false;
    private boolean paused = true;
    /**
     * Set by init so that repeated init calls, one per KnockerInstance, do not register the same
     * callbacks twice.
     */
    private boolean registered = false;

    private Handler handler;
    private Runnable check;

    static ForegroundCheck init(Application application) {
        if (!instance.registered) {
            application.registerActivityLifecycleCallbacks(instance);
            instance.registered = true;
        }

        return instance;
    }

    boolean isForeground() {
        return foreground;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Do nothing
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Do nothing
    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        foreground = true;

        checkNotificationReadExtra(activity);

        removeCallback();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;

        // Drops any earlier pending check, so only the latest pause starts the delay.
        removeCallback();

        postCallback();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Do nothing
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Do nothing
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Do nothing
    }

    private void postCallback() {
        check = new Runnable() {
            @Override
            public void run() {
                if (foreground && paused) {
                    foreground = false;
                } else {
                    Log.i(TAG, "still foreground");
                }
            }
        };

        getHandler().postDelayed(check, CHECK_DELAY);
    }

    private void checkNotificationReadExtra(Activity activity) {
        Intent intent = activity.getIntent();

        if (intent != null) {
            String notificationId = intent.getStringExtra(Knocker.EXTRA_NOTIFICATION_READ_ID);

            if (notificationId != null) {
                KnockerNotification knockerNotification = Knocker.getNotification(activity, notificationId);

                if (knockerNotification != null) {
                    Knocker.onMessageRead(activity, knockerNotification);
                }

                // The extra is removed whether or not the notification is found, so resuming the
                // same activity again does not report the read a second time.
                intent.removeExtra(Knocker.EXTRA_NOTIFICATION_READ_ID);
            }
        }
    }

    private void removeCallback() {
        if (check != null) {
            getHandler().removeCallbacks(check);
            check = null;
        }
    }

    private Handler getHandler() {
        if (handler == null) {
            // The no-argument Handler binds to the looper of the calling thread. Lifecycle
            // callbacks arrive on the main thread, so the checks run there too and see the same
            // flags.
            handler = new Handler();
        }

        return handler;
    }
}
