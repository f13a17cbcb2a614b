/*
 * Holds the display data for one recommended property card. As a data class, its equality and copy
 * cover all six fields, and its companion object is empty.
 */
package com.zalsafen.lantevex.recommender.ui.model

import com.zalsafen.lantevex.contact.view.model.ContactBarViewModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconViewModel

data class PropertyRecommendationItemViewModel(
    val photo: String,
    val title: String,
    val priceDescription: String,
    val infoDescription: String,
    val iconFavorite: FavoriteIconViewModel,
    val contactBar: ContactBarViewModel
) {
    companion object
}
