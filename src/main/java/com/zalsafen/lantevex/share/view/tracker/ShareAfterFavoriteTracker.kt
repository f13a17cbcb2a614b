/*
 * Sends analytics for the share-after-favorite dialog through TaggingPlanTracker. Showing the
 * dialog sends one screen event. A share click sends one click event holding the mapper's output,
 * which the mapper builds from the share model and from a page type chosen by the model's origin.
 */
package com.zalsafen.lantevex.share.view.tracker

import com.zalsafen.lantevex.property.ui.model.IconShareTrackModel
import com.zalsafen.lantevex.share.ui.tracker.mapper.IconShareEventTrackingMapper
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.Screen

class ShareAfterFavoriteTracker(
    private val tracker: TaggingPlanTracker,
    private val iconShareEventTrackingMapper: IconShareEventTrackingMapper,
) {

    fun trackClickShare(iconShareTrackModel: IconShareTrackModel) {
        tracker.track(
            Event.IconShareClicked(
                iconShareEventTrackingMapper.map(iconShareTrackModel, pageTypeOf(iconShareTrackModel.from))
            )
        )
    }

    /**
     * Takes no arguments, because the screen event carries no data about the property or its
     * origin.
     */
    fun trackViewShown() {
        tracker.track(Screen.ShareAfterFavoriteViewed)
    }

    /**
     * The share is tracked on the page whose heart opened the dialog.
     */
    private fun pageTypeOf(from: IconShareTrackModel.From): PageType = when (from) {
        // Both detail origins become PageType.DETAIL. The when has no else branch, so adding a new
        // From value will not compile until it is mapped here.
        IconShareTrackModel.From.Detail, IconShareTrackModel.From.ToolbarOfDetail -> PageType.DETAIL
        IconShareTrackModel.From.List -> PageType.LIST
        IconShareTrackModel.From.MosaicGallery -> PageType.MOSAIC_GALLERY
        IconShareTrackModel.From.Favorites -> PageType.FAVORITES_PAGE
    }
}
