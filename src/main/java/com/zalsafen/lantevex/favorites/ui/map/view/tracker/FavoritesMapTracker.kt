/*
 * Sends the two favorites-map analytics events through the tagging-plan tracker: one when the map
 * screen is viewed and one when its favorites finish loading.
 */
package com.zalsafen.lantevex.favorites.ui.map.view.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.favorites.EventFavoritesLists
import com.zalsafen.lantevex.tracking.model.favorites.FavoritesListsScreens.FavouritesListMapViewed

class FavoritesMapTracker(private val tracker: TaggingPlanTracker) {

    fun trackFavoritesListMapViewed() {
        tracker.track(FavouritesListMapViewed)
    }

    fun trackFavoritesListMapLoaded() {
        tracker.track(EventFavoritesLists.MapFavoritesListLoaded)
    }
}
