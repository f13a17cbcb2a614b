/*
 * Reports user actions in the edit form of a shared list: renaming results, leaving the list,
 * removing members and removing the list itself. Each method sends one event to the injected
 * tracker, and most take no arguments because their event and label are fixed. The modal-button
 * methods send one event per modal and differ only in the ModalLabel or RemoveFavoritesListLabel
 * they pass, so a single event name covers accept, reject and close. The class keeps no state.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.favorites.EditCollaborativeListPermissionTrackingLabel
import com.zalsafen.lantevex.tracking.model.favorites.EventCollaborativeLists
import com.zalsafen.lantevex.tracking.model.favorites.EventFavoritesLists
import com.zalsafen.lantevex.tracking.model.favorites.FavoritesListsForms

class FavoritesEditCollaborativeListTracker(
    private val tracker: TaggingPlanTracker
) {

    /**
     * Sends the same event and label as trackInviteToCollaborateListClicked in
     * FavoritesListTracker, so both screens report this click in the same way.
     */
    fun trackCollaborateFavoritesListClicked() {
        tracker.track(
            EventFavoritesLists.CollaborateFavoritesModalClicked(
                EventFavoritesLists.CollaborativeModalLabel.COLLABORATE_LIST
            )
        )
    }

    fun trackEditFavoriteListSuccess() {
        tracker.track(EventFavoritesLists.EditFavoriteList.Success)
    }

    /**
     * The three edit error methods match the create-list errors in FavoritesCreateListTracker but
     * carry no tracking model, only the ErrorReason.
     */
    fun trackEditFavoritesListServerError() {
        tracker.track(EventFavoritesLists.EditFavoriteList.Error(EventFavoritesLists.ErrorReason.SERVER_ERROR))
    }

    fun trackEditFavoritesListInvalidNameError() {
        tracker.track(EventFavoritesLists.EditFavoriteList.Error(EventFavoritesLists.ErrorReason.INVALID_NAME))
    }

    fun trackEditFavoritesListExists() {
        tracker.track(EventFavoritesLists.EditFavoriteList.Error(EventFavoritesLists.ErrorReason.LIST_EXISTS))
    }

    /**
     * Flattens the permission labels into one string by joining each element's toString() with
     * colons and then lowercasing the result; for example, two labels that print as Alpha and Beta
     * become alpha:beta. The order follows the list, and an empty list gives an empty value.
     */
    fun trackEditFavoriteListShowed(permissionsTrackingLabels: List<EditCollaborativeListPermissionTrackingLabel>) {
        tracker.track(
            FavoritesListsForms.EditFavoriteListShowed(
                permissionsTrackingLabels
                    .joinToString(separator = ":")
                    .lowercase()
            )
        )
    }

    fun trackLeaveFavoriteListClicked() {
        tracker.track(EventCollaborativeLists.LeaveFavoriteListClicked)
    }

    fun trackLeaveFavoriteListModalAcceptClicked() {
        tracker.track(
            EventCollaborativeLists.LeaveFavoriteListModalClicked(
                EventCollaborativeLists.ModalLabel.ACCEPT
            )
        )
    }

    fun trackLeaveFavoriteListModalRejectClicked() {
        tracker.track(
            EventCollaborativeLists.LeaveFavoriteListModalClicked(
                EventCollaborativeLists.ModalLabel.REJECT
            )
        )
    }

    fun trackLeaveFavoriteListModalCloseClicked() {
        tracker.track(
            EventCollaborativeLists.LeaveFavoriteListModalClicked(
                EventCollaborativeLists.ModalLabel.CLOSE_MODAL
            )
        )
    }

    fun trackRemoveFavoriteMemberClicked() {
        tracker.track(EventCollaborativeLists.RemoveFavoriteMemberClicked)
    }

    fun trackRemoveFavoriteMemberModalAcceptClicked() {
        tracker.track(
            EventCollaborativeLists.RemoveFavoriteMemberModalClicked(
                EventCollaborativeLists.ModalLabel.ACCEPT
            )
        )
    }

    fun trackRemoveFavoriteMemberModalRejectClicked() {
        tracker.track(
            EventCollaborativeLists.RemoveFavoriteMemberModalClicked(
                EventCollaborativeLists.ModalLabel.REJECT
            )
        )
    }

    fun trackRemoveFavoriteMemberModalCloseClicked() {
        tracker.track(
            EventCollaborativeLists.RemoveFavoriteMemberModalClicked(
                EventCollaborativeLists.ModalLabel.CLOSE_MODAL
            )
        )
    }

    /**
     * Sends the same events as the removal methods in FavoritesEditListTracker, so removing a list
     * from either form is reported in the same way.
     */
    fun trackRemoveFavoritesListModalAcceptClick() {
        tracker.track(
            EventFavoritesLists.RemoveFavouriteListClicked(EventFavoritesLists.RemoveFavoritesListLabel.REMOVE_LIST)
        )
    }

    fun trackRemoveFavoritesListModalRejectClick() {
        tracker.track(
            EventFavoritesLists.RemoveFavouriteListClicked(EventFavoritesLists.RemoveFavoritesListLabel.CANCEL)
        )
    }

    fun trackFavoritesListRemoved() {
        tracker.track(EventFavoritesLists.FavouriteListRemoved)
    }
}
