/*
 * Sends a Screen.LastPhotoViewed entry carrying the given property id to TaggingPlanTracker on
 * each trackPhotoSwipe call.
 */
package com.zalsafen.lantevex.property.ui.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Screen

class FullScreenGalleryTracker(
    private val tracker: TaggingPlanTracker
) {

    fun trackPhotoSwipe(propertyId: String) {
        tracker.track(Screen.LastPhotoViewed(propertyId))
    }
}
