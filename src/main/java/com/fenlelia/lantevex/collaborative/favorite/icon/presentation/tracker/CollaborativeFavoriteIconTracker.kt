package com.fenlelia.lantevex.collaborative.favorite.icon.presentation.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.favorites.EventCollaborativeLists
import com.zalsafen.lantevex.tracking.model.favorites.FavoriteEventTrackingModel

/**
 * Requests and completed outcomes are tracked as separate events: Ok for a request, Success for a
 * completion. Each add or remove method sends the matching one.
 */
class CollaborativeFavoriteIconTracker(
    private val tracker: TaggingPlanTracker
) {

    /**
     * Tracks a request to add an item to a collaborative list.
     */
    fun trackAddFavourite(trackingModel: FavoriteEventTrackingModel) {
        tracker.track(
            EventCollaborativeLists.Match.Ok(trackingModel)
        )
    }

    /**
     * Tracks an item successfully added to a collaborative list.
     */
    fun trackFavouriteAdded(trackingModel: FavoriteEventTrackingModel) {
        tracker.track(
            EventCollaborativeLists.Match.Success(trackingModel)
        )
    }

    /**
     * Tracks a request to remove an item from a collaborative list.
     */
    fun trackRemoveFavourite(trackingModel: FavoriteEventTrackingModel) {
        tracker.track(
            EventCollaborativeLists.UnMatch.Ok(trackingModel)
        )
    }

    /**
     * Tracks an item successfully removed from a collaborative list.
     */
    fun trackFavouriteRemoved() {
        // Unlike the other events, removal success takes no tracking model, so no item details are
        // sent with it.
        tracker.track(
            EventCollaborativeLists.UnMatch.Success
        )
    }
}
