/*
 * Carries ready-to-show strings for one property card, together with the favorite, contact bar and
 * key models that the card passes on unchanged.
 */
package com.fenlelia.lantevex.geoadvisor.ui.components.model

import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

/**
 * Two favorite models are held, one of each imported type, and a card cannot be built without
 * both.
 */
data class GeoAdvisorMiniPropertyUiModel(
    val photo: String,
    val price: String,
    val pricePeriodicity: String,
    val info: String,
    val location: String,
    val iconFavorite: FavoriteIconButtonUiModel,
    val favoriteIconPresentationModel: FavoriteIconPresentationModel,
    val contactBar: ContactBarPresentationModel,
    val key: PropertyKeyPresentationModel
)
