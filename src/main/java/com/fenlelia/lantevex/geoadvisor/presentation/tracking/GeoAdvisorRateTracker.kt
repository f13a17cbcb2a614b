/*
 * Sends the rating screen's analytics events through the tagging-plan tracker. Each method builds
 * a new event instance per call and returns whatever track returns.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.tracking

import com.fenlelia.lantevex.geoadvisor.presentation.model.GeoAdvisorTrackEvent
import com.zalsafen.lantevex.tracking.TaggingPlanTracker

class GeoAdvisorRateTracker(
    private val tracker: TaggingPlanTracker,
) {
    fun trackScreenShown() =
        tracker.track(
            GeoAdvisorTrackEvent.RatingsViewed()
        )

    fun trackRatePressed() =
        tracker.track(
            GeoAdvisorTrackEvent.RateSentButtonPressed()
        )

    /**
     * Records the event shown when the rating flow reaches its finished state.
     */
    fun trackDialogFinishedViewed() = tracker.track(GeoAdvisorTrackEvent.RatingsFinishedViewed())

    fun trackScreenClosed() = tracker.track(GeoAdvisorTrackEvent.RatingsFinishedClosed())
}
