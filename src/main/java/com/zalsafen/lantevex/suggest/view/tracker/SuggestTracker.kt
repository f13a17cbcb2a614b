/*
 * Turns suggest screen actions into analytics calls on TaggingPlanTracker, with views sent as a
 * Screen and clicks as an Event. Callers supply the page type, and each method builds one model
 * and sends it at once, keeping no state.
 */
package com.zalsafen.lantevex.suggest.view.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.Screen
import timber.log.Timber

class SuggestTracker(
    private val tracker: TaggingPlanTracker
) {

    fun trackSuggestViewed(pageType: PageType) {
        tracker.track(
            screen = Screen.SearchFilterSuggestedViewed(pageType)
        )
    }

    /**
     * Always reports HOMEPAGE as the page type, whatever screen the user came from.
     */
    fun trackDrawMapClicked() {
        tracker.track(
            Event.MapDrawClicked(PageType.HOMEPAGE)
        )
    }

    /**
     * Logs the page type at debug level, then sends the click with a fixed location label plus the
     * transaction and property values as given.
     */
    fun trackSearchClicked(pageType: PageType, transaction: String, propertyType: String) {
        Timber.d("Tracking Search Clicked $pageType")
        tracker.track(
            Event.SearchClicked(
                pageType,
                "label" to "location",
                "transaction" to transaction,
                "property" to propertyType,
            )
        )
    }

    fun trackCommutingTimeClicked(pageType: PageType) {
        tracker.track(
            event = Event.CommutingTimeLinkClicked(pageType, "suggest")
        )
    }
}
