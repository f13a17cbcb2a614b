/*
 * Holds what a super-top property card needs: key, UI model, favourite icon, contact bar, optional
 * action buttons, a discarded-state model and two tracking models. Unlike the recommendation card,
 * isFavorite comes from the caller and is forwarded unchanged to PropertyCardPresentationModel,
 * with no link to favoriteIconPresentationModel.
 */
package com.zalsafen.lantevex.propertyCard.view.model

import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.properties.ui.components.model.PropertyCardSuperTopUiModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.view.model.PropertyItemTrackingViewModel
import com.zalsafen.lantevex.tracking.model.ads.ClickPropertyEventTrackingModel

/**
 * discardedPresentationModel is private, but as a constructor property it still takes part in
 * equals, hashCode, toString and copy.
 */
data class PropertyCardSuperTopPresentationModel(
    override val propertyKey: PropertyKeyPresentationModel,
    override val isFavorite: Boolean,
    val propertyCardSuperTopUiModel: PropertyCardSuperTopUiModel,
    val favoriteIconPresentationModel: FavoriteIconPresentationModel,
    val contactBarPresentationModel: ContactBarPresentationModel,
    val actionButtonsUiModel: CardActionsButtonUiModel?,
    private val discardedPresentationModel: ItemPresentationModel.Discarded,
    val tracking: PropertyItemTrackingViewModel,
    val clickPropertyTrackModel: ClickPropertyEventTrackingModel
) : PropertyCardPresentationModel(
    propertyKey = propertyKey,
    isFavorite = isFavorite
)
