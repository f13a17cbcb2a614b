/*
 * Reports filter bar interactions to TaggingPlanTracker: chip taps and chip removals, each tagged
 * with a FilterChipCategory (the type FilterChipTypeTrackingMapper returns), plus the AI search
 * start button.
 */
package com.zalsafen.lantevex.properties.view.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.EventFilterChip
import com.zalsafen.lantevex.tracking.model.FilterChipCategory
import com.zalsafen.lantevex.tracking.model.aisearch.AISearchStartClickedEvent

class FiltersBarTracker(private val tracker: TaggingPlanTracker) {

    fun trackFilterChipClicked(chipCategory: FilterChipCategory){
        tracker.track(EventFilterChip.ClickedSubfilterEvent(chipCategory))
    }

    fun trackFilterChipRemoveClicked(chipCategory: FilterChipCategory){
        tracker.track(EventFilterChip.ClickedRemoveEvent(chipCategory))
    }

    fun trackAISearchClicked(transaction: String, propertyType: String){
        // The third argument is a fixed literal, so every AI search start event carries the same
        // label, while transaction and property type come from the caller.
        tracker.track(AISearchStartClickedEvent(transaction, propertyType, "AI_search_start"))
    }
}
