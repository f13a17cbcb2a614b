/*
 * Payload-free outcomes of the shared map navigator, the same cases as the map navigator's.
 */
package com.zalsafen.lantevex.navigation.favorites

sealed class FavoritesSharedMapNavigatorResult {
    data object OnDuplicatesContactsSent : FavoritesSharedMapNavigatorResult()

    data object UpdateFavoriteAssignationFromDetail : FavoritesSharedMapNavigatorResult()
}
