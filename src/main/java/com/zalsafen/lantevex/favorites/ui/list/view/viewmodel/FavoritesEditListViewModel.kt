/*
 * Checks and runs rename and delete requests for one favorites list, and turns use-case results
 * into errors or side effects for the screen. Both actions run inside launch blocks. Delete
 * records a tracking event before calling its use case and another after a successful delete.
 * Rename checks the new title locally before calling its use case. Local validation failures and a
 * name already in use are sent as errors, and every other outcome is sent as a side effect.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.viewmodel

import arrow.core.Either

import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.favorite.domain.usecase.DeleteFavoritesListError
import com.zalsafen.lantevex.favorite.domain.usecase.DeleteFavoritesListUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.EditFavoritesListNameError
import com.zalsafen.lantevex.favorite.domain.usecase.EditFavoritesListNameUseCase
import com.zalsafen.lantevex.favorites.ui.list.view.tracker.FavoritesEditListTracker

internal class FavoritesEditListViewModel(
    private val editFavoritesListNameUseCase: EditFavoritesListNameUseCase,
    private val deleteFavoritesListUseCase: DeleteFavoritesListUseCase,
    private val tracker: FavoritesEditListTracker,
) : BaseViewModel<FavoritesEditListError, FavoritesEditListSideEffect, FavoritesEditListSuccess>() {
    /**
     * This success state carries no data.
     */
    fun initialize() {
        emitSuccess(FavoritesEditListSuccess.Initial)
    }

    fun onRemoveListClick(favoritesListId: String, listTitle: String) {
        launch {
            // The confirmation is tracked before deletion, so it is recorded even when the delete
            // fails.
            tracker.trackRemoveFavoritesListConfirmationClick()

            when (val result = deleteFavoritesListUseCase.deleteFavoritesList(favoritesListId)) {
                is Either.Right -> {
                    tracker.trackFavoritesListRemoved()
                    emitSideEffect(
                        sideEffect = FavoritesEditListSideEffect.RemoveListSuccess(
                            listTitle
                        )
                    )
                }
                is Either.Left -> {
                    // A failed delete includes the list title, so the screen's message can name
                    // the list.
                    when (result.value) {
                        is DeleteFavoritesListError.CannotDeleteFavoritesList ->
                            emitSideEffect(FavoritesEditListSideEffect.RemoveListError(listTitle))
                        DeleteFavoritesListError.UserNotLogged ->
                            emitSideEffect(FavoritesEditListSideEffect.UserNotLoggedError)
                    }
                }
            }
        }
    }

    /**
     * This only tracks the cancel click and sends no state or event.
     */
    fun onRemoveListCancelClick() {
        tracker.trackRemoveFavoritesListCancelClick()
    }

    fun onEditFavoritesListClick(
        currentFavoritesListTitle: String,
        newFavoritesListTitle: String?,
        currentFavoritesListId: String,
    ) {
        launch {
            // A null or empty title fails here without calling the use case. A blank title such as
            // "  " is not empty, so it goes on to the next check.
            if (newFavoritesListTitle.isNullOrEmpty()) {
                emitError(FavoritesEditListError.FavoritesListEmptyName)
            } else if (newFavoritesListTitle == currentFavoritesListTitle) {
                emitError(FavoritesEditListError.FavoritesListSameName)
            } else {
                // On success, the side effect carries the title returned by the use case, not the
                // title the user typed.
                when (val result = editFavoritesListNameUseCase.editFavoritesListName(
                    newFavoritesListTitle = newFavoritesListTitle,
                    currentFavoritesListId = currentFavoritesListId
                )) {
                    is Either.Left -> {
                        when (result.value) {
                            EditFavoritesListNameError.UserNotLogged ->
                                emitSideEffect(FavoritesEditListSideEffect.UserNotLoggedError)
                            is EditFavoritesListNameError.CannotEditFavoritesListName ->
                                emitSideEffect(FavoritesEditListSideEffect.EditFavoritesListNameError)
                            // A taken name is sent as an error, like the local checks, and not as
                            // a side effect.
                            EditFavoritesListNameError.FavoritesListNameInUse ->
                                emitError(FavoritesEditListError.FavoritesListNameInUse)
                        }
                    }

                    is Either.Right -> emitSideEffect(
                        FavoritesEditListSideEffect.EditFavoritesListNameSuccess(
                            newTitle = result.value
                        )
                    )
                }
            }
        }
    }
}
