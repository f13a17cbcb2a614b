/*
 * Holds the favorites count shown in the list header.
 */
package com.zalsafen.lantevex.favorites.view.model

data class FavoriteHeaderViewModel(
    val count: Int
) {
    companion object
}
