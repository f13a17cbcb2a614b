/*
 * Maps three OGT detail actions to tagging-plan events, building a fresh Event or Screen object on
 * each call and passing it straight to TaggingPlanTracker.
 */
package com.zalsafen.lantevex.ogt.detail

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.Screen

class DetailOgtTracker(private val tracker: TaggingPlanTracker) {

    fun trackContactWithOgtPressed() {
        tracker.track(Event.OgtContactButtonClicked())
    }

    fun trackOpenLandingClicked() {
        tracker.track(Event.OgtLandingButtonClicked())
    }

    fun trackLandingShown() {
        tracker.track(Screen.OgtLandingViewed())
    }
}
