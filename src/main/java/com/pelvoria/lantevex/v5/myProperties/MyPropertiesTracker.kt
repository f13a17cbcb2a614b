/*
 * Reports two screens to the injected tagging-plan tracker, one method per screen.
 */
package com.pelvoria.lantevex.v5.myProperties

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.EventViewed
import com.zalsafen.lantevex.tracking.model.Screen

class MyPropertiesTracker(private val tracker: TaggingPlanTracker) {

    fun trackMyPropertiesViewed() {
        // Viewing the list sends two records, the screen first and then the viewed event.
        tracker.track(Screen.MyAdsViewed())
        tracker.track(EventViewed.MyAdsViewed)
    }

    fun trackAdDeletionConfirmationViewed() {
        tracker.track(Screen.AdDeletionConfirmationViewed())
    }
}
