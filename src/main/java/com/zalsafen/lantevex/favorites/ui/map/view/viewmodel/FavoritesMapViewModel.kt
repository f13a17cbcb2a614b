/*
 * Drives the favorites map screen by loading a list's favorites through a use case, turning each
 * into a map UI model and publishing them as state, or as the signed-out state when the user is
 * not logged in. The loaded models are cached in currentMapUiModels so that removing a favorite
 * can drop the matching item locally and re-emit the list without fetching again. Failures from
 * both use cases go through one error handler. Navigation and removal outcomes leave as side
 * effects, and tracking events are sent around loads and removals.
 */
package com.zalsafen.lantevex.favorites.ui.map.view.viewmodel

import arrow.core.Either
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.favorite.domain.usecase.GetAllFavoritesFromListError
import com.zalsafen.lantevex.favorite.domain.usecase.GetAllFavoritesFromListUseCase
import com.zalsafen.lantevex.favorite.domain.usecase.UnAssignFavoriteFromListError
import com.zalsafen.lantevex.favorite.domain.usecase.UnAssignFavoriteFromListUseCase
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.favorites.ui.icon.view.tracker.IconFavoriteTracker
import com.zalsafen.lantevex.favorites.ui.map.view.mapper.FavoriteMapDomainUiMapper
import com.zalsafen.lantevex.favorites.ui.map.view.tracker.FavoritesMapTracker
import com.zalsafen.lantevex.map.view.compose.model.MapUiModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyViewDomainMapper

class FavoritesMapViewModel(
    private val getAllFavoritesFromListUseCase: GetAllFavoritesFromListUseCase,
    private val favoriteMapDomainUiMapper: FavoriteMapDomainUiMapper,
    private val favoritesMapTracker: FavoritesMapTracker,
    private val iconFavoriteTracker: IconFavoriteTracker,
    private val propertyKeyViewDomainMapper: PropertyKeyViewDomainMapper,
    private val unAssignFavoriteFromListUseCase: UnAssignFavoriteFromListUseCase
) : BaseViewModel<Nothing, FavoriteMapSideEffect, FavoriteMapState>() {

    /**
     * Local copy of the last loaded list; removals mutate it in place, and each successful load
     * replaces it.
     */
    private var currentMapUiModels = mutableListOf<MapUiModel>()

    fun getAllFavorites() {
        launch {
            // The viewed event is sent on every call, including reloads triggered from the detail
            // screen; the loaded event is sent only on success.
            favoritesMapTracker.trackFavoritesListMapViewed()
            when (val result = getAllFavoritesFromListUseCase.getAllFavoritesFromList()) {
                is Either.Right -> {
                    val favorites = result.value
                    favoritesMapTracker.trackFavoritesListMapLoaded()
                    val collection = favorites.paginatedFavorites.items.mapNotNull { favoriteUi ->
                        favoriteMapDomainUiMapper.map(favoriteUi)
                    }
                    onGetFavoritesSuccessful(collection)
                }
                is Either.Left -> handleError(result.value)
            }
        }
    }

    /**
     * A signed-out error from either use case switches the screen to the signed-out state, even
     * when it comes from a removal. Errors not matched here are ignored.
     */
    private fun handleError(cause: Throwable) =
        when (cause) {
            GetAllFavoritesFromListError.UserNotLogged,
            UnAssignFavoriteFromListError.UserNotLogged ->
                emitSuccess(FavoriteMapState.UserNotLogged)
            is GetAllFavoritesFromListError.CannotGetAllFavoritesFromList -> throw cause.error
            is UnAssignFavoriteFromListError.CannotUnAssignFavoriteFromList -> emitRemoveFavoriteError()
            else -> Unit
        }

    private fun onGetFavoritesSuccessful(favorites: List<MapUiModel>) {
        // toMutableList gives the cache its own list, so later removals do not change the list
        // held by the emitted state.
        currentMapUiModels = favorites.toMutableList()
        emitSuccess(FavoriteMapState.Favorites(favorites))
    }

    /**
     * The remove request is tracked before the call is made, while the removed event is sent only
     * after the use case succeeds.
     */
    fun removeFavorite(favoriteIcon: FavoriteIconButtonUiModel.Selected) {
        launch {
            iconFavoriteTracker.trackRemoveFavourite(favoriteIcon.favoriteIconTrack)
            removeFavoriteFromList(favoriteIcon.favoriteId, favoriteIcon.propertyKey)
        }
    }

    private suspend fun removeFavoriteFromList(
        favoriteId: String,
        propertyKeyPresentationModel: PropertyKeyPresentationModel
    ) {
        // The use case needs the domain key, but the presentation key is kept to match cached map
        // items.
        val propertyKeyDomainModel = propertyKeyViewDomainMapper.map(propertyKeyPresentationModel)

        when (
            val result = unAssignFavoriteFromListUseCase.unAssignFavoriteFromList(
                favoriteId,
                propertyKeyDomainModel
            )
        ) {
            is Either.Right -> {
                result.value
                removeFavoriteFromListSuccess(propertyKeyPresentationModel)
                iconFavoriteTracker.trackFavouriteRemoved()
            }
            is Either.Left -> {
                handleError(result.value)
            }
        }
    }

    fun onPropertyClick(propertyKeyPresentationModel: PropertyKeyPresentationModel) {
        emitSideEffect(FavoriteMapSideEffect.NavigateToSingleDetail(propertyKeyPresentationModel))
    }

    /**
     * Copying the returned cache keeps the emitted list separate from currentMapUiModels, which
     * the next removal mutates.
     */
    private fun removeFavoriteFromListSuccess(propertyKeyPresentationModel: PropertyKeyPresentationModel) {
        var newFavoritesList = mutableListOf<MapUiModel>().apply {
            addAll(getFavoritesAfterNewAssignation(propertyKeyPresentationModel))
        }
        emitSuccess(FavoriteMapState.Favorites(newFavoritesList.toList()))
        emitSideEffect(FavoriteMapSideEffect.RemoveFavoriteFromListSuccess)
    }

    /**
     * Reloads the whole list from the use case instead of patching the cache, because the change
     * happened on another screen.
     */
    fun onUpdateFavoriteAssignationFromDetail() {
        getAllFavorites()
        emitSideEffect(FavoriteMapSideEffect.UpdateFavoriteAssignation)
    }

    private fun emitRemoveFavoriteError() {
        emitSideEffect(FavoriteMapSideEffect.RemoveFavoriteError)
    }

    private fun getFavoritesAfterNewAssignation(
        propertyKeyPresentationModel: PropertyKeyPresentationModel
    ): MutableList<MapUiModel> {

        // Only the first item with an equal key is removed; for keys [A, B, A], removing A leaves
        // [B, A]. If nothing matches, the cache is unchanged and is re-emitted as it is.
        currentMapUiModels.firstOrNull {
            it.propertyItemMapViewModel.propertyKey == propertyKeyPresentationModel
        }?.let {
            currentMapUiModels.remove(it)
        }

        // Returns the cache itself, not a copy.
        return currentMapUiModels
    }
}
