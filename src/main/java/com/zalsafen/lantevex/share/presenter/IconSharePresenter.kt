/*
 * Handles a tap on a property's share icon. It tracks the click with the view model's track model,
 * then opens sharing with the view model's generic sharing text and title.
 */
package com.zalsafen.lantevex.share.presenter

import com.zalsafen.lantevex.navigation.property.share.IconShareNavigator
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.property.ui.model.PropertyIconShareViewModel
import com.zalsafen.lantevex.property.ui.tracker.IconShareTracker

class IconSharePresenter(
    private val navigator: IconShareNavigator,
    private val tracker: IconShareTracker
) {

    fun onShareProperty(propertyIconShareViewModel: PropertyIconShareViewModel) {
        // The click is tracked first, before control passes to the share screen.
        tracker.trackClickDetailShare(propertyIconShareViewModel.iconShareTrackModel)
        navigator.goToShare(
            ShareArgument(
                propertyIconShareViewModel.genericSharing.text,
                propertyIconShareViewModel.title
            )
        )
    }
}
