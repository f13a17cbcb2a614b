package com.zalsafen.lantevex.navigation.favorites

import androidx.activity.result.contract.ActivityResultContract

interface FavoritesMapNavigation {
    /**
     * Launches with the list's name and returns a FavoritesMapResultCallback, or null when the map
     * changed nothing.
     */
    fun getContract(): ActivityResultContract<String, FavoritesMapResultCallback?>
}
