/*
 * Loads the shared favorites list for the map and turns it into screen state and navigation
 * events. getAllFavorites runs inside launch: it tracks the map view, fetches the list, maps each
 * favorite item to a MapUiModel and emits them together as a Favorites state. A failed fetch is
 * rethrown, not emitted as a state. Property taps become side effects that the screen performs.
 */
package com.zalsafen.lantevex.sharedfavoritesui.map.viewmodel

import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.favorites.ui.map.view.tracker.FavoritesMapTracker
import com.zalsafen.lantevex.map.view.compose.model.MapUiModel
import com.zalsafen.lantevex.map.view.compose.model.mapper.MapDomainUiMapper
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.sharedfavoritesbase.domain.usecase.GetAllFavoritesSharedListUseCase

class FavoritesSharedMapViewModel(
    private val getAllFavoritesSharedListUseCase: GetAllFavoritesSharedListUseCase,
    private val mapDomainUiMapper: MapDomainUiMapper,
    private val favoritesMapTracker: FavoritesMapTracker,
) : BaseViewModel<Nothing, FavoriteSharedMapSideEffect, FavoriteSharedMapState>() {

    fun getAllFavorites() {
        launch {
            // The viewed event is tracked before the fetch, so it is recorded even when loading
            // fails.
            favoritesMapTracker.trackFavoritesListMapViewed()
            getAllFavoritesSharedListUseCase
                .getAllFavoritesSharedList()
                .fold(
                    {
                        // Rethrowing here means a failed fetch emits no Favorites state, and any
                        // earlier state stays as it was.
                        throw it.error
                    },
                    {
                        // The loaded event is tracked only on success, and before the state is
                        // emitted.
                        favoritesMapTracker.trackFavoritesListMapLoaded()
                        onGetFavoritesSuccessful(
                            it.paginatedFavorites.items.map { mapDomainUiMapper.map(it) }
                        )
                    }
                )
        }
    }

    private fun onGetFavoritesSuccessful(mapUiModels: List<MapUiModel>) {
        emitSuccess(FavoriteSharedMapState.Favorites(mapUiModels))
    }

    /**
     * Wraps the tapped key in a NavigateToSingleDetail side effect, leaving the actual navigation
     * to the screen.
     */
    fun onPropertyClick(propertyKeyPresentationModel: PropertyKeyPresentationModel) {
        emitSideEffect(
            FavoriteSharedMapSideEffect.NavigateToSingleDetail(propertyKeyPresentationModel)
        )
    }
}
