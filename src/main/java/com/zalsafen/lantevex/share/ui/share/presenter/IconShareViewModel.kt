/*
 * Handles a tap on a property's share icon by tracking the click first and then opening the share
 * flow.
 */
package com.zalsafen.lantevex.share.ui.share.presenter

import com.zalsafen.lantevex.navigation.property.share.IconShareNavigator
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.tracking.model.PageType

class IconShareViewModel(
    private val navigator: IconShareNavigator,
    private val tracker: IconShareTracker
) {
    fun onShareProperty(
        propertyIconSharePresentationModel: PropertyIconSharePresentationModel,
        pageType: PageType
    ) {
        tracker.trackIconShareClick(propertyIconSharePresentationModel.iconShareTrackModel, pageType)
        // Only the generic sharing text and the title reach ShareArgument. Because tracking runs
        // first, the click is already logged if navigation throws.
        navigator.goToShare(
            ShareArgument(
                genericSharingText = propertyIconSharePresentationModel.genericSharing.text,
                title = propertyIconSharePresentationModel.title,
            )
        )
    }
}
