/*
 * Holds the content of a compact property card; adId and layoutPosition are private yet still
 * count in the generated equals and hashCode, so cards that look the same can differ.
 */
package com.zalsafen.lantevex.property.ui.model

import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel

data class PropertyMiniCardViewModel(
    val photo: String,
    val title: String,
    val priceDescription: String,
    val infoDescription: String,
    val iconFavorite: FavoriteIconButtonUiModel,
    val contactBar: ContactBarPresentationModel,
    private val adId: String,
    private val layoutPosition: Int = 0
)
