/*
 * Wraps TaggingPlanTracker with one screen-view event; each trackViewed call sends a new
 * Screen.ContactLoginSentSuccesfullyViewed instance.
 */
package com.zalsafen.lantevex.contact.view.installed.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Screen

class ContactLoginSentSuccessfullyTracker(
    private val tracker: TaggingPlanTracker,
) {

    fun trackViewed() {
        tracker.track(Screen.ContactLoginSentSuccesfullyViewed())
    }
}
