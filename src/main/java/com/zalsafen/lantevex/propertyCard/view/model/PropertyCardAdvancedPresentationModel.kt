/*
 * Carries the same fields as PropertyCardAYCEPresentationModel, except that the card content comes
 * from a PropertyCardAdvancedUiModel. Alongside it sit the favorite icon, the contact bar,
 * optional action buttons, the discarded-state model and the tracking models.
 */
package com.zalsafen.lantevex.propertyCard.view.model

import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.properties.ui.components.model.PropertyCardAdvancedUiModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.view.model.PropertyItemTrackingViewModel
import com.zalsafen.lantevex.tracking.model.ads.ClickPropertyEventTrackingModel

/**
 * The propertyKey and isFavorite overrides are forwarded to the PropertyCardPresentationModel
 * base. As a data class, two instances are equal only when every field matches, the nullable
 * actionButtonsUiModel included.
 */
data class PropertyCardAdvancedPresentationModel(
    override val propertyKey: PropertyKeyPresentationModel,
    override val isFavorite: Boolean,
    val propertyCardAdvancedUiModel: PropertyCardAdvancedUiModel,
    val favoriteIconPresentationModel: FavoriteIconPresentationModel,
    val contactBarPresentationModel: ContactBarPresentationModel,
    val actionButtonsUiModel: CardActionsButtonUiModel?,
    val discardedPresentationModel: ItemPresentationModel.Discarded,
    val tracking: PropertyItemTrackingViewModel,
    val clickPropertyTrackModel: ClickPropertyEventTrackingModel
) : PropertyCardPresentationModel(propertyKey, isFavorite)
