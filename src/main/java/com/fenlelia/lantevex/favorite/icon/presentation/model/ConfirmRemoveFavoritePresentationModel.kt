/*
 * Pairs a selected favorite icon model with its assignation arguments, as one value for confirming
 * that favorite's removal.
 */
package com.fenlelia.lantevex.favorite.icon.presentation.model

import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments

data class ConfirmRemoveFavoritePresentationModel(
    val favoriteIconPresentationModel: FavoriteIconPresentationModel.Selected,
    val favoriteAssignationArguments: FavoriteAssignationArguments
)
