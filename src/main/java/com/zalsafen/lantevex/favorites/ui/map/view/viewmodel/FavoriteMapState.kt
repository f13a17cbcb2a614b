/*
 * Screen states: a signed-out user, or the favorites to place on the map.
 */
package com.zalsafen.lantevex.favorites.ui.map.view.viewmodel

import com.zalsafen.lantevex.map.view.compose.model.MapUiModel

sealed class FavoriteMapState {

    object UserNotLogged : FavoriteMapState()
    class Favorites(val favorites: List<MapUiModel>) : FavoriteMapState()
}
