/*
 * Handles taps on a favorite icon. A logged-in tap on an unselected icon adds the favorite. A
 * logged-in tap on a selected icon checks whether the favorite is deletable, then either removes
 * it or asks for confirmation. A logged-out tap is stored and a login request is emitted, and
 * onLoginSuccess replays the stored model once. Every outcome reaches the screen through
 * emitSideEffect, and each use case result is folded into an ifRight success branch and an ifLeft
 * error branch.
 */
package com.fenlelia.lantevex.favorite.icon.presentation.installed.viewmodel

import com.fenlelia.lantevex.favorite.icon.domain.usecase.AddFavoriteError
import com.fenlelia.lantevex.favorite.icon.domain.usecase.AddFavoriteUseCase
import com.fenlelia.lantevex.favorite.icon.domain.usecase.IsFavoriteDeletableError
import com.fenlelia.lantevex.favorite.icon.domain.usecase.IsFavoriteDeletableUseCase
import com.fenlelia.lantevex.favorite.icon.domain.usecase.RemoveFavoriteError
import com.fenlelia.lantevex.favorite.icon.domain.usecase.RemoveFavoriteUseCase
import com.fenlelia.lantevex.favorite.icon.presentation.installed.tracker.FavoriteIconInstalledTracker
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel.Companion.toSelected
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel.Companion.toUnSelected
import com.fenlelia.lantevex.favorite.icon.presentation.viewmodel.FavoriteIconSideEffect
import com.fenlelia.lantevex.favorite.icon.presentation.viewmodel.FavoriteIconViewModel
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteAddedPresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.mapper.FavoriteIconSelectedPresentationArgumentsMapper
import com.fenlelia.lantevex.favorite.icon.presentation.model.mapper.FavoriteIconSelectedPresentationAssignationArgumentsMapper
import timber.log.Timber

/**
 * Collaborators are injected, but the mappers that build side-effect arguments are created inline
 * each time they are needed.
 */
