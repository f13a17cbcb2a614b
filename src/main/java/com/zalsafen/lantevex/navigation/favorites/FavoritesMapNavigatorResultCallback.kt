/*
 * Two payload-free outcomes tied to the favourites map navigator.
 */
package com.zalsafen.lantevex.navigation.favorites

sealed class FavoritesMapNavigatorResultCallback {
    data object OnDuplicatesContactsSent : FavoritesMapNavigatorResultCallback()

    data object UpdateFavoriteAssignationFromDetail : FavoritesMapNavigatorResultCallback()
}
