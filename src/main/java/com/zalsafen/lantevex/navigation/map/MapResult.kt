/*
 * Results from the map flow; only the favorite case carries an identifier.
 */
package com.zalsafen.lantevex.navigation.map

sealed class MapResult {
    data object OnDuplicatesContactsSent : MapResult()
    data class OnContactSentWithFavorite(val favoriteId: String) : MapResult()
}
