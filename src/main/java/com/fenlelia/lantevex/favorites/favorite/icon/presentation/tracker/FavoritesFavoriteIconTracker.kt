/*
 * Wraps the tagging tracker so the view model can report a click without building event objects
 * itself.
 */
package com.fenlelia.lantevex.favorites.favorite.icon.presentation.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.favorites.EventFavoritesLists

internal class FavoritesFavoriteIconTracker(private val tracker: TaggingPlanTracker) {

    fun trackFavoritePartialRemovalClicked() {
        tracker.track(EventFavoritesLists.EditFavoriteModalClicked())
    }
}
