/*
 * Lists the actions on a property item as a closed set: Favorite holds an Add or Remove choice
 * plus the two favorite icon models, and Share holds a share icon that can't be null.
 */
package com.zalsafen.lantevex.home.view.model

import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel

sealed class PropertyAction {

    data class Favorite(
        val action: Action,
        val favoriteIcon: FavoriteIconButtonUiModel,
        val favoriteIconPresentationModel: FavoriteIconPresentationModel
    ) : PropertyAction() {

        enum class Action {
            Add,
            Remove
        }
    }

    data class Share(
        val iconShare: PropertyIconSharePresentationModel
    ) : PropertyAction()
}
