/*
 * Holds everything one property card of this kind needs to render: its PropertyCardAYCEUiModel,
 * the favorite icon, the contact bar, optional action buttons, the discarded-state model and two
 * tracking models. The key and favorite flag are overridden here and passed on to the
 * PropertyCardPresentationModel constructor.
 */
package com.zalsafen.lantevex.propertyCard.view.model

import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.properties.ui.components.model.PropertyCardAYCEUiModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.view.model.PropertyItemTrackingViewModel
import com.zalsafen.lantevex.tracking.model.ads.ClickPropertyEventTrackingModel

/**
 * Being a data class, equals, hashCode and copy() cover every constructor field.
 * actionButtonsUiModel is the only nullable one, so readers must handle its absence.
 */
data class PropertyCardAYCEPresentationModel(
    override val propertyKey: PropertyKeyPresentationModel,
    override val isFavorite: Boolean,
    val propertyCardAYCEUiModel: PropertyCardAYCEUiModel,
    val favoriteIconPresentationModel: FavoriteIconPresentationModel,
    val contactBarPresentationModel: ContactBarPresentationModel,
    val actionButtonsUiModel: CardActionsButtonUiModel?,
    val discardedPresentationModel: ItemPresentationModel.Discarded,
    val tracking: PropertyItemTrackingViewModel,
    val clickPropertyTrackModel: ClickPropertyEventTrackingModel
) : PropertyCardPresentationModel(propertyKey, isFavorite)
