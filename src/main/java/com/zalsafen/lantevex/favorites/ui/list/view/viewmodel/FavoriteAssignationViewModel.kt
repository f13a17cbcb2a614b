/*
 * Loads the lists a favorite belongs to and keeps them as a baseline, then saves the user's new
 * selection by sending the baseline and the selection together to the update use case. onViewShown
 * starts the load, which either replaces assignationLists and emits a Favorites state, or reports
 * that the user is not logged in. onNewFavoritesListAdded grows the baseline locally. The outcome
 * of onButtonMoveClick picks a side effect and tracking, and a failed update reloads the lists.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.viewmodel

import arrow.core.Either

import com.fenlelia.lantevex.favorites.presentation.model.FavoriteListPresentationModel
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationTracking
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.base.enums.BroadcastMessages
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.favorite.domain.usecase.GetFavoritesListsAssignedError
import com.zalsafen.lantevex.favorite.domain.usecase.GetFavoritesListsAssignedUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.UpdateFavoriteAssignationListsError
import com.zalsafen.lantevex.favorite.domain.usecase.UpdateFavoriteAssignationListsUseCase
import com.zalsafen.lantevex.favorites.ui.list.view.model.FavoritesListAssignedUiModel
import com.zalsafen.lantevex.favorites.ui.list.view.model.mapper.FavoritesListsAssignedDomainUiMapper
import com.zalsafen.lantevex.favorites.ui.list.view.model.mapper.FavoritesListsAssignedUiDomainMapper
import com.zalsafen.lantevex.favorites.ui.list.view.tracker.FavoriteAssignationTracker
import com.zalsafen.lantevex.tracking.model.favorites.FavoriteAssignationEventTrackingModel

class FavoriteAssignationViewModel(
    private val getFavoritesListsAssignedUseCase: GetFavoritesListsAssignedUseCase,
    private val updateFavoriteAssignationListsUseCase: UpdateFavoriteAssignationListsUseCase,
    private val favoritesListsAssignedDomainUiMapper: FavoritesListsAssignedDomainUiMapper,
    private val favoritesListsAssignedUiDomainMapper: FavoritesListsAssignedUiDomainMapper,
    private val tracker: FavoriteAssignationTracker,
    private val broadcastEventBus: BroadcastEventBus
) : BaseViewModel<Nothing, FavoriteAssignationSideEffect, FavoriteAssignationSuccessState>() {

    /**
     * Baseline of rows in display order that onButtonMoveClick sends as the current assignation.
     * Within this class, only a successful load and onNewFavoritesListAdded change it.
     */
    internal val assignationLists = mutableListOf<FavoritesListAssignedUiModel>()

    fun onViewShown(favoriteId: String) {
        getFavoritesListsAssigned(favoriteId)
    }

    private fun getFavoritesListsAssigned(favoriteId: String) {
        launch {
            // fold runs the first lambda on a Left error and the second on the Right list of
            // assignations.
            getFavoritesListsAssignedUseCase.getFavoritesListsAssigned(favoriteId).fold(
                {
                    // A user who is not logged in gets a dedicated state. Any other load failure
                    // is tracked as a generic error and its wrapped error is rethrown, so no state
                    // is emitted.
                    when (it) {
                        is GetFavoritesListsAssignedError.UserNotLogged ->
                            emitSuccess(FavoriteAssignationSuccessState.UserNotLoggedError)
                        is GetFavoritesListsAssignedError.CannotGetFavoritesListsAssigned -> {
                            tracker.trackGenericError()
                            throw it.error
                        }
                    }
                },
                {
                    val items = favoritesListsAssignedDomainUiMapper.map(it)
                    // Replaces the previous baseline with the lists as loaded.
                    assignationLists.clear()
                    assignationLists.addAll(items)
                    emitSuccess(FavoriteAssignationSuccessState.Favorites(items))
                }
            )
        }
    }

    fun onNewFavoritesListAdded(favoriteListPresentationModel: FavoriteListPresentationModel) {
        // We must add the new list just below the "new list" button
        // This item is located in first position's listAssignationItems
        // If no row is loaded yet, the entry goes at index 0.
        val position = minOf(1, assignationLists.size)
        assignationLists.add(
            position,
            FavoritesListAssignedUiModel(
                favoriteList = favoriteListPresentationModel,
                assignedFavorite = false,
                isCollaborative = false
            )
        )
    }

    fun onButtonMoveClick(
        arguments: FavoriteAssignationArguments,
        newAssignationLists: List<FavoritesListAssignedUiModel>
    ) {
        launch {
            // Loading is emitted before the mapping and the update call, so it covers the whole
            // request.
            emitSuccess(FavoriteAssignationSuccessState.Loading)

            val currentAssignationModel =
                favoritesListsAssignedUiDomainMapper.map(assignationLists)
            val newAssignationModel =
                favoritesListsAssignedUiDomainMapper.map(newAssignationLists)
            // The use case receives the baseline and the requested selection side by side for the
            // same favoriteId.
            val result = updateFavoriteAssignationListsUseCase.updateFavoriteAssignationLists(
                arguments.favoriteId,
                currentAssignationModel,
                newAssignationModel
            )

            when (result) {
                is Either.Left<UpdateFavoriteAssignationListsError> -> {
                    // On failure the error side effect goes out first, and then the reload clears
                    // and refills assignationLists.
                    emitSideEffect(FavoriteAssignationSideEffect.UpdateFavoriteAssignationError)
                    getFavoritesListsAssigned(arguments.favoriteId)
                }
                is Either.Right<Unit> -> {
                    tracker.trackFavoriteMovedSuccess(
                        FavoriteAssignationEventTrackingModel(
                            arguments.tracking.pageType,
                            arguments.tracking.channel
                        )
                    )
                    // Success is tracked with the page type and channel before the outcome is
                    // chosen. assignationLists is left unchanged here.
                    onUpdateFavoriteAssignationSuccess(newAssignationLists)
                }
            }
        }
    }

    private fun onUpdateFavoriteAssignationSuccess(newAssignationLists: List<FavoritesListAssignedUiModel>) {
        launch {
            // Outcome by number of assigned lists: with none, it posts a broadcast, tracks a
            // removal and emits the empty result; with exactly one, it emits the single result
            // with that list's title; otherwise, the multiple result. Example: three lists with
            // two assigned give a count of 2, so the multiple effect is emitted.
            if (newAssignationLists.any { it.assignedFavorite }) {
                if (isFavoriteAssignationOneList(newAssignationLists)) {
                    emitSideEffect(
                        FavoriteAssignationSideEffect.UpdateFavoriteSingleAssignationSuccess(
                            newAssignationLists.first {
                                it.assignedFavorite
                            }.favoriteList.title
                        )
                    )
                } else {
                    emitSideEffect(FavoriteAssignationSideEffect.UpdateFavoriteMultipleAssignationSuccess)
                }
            } else {
                broadcastEventBus.postEvent(BroadcastMessages.FAVORITE_UPDATE_TO_EMPTY_ASSIGNATION_LISTS)
                tracker.trackFavoriteRemoved()
                emitSideEffect(FavoriteAssignationSideEffect.UpdateFavoriteEmptyAssignationSuccess)
            }
        }
    }

    /**
     * The caller has already checked that at least one list is assigned, so false here means two
     * or more.
     */
    private fun isFavoriteAssignationOneList(
        favoritesLists: List<FavoritesListAssignedUiModel>
    ): Boolean =
        favoritesLists.filter { it.assignedFavorite }.size == 1

    fun onAddListClick(tracking: FavoriteAssignationTracking) {
        // Only records the click with page type and channel; no state or side effect is emitted.
        tracker.trackAddListClick(FavoriteAssignationEventTrackingModel(tracking.pageType, tracking.channel))
    }
}
