/*
 * Pairs a favorites list's id and title with its title-field state.
 */
package com.fenlelia.lantevex.favorites.ui.components.model

data class FavoritesEditListUiModel(
    val favoritesListId: String,
    val favoritesListTitle: String,
    val listTitleTextFieldUiModel: ListTitleTextFieldUiModel,
)
