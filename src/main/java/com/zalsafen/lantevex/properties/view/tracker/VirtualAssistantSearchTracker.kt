/*
 * Records tracking events for the assistant-driven property search: a submitted prompt with its
 * transaction and property type, an AIUnproductivePromptModal event, and the filters that search
 * applies. Each method builds one event and sends it through the shared TaggingPlanTracker. Only
 * the filters event uses the injected mapper, which converts domain filters into their tracking
 * form.
 */
package com.zalsafen.lantevex.properties.view.tracker

import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.tracking.model.mapper.FilterDomainTrackingMapper
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.aisearch.AISearchPromptSearch
import com.zalsafen.lantevex.tracking.model.aisearch.AIUnproductivePromptModal

class VirtualAssistantSearchTracker(
    private val tracker: TaggingPlanTracker,
    private val filterDomainTrackingMapper: FilterDomainTrackingMapper
) {

    fun trackAIPromptSearch(
        transaction: String,
        propertyType: String,
        prompt: String
    ) {
        // The three strings are passed by position in transaction, property type, prompt order.
        // Since all three are Strings, swapping any of them would compile without error. The
        // prompt text is sent exactly as the caller gives it.
        tracker.track(
            AISearchPromptSearch(
                transaction,
                propertyType,
                prompt
            )
        )
    }

    fun trackErrorBadPrompt() {
        // Takes no arguments, so this event carries no detail about which prompt was rejected.
        tracker.track(
            AIUnproductivePromptModal()
        )
    }

    /**
     * The filters go through the tracking mapper first. The position "ai_search" separates
     * assistant-driven filter changes from other FiltersApplied events.
     */
    fun trackFiltersApplied(filterDomainModel: FilterDomainModel) {
        tracker.track(
            Event.FiltersApplied(
                filters = filterDomainTrackingMapper.map(filterDomainModel),
                position = "ai_search"
            )
        )
    }
}
