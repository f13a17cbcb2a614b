/*
 * Records a view of the inbox page through the tagging plan tracker.
 */
package com.fenlelia.lantevex.messaging.presentation.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.EventViewed
import com.zalsafen.lantevex.tracking.model.Screen

class MyInboxTracker(
    private val tracker: TaggingPlanTracker
) {
    fun trackPageViewed() {
        // Each view sends two records: the viewed event first, then the screen.
        tracker.track(EventViewed.MyMessagesViewed)
        tracker.track(Screen.MyMessagesViewed)
    }
}
