/*
 * Reports a generic error event, tagged as coming from the latest suggestions screen, to the
 * tagging plan tracker.
 */
package com.zalsafen.lantevex.suggest.view.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event

class LatestSuggestionsTracker(
    private val tracker: TaggingPlanTracker
) {

    fun trackGenericError() {
        tracker.track(Event.GenericError(Event.GenericError.Where.LatestSuggestions))
    }
}
