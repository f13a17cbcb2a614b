/*
 * Passes its four arguments unchanged to ConfirmRemoveFavoriteComposeComponent to fulfil the
 * ConfirmRemoveFavoriteComposeDialog contract. The caller owns dialogState and the success and
 * error callbacks for unassigning the selected favorite from all lists. Because dialogState is a
 * MutableState, any write made to it inside the component is seen by the caller's composition.
 */
package com.zalsafen.lantevex.favorites.ui.icon.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.zalsafen.lantevex.base.ui.compose.view.favorites.iconsFavorites.ConfirmRemoveFavoriteComposeDialog
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.favorites.ui.icon.view.component.ConfirmRemoveFavoriteComposeComponent

@Deprecated("Deprecated")
class ConfirmRemoveFavoriteComposeDialogImpl : ConfirmRemoveFavoriteComposeDialog {

    @Composable
    override fun Show(
        selectedFavoriteIconButtonUiModel: FavoriteIconButtonUiModel.Selected,
        dialogState: MutableState<Boolean>,
        onUnAssignFavoriteFromAllListsSuccess: () -> Unit,
        onUnAssignFavoriteFromAllListsError: () -> Unit
    ) {
        ConfirmRemoveFavoriteComposeComponent(
            selectedFavoriteIconButtonUiModel = selectedFavoriteIconButtonUiModel,
            dialogState = dialogState,
            onUnAssignFavoriteFromAllListsSuccess = onUnAssignFavoriteFromAllListsSuccess,
            onUnAssignFavoriteFromAllListsError = onUnAssignFavoriteFromAllListsError
        )
    }
}
