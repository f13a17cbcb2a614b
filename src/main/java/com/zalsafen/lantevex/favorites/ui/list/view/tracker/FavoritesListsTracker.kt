/*
 * Turns each favorites-list interaction into one typed tracking event and passes it to the
 * injected TaggingPlanTracker. Every method makes exactly one track call and keeps no state of its
 * own, so the methods can be called in any order and any number of times. Several methods share
 * one event type and differ only by an enum label or reason, such as the three collaborate-modal
 * clicks or the two accept-collaborate errors. The events come from the general, favorites, lists
 * and collaborative-lists tracking model packages.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.tracker

import com.zalsafen.lantevex.tracking.TaggingPlanTracker
import com.zalsafen.lantevex.tracking.model.Channel
import com.zalsafen.lantevex.tracking.model.Event
import com.zalsafen.lantevex.tracking.model.favorites.EventFavoritesLists
import com.zalsafen.lantevex.tracking.model.favorites.FavoriteAssignationEventTrackingModel
import com.zalsafen.lantevex.tracking.model.favorites.FavoritesListsScreens
import com.zalsafen.lantevex.tracking.model.favorites.FavoritesListsTrackingModel
import com.zalsafen.lantevex.tracking.model.lists.ListsEvent
import com.zalsafen.lantevex.tracking.model.lists.ListsForms
import com.zalsafen.lantevex.tracking.model.lists.collaborative.ListsCollaborativeScreens

/**
 * The injected tracker is the only field, so one instance can serve the whole screen without any
 * reset between calls.
 */
