/*
 * Favorite property detail reports one result: the favorites list changed.
 */
package com.zalsafen.lantevex.navigation.favorites

sealed class FavoritePropertyDetailResultCallback {
    object FavoritesListUpdated : FavoritePropertyDetailResultCallback()
}
