/*
 * Models the three property actions as a closed set, each variant carrying the UI model of its
 * icon.
 */
package com.zalsafen.lantevex.map.view.compose.model

import androidx.compose.runtime.Stable
import com.zalsafen.lantevex.discard.add.view.model.DiscardIconUiModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel

/**
 * Being sealed, a when over PropertyAction needs no else branch once Share, Favorite and Discard
 * are all handled.
 */
sealed class PropertyAction {
    @Stable
    data class Share(val shareIcon: PropertyIconSharePresentationModel) : PropertyAction()

    @Stable
    data class Favorite(val favoriteIcon: FavoriteIconButtonUiModel) : PropertyAction()

    @Stable
    data class Discard(val discardIcon: DiscardIconUiModel) : PropertyAction()
}
