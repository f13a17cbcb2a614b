/*
 * Reports the steps of confirming a list removal from the plain edit form: cancel, confirm and the
 * finished removal. Each method sends the same event and label as the matching method in
 * FavoritesEditCollaborativeListTracker.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.favorites.EventFavoritesLists

class FavoritesEditListTracker(
    private val tracker: TaggingPlanTracker
) {

    fun trackRemoveFavoritesListCancelClick() {
        tracker.track(
            EventFavoritesLists.RemoveFavouriteListClicked(EventFavoritesLists.RemoveFavoritesListLabel.CANCEL)
        )
    }

    fun trackRemoveFavoritesListConfirmationClick() {
        tracker.track(
            EventFavoritesLists.RemoveFavouriteListClicked(EventFavoritesLists.RemoveFavoritesListLabel.REMOVE_LIST)
        )
    }

    fun trackFavoritesListRemoved() {
        tracker.track(EventFavoritesLists.FavouriteListRemoved)
    }

}
