/*
 * Holds the favorites count shown in the list header.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.model

data class FavoriteHeaderViewModel(val count: Int) {
    companion object
}