class FavoritesListsTracker(
    private val tracker: TaggingPlanTracker
) {

    fun trackGenericError() {
        // The Where.Favorites value attributes the generic error to the favorites area rather than
        // to another screen.
        tracker.track(Event.GenericError(Event.GenericError.Where.Favorites))
    }

    fun trackAddNewListClicked() {
        // The model is rebuilt on each call from two fixed values, the literal "MY_ACCOUNT" and
        // the raw value of Channel.MY_ACCOUNT_V2, so the caller cannot change either.
        val trackingModel = FavoriteAssignationEventTrackingModel(
            "MY_ACCOUNT",
            Channel.MY_ACCOUNT_V2.rawValue
        )
        tracker.track(EventFavoritesLists.AddNewListClicked(trackingModel))
    }

    fun trackFavoritesListsViewed(screenTrackingModel: FavoritesListsTrackingModel) {
        // The screen model is supplied by the caller and forwarded unchanged.
        tracker.track(FavoritesListsScreens.FavoritesListsViewed(screenTrackingModel))
    }

    fun trackNewSearchButtonClicked() {
        tracker.track(EventFavoritesLists.NewSearchButtonClicked)
    }

    fun trackBenefitsOfCollaborateViewed() {
        tracker.track(ListsCollaborativeScreens.BenefitsOfCollaborateViewed)
    }

    fun trackBenefitsOfFavouritesViewed() {
        tracker.track(FavoritesListsScreens.BenefitsOfFavouritesViewed)
    }

    fun trackSuggestedFavouriteListButtonClicked() {
        tracker.track(EventFavoritesLists.SuggestedFavouriteListButtonClicked)
    }

    fun trackCreateSuggestedListExists() {
        // This and the next method send the same Error event, with LIST_EXISTS here and
        // SERVER_ERROR there; success is a separate event with no reason.
        tracker.track(EventFavoritesLists.CreateNewSuggestedList.Error(EventFavoritesLists.ErrorReason.LIST_EXISTS))
    }

    fun trackCreateSuggestedListServerError() {
        tracker.track(EventFavoritesLists.CreateNewSuggestedList.Error(EventFavoritesLists.ErrorReason.SERVER_ERROR))
    }

    fun trackCreateSuggestedListSuccess() {
        tracker.track(EventFavoritesLists.CreateNewSuggestedList.Success)
    }

    fun trackShareFavoritesListClicked() {
        tracker.track(EventFavoritesLists.ShareFavoritesListClicked)
    }

    fun trackLongPressFavoritesListsClicked() {
        tracker.track(EventFavoritesLists.LongPressFavoritesListClicked)
    }

    fun trackInviteToCollaborateListClicked() {
        // The collaborate-list, share-list and close actions all send
        // CollaborateFavoritesModalClicked, told apart by the COLLABORATE_LIST, SHARE_LIST and
        // CLOSE_MODAL labels.
        tracker.track(EventFavoritesLists.CollaborateFavoritesModalClicked(EventFavoritesLists.CollaborativeModalLabel.COLLABORATE_LIST))
    }

    fun trackInviteToCollaborateIconClicked() {
        // Despite the method name, this sends the share-list icon event, not a collaborate-modal
        // event.
        tracker.track(EventFavoritesLists.ShareFavoritesListIconClicked)
    }

    fun trackInviteToSeeListClicked() {
        tracker.track(EventFavoritesLists.CollaborateFavoritesModalClicked(EventFavoritesLists.CollaborativeModalLabel.SHARE_LIST))
    }

    fun trackCollaborateFavoritesListClosed() {
        tracker.track(EventFavoritesLists.CollaborateFavoritesModalClicked(EventFavoritesLists.CollaborativeModalLabel.CLOSE_MODAL))
    }

    fun trackAcceptCollaborateFormShowed() {
        tracker.track(ListsForms.AcceptCollaborateShowed)
    }

    fun trackAcceptCollaborateLimitReached() {
        // The limit-reached and not-found failures share AcceptCollaborateError and differ only by
        // their reason enum.
        tracker.track(ListsForms.AcceptCollaborateError(ListsForms.AcceptCollaborateErrorReason.LIMIT_REACHED))
    }

    fun trackAcceptCollaborateNotFound() {
        tracker.track(ListsForms.AcceptCollaborateError(ListsForms.AcceptCollaborateErrorReason.NOT_FOUND))
    }

    fun trackAcceptCollaborateSuccess() {
        tracker.track(ListsForms.AcceptCollaborateSuccess)
    }

    fun trackAcceptCollaborateRejectClick() {
        // Reject, close and accept all send AcceptCollaborateModalClick with a different label.
        tracker.track(ListsEvent.AcceptCollaborateModalClick(ListsEvent.AcceptCollaborateLabel.REJECT))
    }

    fun trackAcceptCollaborateCloseClick() {
        tracker.track(ListsEvent.AcceptCollaborateModalClick(ListsEvent.AcceptCollaborateLabel.CLOSE_MODAL))
    }

    fun trackAcceptCollaborateClick() {
        tracker.track(ListsEvent.AcceptCollaborateModalClick(ListsEvent.AcceptCollaborateLabel.ACCEPT))
    }

    fun trackFilteredAllFavouritesClicked() {
        // Each of the three filters has its own event object rather than one event with a label.
        tracker.track(EventFavoritesLists.FilteredAllFavouritesClicked)
    }

    fun trackFilteredNonContactedFavouritesClicked() {
        tracker.track(EventFavoritesLists.FilteredNonContactedFavouritesClicked)
    }

    fun trackFilteredContactedFavouritesClicked() {
        tracker.track(EventFavoritesLists.FilteredContactedFavouritesClicked)
    }

    fun trackNotificationPermissionModalClick() {
        // The click and the view of the notification-permission modal both use
        // Where.FavoritesModal, so both are attributed to the favorites modal.
        tracker.track(
            Event.NotificationPermissionButtonClicked(
                Event.NotificationPermissionButtonClicked.Where.FavoritesModal
            )
        )
    }

    fun trackNotificationPermissionModalShown() {
        tracker.track(
            Event.NotificationPermissionModalViewed(
                Event.NotificationPermissionModalViewed.Where.FavoritesModal
            )
        )
    }
}
