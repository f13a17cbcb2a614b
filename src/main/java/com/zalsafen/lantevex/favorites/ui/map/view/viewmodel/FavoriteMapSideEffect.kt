/*
 * One-off events the favorites map view model emits: opening a property's detail, refreshing after
 * an assignation change, and the outcome of removing a favorite.
 */
package com.zalsafen.lantevex.favorites.ui.map.view.viewmodel

import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

sealed class FavoriteMapSideEffect {
    class NavigateToSingleDetail(val propertyKey: PropertyKeyPresentationModel) : FavoriteMapSideEffect()

    object UpdateFavoriteAssignation : FavoriteMapSideEffect()

    object RemoveFavoriteError : FavoriteMapSideEffect()

    object RemoveFavoriteFromListSuccess : FavoriteMapSideEffect()
}
