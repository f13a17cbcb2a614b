/*
 * What the map contract returns when a favourite assignation changed.
 */
package com.zalsafen.lantevex.navigation.favorites

sealed class FavoritesMapResultCallback {
    object FavoriteAssignationUpdated : FavoritesMapResultCallback()
}
