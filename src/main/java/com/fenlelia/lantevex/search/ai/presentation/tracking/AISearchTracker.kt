/*
 * Sends AI search analytics through TaggingPlanTracker: the screen view, clicks on legal info,
 * search and change location, the submitted prompt, the unproductive-prompt modal and the applied
 * filters. Each method sends exactly one event, and only trackFiltersApplied changes its input
 * first, through FilterDomainTrackingMapper.
 */
package com.fenlelia.lantevex.search.ai.presentation.tracking

import com.zalsafen.lantevex.filter.domain.model.FilterDomainModel
import com.zalsafen.lantevex.filter.tracking.model.mapper.FilterDomainTrackingMapper
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.Screen
import com.zalsafen.lantevex.tracking.model.aisearch.AIChangeLocationClicked
import com.zalsafen.lantevex.tracking.model.aisearch.AILegalInfoClicked
import com.zalsafen.lantevex.tracking.model.aisearch.AISearchPromptSearch
import com.zalsafen.lantevex.tracking.model.aisearch.AIUnproductivePromptModal

class AISearchTracker(
    private val tracker: TaggingPlanTracker,
    private val filterDomainTrackingMapper: FilterDomainTrackingMapper,
) {

    fun trackAISearchViewed() {
        tracker.track(Screen.AISearchViewed)
    }

    fun trackAILegalInfoClicked() {
        tracker.track(AILegalInfoClicked())
    }

    /**
     * Uses the generic search click event, tagged with the AI search page type and the label
     * "ai_search", so these clicks can be told apart from other search clicks.
     */
    fun trackAISearchClicked(transaction: String, propertyType: String) {
        tracker.track(
            event = Event.SearchClicked(
                pageType = PageType.AI_SEARCH,
                "label" to "ai_search",
                "transaction" to transaction,
                "property" to propertyType,
            )
        )
    }

    /**
     * The prompt text is sent unchanged, together with the transaction and property type.
     */
    fun trackAIPromptSearch(transaction: String, propertyType: String, prompt: String) {
        tracker.track(AISearchPromptSearch(transaction, propertyType, prompt))
    }

    fun trackChangeLocationClicked() {
        tracker.track(AIChangeLocationClicked())
    }

    /**
     * Records that the modal for an unproductive prompt was shown.
     */
    fun trackErrorBadPrompt() {
        tracker.track(AIUnproductivePromptModal())
    }

    /**
     * Filters pass through the tracking mapper first. The position "ai_search" matches the label
     * used for search clicks.
     */
    fun trackFiltersApplied(filterDomainModel: FilterDomainModel) {
        tracker.track(
            event = Event.FiltersApplied(
                filters = filterDomainTrackingMapper.map(filterDomainModel),
                position = "ai_search",
            )
        )
    }
}
