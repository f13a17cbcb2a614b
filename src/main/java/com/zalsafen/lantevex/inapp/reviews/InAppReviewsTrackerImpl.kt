/*
 * Logs the app-rating modal event to the tagging-plan tracker whenever the review flow reports
 * that its dialog was shown.
 */
package com.zalsafen.lantevex.inapp.reviews

import com.zalsafen.lantevex.base.utils.inappreviews.InAppReviewsTracker
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event

class InAppReviewsTrackerImpl(
    private val tracker: TaggingPlanTracker
) : InAppReviewsTracker {

    override fun trackShowReviewDialogSuccess() {
        tracker.track(Event.AppRatingModal)
    }
}
