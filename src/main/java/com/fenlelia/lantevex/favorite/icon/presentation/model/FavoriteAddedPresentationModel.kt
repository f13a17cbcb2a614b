/*
 * Holds a selected icon model together with its assignation arguments, as one value passed on once
 * a favorite is added.
 */
package com.fenlelia.lantevex.favorite.icon.presentation.model

import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments

data class FavoriteAddedPresentationModel(
    val selectedModel: FavoriteIconPresentationModel.Selected,
    val arguments: FavoriteAssignationArguments
)
