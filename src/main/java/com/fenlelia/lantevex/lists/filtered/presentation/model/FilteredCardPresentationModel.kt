/*
 * Groups what one card in a filtered list carries: its UI model, plus favorite-icon, contact-bar,
 * property-key and share-icon models, and one model each for click tracking and item tracking.
 */
package com.fenlelia.lantevex.lists.filtered.presentation.model

import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.lists.filtered.ui.components.model.FilteredCardUiModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.view.model.PropertyItemTrackingViewModel
import com.zalsafen.lantevex.tracking.model.ads.ClickPropertyEventTrackingModel

/**
 * As a data class, its equality, hashCode and copy cover all seven properties. Only shareIcon may
 * be null, so a card can have no share icon.
 */
data class FilteredCardPresentationModel(
    val favoriteIconPresentationModel: FavoriteIconPresentationModel,
    val clickPropertyTrackModel: ClickPropertyEventTrackingModel,
    val contactBarPresentationModel: ContactBarPresentationModel,
    val propertyKey: PropertyKeyPresentationModel,
    val shareIcon: PropertyIconSharePresentationModel?,
    val filteredCardUiModel: FilteredCardUiModel,
    val propertyItemTrackModel: PropertyItemTrackingViewModel
)
