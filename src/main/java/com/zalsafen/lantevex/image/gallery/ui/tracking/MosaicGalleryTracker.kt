/*
 * Reports mosaic gallery actions to the injected TaggingPlanTracker: the page and virtual-tour
 * views are sent as Screens, and the share click is an Event whose payload comes from the share
 * mapper.
 */
package com.zalsafen.lantevex.image.gallery.ui.tracking

import com.zalsafen.lantevex.property.ui.model.IconShareTrackModel
import com.zalsafen.lantevex.share.ui.tracker.mapper.IconShareEventTrackingMapper
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.Screen

class MosaicGalleryTracker(
    private val tracker: TaggingPlanTracker,
    private val iconShareEventTrackingMapper: IconShareEventTrackingMapper
) {

    fun trackMosaicGalleryPage() {
        tracker.track(
            Screen.MosaicGalleryViewed()
        )
    }

    /**
     * This passes the mosaic page type as a string, while the share mapper below takes the enum
     * itself.
     */
    fun trackGuidedTourClicked() {
        tracker.track(
            Screen.VirtualTourViewed(
                pageType = PageType.MOSAIC_GALLERY.toString()
            )
        )
    }

    fun trackSharePropertyClicked(iconShareTrackModel: IconShareTrackModel) {
        // Passing PageType.MOSAIC_GALLERY to the mapper credits the share to this page.
        tracker.track(
            Event.IconShareClicked(
                iconShareEvent = iconShareEventTrackingMapper.map(
                    iconShareTrack = iconShareTrackModel,
                    pageType = PageType.MOSAIC_GALLERY
                )
            )
        )
    }

}
