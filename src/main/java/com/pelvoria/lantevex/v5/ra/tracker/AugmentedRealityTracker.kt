/*
 * Reports that the radar page was viewed by sending two things to the tagging-plan tracker: a
 * screen view first, then a viewed event.
 */
package com.pelvoria.lantevex.v5.ra.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.EventViewed
import com.zalsafen.lantevex.tracking.model.Screen

class AugmentedRealityTracker(private val tracker: TaggingPlanTracker) {
    fun trackPageViewed() {
        tracker.track(Screen.RadarViewed())
        tracker.track(EventViewed.RadarViewed)
    }
}
