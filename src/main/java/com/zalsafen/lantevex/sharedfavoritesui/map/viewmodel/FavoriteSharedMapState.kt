/*
 * States the shared favorites map screen can show: a list of map items, or a user who is not
 * logged in.
 */
package com.zalsafen.lantevex.sharedfavoritesui.map.viewmodel

import com.zalsafen.lantevex.map.view.compose.model.MapUiModel

sealed class FavoriteSharedMapState {
    class Favorites(val favorites: List<MapUiModel>) : FavoriteSharedMapState()
    object UserNotLogged : FavoriteSharedMapState()
}
