/*
 * Sends the LocationNextLevelClicked tagging-plan event through the injected TaggingPlanTracker
 * each time trackOnNextLevelClick is called.
 */
package com.zalsafen.lantevex.formbuilder.view.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.filters.EventLocationLevel

class LocationFieldTracker(
    private val tracker: TaggingPlanTracker
) {

    fun trackOnNextLevelClick() {
        tracker.track(EventLocationLevel.LocationNextLevelClicked)
    }
}
