/*
 * Sends the secondary bar's map, sort and filter events to the tagging plan tracker, one fixed
 * EventInstantApp event per method.
 */
package com.zalsafen.lantevex.properties.secondarybar.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.EventInstantApp

class SecondaryBarInstantTracker(private val tracker: TaggingPlanTracker) {

    fun trackGoToMap() {
        tracker.track(EventInstantApp.Map)
    }

    fun trackShowSort() {
        tracker.track(EventInstantApp.Sort)
    }

    fun trackFilters() {
        tracker.track(EventInstantApp.Filter)
    }
}
