/*
 * Handles favorite-icon clicks in the instant build by recording a click event and then opening
 * the instant message dialog through the navigator. The event chosen depends on whether the
 * button's track data marks its page as a detail page.
 */
package com.zalsafen.lantevex.favorites.iconsFavorites.presenter

import com.zalsafen.lantevex.base.presenter.BaseCoroutinesPresenter
import com.zalsafen.lantevex.favorites.iconsFavorites.tracker.IconFavoriteInstantTracker
import com.zalsafen.lantevex.favorites.iconsFavorites.view.base.FavoriteIconView
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.navigation.favorites.IconFavoriteInstantNavigator

class IconFavoriteInstantPresenter(
    private val iconFavoriteInstantNavigator: IconFavoriteInstantNavigator,
    private val tracker: IconFavoriteInstantTracker
) : BaseCoroutinesPresenter<FavoriteIconView>(), IconFavoritePresenter {

    override fun onFavoriteAdded(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        // TODO: Not Implemented
    }

    override fun onUnAssignFavoriteFromAllListsSuccess(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        // TODO: Not Implemented
    }

    /**
     * Tracking runs before navigation. For example, a button whose
     * favoriteIconTrack.pageType.fromDetail is true records the detail event, and any other button
     * records the plain one; both paths then open the same dialog.
     */
    override fun onClickFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        if (favoriteIconButtonUiModel.favoriteIconTrack.pageType.fromDetail)
            tracker.trackClickFavoriteDetail()
        else
            tracker.trackClickFavorite()

        iconFavoriteInstantNavigator.goToInstantMessageDialog()
    }
}
