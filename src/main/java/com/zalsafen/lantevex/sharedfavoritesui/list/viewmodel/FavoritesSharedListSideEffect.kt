/*
 * Navigation events emitted by the shared favorites list: the map, keyed by list name; sharing,
 * with a ShareArgument; or home, which carries no payload.
 */
package com.zalsafen.lantevex.sharedfavoritesui.list.viewmodel

import com.zalsafen.lantevex.navigation.share.model.ShareArgument

sealed class FavoritesSharedListSideEffect {

    class NavigateToFavoritesSharedMap(val listName: String) : FavoritesSharedListSideEffect()

    class NavigateToShareList(val shareArgument: ShareArgument) : FavoritesSharedListSideEffect()

    object NavigateToHome : FavoritesSharedListSideEffect()
}
