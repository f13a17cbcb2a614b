/*
 * Sends analytics for the latest-searches section: viewing it, clicking a history item, and a
 * generic error tagged with the LatestSearches location, each as one call to the shared
 * TaggingPlanTracker.
 */
package com.zalsafen.lantevex.suggest.view.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.Screen
import com.zalsafen.lantevex.tracking.model.search.EventSearchHistory

class LatestSearchesTracker(
    private val tracker: TaggingPlanTracker
) {

    fun trackMySearchesViewed() {
        tracker.track(Screen.MySearchesViewed())
    }

    fun trackSearchHistoryItemClick() {
        tracker.track(EventSearchHistory.Clicked)
    }

    fun trackGenericError() {
        tracker.track(Event.GenericError(Event.GenericError.Where.LatestSearches))
    }
}
