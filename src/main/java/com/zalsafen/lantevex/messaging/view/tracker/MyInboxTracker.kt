/*
 * Reports that the user's messages page was viewed, sending both an event and a screen record
 * through the injected tracker.
 */
package com.zalsafen.lantevex.messaging.view.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.EventViewed
import com.zalsafen.lantevex.tracking.model.Screen

class MyInboxTracker(private val tracker: TaggingPlanTracker) {

    fun trackPageViewed() {
        tracker.track(EventViewed.MyMessagesViewed)
        tracker.track(Screen.MyMessagesViewed)
    }
}
