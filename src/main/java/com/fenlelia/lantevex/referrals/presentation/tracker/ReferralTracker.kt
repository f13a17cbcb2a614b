/*
 * Forwards referral screen views and referral button clicks to the injected TaggingPlanTracker,
 * with one fixed event per method.
 */
package com.fenlelia.lantevex.referrals.presentation.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.referral.EventReferral

class ReferralTracker(private val tracker: TaggingPlanTracker) {

    fun trackReferralViewed() {
        tracker.track(EventReferral.ReferralViewed)
    }

    fun trackReferralButtonClick() {
        tracker.track(EventReferral.ReferralButtonClicked)
    }
}
