/*
 * Maps each commuting time user action to one tagging-plan event for the wrapped tracker. The
 * class keeps no state and does no filtering, so each method makes exactly one track call.
 */
package com.fenlelia.lantevex.commutingtime.presentation.installed.tracking

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event

class CommutingTimeTracker(
    private val tracker: TaggingPlanTracker
) {
    fun trackShowAdsClicked() {
        tracker.track(Event.CommutingTimeShowAdsClicked)
    }

    fun trackSuggestFormClicked() {
        tracker.track(Event.CommutingTimeSuggestFormClicked)
    }

    fun trackGeolocationButtonClicked() {
        tracker.track(Event.CommutingTimeGeolocationButtonClicked)
    }

    fun trackJourneyTimeSelected() {
        tracker.track(Event.CommutingTimeJourneyTimeSelected)
    }
}
