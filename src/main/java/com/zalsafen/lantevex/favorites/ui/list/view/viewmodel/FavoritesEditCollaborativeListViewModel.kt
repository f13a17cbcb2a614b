/*
 * Handles the actions on the screen for editing a collaborative favorites list: inviting members,
 * removing a member, deleting the list, renaming it and leaving the collaboration. Each handler
 * first records a tracker event. Handlers that change data then run a use case inside launch and
 * branch on its result with onRight and onLeft. Results reach the view through three BaseViewModel
 * channels: emitSuccess for screen state, emitError for name validation errors, and emitSideEffect
 * for one-off events such as navigation or messages.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.viewmodel

import com.fenlelia.lantevex.favorites.domain.usecase.LeaveCollaborationUseCase
import com.fenlelia.lantevex.favorites.domain.usecase.RemoveMemberCollaborationError
import com.fenlelia.lantevex.favorites.domain.usecase.RemoveMemberCollaborationUseCase
import com.fenlelia.lantevex.lists.collaborative.domain.usecase.GetCollaborativeUrlUseCase
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.favorite.domain.usecase.DeleteFavoritesListError
import com.zalsafen.lantevex.favorite.domain.usecase.DeleteFavoritesListUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.EditFavoritesListNameError
import com.zalsafen.lantevex.favorite.domain.usecase.EditFavoritesListNameUseCase
import com.zalsafen.lantevex.favorites.ui.list.view.tracker.FavoritesEditCollaborativeListTracker
import com.zalsafen.lantevex.favorites.ui.list.view.viewmodel.mapper.FavoritesListSharedUrlMapper
import com.zalsafen.lantevex.tracking.model.favorites.EditCollaborativeListPermissionTrackingLabel

/**
 * The BaseViewModel type arguments are, in order, the error type, the side-effect type and the
 * success type. Every emitError, emitSideEffect and emitSuccess call below must use the matching
 * sealed type.
 */