class FavoriteIconInstalledViewModel(
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val addFavoriteUseCase: AddFavoriteUseCase,
    private val removeFavoriteUseCase: RemoveFavoriteUseCase,
    private val isFavoriteDeletableUseCase: IsFavoriteDeletableUseCase,
    private val propertyKeyViewDomainMapper: PropertyKeyViewDomainMapper,
    private val tracker: FavoriteIconInstalledTracker,
) : FavoriteIconViewModel() {

    /**
     * The model tapped while logged out, replayed once after login.
     */
    private var favoriteIconAPendingActionAfterLogin: FavoriteIconPresentationModel? = null

    override fun onClickFavorite(presentationModel: FavoriteIconPresentationModel) {
        launch {
            // Login is checked on every tap, so a session that ends between taps sends the next
            // tap down the logged-out path.
            if (isUserLoggedUseCase.userIsLogged()) {
                // The model's current state picks the action: an UnSelected model is added and a
                // Selected one goes through removal.
                when (presentationModel) {
                    is FavoriteIconPresentationModel.UnSelected -> doAddFavorite(presentationModel)
                    is FavoriteIconPresentationModel.Selected -> doRemoveFavorite(presentationModel)
                }
            } else {
                // Logged-out taps are tracked as add attempts even when the icon is Selected,
                // before the screen is told to ask for a login.
                tracker.trackAddFavorite(presentationModel.trackingModel)
                // Only the latest logged-out tap is kept; tapping twice before logging in
                // overwrites the first model.
                favoriteIconAPendingActionAfterLogin = presentationModel
                emitSideEffect(FavoriteIconSideEffect.UserNotLogged(presentationModel))
            }
        }
    }

    override fun onLoginSuccess() {
        // Replays the stored tap through the full click path, including the login check; when
        // nothing is stored, this does nothing.
        favoriteIconAPendingActionAfterLogin?.let { onClickFavorite(it) }
        // Clearing after the replay stops a second login success from repeating the same tap.
        favoriteIconAPendingActionAfterLogin = null
    }

    private fun doAddFavorite(unSelectedModel: FavoriteIconPresentationModel.UnSelected) {
        launch {
            // The attempt is tracked before the call, so a failed add leaves an Ok event with no
            // matching Success event. A logged-out tap on an UnSelected icon that is replayed
            // after login is tracked here a second time, after the add attempt already tracked in
            // onClickFavorite.
            tracker.trackAddFavorite(unSelectedModel.trackingModel)
            // The success value may be null. In that case the favorited count is tracked as null
            // and the new Selected model gets an empty favorite id through orEmpty. On success,
            // the screen receives both the Selected model and the arguments mapped from it.
            addFavoriteUseCase.addFavorite(
                propertyKey = propertyKeyViewDomainMapper.map(unSelectedModel.propertyKey),
                promotionId = unSelectedModel.promotionId,
            ).fold(
                ifRight = { addFavoriteDomainModel ->
                    tracker.trackFavoriteAdded(unSelectedModel.trackingModel, addFavoriteDomainModel?.favoriteCount)
                    val selectedModel = unSelectedModel.toSelected(addFavoriteDomainModel?.favoriteId.orEmpty())
                    emitSideEffect(
                        sideEffect = FavoriteIconSideEffect.FavoriteAdded(
                            presentationModel = FavoriteAddedPresentationModel(
                                selectedModel = selectedModel,
                                arguments = FavoriteIconSelectedPresentationAssignationArgumentsMapper().map(selectedModel)
                            )
                        )
                    )
                },
                ifLeft = { addFavoriteError ->
                    onErrorAddingFavorite(
                        selectedModel = unSelectedModel,
                        error = addFavoriteError
                    )
                }
            )
        }
    }

    private fun doRemoveFavorite(selectedModel: FavoriteIconPresentationModel.Selected) {
        launch {
            // Only the attempt is tracked here; the Success event comes from
            // confirmRemoveFavorite, and only when the removal succeeds.
            tracker.trackRemoveFavorite(selectedModel.trackingModel)
            checkIfFavoriteIsDeletable(selectedModel)
        }
    }

    // Deletable favorites are removed right away; otherwise the user is asked to confirm first.
    private suspend fun checkIfFavoriteIsDeletable(selectedModel: FavoriteIconPresentationModel.Selected) {
        // The check needs only the favorite id. When the favorite is not deletable, nothing is
        // removed here. The confirmation side effect carries arguments mapped from the selected
        // model, and removal waits for a call to confirmRemoveFavorite.
        isFavoriteDeletableUseCase.isFavoriteDeletable(selectedModel.favoriteId).fold(
            ifRight = { isFavoriteDeletable ->
                if (isFavoriteDeletable) {
                    confirmRemoveFavorite(selectedModel)
                } else {
                    emitSideEffect(
                        sideEffect = FavoriteIconSideEffect.AskForRemoveFavoriteConfirmation(
                            FavoriteIconSelectedPresentationArgumentsMapper(
                                FavoriteIconSelectedPresentationAssignationArgumentsMapper()
                            ).map(selectedModel)
                        )
                    )
                }
            },
            ifLeft = { error ->
                onErrorCheckingIsFavoriteDeletable(selectedModel, error)
            }
        )
    }

    /**
     * Reached from checkIfFavoriteIsDeletable for deletable favorites, and open to outside callers
     * as an override. Removal sends the favorite id along with the mapped property key. On
     * success, it tracks the removal and hands back the model switched to UnSelected.
     */
    override fun confirmRemoveFavorite(selectedModel: FavoriteIconPresentationModel.Selected) {
        launch {
            removeFavoriteUseCase.removeFavorite(
                favoriteId = selectedModel.favoriteId,
                propertyKey = propertyKeyViewDomainMapper.map(selectedModel.propertyKey)
            ).fold(
                ifRight = {
                    tracker.trackFavoriteRemoved()
                    emitSideEffect(
                        sideEffect = FavoriteIconSideEffect.FavoriteRemoved(
                            unSelectedModel = selectedModel.toUnSelected()
                        )
                    )
                },
                ifLeft = { removeFavoriteError ->
                    onErrorRemovingFavorite(selectedModel, removeFavoriteError)
                }
            )
        }
    }

    private fun onErrorCheckingIsFavoriteDeletable(
        selectedModel: FavoriteIconPresentationModel.Selected,
        error: IsFavoriteDeletableError
    ) {
        // Either error kind is only logged, with its throwable where one exists. The screen then
        // always gets the same RemoveFavoriteError carrying the still-Selected model, and nothing
        // is removed.
        when (error) {
            is IsFavoriteDeletableError.CannotRetrieveIsFavoriteDeletable -> {
                Timber.e(error.throwable, "Error checking is favorite deletable")
            }

            is IsFavoriteDeletableError.CannotGetUserId -> {
                Timber.e("Error getting user id to add favorite")
            }
        }
        emitSideEffect(sideEffect = FavoriteIconSideEffect.RemoveFavoriteError(selectedModel))
    }

    private fun onErrorRemovingFavorite(
        selectedModel: FavoriteIconPresentationModel.Selected,
        error: RemoveFavoriteError
    ) {
        // Mirrors the deletable-check handler: it logs by error kind, then emits
        // RemoveFavoriteError with the unchanged Selected model. No Success event is tracked.
        when (error) {
            is RemoveFavoriteError.CannotRemoveFavorite -> {
                Timber.e(error.throwable, "Error removing favorite")
            }

            is RemoveFavoriteError.CannotGetUserId -> {
                Timber.e("Error getting user id to add favorite")
            }
        }
        emitSideEffect(sideEffect = FavoriteIconSideEffect.RemoveFavoriteError(selectedModel))
    }

    private fun onErrorAddingFavorite(
        selectedModel: FavoriteIconPresentationModel.UnSelected,
        error: AddFavoriteError
    ) {
        // Logs by error kind, then emits AddFavoriteError with the same UnSelected model that was
        // tapped. No Success event is tracked for a failed add.
        when (error) {
            is AddFavoriteError.CannotGetUserId -> {
                Timber.e("Error getting user id to add favorite")
            }

            is AddFavoriteError.CannotAddFavorite -> {
                Timber.e(error.throwable, "Error adding favorite")
            }
        }
        emitSideEffect(sideEffect = FavoriteIconSideEffect.AddFavoriteError(selectedModel))
    }
}
