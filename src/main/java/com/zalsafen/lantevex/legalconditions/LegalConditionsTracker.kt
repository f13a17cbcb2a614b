/*
 * Reports views of the legal screens to TaggingPlanTracker, sending a new Screen event of the
 * matching type on every call.
 */
package com.zalsafen.lantevex.legalconditions

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Screen

class LegalConditionsTracker(
    private val tracker: TaggingPlanTracker,
) {

    fun trackTermsOfUseViewed() {
        tracker.track(Screen.TermsOfUseViewed())
    }

    fun trackPrivacyPolicyViewed() {
        tracker.track(Screen.PrivacyPolicyViewed())
    }
}
