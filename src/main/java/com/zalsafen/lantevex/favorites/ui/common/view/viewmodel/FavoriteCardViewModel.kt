/*
 * Handles the share action on a favorites card. A click is first reported to the share tracker,
 * tagged with the favorites page type, and then the navigator opens sharing.
 */
package com.zalsafen.lantevex.favorites.ui.common.view.viewmodel

import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.navigation.favorites.FavoritesCardNavigator
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.share.ui.share.presenter.IconShareTracker
import com.zalsafen.lantevex.tracking.model.PageType

class FavoriteCardViewModel(
    private val iconShareTracker: IconShareTracker,
    private val favoritesCardNavigator: FavoritesCardNavigator
) : BaseViewModel<Nothing, Nothing, Nothing>() {

    fun onShareClick(iconShare: PropertyIconSharePresentationModel) {
        iconShareTracker.trackIconShareClick(
            iconShare.iconShareTrackModel,
            PageType.FAVORITES_PAGE
        )
        // ShareArgument takes the generic sharing text first and the title second. Swapping the
        // two changes what the share screen receives.
        favoritesCardNavigator.goToShare(
            ShareArgument(
                iconShare.genericSharing.text,
                iconShare.title
            )
        )
    }
}
