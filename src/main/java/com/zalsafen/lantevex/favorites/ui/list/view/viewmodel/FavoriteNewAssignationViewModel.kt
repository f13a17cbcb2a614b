/*
 * Loads the lists a favourite belongs to, keeps them as the "before" state and saves the new list
 * choice the screen sends. onViewShown loads the lists. A successful load maps them to UI models,
 * stores them in assignationLists and emits them as Favorites. On a move click, the number of
 * assigned entries in the new selection decides the outcome: save nothing, save an empty
 * assignation or run a full update. Each save maps both the stored and the new lists to domain
 * models. A failed save shows an error side effect and reloads, which resets assignationLists.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.viewmodel

import com.fenlelia.lantevex.favorites.presentation.model.FavoriteListPresentationModel
import com.fenlelia.lantevex.favorites.presentation.model.FavoriteListTypePresentationModel
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationTracking
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.base.enums.BroadcastMessages
import com.zalsafen.lantevex.base.rxBus.BroadcastEventBus
import com.zalsafen.lantevex.favorite.domain.usecase.GetFavoritesListsAssignedError
import com.zalsafen.lantevex.favorite.domain.usecase.GetFavoritesListsAssignedUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.UpdateFavoriteAssignationListsUseCase
import com.zalsafen.lantevex.favorites.ui.list.view.model.FavoritesListAssignedUiModel
import com.zalsafen.lantevex.favorites.ui.list.view.model.mapper.FavoritesListsAssignedDomainUiMapper
import com.zalsafen.lantevex.favorites.ui.list.view.model.mapper.FavoritesListsAssignedUiDomainMapper
import com.zalsafen.lantevex.favorites.ui.list.view.tracker.FavoriteAssignationTracker
import com.zalsafen.lantevex.tracking.model.favorites.FavoriteAssignationEventTrackingModel

class FavoriteNewAssignationViewModel(
    private val getFavoritesListsAssignedUseCase: GetFavoritesListsAssignedUseCase,
    private val updateFavoriteAssignationListsUseCase: UpdateFavoriteAssignationListsUseCase,
    private val favoritesListsAssignedDomainUiMapper: FavoritesListsAssignedDomainUiMapper,
    private val favoritesListsAssignedUiDomainMapper: FavoritesListsAssignedUiDomainMapper,
    private val tracker: FavoriteAssignationTracker,
    private val broadcastEventBus: BroadcastEventBus
) : BaseViewModel<Nothing, FavoriteNewAssignationSideEffect, FavoriteNewAssignationSuccessState>() {


    /**
     * Holds the lists as last loaded, plus any list added through onNewFavoritesListAdded. The
     * update calls read it as the current state, so it must be loaded before a move click. Only
     * this class can reassign it, but callers inside the module can still change its contents.
     */
    internal var assignationLists: MutableList<FavoritesListAssignedUiModel> = mutableListOf()
        private set

    fun onViewShown(favoriteId: String) {
        getFavoritesListsAssigned(favoriteId)
    }

    private fun getFavoritesListsAssigned(favoriteId: String) {
        launch {
            // The result is folded into the error branch or the success branch. A user who is not
            // logged in gets a success state rather than a side effect.
            getFavoritesListsAssignedUseCase.getFavoritesListsAssigned(favoriteId).fold(
                { error ->
                    when (error) {
                        is GetFavoritesListsAssignedError.UserNotLogged -> emitSuccess(
                            FavoriteNewAssignationSuccessState.UserNotLoggedError
                        )
                        is GetFavoritesListsAssignedError.CannotGetFavoritesListsAssigned -> {
                            // Tracks the error and then rethrows the wrapped error, so this branch
                            // emits no state or side effect of its own.
                            tracker.trackGenericError()
                            throw error.error
                        }
                    }
                },
                { favoriteList ->
                    val favoritesListsUi =
                        favoritesListsAssignedDomainUiMapper.map(favoriteList)
                    // This replaces the content of assignationLists, which holds the lists as loaded.
                    // That copy is later passed as the "before" state to the update use case.
                    assignationLists.clear()
                    assignationLists.addAll(favoritesListsUi)
                    emitSuccess(
                        FavoriteNewAssignationSuccessState.Favorites(favoritesListsUi)
                    )
                }
            )
        }
    }

    /**
     * The new list is added unassigned, so the set of lists that were assigned before the change
     * stays the same.
     */
    fun onNewFavoritesListAdded(favoriteListPresentationModel: FavoriteListPresentationModel) {
        // Index 1 keeps the current first entry at the head. If assignationLists is still empty,
        // the entry goes at index 0.
        assignationLists.add(
            minOf(1, assignationLists.size),
            FavoritesListAssignedUiModel(
                favoriteList = favoriteListPresentationModel,
                assignedFavorite = false,
                isCollaborative = false
            )
        )
    }

    fun onNewAssignationButtonMoveClick(
        arguments: FavoriteAssignationArguments,
        newAssignationLists: List<FavoritesListAssignedUiModel>
    ) {
        launch {
            tracker.trackFavoriteMovedSuccess(
                FavoriteAssignationEventTrackingModel(
                    arguments.tracking.pageType,
                    arguments.tracking.channel
                )
            )

            // Read before filtering because both the single-list branch and its check against the
            // earlier state need it.
            val favoriteDefaultId = getFavoriteDefaultListId(newAssignationLists)

            val favoriteLists = newAssignationLists.filter { it.assignedFavorite }

            // With no list assigned, the favourite is saved with no lists. If only the default
            // list is assigned and no other list was assigned before, nothing is saved and only
            // the side effect is shown. Any other single list or several lists go through the
            // update.
            when (favoriteLists.size) {
                0 -> onEmptyAssignation(arguments.favoriteId, newAssignationLists)
                1 -> {
                    // For example, if Default is the only assigned list now and nothing else was
                    // assigned before, no update is sent. If Default is assigned now but list A
                    // was assigned before, A must be removed, so the update runs with a
                    // single-list result.
                    if (isFavoriteDefaultAssignation(favoriteLists, favoriteDefaultId) &&
                        assignationLists.none {
                            it.assignedFavorite && it.favoriteList.favoritesListId != favoriteDefaultId
                        }
                    ) {
                        emitSideEffect(
                            FavoriteNewAssignationSideEffect.FavoriteOnlyAddToOneList(
                                favoriteLists.first().favoriteList.title
                            )
                        )
                    } else {
                        onNonDefaultAssignation(arguments.favoriteId, newAssignationLists, false)
                    }
                }
                else -> onNonDefaultAssignation(arguments.favoriteId, newAssignationLists, true)
            }
        }
    }

    private fun isFavoriteDefaultAssignation(
        favoriteLists: List<FavoritesListAssignedUiModel>,
        favoriteDefaultId: String
    ): Boolean {
        return favoriteLists.first().favoriteList.favoritesListId == favoriteDefaultId
    }


    /**
     * Sends the stored and new lists, both unassigned, to the update use case. On success it
     * tracks a removal and broadcasts the empty-assignation event before the side effect, so other
     * listeners also learn the favourite left every list.
     */
    private fun onEmptyAssignation(
        favoriteId: String,
        newAssignationLists: List<FavoritesListAssignedUiModel>
    ){
        launch {
            emitSuccess(FavoriteNewAssignationSuccessState.Loading)
            updateFavoriteAssignationListsUseCase.updateFavoriteAssignationLists(
                favoriteId = favoriteId,
                currentAssignationLists = favoritesListsAssignedUiDomainMapper.map(assignationLists),
                newAssignationLists = favoritesListsAssignedUiDomainMapper.map(
                    newAssignationLists
                )
            ).fold(
                {
                    onUpdateAssignationError(favoriteId)
                },
                {
                    tracker.trackFavoriteRemoved()
                    broadcastEventBus.postEvent(BroadcastMessages.FAVORITE_UPDATE_TO_EMPTY_ASSIGNATION_LISTS)
                    emitSideEffect(
                        FavoriteNewAssignationSideEffect.UpdateFavoriteEmptyAssignationSuccess
                    )
                }
            )
        }
    }

    /**
     * Runs the same update as onEmptyAssignation but reports success differently. When
     * isMultipleAssignation is false, the title comes from the one assigned entry in
     * newAssignationLists. The caller checked that exactly one such entry exists, so first finds
     * it.
     */
    private fun onNonDefaultAssignation(
        favoriteId: String,
        newAssignationLists: List<FavoritesListAssignedUiModel>,
        isMultipleAssignation: Boolean
    ) {
        launch {
            emitSuccess(FavoriteNewAssignationSuccessState.Loading)
            updateFavoriteAssignationListsUseCase.updateFavoriteAssignationLists(
                favoriteId = favoriteId,
                currentAssignationLists = favoritesListsAssignedUiDomainMapper.map(
                    assignationLists
                ),
                newAssignationLists = favoritesListsAssignedUiDomainMapper.map(
                    newAssignationLists
                )
            ).fold(
                {
                    onUpdateAssignationError(favoriteId)
                },
                {
                    if (isMultipleAssignation) {
                        emitSideEffect(
                            FavoriteNewAssignationSideEffect.UpdateFavoriteAssignationSuccess
                        )
                    } else {
                        emitSideEffect(
                            FavoriteNewAssignationSideEffect.FavoriteOnlyAddToOneList(
                                newAssignationLists.first { it.assignedFavorite }.favoriteList.title
                            )
                        )
                    }
                }
            )
        }
    }

    /**
     * Reloading after the error side effect brings assignationLists and the shown state back in
     * line with the server after a failed save.
     */
    private fun onUpdateAssignationError(favoriteId: String) {
        emitSideEffect(
            FavoriteNewAssignationSideEffect.UpdateFavoriteAssignationError
        )

        getFavoritesListsAssigned(favoriteId)
    }

    /**
     * Uses first, so newAssignationLists must contain an entry of type DEFAULT. Otherwise first
     * throws NoSuchElementException.
     */
    private fun getFavoriteDefaultListId(newAssignationLists: List<FavoritesListAssignedUiModel>): String {
        return newAssignationLists.first { it.favoriteList.favoritesListType == FavoriteListTypePresentationModel.DEFAULT }.favoriteList.favoritesListId
    }

    fun onAddListClick(tracking: FavoriteAssignationTracking) {
        tracker.trackAddListClick(
            FavoriteAssignationEventTrackingModel(
                tracking.pageType,
                tracking.channel
            )
        )
    }

    /**
     * Reports the default list as the only list without calling the update use case.
     */
    fun onFinishWithoutSave(){
        emitSideEffect(FavoriteNewAssignationSideEffect.FavoriteOnlyAddToOneList(
            getFavoriteDefaultListTitle(assignationLists)
        )
        )
    }

    /**
     * Uses firstOrNull, so the result is null when assignationLists has no DEFAULT entry, for
     * example before the first load has filled it.
     */
    private fun getFavoriteDefaultListTitle(assignationLists: List<FavoritesListAssignedUiModel>) =
        assignationLists.firstOrNull { it.favoriteList.favoritesListType == FavoriteListTypePresentationModel.DEFAULT }?.favoriteList?.title

}
