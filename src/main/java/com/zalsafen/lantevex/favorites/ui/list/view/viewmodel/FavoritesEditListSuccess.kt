/*
 * The only success state, which is sent when the edit-list screen initializes.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.viewmodel

internal sealed class FavoritesEditListSuccess {
    data object Initial: FavoritesEditListSuccess()
}
