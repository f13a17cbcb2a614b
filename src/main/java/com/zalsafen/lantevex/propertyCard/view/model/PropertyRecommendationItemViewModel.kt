/*
 * Carries everything one recommended property card shows, plus its ad id and its position in the
 * list.
 */
package com.zalsafen.lantevex.propertyCard.view.model

import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel

data class PropertyRecommendationItemViewModel(
    val photo: String,
    val title: String,
    val priceDescription: String,
    val infoDescription: String,
    val iconFavorite: FavoriteIconButtonUiModel,
    val contactBar: ContactBarPresentationModel,
    val adId: String,
    val layoutPosition: Int
) {
    /**
     * Empty, so that extension functions can be declared on the type's companion.
     */
    companion object
}
