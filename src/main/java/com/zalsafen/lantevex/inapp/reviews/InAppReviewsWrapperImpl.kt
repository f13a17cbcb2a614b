/*
 * Runs the Play in-app review flow from a given activity and reports when its dialog appears.
 * requestReview starts a coroutine on the main dispatcher that fetches review info, registers
 * lifecycle callbacks on the application, launches the review, then unregisters them and calls the
 * caller's onFinish. While the callbacks are registered, any activity start in the app is counted
 * as the dialog being shown and is sent to the tracker.
 */
package com.zalsafen.lantevex.inapp.reviews

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.zalsafen.lantevex.base.utils.inappreviews.InAppReviewsTracker
import com.zalsafen.lantevex.base.utils.inappreviews.InAppReviewsWrapper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import timber.log.Timber

class InAppReviewsWrapperImpl(
    private val activity: Activity,
    private val tracking: InAppReviewsTracker
) : InAppReviewsWrapper {

    /**
     * Created on first use, so the factory runs only when a review is requested.
     */
    private val manager: ReviewManager by lazy { ReviewManagerFactory.create(activity) }

    override fun requestReview(onFinish: () -> Unit) {
        try {
            // The review runs after launch returns, so its failures (no Play Store, for one) reach
            // this handler rather than the catch below.
            MainScope().launch(CoroutineExceptionHandler { _, e -> Timber.e(e) }) {
                try {
                    val lifecycleCallbacks = InAppReviewsActivityLifecycleCallback(tracking)

                    // Suspends until Play returns review info; a failure here skips the launch and
                    // goes straight to onFinish.
                    val reviewInfo = manager.requestReview()
                    // Attached only after review info arrives, so a failed request tracks nothing;
                    // the finally below removes it even if launching throws.
                    lifecycleCallbacks.attach(activity)
                    try {
                        manager.launchReview(activity, reviewInfo)
                    } finally {
                        lifecycleCallbacks.detach(activity)
                    }
                } finally {
                    // Runs whether or not the review throws, so the caller always gets its callback.
                    onFinish()
                }
            }
        } catch (e: Throwable) {
            Timber.e(e)
        }
    }

    private inner class InAppReviewsActivityLifecycleCallback(
        private val tracker: InAppReviewsTracker
    ) : Application.ActivityLifecycleCallbacks {

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

        override fun onActivityStarted(activity: Activity) {
            // Counts any activity started while the callbacks are attached, not only this one, as
            // the review dialog showing.
            tracker.trackShowReviewDialogSuccess()
        }

        override fun onActivityResumed(activity: Activity) = Unit

        override fun onActivityPaused(activity: Activity) = Unit

        override fun onActivityStopped(activity: Activity) = Unit

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

        override fun onActivityDestroyed(activity: Activity) = Unit

        fun attach(activity: Activity) {
            activity.application.registerActivityLifecycleCallbacks(this)
        }

        fun detach(activity: Activity) {
            activity.application.unregisterActivityLifecycleCallbacks(this)
        }
    }
}
