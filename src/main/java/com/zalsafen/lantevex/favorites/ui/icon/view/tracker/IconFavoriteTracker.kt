/*
 * Turns favorite-icon tracking models into favorite events and hands each one to the tagging
 * tracker. Adding and removing each have an Ok event and a Success event. Three of the four
 * methods first map the track model through the mapper, while the removal Success event is a fixed
 * object that carries no data.
 */
package com.zalsafen.lantevex.favorites.ui.icon.view.tracker

import com.fenlelia.lantevex.favorites.presentation.model.mapper.FavoriteIconEventTrackingMapper
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconTrackModel
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.favorites.EventFavorite

class IconFavoriteTracker(
    private val tracker: TaggingPlanTracker,
    private val favoriteIconEventTrackingMapper: FavoriteIconEventTrackingMapper
) {

    fun trackAddFavourite(favoriteIconTrack: FavoriteIconTrackModel) {
        val event = EventFavorite.Added.Ok(favoriteIconEventTrackingMapper.map(favoriteIconTrack))
        tracker.track(event)
    }

    /**
     * favoritedCount may be null and is passed unchanged into the Success event beside the mapped
     * model.
     */
    fun trackFavouriteAdded(favoriteIconTrack: FavoriteIconTrackModel, favoritedCount: Int?) {
        val event = EventFavorite.Added.Success(favoriteIconEventTrackingMapper.map(favoriteIconTrack), favoritedCount)
        tracker.track(event)
    }

    fun trackRemoveFavourite(favoriteIconTrack: FavoriteIconTrackModel) {
        val event = EventFavorite.Removed.Ok(favoriteIconEventTrackingMapper.map(favoriteIconTrack))
        tracker.track(event)
    }

    fun trackFavouriteRemoved() {
        val event = EventFavorite.Removed.Success
        tracker.track(event)
    }

}
