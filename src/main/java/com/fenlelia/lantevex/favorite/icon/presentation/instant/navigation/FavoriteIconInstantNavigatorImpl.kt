/*
 * Implements FavoriteIconNavigator with methods that do nothing, so requests to open a new
 * assignation or a partial remove for a favorite are ignored.
 */
package com.fenlelia.lantevex.favorite.icon.presentation.instant.navigation

import com.zalsafen.lantevex.navigation.favoriteicon.FavoriteIconNavigator

internal class FavoriteIconInstantNavigatorImpl : FavoriteIconNavigator {
    override fun goToNewAssignation(
        favoriteId: String,
        pageType: String,
        channel: String
    ) {
        // Nothing here
    }

    override fun goToPartialRemove(
        favoriteId: String,
        pageType: String,
        channel: String
    ) {
        // Nothing here
    }
}
