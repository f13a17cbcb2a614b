/*
 * Reports one screen-view event to the tagging-plan tracker when the sent-successfully
 * confirmation is displayed.
 */
package com.zalsafen.lantevex.contact.view.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Screen

class ContactLoginSentSuccessfullyTracker(
    private val tracker: TaggingPlanTracker
) {

    fun trackViewed() {
        tracker.track(Screen.ContactLoginSentSuccesfullyViewed())
    }

}
