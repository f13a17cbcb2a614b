/*
 * Models an action on a property: a favorite action says whether to add or remove and carries the
 * icon model to show.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components.model

import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel

sealed class PropertyAction {
    data class Favorite(
        val action: Action,
        val favoriteIcon: FavoriteIconButtonUiModel
    ) : PropertyAction() {
        enum class Action {
            Add,
            Remove;
        }
    }
}
