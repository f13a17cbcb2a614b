/*
 * A favorite icon view model in which clicking a favorite records one of two click events and then
 * asks the instant navigator to show the instant message dialog. Confirming a removal does
 * nothing, so no favorite is ever removed through this class.
 */
package com.fenlelia.lantevex.favorite.icon.presentation.instant.viewmodel

import com.fenlelia.lantevex.favorite.icon.presentation.instant.tracker.FavoriteIconInstantTracker
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.viewmodel.FavoriteIconViewModel
import com.zalsafen.lantevex.navigation.favorites.IconFavoriteInstantNavigator

internal class FavoriteIconInstantViewModel(
    private val iconFavoriteInstantNavigator: IconFavoriteInstantNavigator,
    private val tracker: FavoriteIconInstantTracker
) : FavoriteIconViewModel() {

    // region Actions

    override fun confirmRemoveFavorite(selectedModel: FavoriteIconPresentationModel.Selected) {
        // Do nothing
    }

    override fun onClickFavorite(presentationModel: FavoriteIconPresentationModel) {
        // The fromDetail flag only picks which tracker event is recorded; the dialog is requested
        // in either case.
        if (presentationModel.fromDetail) {
            tracker.trackClickFavoriteDetail()
        } else {
            tracker.trackClickFavorite()
        }

        iconFavoriteInstantNavigator.goToInstantMessageDialog()
    }

    // endregion
}
