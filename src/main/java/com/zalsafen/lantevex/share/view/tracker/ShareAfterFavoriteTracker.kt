package com.zalsafen.lantevex.share.view.tracker

import com.zalsafen.lantevex.property.ui.model.IconShareTrackModel
import com.zalsafen.lantevex.share.ui.tracker.mapper.IconShareEventTrackingMapper
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.Screen

class ShareAfterFavoriteTracker(
    private val tracker: TaggingPlanTracker,
    private val iconShareEventTrackingMapper: IconShareEventTrackingMapper,
) {

    /**
     * The UI model is mapped to the tracking payload before it is wrapped in the IconShareClicked
     * event.
     */
    fun trackClickShare(iconShareTrackModel: IconShareTrackModel) {
        tracker.track(
            Event.IconShareClicked(
                iconShareEventTrackingMapper.map(iconShareTrackModel)
            )
        )
    }

    /**
     * Sent as a screen view, not as an event.
     */
    fun trackViewShown() {
        tracker.track(Screen.ShareAfterFavoriteViewed)
    }
}
