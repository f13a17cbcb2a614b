/*
 * Records share-icon clicks by mapping an IconShareTrackModel through IconShareEventTrackingMapper
 * and wrapping the result in Event.IconShareClicked for TaggingPlanTracker. Both methods follow
 * this same path, and no state is kept between calls.
 */
package com.zalsafen.lantevex.property.ui.tracker

import com.zalsafen.lantevex.property.ui.model.IconShareTrackModel
import com.zalsafen.lantevex.share.ui.tracker.mapper.IconShareEventTrackingMapper
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event

class IconShareTracker constructor(
    private val tracker: TaggingPlanTracker,
    private val iconShareEventTrackingMapper: IconShareEventTrackingMapper
) {
    fun trackClickDetailShare(iconShareTrackModel: IconShareTrackModel) {
        tracker.track(Event.IconShareClicked(iconShareEventTrackingMapper.map(iconShareTrackModel)))
    }

    /**
     * Builds exactly the same event as trackClickDetailShare, so any difference between a listing
     * share and a detail share must come from the fields of iconShareTrackModel.
     */
    fun trackShareInListing(iconShareTrackModel: IconShareTrackModel) {
        tracker.track(
            Event.IconShareClicked(
                iconShareEventTrackingMapper.map(
                    iconShareTrackModel
                )
            )
        )
    }
}
