package com.fenlelia.lantevex.favorite.icon.presentation.tracker

/**
 * This method has the same name as FavoriteIconInstalledTracker.trackFavoriteRemoved, but calling
 * it sends nothing.
 */
class ConfirmRemoveFavoriteInstalledTracker() {

    fun trackFavoriteRemoved() {
        // No event is tracked here
    }
}
