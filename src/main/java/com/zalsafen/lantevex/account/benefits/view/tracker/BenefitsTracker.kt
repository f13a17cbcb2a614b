/*
 * Forwards a shown benefits screen to the tagging-plan tracker unchanged.
 */
package com.zalsafen.lantevex.account.benefits.view.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Screen

class BenefitsTracker(
    private val tracker: TaggingPlanTracker
) {

    fun trackBenefitsPageShown(screen: Screen) {
        tracker.track(screen)
    }
}
