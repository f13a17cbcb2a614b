/*
 * Gives each favourites-list detail screen the page-name string held in its text property.
 */
package com.zalsafen.lantevex.tracking.model.favorites

enum class FavoritesListDetailPageName(val text: String) {
    MY_FAVOURITES_LIST("my_favourites_list"),
    MY_COLLABORATIVE_FAVOURITES_LIST("my_colaborative_favourites_list")
}
