/*
 * Reports full-screen gallery actions to the injected TaggingPlanTracker, with one track call for
 * each user action.
 */
package com.zalsafen.lantevex.image.gallery.ui.tracking

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.Screen

class FullScreenGalleryTracker(
    private val tracker: TaggingPlanTracker
) {

    /**
     * This is sent as a Screen rather than an Event, and it carries only the property id.
     */
    fun trackPhotoSwipe(propertyId: String) {
        tracker.track(
            Screen.LastPhotoViewed(propertyId)
        )
    }

    fun trackGoogleCast() {
        tracker.track(Event.CastButtonClicked)
    }

}
