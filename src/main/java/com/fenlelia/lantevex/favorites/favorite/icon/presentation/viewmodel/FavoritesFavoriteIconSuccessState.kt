/*
 * Success result of unassigning, holding the same presentation model that was passed in so
 * observers know which favorite changed.
 */
package com.fenlelia.lantevex.favorites.favorite.icon.presentation.viewmodel

import com.fenlelia.lantevex.favorites.favorite.icon.presentation.model.FavoritesFavoriteIconPresentationModel

internal sealed class FavoritesFavoriteIconSuccessState {

    data class FavoriteUnAssigned(val presentationModel: FavoritesFavoriteIconPresentationModel) :
        FavoritesFavoriteIconSuccessState()
}
