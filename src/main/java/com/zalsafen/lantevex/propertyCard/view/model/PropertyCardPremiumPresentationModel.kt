/*
 * Carries the premium card variant with the same favorite icon, contact bar, optional action
 * buttons, Discarded value and tracking fields as the basic card, but with a
 * PropertyCardPremiumUiModel. The key and favorite flag are forwarded to the sealed card parent.
 */
package com.zalsafen.lantevex.propertyCard.view.model

import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.properties.ui.components.model.PropertyCardPremiumUiModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.view.model.PropertyItemTrackingViewModel
import com.zalsafen.lantevex.tracking.model.ads.ClickPropertyEventTrackingModel

/**
 * Data class equality also checks the class, so a premium card never equals a basic card with
 * matching fields.
 */
@Suppress("ConstructorParameterNaming")
data class PropertyCardPremiumPresentationModel(
    override val propertyKey: PropertyKeyPresentationModel,
    override val isFavorite: Boolean,
    val propertyCardPremiumUiModel: PropertyCardPremiumUiModel,
    val favoriteIconPresentationModel: FavoriteIconPresentationModel,
    val contactBarPresentationModel: ContactBarPresentationModel,
    val actionButtonsUiModel: CardActionsButtonUiModel?,
    val discardedPresentationModel: Discarded,
    val tracking: PropertyItemTrackingViewModel,
    val clickPropertyTrackModel: ClickPropertyEventTrackingModel
) :
    PropertyCardPresentationModel(propertyKey, isFavorite)
