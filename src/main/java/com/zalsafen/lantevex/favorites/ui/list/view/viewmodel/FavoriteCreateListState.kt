/*
 * Holds the only create-list state: initialization succeeded, carrying the dialog model to show.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.viewmodel

import com.zalsafen.lantevex.base.ui.compose.view.model.CustomDialogModalUiModel

sealed class FavoriteCreateListState {
    class FavoriteCreateListInitializeSuccess(
        val uiModel: CustomDialogModalUiModel
    ) : FavoriteCreateListState()
}
