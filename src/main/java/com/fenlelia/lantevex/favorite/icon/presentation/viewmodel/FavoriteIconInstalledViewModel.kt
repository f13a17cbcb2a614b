/*
 * Handles taps on a property's favorite icon: an unselected icon is added as a favorite and a
 * selected one goes into the removal flow, but only when the user is logged in. When the user is
 * logged out, the tapped icon is kept in one pending field, a UserNotLogged side effect is
 * emitted, and onLoginSuccess later replays that click. Adding calls the add use case and, on
 * success, builds the Selected form of the icon with the returned favorite id and emits
 * FavoriteAdded. Removing first asks the deletable use case. A true answer removes at once, while
 * a false answer emits a confirmation request whose answer returns through confirmRemoveFavorite.
 * Failures from the add, remove or deletable use cases are logged with Timber and reported as
 * error side effects that carry the unchanged icon.
 */
package com.fenlelia.lantevex.favorite.icon.presentation.viewmodel

import com.fenlelia.lantevex.favorite.icon.domain.usecase.AddFavoriteError
import com.fenlelia.lantevex.favorite.icon.domain.usecase.AddFavoriteUseCase
import com.fenlelia.lantevex.favorite.icon.domain.usecase.IsFavoriteDeletableError
import com.fenlelia.lantevex.favorite.icon.domain.usecase.IsFavoriteDeletableUseCase
import com.fenlelia.lantevex.favorite.icon.domain.usecase.RemoveFavoriteError
import com.fenlelia.lantevex.favorite.icon.domain.usecase.RemoveFavoriteUseCase
import com.fenlelia.lantevex.favorite.icon.presentation.model.ConfirmRemoveFavoritePresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteAddedPresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.tracker.FavoriteIconInstalledTracker
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationTracking
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel
import com.zalsafen.lantevex.user.domain.usecase.IsUserLoggedUseCase
import timber.log.Timber

/**
 * Each constructor dependency is a use case or the tracker, so the only mutable state in this
 * class is the pending-click field.
 */
