/*
 * Sends inbox analytics events through the tagging plan tracker. One event marks content cards
 * being viewed, and one marks a notification permission button click.
 */
package com.fenlelia.lantevex.inbox.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event

class InboxTracker(private val tracker: TaggingPlanTracker) {

    fun trackContentCardsViewed() {
        tracker.track(Event.NewsInboxViewed())
    }

    /**
     * The click is always recorded with the AlertsBanner location, whichever screen calls this.
     */
    fun trackNotificationPermissionButtonClicked() {
        tracker.track(
            Event.NotificationPermissionButtonClicked(
                Event.NotificationPermissionButtonClicked.Where.AlertsBanner,
            ),
        )
    }
}
