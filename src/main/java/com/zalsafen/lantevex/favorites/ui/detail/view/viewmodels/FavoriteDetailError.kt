/*
 * Two failure kinds for favorite detail: not found, or generic.
 */
package com.zalsafen.lantevex.favorites.ui.detail.view.viewmodels

sealed class FavoriteDetailError {
    data object NotFound : FavoriteDetailError()
    data object Generic : FavoriteDetailError()
}