class FavoritesEditCollaborativeListViewModel(
    private val removeMemberCollaborationUseCase: RemoveMemberCollaborationUseCase,
    private val deleteFavoritesListUseCase: DeleteFavoritesListUseCase,
    @PublishedApi
    internal val editFavoritesListNameUseCase: EditFavoritesListNameUseCase,
    private val getCollaborativeUrlUseCase: GetCollaborativeUrlUseCase,
    private val leaveCollaborationUseCase: LeaveCollaborationUseCase,
    private val favoritesListSharedUrlMapper: FavoritesListSharedUrlMapper,
    @PublishedApi
    internal val tracker: FavoritesEditCollaborativeListTracker
) : BaseViewModel<FavoritesEditCollaborativeListError, FavoritesEditCollaborativeListSideEffect, FavoritesEditCollaborativeListSuccess>() {

    /**
     * Emits the Initial success state. No other handler emits Initial.
     */
    fun initialize() {
        emitSuccess(FavoritesEditCollaborativeListSuccess.Initial)
    }

    fun onInviteMemberClick(favoritesListId: String, listName: String) {
        launch {
            // The click is tracked before the URL request, so it is counted even if the request
            // fails.
            tracker.trackCollaborateFavoritesListClicked()
            getCollaborativeUrlUseCase.getCollaborativeUrl(favoritesListId)
                .onRight { url ->
                    emitSideEffect(
                        FavoritesEditCollaborativeListSideEffect.NavigateToShareCollaborativeList(
                            favoritesListSharedUrlMapper.map(url, listName, true)
                        )
                    )
                }
        }
    }

    fun onRemoveMemberClick() {
        // Only tracks the click. The removal itself runs in onRemoveMemberAccepted once the modal
        // is confirmed.
        tracker.trackRemoveFavoriteMemberClicked()
    }

    fun onRemoveMemberRejected() {
        tracker.trackRemoveFavoriteMemberModalRejectClicked()
    }

    fun onRemoveMemberClosed() {
        tracker.trackRemoveFavoriteMemberModalCloseClicked()
    }

    fun onRemoveMemberAccepted(favoritesListId: String, userIdToRemove: String, favoritesListTitle: String) {
        launch {
            tracker.trackRemoveFavoriteMemberModalAcceptClicked()
            removeMemberCollaborationUseCase.removeMemberCollaboration(favoritesListId, userIdToRemove)
                .onRight {
                    emitSideEffect(FavoritesEditCollaborativeListSideEffect.RemoveMemberCollaborationSuccess(favoritesListTitle))
                }
                .onLeft {
                    when (it) {
                        is RemoveMemberCollaborationError.UserNotLogged -> emitSideEffect(FavoritesEditCollaborativeListSideEffect.UserNotLoggedError)
                        else -> emitSideEffect(FavoritesEditCollaborativeListSideEffect.RemoveMemberCollaborationError(favoritesListTitle))
                    }
                }
        }
    }

    fun onRemoveListRejected() {
        tracker.trackRemoveFavoritesListModalRejectClick()
    }

    /**
     * Despite its name, this runs when the delete modal is accepted, as the tracked event shows.
     * It is the only delete path here.
     */
    fun onRemoveListClick(
        favoritesListId: String,
        favoritesListTitle: String
    ) {
        launch {
            tracker.trackRemoveFavoritesListModalAcceptClick()
            deleteFavoritesListUseCase.deleteFavoritesList(favoritesListId)
                .onRight {
                    // The removal event is tracked only after the delete succeeds, separately from
                    // the accept click tracked before the call.
                    tracker.trackFavoritesListRemoved()
                    emitSideEffect(FavoritesEditCollaborativeListSideEffect.RemoveListSuccess(favoritesListTitle))
                }
                .onLeft {
                    when (it) {
                        is DeleteFavoritesListError.UserNotLogged -> emitSideEffect(FavoritesEditCollaborativeListSideEffect.UserNotLoggedError)
                        else -> emitSideEffect(FavoritesEditCollaborativeListSideEffect.RemoveListError(favoritesListTitle))
                    }
                }
        }
    }

    fun onEditFavoritesListClick(
        currentFavoritesListTitle: String,
        newFavoritesListTitle: String?,
        currentFavoritesListId: String
    ) {
        launch {
            // Checks run in order, and the first match wins. Null or empty gives
            // FavoritesListEmptyName, and only this case is tracked. The same title gives
            // FavoritesListSameName with no request. Example: with current "Beach", new null or ""
            // gives EmptyName, "Beach" gives SameName, and "beach" or " " reaches the use case,
            // because the comparison is case-sensitive and blanks are not trimmed.
            when {
                newFavoritesListTitle.isNullOrEmpty() -> {
                    tracker.trackEditFavoritesListInvalidNameError()
                    emitError(FavoritesEditCollaborativeListError.FavoritesListEmptyName)
                }
                newFavoritesListTitle == currentFavoritesListTitle -> {
                    emitError(FavoritesEditCollaborativeListError.FavoritesListSameName)
                }
                else -> {
                    // By this branch, isNullOrEmpty has ruled out null, so the nullable title is
                    // smart-cast to String here.
                    editFavoritesListNameUseCase.editFavoritesListName(
                        newFavoritesListTitle,
                        currentFavoritesListId
                    )
                        .onRight {
                            tracker.trackEditFavoriteListSuccess()
                            // A success emits both a state change and a side effect carrying the
                            // value returned by the use case.
                            emitSuccess(FavoritesEditCollaborativeListSuccess.EditFavoritesListNameSuccess)
                            emitSideEffect(FavoritesEditCollaborativeListSideEffect.EditFavoritesListNameSuccess(it))
                        }
                        .onLeft {
                            // This when covers three error cases. A server failure becomes a side
                            // effect. A name already in use goes through emitError, alongside the
                            // local validation errors. UserNotLogged maps to the shared not-logged
                            // side effect.
                            when (it) {
                                EditFavoritesListNameError.UserNotLogged -> {
                                    emitSideEffect(FavoritesEditCollaborativeListSideEffect.UserNotLoggedError)
                                }
                                is EditFavoritesListNameError.CannotEditFavoritesListName -> {
                                    tracker.trackEditFavoritesListServerError()
                                    emitSideEffect(FavoritesEditCollaborativeListSideEffect.EditFavoritesListNameError)
                                }
                                EditFavoritesListNameError.FavoritesListNameInUse -> {
                                    tracker.trackEditFavoritesListExists()
                                    emitError(FavoritesEditCollaborativeListError.FavoritesListNameInUse)
                                }
                            }
                        }
                }
            }
        }
    }

    fun onLeaveListClick() {
        // The three leave handlers above onLeaveCollaborationAccepted only record tracking events.
        // Leaving happens only on accept.
        tracker.trackLeaveFavoriteListClicked()
    }

    fun onLeaveCollaborationRejected() {
        tracker.trackLeaveFavoriteListModalRejectClicked()
    }

    fun onLeaveCollaborationClosed() {
        tracker.trackLeaveFavoriteListModalCloseClicked()
    }

    fun onLeaveCollaborationAccepted(favoritesListId: String, favoritesListTitle: String) {
        launch {
            tracker.trackLeaveFavoriteListModalAcceptClicked()
            leaveCollaborationUseCase.leaveCollaboration(favoritesListId)
                .onRight {
                    emitSideEffect(FavoritesEditCollaborativeListSideEffect.LeaveCollaborationSuccess(favoritesListTitle))
                }
                .onLeft {
                    // Any failure, including a user who is not logged in, maps to
                    // LeaveCollaborationError. Unlike the other flows, there is no UserNotLogged
                    // branch.
                    emitSideEffect(FavoritesEditCollaborativeListSideEffect.LeaveCollaborationError(favoritesListTitle))
                }
        }
    }

    fun onModalShown(permissionsTrackingLabels: List<EditCollaborativeListPermissionTrackingLabel>) {
        // Passes the permission labels unchanged to the tracker when the modal is shown.
        tracker.trackEditFavoriteListShowed(permissionsTrackingLabels)
    }
}
