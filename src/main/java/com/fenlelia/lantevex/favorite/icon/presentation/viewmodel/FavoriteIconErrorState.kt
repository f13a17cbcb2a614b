/*
 * Sealed favorite-icon error states, with one case: user not logged in.
 */
package com.fenlelia.lantevex.favorite.icon.presentation.viewmodel

sealed class FavoriteIconErrorState {
    data object UserNotLogged : FavoriteIconErrorState()
}
