/*
 * Sends analytics for actions on the property detail photo area: a virtual tour screen view, a
 * description plan button click and a share icon click. Each method builds one event and passes it
 * to the tagging plan tracker, keeping no state between calls.
 */
package com.zalsafen.lantevex.property.ui.tracker

import com.zalsafen.lantevex.property.ui.model.IconShareTrackModel
import com.zalsafen.lantevex.property.ui.tracker.availableinfo.DescriptionPlanButtonClick
import com.zalsafen.lantevex.share.ui.tracker.mapper.IconShareEventTrackingMapper
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.Screen

class DetailPhotoTracker(
    private val tracker: TaggingPlanTracker,
    private val iconShareEventTrackingMapper: IconShareEventTrackingMapper
) {

    fun trackVirtualTourPressed() {
        tracker.track(Screen.VirtualTourViewed())
    }

    fun trackDescriptionPlanButtonClick() {
        tracker.track(DescriptionPlanButtonClick)
    }

    fun trackShareInDetail(iconShareTrackModel: IconShareTrackModel) {
        // The share model is always mapped with PageType.DETAIL, so shares sent from here are
        // recorded as coming from the detail page.
        tracker.track(Event.IconShareClicked(iconShareEventTrackingMapper.map(iconShareTrackModel, PageType.DETAIL)))
    }
}
