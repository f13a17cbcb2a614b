/*
 * Contract for a favorite icon button's view model: the current button model is exposed as state,
 * one-off events come through a separate stream, and four functions feed in the initial model,
 * clicks and favorite results.
 */
package com.zalsafen.lantevex.favorites.iconsFavorites.viewmodel

import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface IconFavoriteViewModel {

    sealed interface SideEffect {
        object ShowError : SideEffect
        object Animate : SideEffect
        object FavoritePropertyClick : SideEffect
        /**
         * Its model is typed as the Selected variant, so this dialog event can only carry a
         * selected button model.
         */
        data class ShowConfirmDialog(
            val favoriteId: String,
            val model: FavoriteIconButtonUiModel.Selected,
        ) : SideEffect
    }

    val uiState: StateFlow<FavoriteIconButtonUiModel?>
    val sideEffects: SharedFlow<SideEffect>

    fun setInitialModel(model: FavoriteIconButtonUiModel)

    fun onClickFavorite()

    fun onFavoriteAdded()

    fun onUnAssignFavoriteFromAllListsSuccess(model: FavoriteIconButtonUiModel)
}
