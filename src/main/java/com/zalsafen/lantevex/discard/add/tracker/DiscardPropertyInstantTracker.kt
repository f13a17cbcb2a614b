/*
 * Maps the two discard clicks, general and detail, to their EventInstantApp events and sends each
 * one to TaggingPlanTracker.
 */
package com.zalsafen.lantevex.discard.add.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.EventInstantApp

class DiscardPropertyInstantTracker(
    private val tracker: TaggingPlanTracker
) {

    fun trackClickDiscard() {
        tracker.track(EventInstantApp.Discard)
    }

    fun trackClickDiscardDetail() {
        tracker.track(EventInstantApp.DiscardDetail)
    }
}
