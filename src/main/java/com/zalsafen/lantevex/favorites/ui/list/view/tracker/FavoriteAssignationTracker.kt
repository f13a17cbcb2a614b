/*
 * Turns the outcomes of assigning a favorite to a list into tagging-plan events. Each method
 * builds one event object and hands it to the injected TaggingPlanTracker, and some of those
 * events wrap the caller's FavoriteAssignationEventTrackingModel unchanged. The class keeps no
 * state, so the methods can be called in any order.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.favorites.EventFavorite
import com.zalsafen.lantevex.tracking.model.favorites.EventFavoritesLists
import com.zalsafen.lantevex.tracking.model.favorites.FavoriteAssignationEventTrackingModel

class FavoriteAssignationTracker(
    private val tracker: TaggingPlanTracker
) {

    fun trackGenericError() {
        tracker.track(
            Event.GenericError(
                Event.GenericError.Where.Favorites
            )
        )
    }

    fun trackFavoriteMovedSuccess(
        trackingModel: FavoriteAssignationEventTrackingModel
    ) {
        tracker.track(
            EventFavoritesLists.FavoriteMovedSuccess(trackingModel)
        )
    }

    fun trackAddListClick(
        trackingModel: FavoriteAssignationEventTrackingModel
    ) {
        tracker.track(
            EventFavoritesLists.AddNewListClicked(trackingModel)
        )
    }

    /**
     * Takes no tracking model because the removal event is a fixed object, so nothing about the
     * removed favorite is sent with it.
     */
    fun trackFavoriteRemoved() {
        tracker.track(
            EventFavorite.Removed.Success
        )
    }

}
