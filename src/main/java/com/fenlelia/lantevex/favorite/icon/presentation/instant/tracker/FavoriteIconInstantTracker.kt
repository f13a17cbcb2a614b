/*
 * Tracker whose two click-tracking methods have empty bodies and record nothing.
 */
package com.fenlelia.lantevex.favorite.icon.presentation.instant.tracker

internal class FavoriteIconInstantTracker {
    fun trackClickFavorite() {}

    fun trackClickFavoriteDetail() {}
}
