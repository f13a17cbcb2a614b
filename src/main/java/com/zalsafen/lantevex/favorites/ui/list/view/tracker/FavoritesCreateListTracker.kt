/*
 * Reports the create-list form as tagging-plan events: the form being shown, a successful creation
 * and three kinds of failure. Every method passes the caller's tracking model on unchanged, so all
 * events from one form share the same context. The class holds only the injected tracker.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.favorites.EventFavoritesLists
import com.zalsafen.lantevex.tracking.model.favorites.FavoriteAssignationEventTrackingModel
import com.zalsafen.lantevex.tracking.model.favorites.FavoritesListsForms

class FavoritesCreateListTracker(
    private val tracker: TaggingPlanTracker
) {

    fun trackCreateFavoritesListShowed(
        trackingModel: FavoriteAssignationEventTrackingModel
    ) {
        tracker.track(FavoritesListsForms.CreateFavouritesListShowed(trackingModel))
    }

    fun trackCreateFavoritesListSuccess(
        trackingModel: FavoriteAssignationEventTrackingModel
    ) {
        tracker.track(EventFavoritesLists.CreateNewList.Success(trackingModel))
    }

    /**
     * The three error methods send the same CreateNewList.Error event and differ only in the
     * ErrorReason value, so a new kind of failure needs a new reason and a matching method.
     */
    fun trackCreateFavoritesListServerError(
        trackingModel: FavoriteAssignationEventTrackingModel
    ) {
        tracker.track(
            EventFavoritesLists.CreateNewList.Error(
                trackingModel,
                EventFavoritesLists.ErrorReason.SERVER_ERROR
            )
        )
    }

    fun trackCreateFavoritesListInvalidNameError(
        trackingModel: FavoriteAssignationEventTrackingModel
    ) {
        tracker.track(
            EventFavoritesLists.CreateNewList.Error(
                trackingModel,
                EventFavoritesLists.ErrorReason.INVALID_NAME
            )
        )
    }

    fun trackCreateFavoritesListExists(
        trackingModel: FavoriteAssignationEventTrackingModel
    ) {
        tracker.track(
            EventFavoritesLists.CreateNewList.Error(
                trackingModel,
                EventFavoritesLists.ErrorReason.LIST_EXISTS
            )
        )
    }

}
