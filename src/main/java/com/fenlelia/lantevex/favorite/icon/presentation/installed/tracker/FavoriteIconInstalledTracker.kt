/*
 * Turns favorite add and remove steps into EventFavorite events and hands each one to the injected
 * TaggingPlanTracker. Ok events mark an attempt. Success events mark a completed add or remove,
 * and the add event also carries the favorited count when it is known.
 */
package com.fenlelia.lantevex.favorite.icon.presentation.installed.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.favorites.EventFavorite
import com.zalsafen.lantevex.tracking.model.favorites.FavoriteEventTrackingModel

class FavoriteIconInstalledTracker(
    private val tracker: TaggingPlanTracker
) {
    fun trackAddFavorite(trackingModel: FavoriteEventTrackingModel) {
        tracker.track(EventFavorite.Added.Ok(trackingModel))
    }

    fun trackFavoriteAdded(trackingModel: FavoriteEventTrackingModel, favoritedCount: Int?) {
        tracker.track(EventFavorite.Added.Success(trackingModel, favoritedCount))
    }

    fun trackRemoveFavorite(trackingModel: FavoriteEventTrackingModel) {
        tracker.track(EventFavorite.Removed.Ok(trackingModel))
    }

    fun trackFavoriteRemoved() {
        // Takes no arguments, so the removal success event carries no tracking model.
        tracker.track(EventFavorite.Removed.Success)
    }
}
