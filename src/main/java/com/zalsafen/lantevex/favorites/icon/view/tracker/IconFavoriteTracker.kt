/*
 * Reports favorite-icon add and remove steps as analytics events to a tagging-plan tracker. Three
 * of the four methods first convert the track model with the shared mapper. The class holds no
 * state, so callers choose when and in what order each step is reported.
 */
package com.zalsafen.lantevex.favorites.icon.view.tracker

import com.zalsafen.lantevex.favorites.icon.view.model.mapper.FavoriteIconEventTrackingMapper
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconTrackModel
import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.favorites.EventFavorite

class IconFavoriteTracker(
    private val tracker: TaggingPlanTracker,
    private val favoriteIconEventTrackingMapper: FavoriteIconEventTrackingMapper
) {

    /**
     * Only the Added.Ok event also carries the form name of the model's page type.
     */
    fun trackAddFavourite(favoriteIconTrack: FavoriteIconTrackModel) {
        tracker.track(
            EventFavorite.Added.Ok(
                favoriteIconEventTrackingMapper.map(favoriteIconTrack),
                favoriteIconTrack.pageType.formName
            )
        )
    }

    fun trackFavouriteAdded(favoriteIconTrack: FavoriteIconTrackModel) {
        tracker.track(EventFavorite.Added.Success(favoriteIconEventTrackingMapper.map(favoriteIconTrack)))
    }

    fun trackRemoveFavourite(favoriteIconTrack: FavoriteIconTrackModel) {
        tracker.track(EventFavorite.Removed.Ok(favoriteIconEventTrackingMapper.map(favoriteIconTrack)))
    }

    /**
     * Removed.Success is a single object, so no model is needed.
     */
    fun trackFavouriteRemoved() {
        tracker.track(EventFavorite.Removed.Success)
    }

}
