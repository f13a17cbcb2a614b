package com.zalsafen.lantevex.sharedfavoritesui.navigation

import com.zalsafen.lantevex.navigation.favorites.FavoritesSharedMapNavigation

/**
 * Has no members of its own and only implements FavoritesSharedMapNavigation.
 */
internal class FavoritesSharedMapNavigationImpl : FavoritesSharedMapNavigation
