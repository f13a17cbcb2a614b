/*
 * Immutable data holder for a detail screen toolbar: two title strings plus favorite-button,
 * favorite-presentation and share models, with an empty companion available for extensions.
 */
package com.zalsafen.lantevex.property.ui.model

import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel

data class ToolbarDetailViewModel(
    val primaryTitle: String,
    val secondaryTitle: String,
    val favoriteIcon: FavoriteIconButtonUiModel,
    val favoriteIconPresentationModel: FavoriteIconPresentationModel,
    val iconShare: PropertyIconSharePresentationModel
) {
    companion object
}
