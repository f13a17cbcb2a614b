package com.zalsafen.lantevex.sharedfavoritesui.navigation

import android.app.Activity
import android.content.Intent
import com.zalsafen.lantevex.navigation.favorites.FavoritesSharedMapNavigation
import com.zalsafen.lantevex.sharedfavoritesui.map.FavoritesSharedMapActivity

/**
 * Starts the shared list's map, titled with the list's name (the map reads EXTRA_LIST_NAME).
 */
internal class FavoritesSharedMapNavigationImpl : FavoritesSharedMapNavigation {

    override fun startFrom(activity: Activity, listName: String) {
        activity.startActivity(
            Intent(activity, FavoritesSharedMapActivity::class.java).putExtra(EXTRA_LIST_NAME, listName)
        )
    }

    private companion object {
        const val EXTRA_LIST_NAME = "EXTRA_LIST_NAME"
    }
}
