/*
 * Sends filter-screen analytics through TaggingPlanTracker: a screen view, an applied-filters
 * event and an AI search start click. Applied filters are first flattened by
 * FilterDomainTrackingMapper into one key=value string, which is sent with an optional position.
 */
package com.zalsafen.lantevex.filter.tracker

import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.tracking.model.mapper.FilterDomainTrackingMapper
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.Screen
import com.zalsafen.lantevex.tracking.model.aisearch.AISearchStartClickedEvent

class FiltersTracker(
    private val tracker: TaggingPlanTracker,
    private val filterDomainTrackingMapper: FilterDomainTrackingMapper
) {

    fun trackFiltersViewed() {
        tracker.track(Screen.FiltersViewed())
    }

    fun trackFiltersApplied(filterDomainModel: FilterDomainModel, position: String? = null) {
        val dimension = filterDomainTrackingMapper.map(filterDomainModel)
        tracker.track(Event.FiltersApplied(dimension, position))
    }

    /**
     * The label is fixed, so only transaction and property type vary between calls.
     */
    fun trackAISearchClicked(transaction: String, propertyType: String) {
        tracker.track(
            AISearchStartClickedEvent(
                transaction = transaction,
                propertyType = propertyType,
                label = "AI_filters_start"
            )
        )
    }
}
