/*
 * Wraps a TaggingPlanTracker so that each news feed interaction becomes one call that builds its
 * event and passes it to track. The view model calls these methods and never builds events itself.
 * Only trackPropertyCardClicked takes input, the transaction string. trackListViewed sends a
 * Screen value instead of one of the Event subclasses.
 */
package com.fenlelia.lantevex.newsfeed.presentation.tracking

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Screen

class NewsFeedTracker(private val tracker: TaggingPlanTracker) {

    fun trackEmptyStateViewed() {
        tracker.track(NewsFeedEmptyListViewed())
    }

    fun trackNewSearchButtonClicked() {
        tracker.track(NewsFeedNewSearchButtonClicked())
    }

    fun trackAdsButtonClicked() {
        tracker.track(NewsFeedAdsButtonClicked())
    }

    fun trackListViewed() {
        tracker.track(Screen.NewsFeedViewed)
    }

    fun trackPropertyCardClicked(transaction: String) {
        tracker.track(NewsFeedCardClicked(transaction))
    }
}
