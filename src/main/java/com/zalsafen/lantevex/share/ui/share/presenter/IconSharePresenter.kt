/*
 * Handles a tap on a property's share icon. It first reports the click to the tracker, then asks
 * the navigator to start sharing with the model's sharing text and title.
 */
package com.zalsafen.lantevex.share.ui.share.presenter

import com.zalsafen.lantevex.navigation.property.share.IconShareNavigator
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.tracking.model.PageType

class IconSharePresenter(
    private val navigator: IconShareNavigator,
    private val tracker: IconShareTracker
) {

    fun onShareProperty(
        propertyIconSharePresentationModel: PropertyIconSharePresentationModel,
        pageType: PageType
    ) {
        // Tracking runs first, tagged with the page type, so the click is recorded before
        // navigation starts.
        tracker.trackIconShareClick(propertyIconSharePresentationModel.iconShareTrackModel, pageType)
        // ShareArgument receives the sharing text first and the title second, by position.
        navigator.goToShare(
            ShareArgument(
                propertyIconSharePresentationModel.genericSharing.text,
                propertyIconSharePresentationModel.title
            )
        )
    }
}
