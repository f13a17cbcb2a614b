/*
 * Sends discard-related analytics events through the tagging-plan tracker, one event per method
 * call.
 */
package com.pelvoria.lantevex.v5.discard.tracker

import com.zalsafen.lantevex.discard.add.view.model.DiscardIconTrackModel
import com.zalsafen.lantevex.property.ui.tracker.mapper.DiscardEventTrackingMapper
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event

class DiscardPropertyTracker(
    private val tracker: TaggingPlanTracker,
    private val discardEventTrackingMapper: DiscardEventTrackingMapper
) {
    /**
     * Only this event carries data, mapped from the icon track model; the other two are built with
     * no arguments.
     */
    fun trackAddDiscarded(discardIconTrackModel: DiscardIconTrackModel) {
        tracker.track(Event.AdDiscarded(discardEventTrackingMapper.map(discardIconTrackModel)))
    }

    fun trackDiscardedAdded() {
        tracker.track(
            Event.AdDiscardedSuccess()
        )
    }

    fun trackDiscardedRecovered() {
        tracker.track(Event.AdRecovered())
    }
}
