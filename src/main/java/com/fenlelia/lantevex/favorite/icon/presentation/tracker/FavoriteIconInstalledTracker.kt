/*
 * Sends the favorite add and remove events to the TaggingPlanTracker, each method wrapping its
 * input in one EventFavorite variant. Add and remove each have an Ok event carrying the tracking
 * model and a Success event.
 */
package com.fenlelia.lantevex.favorite.icon.presentation.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.favorites.EventFavorite
import com.zalsafen.lantevex.tracking.model.favorites.FavoriteEventTrackingModel

class FavoriteIconInstalledTracker(
    private val tracker: TaggingPlanTracker
) {

    fun trackAddFavorite(trackingModel: FavoriteEventTrackingModel) {
        tracker.track(
            eventModel = EventFavorite.Added.Ok(
                trackingModel
            )
        )
    }

    /**
     * favoritedCount is passed on as favoritesInList and may be null.
     */
    fun trackFavoriteAdded(trackingModel: FavoriteEventTrackingModel, favoritedCount: Int?) {
        tracker.track(
            eventModel = EventFavorite.Added.Success(
                trackingModel = trackingModel,
                favoritesInList = favoritedCount
            )
        )
    }

    fun trackRemoveFavorite(trackingModel: FavoriteEventTrackingModel) {
        tracker.track(
            eventModel = EventFavorite.Removed.Ok(
                trackingModel
            )
        )
    }

    /**
     * Takes no arguments, because the removal Success event is a single object with no tracking
     * model attached.
     */
    fun trackFavoriteRemoved() {
        tracker.track(
            eventModel = EventFavorite.Removed.Success
        )
    }
}
