/*
 * Turns the two favorite-click cases into fixed instant-app events and passes them to the shared
 * tagging-plan tracker.
 */
package com.zalsafen.lantevex.favorites.iconsFavorites.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.EventInstantApp

class IconFavoriteInstantTracker(private val tracker: TaggingPlanTracker) {

    fun trackClickFavorite() =
        tracker.track(EventInstantApp.Favorite)

    /**
     * The presenter calls this for clicks on detail pages.
     */
    fun trackClickFavoriteDetail() =
        tracker.track(EventInstantApp.FavoriteDetail)

}
