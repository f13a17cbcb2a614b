/*
 * Turns chip taps and chip-remove taps into tagging-plan events that carry the chip's tracking
 * category, and passes each event to the shared tracker.
 */
package com.zalsafen.lantevex.properties.view.ui.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.EventFilterChip
import com.zalsafen.lantevex.tracking.model.FilterChipCategory

class FiltersBarTracker(
    private val tracker: TaggingPlanTracker
) {
    fun trackFilterChipClicked(chipCategory: FilterChipCategory) {
        tracker.track(EventFilterChip.ClickedSubfilterEvent(chipCategory))
    }

    fun trackFilterChipRemoveClicked(chipCategory: FilterChipCategory) {
        tracker.track(EventFilterChip.ClickedRemoveEvent(chipCategory))
    }
}
