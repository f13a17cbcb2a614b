/*
 * Handles a tap on a collaborative favorite icon by toggling the ad's place in a favorites list. A
 * selected icon triggers an unmatch, and an unselected one triggers a match. Each path tracks the
 * attempt, calls its use case, and branches on the Either result. On Right it tracks completion
 * and emits a success side effect, and on Left it emits the matching error side effect.
 */
package com.fenlelia.lantevex.collaborative.favorite.icon.presentation.viewmodel

import arrow.core.Either

import com.fenlelia.lantevex.collaborative.favorite.icon.domain.usecase.MatchCollaborativeFavoriteUseCase
import com.fenlelia.lantevex.collaborative.favorite.icon.domain.usecase.UnMatchCollaborativeFavoriteUseCase
import com.fenlelia.lantevex.collaborative.favorite.icon.presentation.model.CollaborativeFavoriteIconPresentationModel
import com.fenlelia.lantevex.collaborative.favorite.icon.presentation.tracker.CollaborativeFavoriteIconTracker
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel

class CollaborativeFavoriteIconViewModel(
    private val matchCollaborativeFavoriteUseCase: MatchCollaborativeFavoriteUseCase,
    private val unMatchCollaborativeFavoriteUseCase: UnMatchCollaborativeFavoriteUseCase,
    private val tracker: CollaborativeFavoriteIconTracker,
) : BaseViewModel<Nothing, CollaborativeFavoriteIconSideEffect, Nothing>() {

    fun onCollaborativeFavoriteIconClick(presentationModel: CollaborativeFavoriteIconPresentationModel) {
        launch {
            // The variant passed in decides the action, so the caller must pass the icon's current
            // state. An unselected model always leads to a match, and a selected one always leads
            // to an unmatch.
            when (presentationModel) {
                is CollaborativeFavoriteIconPresentationModel.Selected -> unMatchCollaborativeFavorite(presentationModel)
                is CollaborativeFavoriteIconPresentationModel.UnSelected -> matchCollaborativeFavorite(presentationModel)
            }
        }
    }

    private suspend fun matchCollaborativeFavorite(presentationModel: CollaborativeFavoriteIconPresentationModel.UnSelected) {
        // Tracking happens before the use case runs, so the add attempt is recorded even when the
        // match fails.
        tracker.trackAddFavourite(presentationModel.trackingModel)
        val result = matchCollaborativeFavoriteUseCase.matchCollaborativeFavorite(
            favoritesListId = presentationModel.favoriteListId,
            adId = presentationModel.adId,
        )
        when (result) {
            is Either.Right -> {
                // Completion is tracked only on Right, reusing the tracking model from the
                // attempt.
                tracker.trackFavouriteAdded(presentationModel.trackingModel)
                emitSideEffect(CollaborativeFavoriteIconSideEffect.CollaborativeFavoriteIconMatchSuccessful)
            }
            is Either.Left -> emitSideEffect(CollaborativeFavoriteIconSideEffect.CollaborativeFavoriteIconMatchError)
        }
    }

    private suspend fun unMatchCollaborativeFavorite(presentationModel: CollaborativeFavoriteIconPresentationModel.Selected) {
        tracker.trackRemoveFavourite(presentationModel.trackingModel)
        // Removal identifies the entry by favoriteUId and list id, rather than by the ad id that
        // matching uses.
        val result = unMatchCollaborativeFavoriteUseCase.unMatchCollaborativeFavorite(
            favoriteUId = presentationModel.favoriteUId,
            favoritesListId = presentationModel.favoriteListId,
        )
        when (result) {
            is Either.Right -> {
                // Unlike the match path, removal completion is tracked without the tracking model.
                tracker.trackFavouriteRemoved()
                emitSideEffect(CollaborativeFavoriteIconSideEffect.CollaborativeFavoriteIconUnMatchSuccessful)
            }
            is Either.Left -> emitSideEffect(CollaborativeFavoriteIconSideEffect.CollaborativeFavoriteIconUnMatchError)
        }
    }
}
