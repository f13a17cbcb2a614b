/*
 * Maps each benefits screen to its own Screen event on the tagging plan tracker. There is one
 * method per event, and each method does a single track call with no other logic.
 */
package com.zalsafen.lantevex.account.benefits

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Screen

class BenefitsTracker(private val tracker: TaggingPlanTracker) {

    fun trackFavoritePageShown() {
        tracker.track(Screen.FavouritesBenefitsViewed)
    }

    fun trackDiscardPageShown() {
        tracker.track(Screen.DiscardBenefitsViewed)
    }

    fun trackCreateAlertPageShown() {
        tracker.track(Screen.CreateAlertBenefitsViewed)
    }

    fun trackAlertConfigPageShown() {
        tracker.track(Screen.AlertConfigBenefitsViewed)
    }
}
