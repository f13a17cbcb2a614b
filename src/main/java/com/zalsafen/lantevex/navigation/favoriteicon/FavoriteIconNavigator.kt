package com.zalsafen.lantevex.navigation.favoriteicon

/**
 * Declares no members; it exists only as a type to implement or inject.
 */
interface FavoriteIconNavigator
