/*
 * Deprecated contract for a dialog that confirms removing a selected favorite. It reports unassign
 * success, unassign error and closing through three callbacks, each defaulting to doing nothing.
 */
package com.zalsafen.lantevex.favorites.iconsFavorites.view

import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel

@Deprecated("Deprecated")
interface ConfirmRemoveFavoriteDialog {
    fun show(
        selectedFavoriteIconButtonUiModel: FavoriteIconButtonUiModel.Selected,
        onUnAssignFavoriteFromAllListsSuccess: () -> Unit = {},
        onUnAssignFavoriteFromAllListsError: () -> Unit = {},
        onDialogClosed: () -> Unit = {}
    )
}
