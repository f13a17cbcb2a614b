package com.zalsafen.lantevex.navigation.favorites

import android.app.Activity

/**
 * Opens the map of a shared favourites list from the given activity.
 */
interface FavoritesSharedMapNavigation {
    fun startFrom(activity: Activity, listName: String)
}