@Suppress("detekt:LongParameterList")
class FavoriteIconInstalledViewModel(
    private val isUserLoggedUseCase: IsUserLoggedUseCase,
    private val addFavoriteUseCase: AddFavoriteUseCase,
    private val removeFavoriteUseCase: RemoveFavoriteUseCase,
    private val isFavoriteDeletableUseCase: IsFavoriteDeletableUseCase,
    private val tracker: FavoriteIconInstalledTracker,
) : FavoriteIconViewModel() {

    /**
     * Holds at most one click. A second logged-out click replaces the first, and only
     * onLoginSuccess reads and clears the field.
     */
    private var favoriteIconAPendingActionAfterLogin: FavoriteIconPresentationModel? = null

    override fun onClickFavorite(presentationModel: FavoriteIconPresentationModel) {
        launch {
            // The login state is checked inside the launched block on every tap, so the same icon
            // can reach the add or remove flow on one tap and the login prompt on another.
            if (isUserLoggedUseCase.userIsLogged()) {
                when (presentationModel) {
                    is FavoriteIconPresentationModel.UnSelected -> {
                        doAddFavorite(presentationModel)
                    }

                    is FavoriteIconPresentationModel.Selected -> {
                        doRemoveFavorite(presentationModel)
                    }
                }
            } else {
                // trackAddFavorite is called here for both Selected and UnSelected icons, before
                // the user is asked to log in.
                tracker.trackAddFavorite(
                    trackingModel = presentationModel.trackingModel,
                )

                // The field is set before the side effect is emitted, so a login completed in
                // response to UserNotLogged finds the click to replay.
                favoriteIconAPendingActionAfterLogin = presentationModel
                emitSideEffect(
                    FavoriteIconSideEffect.UserNotLogged(
                        favoriteIcon = presentationModel,
                    )
                )
            }
        }
    }

    override fun onLoginSuccess() {
        // The stored model is handed to onClickFavorite before the field is cleared, so the replay
        // still gets it. A later onLoginSuccess with no new logged-out click then does nothing.
        favoriteIconAPendingActionAfterLogin?.let { onClickFavorite(it) }
        favoriteIconAPendingActionAfterLogin = null
    }

    /**
     * Tracks the attempt first, then adds the favorite and reports the Either result as a side
     * effect.
     */
    private fun doAddFavorite(selectedModel: FavoriteIconPresentationModel.UnSelected) {
        launch {
            tracker.trackAddFavorite(
                trackingModel = selectedModel.trackingModel,
            )

            // The presentation key is copied field by field into a PropertyKeyDomainModel. The
            // promotionId is passed through unchanged.
            addFavoriteUseCase
                .addFavorite(
                    propertyKey = PropertyKeyDomainModel(
                        propertyId = selectedModel.propertyKey.propertyId,
                        offerType = selectedModel.propertyKey.offerType,
                    ),
                    promotionId = selectedModel.promotionId,
                )
                .fold(
                    ifLeft = { onErrorAddingFavorite(selectedModel, it) },
                    ifRight = {
                        tracker.trackFavoriteAdded(
                            trackingModel = selectedModel.trackingModel,
                            favoriteCount = it.favoriteCount,
                        )
                        val favoriteIconSelected = FavoriteIconPresentationModel.toSelected(
                            favoriteIconUnSelected = selectedModel,
                            favoriteId = it.favoriteId,
                        )
                        emitSideEffect(
                            FavoriteIconSideEffect.FavoriteAdded(
                                model = FavoriteAddedPresentationModel(
                                    favoriteIcon = favoriteIconSelected,
                                    favoriteAssignationArguments = getFavoriteAssignationArguments(
                                        favoriteIconSelected
                                    )
                                )
                            )
                        )
                    }
                )
        }
    }

    /**
     * Only tracking and the deletable check run here; the actual removal happens in
     * confirmRemoveFavorite.
     */
    private fun doRemoveFavorite(selectedModel: FavoriteIconPresentationModel.Selected) {
        launch {
            tracker.trackRemoveFavorite(
                trackingModel = selectedModel.trackingModel,
            )

            checkIfFavoriteIsDeletable(selectedModel)
        }
    }

    /**
     * Called from the block launched by doRemoveFavorite. A Left result is reported as a removal
     * error, and a Right Boolean decides between removing now and asking for confirmation.
     */
    private suspend fun checkIfFavoriteIsDeletable(
        selectedModel: FavoriteIconPresentationModel.Selected
    ) {
        isFavoriteDeletableUseCase.isFavoriteDeletable(selectedModel.favoriteId)
            .fold(
                ifLeft = { onErrorCheckingIsFavoriteDeletable(selectedModel, it) },
                ifRight = {
                    if (it) {
                        // With Right(true), removal starts in its own launched block with no
                        // dialog. With Right(false), the UI gets AskForRemoveFavoriteConfirmation
                        // and must call confirmRemoveFavorite itself to proceed.
                        confirmRemoveFavorite(selectedModel)
                    } else {
                        emitSideEffect(
                            FavoriteIconSideEffect.AskForRemoveFavoriteConfirmation(
                                model = ConfirmRemoveFavoritePresentationModel(
                                    favoriteIcon = selectedModel,
                                    favoriteAssignationArguments = getFavoriteAssignationArguments(
                                        selectedModel
                                    )
                                )
                            )
                        )
                    }
                }
            )
    }

    /**
     * Used both after an add succeeds and before a removal confirmation, so in either case the UI
     * gets the same id and tracking pair.
     */
    private fun getFavoriteAssignationArguments(
        favoriteIconSelected: FavoriteIconPresentationModel.Selected
    ): FavoriteAssignationArguments {
        val favoriteId: String? = favoriteIconSelected.favoriteId
        // The tracking pair is made of the name of pageType and the rawValue of channel, both
        // taken from the icon's trackingModel.
        val assignationTracking = FavoriteAssignationTracking(
            pageType = favoriteIconSelected.trackingModel.pageType.name,
            channel = favoriteIconSelected.trackingModel.channel.rawValue,
        )

        return FavoriteAssignationArguments(
            favoriteId = favoriteId,
            tracking = assignationTracking,
        )
    }

    /**
     * Reached either directly from the deletable check or from the UI after the user confirms. On
     * success, the icon is converted back with toUnSelected and returned in FavoriteRemoved.
     */
    override fun confirmRemoveFavorite(selectedModel: FavoriteIconPresentationModel.Selected) {
        launch {
            removeFavoriteUseCase.removeFavorite(
                favoriteId = selectedModel.favoriteId,
                propertyKey = PropertyKeyDomainModel(
                    propertyId = selectedModel.propertyKey.propertyId,
                    offerType = selectedModel.propertyKey.offerType,
                ),
            ).fold(
                ifLeft = { onErrorRemovingFavorite(selectedModel, it) },
                ifRight = {
                    tracker.trackFavoriteRemoved()
                    emitSideEffect(
                        FavoriteIconSideEffect.FavoriteRemoved(
                            favoriteIcon = FavoriteIconPresentationModel.toUnSelected(selectedModel)
                        )
                    )
                }
            )
        }
    }

    private fun onErrorAddingFavorite(
        selectedModel: FavoriteIconPresentationModel.UnSelected,
        error: AddFavoriteError,
    ) {
        // Only CannotAddFavorite carries a throwable to log; CannotGetUserId logs a message alone.
        when (error) {
            is AddFavoriteError.CannotGetUserId -> Timber.e("Error getting user id to add favorite")
            is AddFavoriteError.CannotAddFavorite -> Timber.e(
                error.throwable,
                "Error adding favorite"
            )
        }
        // The error side effect carries the same UnSelected model that was tapped, not a changed
        // copy.
        emitSideEffect(FavoriteIconSideEffect.AddFavoriteError(favoriteIcon = selectedModel))
    }

    private fun onErrorRemovingFavorite(
        selectedModel: FavoriteIconPresentationModel.Selected,
        error: RemoveFavoriteError,
    ) {
        when (error) {
            is RemoveFavoriteError.CannotRemoveFavorite ->
                Timber.e(
                    error.throwable,
                    "Error removing favorite"
                )

            is RemoveFavoriteError.CannotGetUserId ->
                Timber.e("Error getting user id to add favorite")
        }
        // The Selected model is returned unchanged, so the favorite id it holds is still available
        // for another attempt.
        emitSideEffect(FavoriteIconSideEffect.RemoveFavoriteError(favoriteIcon = selectedModel))
    }

    private fun onErrorCheckingIsFavoriteDeletable(
        selectedModel: FavoriteIconPresentationModel.Selected,
        error: IsFavoriteDeletableError,
    ) {
        when (error) {
            is IsFavoriteDeletableError.CannotGetUserId -> Timber.e("Error getting user id to add favorite")
            is IsFavoriteDeletableError.CannotRetrieveIsFavoriteDeletable ->
                Timber.e(
                    error.throwable,
                    "Error checking is favorite deletable"
                )
        }
        // A failed deletable check is reported with RemoveFavoriteError, the same side effect as a
        // failed removal, so the UI gets no separate error type for it.
        emitSideEffect(FavoriteIconSideEffect.RemoveFavoriteError(favoriteIcon = selectedModel))
    }

}
