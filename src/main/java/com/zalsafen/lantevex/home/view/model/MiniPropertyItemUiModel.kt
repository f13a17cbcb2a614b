/*
 * Holds the data for a small property item in one of two forms: New wraps a recommended-card model
 * with an optional share icon, while Old carries plain strings and a photo string; both carry the
 * same favorite, contact-bar and key models.
 */
package com.zalsafen.lantevex.home.view.model

import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.properties.ui.components.model.PropertyRecommendedCardUiModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

/**
 * Only contactBar and key can be read through the base type, so code holding a
 * MiniPropertyItemUiModel must match on New or Old to reach the favorite icon models.
 */
sealed class MiniPropertyItemUiModel(
    private val iconFavorite: FavoriteIconButtonUiModel,
    private val favoriteIconPresentationModel: FavoriteIconPresentationModel,
    open val contactBar: ContactBarPresentationModel,
    open val key: PropertyKeyPresentationModel
) {

    /**
     * iconShare is nullable here and Old has no share field, so only New can carry a share icon.
     */
    data class New(
        val cardUiModel: PropertyRecommendedCardUiModel,
        val iconShare: PropertyIconSharePresentationModel?,
        val iconFavorite: FavoriteIconButtonUiModel,
        val favoriteIconPresentationModel: FavoriteIconPresentationModel,
        override val contactBar: ContactBarPresentationModel,
        override val key: PropertyKeyPresentationModel
    ) : MiniPropertyItemUiModel(iconFavorite, favoriteIconPresentationModel, contactBar, key)

    data class Old(
        val photo: String,
        val price: String,
        val pricePeriodicity: String,
        val info: String,
        val location: String,
        val iconFavorite: FavoriteIconButtonUiModel,
        val favoriteIconPresentationModel: FavoriteIconPresentationModel,
        override val contactBar: ContactBarPresentationModel,
        override val key: PropertyKeyPresentationModel
    ) : MiniPropertyItemUiModel(iconFavorite, favoriteIconPresentationModel, contactBar, key)
}
