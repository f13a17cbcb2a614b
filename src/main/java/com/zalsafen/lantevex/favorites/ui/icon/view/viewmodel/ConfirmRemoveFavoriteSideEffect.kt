/*
 * Outcomes the confirm-remove view model emits after unassigning a favorite from all lists.
 */
package com.zalsafen.lantevex.favorites.ui.icon.view.viewmodel

sealed class ConfirmRemoveFavoriteSideEffect {

    data object UnAssignFavoriteFromAllListsSuccess : ConfirmRemoveFavoriteSideEffect()

    data object UnAssignFavoriteFromAllListsError : ConfirmRemoveFavoriteSideEffect()
}
