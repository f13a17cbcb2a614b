/*
 * Reports the show-all-features click on the detail screen as one tagging-plan event.
 */
package com.zalsafen.lantevex.property.ui.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event

class DetailFeatureExtrasTracker(
    private val tracker: TaggingPlanTracker
) {

    fun trackOnShowAllFeatures() {
        tracker.track(Event.ShowAllFeaturesClicked)
    }
}
