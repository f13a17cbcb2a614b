package com.zalsafen.lantevex.navigation.favoriteicon

/**
 * Opens the favourite's list assignation after it is added, or the partial removal from lists.
 */
interface FavoriteIconNavigator {
    fun goToNewAssignation(favoriteId: String, pageType: String, channel: String)

    fun goToPartialRemove(favoriteId: String, pageType: String, channel: String)
}
