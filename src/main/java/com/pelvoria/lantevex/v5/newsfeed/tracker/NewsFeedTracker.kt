/*
 * Reports news-feed screen views to the tagging-plan tracker, building a new MyShowcaseViewed
 * screen object for each call.
 */
package com.pelvoria.lantevex.v5.newsfeed.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Screen

class NewsFeedTracker(private val tracker: TaggingPlanTracker) {
    fun trackMyShowcaseViewed() {
        tracker.track(Screen.MyShowcaseViewed())
    }

}
