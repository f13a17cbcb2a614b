/*
 * Reports screen-view events for the terms of use and privacy policy pages, sending a new event
 * object to the tagging tracker on each call.
 */
package com.fenlelia.lantevex.legalconditions

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Screen

class LegalConditionsTracker(
    private val tracker: TaggingPlanTracker
) {

    fun trackTermsOfUseViewed() {
        tracker.track(Screen.TermsOfUseViewed())
    }

    fun trackPrivacyPolicyViewed() {
        tracker.track(Screen.PrivacyPolicyViewed())
    }
}
