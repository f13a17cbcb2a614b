package com.fenlelia.android.analytics.adjust

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.adjust.sdk.Adjust

/**
 * Lifecycle callbacks to track when an activity is being resumed or paused.
 * When either of those events happen, Adjust.onResume() and Adjust.onPause()
 * are called respectively, so the Adjust SDK can manage sessions.
 */
internal class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * Adjust only counts sessions if every activity reports resume and pause. These callbacks are
     * registered only when consent let Adjust start.
     */
    override fun onActivityResumed(activity: Activity) {
        Adjust.onResume()
    }

    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }

    /**
     * Other lifecycle events play no part in Adjust sessions and are left empty.
     */
    override fun onActivityStopped(activity: Activity) {
        // Do nothing
    }

    override fun onActivityStarted(activity: Activity) {
        // Do nothing
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Do nothing
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // Do nothing
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Do nothing
    }
}
