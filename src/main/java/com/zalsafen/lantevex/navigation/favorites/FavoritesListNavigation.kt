/*
 * Exposes a contract that opens a favorites list from a String input and yields an optional
 * outcome.
 */
package com.zalsafen.lantevex.navigation.favorites

import androidx.activity.result.contract.ActivityResultContract

interface FavoritesListNavigation{
    val contract: ActivityResultContract<String, FavoritesListResultCallback?>

    /**
     * Deleting or leaving a list reports its name; an update carries nothing.
     */
    sealed class FavoritesListResultCallback {

        class FavoritesListDelete(val listName: String) : FavoritesListResultCallback()
        class FavoritesListLeft(val listName: String) : FavoritesListResultCallback()
        data object FavoritesListUpdated: FavoritesListResultCallback()

    }
}
