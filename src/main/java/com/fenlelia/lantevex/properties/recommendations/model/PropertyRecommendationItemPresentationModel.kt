/*
 * Holds everything one recommended property row needs: its card, two favorite-icon models, a
 * contact bar, an optional share icon and the row's position.
 */
package com.fenlelia.lantevex.properties.recommendations.model

import com.fenlelia.lantevex.contact.presentation.model.ContactBarPresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.properties.ui.components.model.PropertyRecommendedCardUiModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel

/**
 * layoutPosition is the zero-based index of the ad in the domain list. As a data class, two items
 * with equal fields compare equal.
 */
internal data class PropertyRecommendationItemPresentationModel(
    val cardUiModel: PropertyRecommendedCardUiModel,
    val iconFavorite: FavoriteIconButtonUiModel,
    val contactBar: ContactBarPresentationModel,
    val iconShare: PropertyIconSharePresentationModel?,
    val favoriteIconPresentationModel: FavoriteIconPresentationModel,
    val layoutPosition: Int
)
