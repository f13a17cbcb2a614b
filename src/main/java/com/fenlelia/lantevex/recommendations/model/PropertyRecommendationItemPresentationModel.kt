/*
 * Bundles the models one recommended-property item renders with: card, contact bar, optional share
 * icon, favorite icon models and property key, plus its layout position; as a data class it
 * compares and copies by value.
 */
package com.fenlelia.lantevex.recommendations.model

import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.properties.ui.components.model.PropertyRecommendedCardUiModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

/**
 * Both iconFavorite, which is marked deprecated, and favoriteIconPresentationModel must be
 * supplied here; only iconShare may be null.
 */
data class PropertyRecommendationItemPresentationModel(
    val cardUiModel: PropertyRecommendedCardUiModel,
    @Deprecated("Deprecated")
    val iconFavorite: FavoriteIconButtonUiModel,
    val contactBar: ContactBarPresentationModel,
    val iconShare: PropertyIconSharePresentationModel?,
    val favoriteIconPresentationModel: FavoriteIconPresentationModel,
    val layoutPosition: Int,
    val propertyKeyPresentationModel: PropertyKeyPresentationModel,
)
