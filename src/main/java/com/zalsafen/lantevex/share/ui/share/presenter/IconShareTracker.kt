/*
 * Records a share-icon click. The mapper turns the track model and page type into a tracking
 * model, which is wrapped in an IconShareClicked event and sent to the tagging plan tracker.
 */
package com.zalsafen.lantevex.share.ui.share.presenter

import com.zalsafen.lantevex.property.ui.model.IconShareTrackModel
import com.zalsafen.lantevex.share.ui.tracker.mapper.IconShareEventTrackingMapper
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.PageType

class IconShareTracker(
    private val tracker: TaggingPlanTracker,
    private val iconShareEventTrackingMapper: IconShareEventTrackingMapper,
) {

    fun trackIconShareClick(
        iconShareTrackModel: IconShareTrackModel,
        pageType: PageType
    ) {
        val trackingModel = iconShareEventTrackingMapper.map(iconShareTrackModel, pageType)

        tracker.track(
            event = Event.IconShareClicked(trackingModel),
        )
    }
}
