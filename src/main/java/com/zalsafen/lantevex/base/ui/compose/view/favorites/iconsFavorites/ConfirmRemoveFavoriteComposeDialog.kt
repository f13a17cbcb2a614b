/*
 * Contract for a Compose dialog that confirms removing a selected favorite; a shared MutableState
 * flag controls whether it shows, and the outcome goes to the delete or dismiss callback.
 */
package com.zalsafen.lantevex.base.ui.compose.view.favorites.iconsFavorites

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel

interface ConfirmRemoveFavoriteComposeDialog {

    @Composable
    fun Show(
        favorite: FavoriteIconButtonUiModel.Selected,
        showDialog: MutableState<Boolean>,
        onDelete: () -> Unit,
        onDismissDialog: () -> Unit
    )
}
