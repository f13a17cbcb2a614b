/*
 * Builds the confirm-remove presentation model for a selected favorite icon. It pairs the selected
 * model with arguments that the injected assignation arguments mapper derives from it.
 */
package com.fenlelia.lantevex.favorite.icon.presentation.model.mapper

import com.fenlelia.lantevex.favorite.icon.presentation.model.ConfirmRemoveFavoritePresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel

class FavoriteIconSelectedPresentationArgumentsMapper internal constructor(
    private val favoriteIconSelectedPresentationAssignationArgumentsMapper:
    FavoriteIconSelectedPresentationAssignationArgumentsMapper,
) {
    /**
     * The same selected model is used twice: once as-is and once mapped, so both constructor
     * arguments describe one icon.
     */
    fun map(favoriteIconPresentationModel: FavoriteIconPresentationModel.Selected) =
        ConfirmRemoveFavoritePresentationModel(
            favoriteIconPresentationModel,
            favoriteIconSelectedPresentationAssignationArgumentsMapper
                .map(favoriteIconPresentationModel),
        )
}
