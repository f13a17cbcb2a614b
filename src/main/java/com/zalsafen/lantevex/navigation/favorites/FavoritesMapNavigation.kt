package com.zalsafen.lantevex.navigation.favorites

import androidx.activity.result.contract.ActivityResultContract

interface FavoritesMapNavigation {
    /**
     * Launches with a String input and returns a FavoritesMapResultCallback.
     */
    fun getContract(): ActivityResultContract<String, FavoritesMapResultCallback>
}
