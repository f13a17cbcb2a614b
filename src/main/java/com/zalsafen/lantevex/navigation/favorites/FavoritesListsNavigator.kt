/*
 * Declares one-way jumps out of the favourites-lists screen, carrying a list id, share argument or
 * filtered-list arguments where the target needs one.
 */
package com.zalsafen.lantevex.navigation.favorites

import com.fenlelia.lantevex.lists.filtered.launcher.model.FilteredListDetailArguments
import com.zalsafen.lantevex.navigation.share.model.ShareArgument

interface FavoritesListsNavigator {
    fun goToProperties()
    fun goToNotificationSettings()
    fun goToSearch()
    fun goToFavoritesList(favoritesListId: String)
    fun goToShare(shareArgument: ShareArgument)
    fun goToFilteredList(arguments: FilteredListDetailArguments)
}
