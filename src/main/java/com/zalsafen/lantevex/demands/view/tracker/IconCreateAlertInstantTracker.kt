/*
 * Records the CreateAlert event through the shared TaggingPlanTracker each time trackToAddDemand
 * is called.
 */
package com.zalsafen.lantevex.demands.view.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.EventInstantApp

class IconCreateAlertInstantTracker(
    private val tracker: TaggingPlanTracker,
) {

    fun trackToAddDemand() {
        tracker.track(EventInstantApp.CreateAlert)
    }
}
