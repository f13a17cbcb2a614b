/*
 * A single no-argument call for reporting that a favorite was removed.
 */
package com.fenlelia.lantevex.favorite.icon.presentation.installed.tracker

class ConfirmRemoveFavoriteInstalledTracker {
    fun trackFavoriteRemoved() {
    }
}
