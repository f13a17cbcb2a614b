/*
 * Holds the display data for one property card in the latest search list. Its key is matched
 * against a favorite icon's property key when the favorite state changes.
 */
package com.zalsafen.lantevex.home.view.model

import com.zalsafen.lantevex.contact.view.model.ContactBarViewModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconViewModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel

data class LatestSearchPropertyItemViewModel(
    val photo: String,
    val price: String,
    val pricePeriodicity: String,
    val info: String,
    val location: String,
    val iconFavorite: FavoriteIconViewModel,
    val contactBar: ContactBarViewModel,
    val key: PropertyKeyViewModel
)
