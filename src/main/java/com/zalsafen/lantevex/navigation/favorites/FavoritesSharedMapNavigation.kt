package com.zalsafen.lantevex.navigation.favorites

/**
 * Marker interface with no members; any class can implement it.
 */
interface FavoritesSharedMapNavigation
