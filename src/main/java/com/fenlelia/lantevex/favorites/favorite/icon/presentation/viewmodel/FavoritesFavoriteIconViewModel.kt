/*
 * Handles a tap on the favorite icon. It records the click, asks the use case to remove the
 * favorite from its list, and turns the result into a success or error state emitted through the
 * base view model. The tracking event is sent before the outcome is known, so it fires even when
 * the removal fails.
 */
package com.fenlelia.lantevex.favorites.favorite.icon.presentation.viewmodel

import com.fenlelia.lantevex.favorites.favorite.icon.domain.usecase.UnAssignFavoriteFromListError
import com.fenlelia.lantevex.favorites.favorite.icon.domain.usecase.UnAssignFavoriteFromListUseCase
import com.fenlelia.lantevex.favorites.favorite.icon.presentation.model.FavoritesFavoriteIconPresentationModel
import com.fenlelia.lantevex.favorites.favorite.icon.presentation.tracker.FavoritesFavoriteIconTracker
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel

internal class FavoritesFavoriteIconViewModel(
    private val unAssignFavoriteFromListUseCase: UnAssignFavoriteFromListUseCase,
    private val tracker: FavoritesFavoriteIconTracker,
) : BaseViewModel<FavoritesFavoriteIconErrorState, Unit, FavoritesFavoriteIconSuccessState>() {

    fun onShown() {
        emitInitial()
    }

    fun onClickFavorite(presentationModel: FavoritesFavoriteIconPresentationModel) {
        launch {
            tracker.trackFavoritePartialRemovalClicked()
            // The fold's first lambda receives the error and the second the success value; on
            // success the input model is emitted back unchanged.
            unAssignFavoriteFromListUseCase.unAssignFavoriteFromList(
                presentationModel.favoriteId,
                presentationModel.favoriteListId,
            ).fold(
                { handleError(it) },
                { emitSuccess(FavoritesFavoriteIconSuccessState.FavoriteUnAssigned(presentationModel)) },
            )
        }
    }

    private fun handleError(error: UnAssignFavoriteFromListError) {
        // A logged-out user maps to the login prompt; a failure of the other kind maps to a
        // generic cannot-unassign state, dropping whatever it carries.
        when (error) {
            UnAssignFavoriteFromListError.UserNotLogged -> {
                emitError(FavoritesFavoriteIconErrorState.ShowLogin)
            }

            is UnAssignFavoriteFromListError.CannotUnAssignFavoriteFromList -> {
                emitError(FavoritesFavoriteIconErrorState.CannotUnAssignFavorite)
            }
        }
    }
}
